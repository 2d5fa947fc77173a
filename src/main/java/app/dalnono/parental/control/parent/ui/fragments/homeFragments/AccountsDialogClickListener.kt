/*
 * Sends a click to one of two AccountsFragment rating handlers, chosen by kind. It passes the same
 * icons, buttons, layout and activity as the three-way rating listener, plus the dialog it was
 * built with.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

class AccountsDialogClickListener(val fragment: AccountsFragment, val firstIcon: AppCompatImageView, val secondIcon: AppCompatImageView, val thirdIcon: AppCompatImageView, val fourthIcon: AppCompatImageView, val fifthIcon: AppCompatImageView, val state: kotlin.jvm.internal.s_2, val primaryButton: AppCompatButton, val layout: ConstraintLayout, val secondaryButton: AppCompatButton, val activity: Activity, val dialog: androidx.appcompat.app.h, val kind: Int) : View.OnClickListener {
    @Override
    public override fun onClick(view: View?) {
        // Only kind 0 reaches onRatingFiveClick. Any other value goes to onRatingFourClick without
        // an error.
        when (this.kind) {
            0 -> AccountsFragment.onRatingFiveClick(fragment, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, state, primaryButton, layout, secondaryButton, activity, dialog, view)
            else -> AccountsFragment.onRatingFourClick(fragment, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, state, primaryButton, layout, secondaryButton, activity, dialog, view)
        }
    }
}
