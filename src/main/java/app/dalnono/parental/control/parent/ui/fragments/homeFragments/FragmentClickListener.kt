/*
 * Sends a click to the accounts or the home fragment handler by kind. It casts the two untyped
 * constructor values to the types that handler needs, so wrong types throw ClassCastException only
 * when the view is clicked.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.view.View
import app.ui.binding.SwitchRowBinding

class FragmentClickListener(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {
    @Override
    public override fun onClick(view: View?) {
        when (this.kind) {
            0 -> AccountsFragment.onAccountItemClick((first as SwitchRowBinding), second as AccountsFragment, view)
            else -> HomeFragment.onItemClick(first as HomeFragment, second as kotlin.jvm.internal.u_2, view)
        }
    }
}
