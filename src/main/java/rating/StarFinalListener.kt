/*
 * Handles taps on the fourth star (mode 0) or the fifth star (any other mode) of the rating
 * dialog. Each tap first redraws all five stars with their default images. It then either selects
 * the tapped star, calling AppHelperUtils.openPlayStoreForReview and closing the dialog, or clears
 * the selection if that star was already chosen. The count lives in the Ref.IntRef shared with
 * StarSelectListener and is saved under SELECTED_IN_APP_RATING, the key that RatingSubmitListener
 * reads.
 */
package rating

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import com.bumptech.glide.Glide
import helpers.AppHelperUtils
import helpers.AppHelper
import kotlin.jvm.internal.Ref

class StarFinalListener(
    val activity: MainActivity,
    val star1: AppCompatImageView,
    val star2: AppCompatImageView,
    val star3: AppCompatImageView,
    val star4: AppCompatImageView,
    val star5: AppCompatImageView,
    val selection: Ref.IntRef,
    val selectedButton: AppCompatButton,
    val selectedLayout: ConstraintLayout,
    val unselectedButton: AppCompatButton,
    val dialog: AlertDialog,
    val mode: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val appRatingDialog = dialog
                // Every star is reset before the tapped one is redrawn, so only that star shows
                // the highlighted image.
                Glide.with(activity as Activity).load(2131231444).into(star1)
                Glide.with(activity as Activity).load(2131231461).into(star2)
                Glide.with(activity as Activity).load(2131231456).into(star3)
                Glide.with(activity as Activity).load(2131231421).into(star4)
                Glide.with(activity as Activity).load(2131231419).into(star5)
                // The check reads the shared value, so a tap after choosing any other star, such
                // as 2, selects 4 instead of clearing.
                if (selection.element != 4) {
                    Glide.with(activity as Activity).load(2131231420).into(star4)
                    selection.element = 4
                    // Unlike a low-star selection, this hides the selected button and layout and
                    // shows the unselected button before the review page opens.
                    selectedButton.visibility = View.GONE
                    selectedLayout.visibility = View.GONE
                    unselectedButton.visibility = View.VISIBLE
                    AppHelperUtils.openPlayStoreForReview(activity)
                    appRatingDialog.dismiss()
                } else {
                    // A repeat tap on an already selected fourth star leaves the count at 0.
                    selection.element = 0
                }
                // Saving and logging run on both branches, after the dismiss, so a cleared
                // selection stores 0.
                val star = selection.element
                activity.getSharedPreferences(
                    "dalnono_pref",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putInt("SELECTED_IN_APP_RATING", star).apply()
                AppHelper.sendScreenEvent(activity, "select_four_start_review")
            }

            else -> {
                // This branch follows the same flow as mode 0 for the fifth star: the count
                // becomes 5, or 0 when 5 was already selected.
                val appRatingDialog = dialog
                Glide.with(activity as Activity).load(2131231444).into(star1)
                Glide.with(activity as Activity).load(2131231461).into(star2)
                Glide.with(activity as Activity).load(2131231456).into(star3)
                Glide.with(activity as Activity).load(2131231421).into(star4)
                Glide.with(activity as Activity).load(2131231419).into(star5)
                if (selection.element != 5) {
                    Glide.with(activity as Activity).load(2131231418).into(star5)
                    selection.element = 5
                    selectedButton.visibility = View.GONE
                    selectedLayout.visibility = View.GONE
                    unselectedButton.visibility = View.VISIBLE
                    AppHelperUtils.openPlayStoreForReview(activity)
                    appRatingDialog.dismiss()
                } else {
                    selection.element = 0
                }
                val star = selection.element
                activity.getSharedPreferences(
                    "dalnono_pref",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putInt("SELECTED_IN_APP_RATING", star).apply()
                // The event name is fixed per star and does not show whether the tap selected or
                // cleared it.
                AppHelper.sendScreenEvent(activity, "selected_five_start_review")
            }

        }
    }

}
