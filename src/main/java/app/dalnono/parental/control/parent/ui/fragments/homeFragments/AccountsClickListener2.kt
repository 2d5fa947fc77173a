/*
 * Sends a click to one of three AccountsFragment rating handlers, picked by kind. Every handler
 * gets the same captured icons, buttons, layout, activity and state argument, plus the clicked
 * view. One class serves several views, and each instance is tied to one handler when it is built.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

class AccountsClickListener2(val fragment: AccountsFragment, val firstIcon: AppCompatImageView, val secondIcon: AppCompatImageView, val thirdIcon: AppCompatImageView, val fourthIcon: AppCompatImageView, val fifthIcon: AppCompatImageView, val state: kotlin.jvm.internal.s_2, val primaryButton: AppCompatButton, val layout: ConstraintLayout, val secondaryButton: AppCompatButton, val activity: Activity, val kind: Int) : View.OnClickListener {
    @Override
    public override fun onClick(view: View?) {
        // Kind 0 and kind 1 pick the first two handlers. Every other value, negatives included,
        // falls through to onRatingThreeClick.
        when (this.kind) {
            0 -> AccountsFragment.onRatingOneClick(fragment, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, state, primaryButton, layout, secondaryButton, activity, view)
            1 -> AccountsFragment.onRatingTwoClick(fragment, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, state, primaryButton, layout, secondaryButton, activity, view)
            else -> AccountsFragment.onRatingThreeClick(fragment, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, state, primaryButton, layout, secondaryButton, activity, view)
        }
    }
}
