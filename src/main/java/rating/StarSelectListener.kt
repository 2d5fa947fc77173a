/*
 * Handles taps on the first three stars of the rating dialog: mode 0 is one star, mode 1 is two,
 * and any other mode is three. Each tap resets all five star images, then toggles the count held
 * in the shared Ref.IntRef. A new star sets its count, shows the selected button and layout, and
 * hides the unselected button. Tapping the same star again sets 0 and reverses that visibility.
 * Unlike StarFinalListener, the dialog stays open and no store page opens, so the saved count is
 * what RatingSubmitListener later reports.
 */
package rating

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import com.bumptech.glide.Glide
import helpers.AppHelper
import kotlin.jvm.internal.Ref

class StarSelectListener(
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
    val mode: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Resetting first removes the highlight from a star chosen earlier by any
                // listener, including the fifth star set by StarFinalListener.
                Glide.with(activity as Activity).load(2131231444).into(star1)
                Glide.with(activity as Activity).load(2131231461).into(star2)
                Glide.with(activity as Activity).load(2131231456).into(star3)
                Glide.with(activity as Activity).load(2131231421).into(star4)
                Glide.with(activity as Activity).load(2131231419).into(star5)
                // Comparing against the shared value means that moving from star 3 to this star
                // selects 1 rather than clearing it.
                if (selection.element != 1) {
                    Glide.with(activity as Activity).load(2131231443).into(star1)
                    selection.element = 1
                    selectedButton.visibility = View.VISIBLE
                    selectedLayout.visibility = View.VISIBLE
                    unselectedButton.visibility = View.GONE
                } else {
                    // On a second tap of the same star, the count falls back to 0 and the buttons
                    // return to their unselected state.
                    selection.element = 0
                    selectedButton.visibility = View.GONE
                    selectedLayout.visibility = View.GONE
                    unselectedButton.visibility = View.VISIBLE
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later read sees this count.
                val star = selection.element
                activity.getSharedPreferences("dalnono_pref", Context.MODE_PRIVATE).edit()
                    .putInt("SELECTED_IN_APP_RATING", star).apply()
                // The event name depends only on which star was tapped, not on whether it was
                // selected or cleared.
                AppHelper.sendScreenEvent(activity, "select_ones_start_review")
            }

            // This branch is identical to mode 0, except that the count is 2 and star2 gets the
            // highlighted image.
            1 -> {
                Glide.with(activity as Activity).load(2131231444).into(star1)
                Glide.with(activity as Activity).load(2131231461).into(star2)
                Glide.with(activity as Activity).load(2131231456).into(star3)
                Glide.with(activity as Activity).load(2131231421).into(star4)
                Glide.with(activity as Activity).load(2131231419).into(star5)

                if (selection.element != 2) {
                    Glide.with(activity as Activity).load(2131231460).into(star2)
                    selection.element = 2
                    selectedButton.visibility = View.VISIBLE
                    selectedLayout.visibility = View.VISIBLE
                    unselectedButton.visibility = View.GONE
                } else {
                    selection.element = 0
                    selectedButton.visibility = View.GONE
                    selectedLayout.visibility = View.GONE
                    unselectedButton.visibility = View.VISIBLE
                }
                val star = selection.element
                activity.getSharedPreferences(
                    "dalnono_pref",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putInt("SELECTED_IN_APP_RATING", star).apply()
                AppHelper.sendScreenEvent(activity, "select_two_start_review")
            }

            else -> {
                // Any mode other than 0 or 1 falls here and is handled as a three-star tap.
                Glide.with(activity as Activity).load(2131231444).into(star1)
                Glide.with(activity as Activity).load(2131231461).into(star2)
                Glide.with(activity as Activity).load(2131231456).into(star3)
                Glide.with(activity as Activity).load(2131231421).into(star4)
                Glide.with(activity as Activity).load(2131231419).into(star5)
                // Selecting sets the count to 3 and highlights star3; a repeat tap clears it to 0.
                if (selection.element != 3) {
                    Glide.with(activity as Activity).load(2131231455).into(star3)
                    selection.element = 3
                    selectedButton.visibility = View.VISIBLE
                    selectedLayout.visibility = View.VISIBLE
                    unselectedButton.visibility = View.GONE
                } else {
                    selection.element = 0
                    selectedButton.visibility = View.GONE
                    selectedLayout.visibility = View.GONE
                    unselectedButton.visibility = View.VISIBLE
                }
                val star = selection.element
                activity.getSharedPreferences(
                    "dalnono_pref",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putInt("SELECTED_IN_APP_RATING", star).apply()
                // Logged after the save on both branches, like the other star handlers.
                AppHelper.sendScreenEvent(activity, "select_three_start_review")
            }

        }
    }
}
