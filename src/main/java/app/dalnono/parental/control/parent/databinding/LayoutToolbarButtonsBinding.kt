/*
 * Finds the two toolbar buttons under the included root while the binding is built. The binding
 * itself has no inflate or bind helper.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/** View binding of layout layout_toolbar_buttons (included by the app blocker as includeRef): a back button and a text on the right. */
class LayoutToolbarButtonsBinding(private val rootView: View) : ViewBinding {
    val btnLeft: View = rootView.findViewById(R.id.btnLeft)
    val btnRight: TextView = rootView.findViewById(R.id.btnRight)

    override fun getRoot() = rootView
}
