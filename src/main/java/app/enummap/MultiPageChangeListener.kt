/*
 * Routes ViewPager2 page events for several screens through one callback class whose kind is fixed
 * at construction. ViewPager2 calls the three overrides. Kinds 0 and 1 act only on onPageSelected,
 * so scrolling never changes their views. Kind 4 passes every event on, in list order, to the
 * callbacks stored in target. The no-argument constructor starts that list empty with room for
 * three, so it dispatches nothing until callbacks are added to it.
 */
package app.enummap

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager2.widget.ViewPager2
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * One callback type whose behaviour depends on kind. Kind 0 styles MainActivity's footer tabs and
 * toolbar caption, 1 sets OnboardingActivity's buttons, and 4 fans out to a list. target
 * must be the type its kind casts to, or the first matching event throws ClassCastException.
 * Events with no branch for the current kind are ignored.
 */
class MultiPageChangeListener(
    val target: Any,
    val kind: Int
) : ViewPager2.OnPageChangeCallback() {
    // Kind 4 dispatches every event to a list of callbacks
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 4)

    /**
     * Kind 4 only: the new scroll state is handed unchanged to each list callback, one after
     * another.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            4 -> {
                try {
                    // The cast checks only that target is an ArrayList, not its element type.
                    // ArrayList's fail-fast iterator throws ConcurrentModificationException from
                    // next() if a callback adds or removes entries mid-loop.
                    val it = (target as ArrayList<ViewPager2.OnPageChangeCallback>).iterator()
                    while (it.hasNext()) {
                        val next = it.next()
                        next.onPageScrollStateChanged(state)
                    }
                } catch (e2: ConcurrentModificationException) {
                    // The modification error is rewrapped with the original as its cause. Dispatch
                    // stops at that point, so callbacks later in the list miss this event.
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e2
                    )
                }
            }
        }
    }

    /**
     * Position, offset and pixel offset reach every list callback exactly as ViewPager2 supplied
     * them.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        when (kind) {
            4 -> {
                try {
                    val it = (target as ArrayList<ViewPager2.OnPageChangeCallback>).iterator()
                    while (it.hasNext()) {
                        // Callbacks run in insertion order, so an earlier callback always sees a
                        // scroll event before a later one.
                        it.next().onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e2: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e2
                    )
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                // Every branch sets the same nine views: four backgrounds, four label colours and
                // the caption. So nothing from the previously selected page carries over. Exactly
                // one label gets white_to_cool_grey and the rest get ui_text_primary2: the footer
                // tab label of the selected page (primary, secondary, tertiary, quaternaryLabel for
                // pages 0 to 3). The caption is the toolbar's.
                val mainActivity = target as MainActivity
                val binding = mainActivity.binding
                // Page 0 is handled by the outermost else. Pages 1, 2 and 3 are handled by the
                // nested elses, counting inward.
                if (position != 0) {
                    // Pages 1 to 3 give tab 0's icon (firstView) rectangle_left_top_shape instead of
                    // page 0's smaller-radius shape. Each also changes its own tab's drawable:
                    // secondView on page 1, iconView on page 2 and fifthView on page 3.
                    if (position != 1) {
                        if (position != 2) {
                            // Positions outside 0 to 3, such as 4 or a negative value, end up
                            // here. This branch sets the same drawables, colours and caption as
                            // page 0, including firstView's smaller-radius shape.
                            if (position != 3) {
                                (binding.r.firstView as ImageView).setBackground(
                                    mainActivity.getDrawable(
                                        R.drawable.rectangle_left_top_smaller_radius
                                    )
                                )
                                (binding.r.secondView as ImageView).setBackground(
                                    mainActivity.getDrawable(
                                        R.drawable.rectangle_shiled_shape
                                    )
                                )
                                (binding.r.iconView as ImageView).setBackground(
                                    mainActivity.getDrawable(
                                        R.drawable.rectangle_bottomside_smaller_radius
                                    )
                                )
                                // fifthView is set through View.setBackground directly, without
                                // the ImageView cast used for the other three tab views.
                                binding.r.fifthView.setBackground(
                                    mainActivity.getDrawable(R.drawable.rectangle_bottomside_shape)
                                )
                                // In this fallback, tab 0's label is the highlighted one, exactly
                                // as on page 0.
                                binding.r.primaryLabel.setTextColor(mainActivity.getColor(R.color.white_to_cool_grey))
                                binding.r.secondaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                                binding.r.tertiaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                                binding.r.quaternaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                                binding.u.captionText.setText(mainActivity.getString(R.string.view_family_tree))
                                return
                            } else {
                                (binding.r.firstView as ImageView).setBackground(
                                    mainActivity.getDrawable(
                                        R.drawable.rectangle_left_top_shape
                                    )
                                )
                                (binding.r.secondView as ImageView).setBackground(
                                    mainActivity.getDrawable(
                                        R.drawable.rectangle_shiled_shape
                                    )
                                )
                                (binding.r.iconView as ImageView).setBackground(
                                    mainActivity.getDrawable(
                                        R.drawable.rectangle_bottomside_smaller_radius
                                    )
                                )
                                // Page 3 marks its own tab by giving fifthView the ghost black
                                // bottom-side shape. Every other page gives fifthView
                                // rectangle_bottomside_shape.
                                binding.r.fifthView.setBackground(
                                    mainActivity.getDrawable(R.drawable.rectangle_bottomside_ghost_black_shape)
                                )
                                binding.r.primaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                                binding.r.secondaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                                binding.r.tertiaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                                binding.r.quaternaryLabel.setTextColor(mainActivity.getColor(R.color.white_to_cool_grey))
                                // Page 3's toolbar caption is the coming-soon text rather than a
                                // screen title.
                                binding.u.captionText.setText(mainActivity.getString(R.string.feature_coming_soon_text))
                                return
                            }
                        } else {
                            (binding.r.firstView as ImageView).setBackground(
                                mainActivity.getDrawable(
                                    R.drawable.rectangle_left_top_shape
                                )
                            )
                            (binding.r.secondView as ImageView).setBackground(
                                mainActivity.getDrawable(
                                    R.drawable.rectangle_shiled_shape
                                )
                            )
                            (binding.r.iconView as ImageView).setBackground(
                                mainActivity.getDrawable(
                                    R.drawable.rectangle_bottomside_smaller_radius_black
                                )
                            )
                            // Page 2 switches iconView to the black variant of the smaller-radius
                            // bottom-side shape. That pairs with tertiaryLabel being the
                            // highlighted label.
                            binding.r.fifthView.setBackground(
                                mainActivity.getDrawable(R.drawable.rectangle_bottomside_shape)
                            )
                            binding.r.primaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                            binding.r.secondaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                            binding.r.tertiaryLabel.setTextColor(mainActivity.getColor(R.color.white_to_cool_grey))
                            binding.r.quaternaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                            binding.u.captionText.setText(mainActivity.getString(R.string.stay_updated))
                            return
                        }
                    } else {
                        (binding.r.firstView as ImageView).setBackground(
                            mainActivity.getDrawable(
                                R.drawable.rectangle_left_top_shape
                            )
                        )
                        (binding.r.secondView as ImageView).setBackground(
                            mainActivity.getDrawable(
                                R.drawable.rectangle_notification_filled
                            )
                        )
                        (binding.r.iconView as ImageView).setBackground(
                            mainActivity.getDrawable(
                                R.drawable.rectangle_bottomside_smaller_radius
                            )
                        )
                        binding.r.fifthView.setBackground(
                            mainActivity.getDrawable(R.drawable.rectangle_bottomside_shape)
                        )
                        // Page 1 highlights secondaryLabel, the tab whose secondView has just
                        // taken the filled notification shape. It titles the toolbar with the
                        // notification centre string.
                        binding.r.primaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                        binding.r.secondaryLabel.setTextColor(mainActivity.getColor(R.color.white_to_cool_grey))
                        binding.r.tertiaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                        binding.r.quaternaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                        binding.u.captionText.setText(mainActivity.getString(R.string.notification_center_title))
                        return
                    }
                } else {
                    (binding.r.firstView as ImageView).setBackground(
                        mainActivity.getDrawable(
                            R.drawable.rectangle_left_top_smaller_radius
                        )
                    )
                    (binding.r.secondView as ImageView).setBackground(
                        mainActivity.getDrawable(
                            R.drawable.rectangle_shiled_shape
                        )
                    )
                    (binding.r.iconView as ImageView).setBackground(
                        mainActivity.getDrawable(
                            R.drawable.rectangle_bottomside_smaller_radius
                        )
                    )
                    // Page 0 leaves fifthView on the plain bottom-side shape, as pages 1 and 2
                    // also do.
                    binding.r.fifthView.setBackground(
                        mainActivity.getDrawable(R.drawable.rectangle_bottomside_shape)
                    )
                    binding.r.primaryLabel.setTextColor(mainActivity.getColor(R.color.white_to_cool_grey))
                    binding.r.secondaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                    binding.r.tertiaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                    binding.r.quaternaryLabel.setTextColor(mainActivity.getColor(R.color.ui_text_primary2))
                    binding.u.captionText.setText(mainActivity.getString(R.string.view_family_tree))
                    return
                }
            }

            1 -> {
                // Kind 1 rewrites only the first and third buttons. The checks run in order, so
                // with pageCount 1, page 0 takes the first branch and the last-page labels never
                // appear.
                val onboardingActivity = target as OnboardingActivity
                if (position == 0) {
                    (onboardingActivity.binding.first as AppCompatButton).setText(onboardingActivity.getString(R.string.getting_started_text))
                    (onboardingActivity.binding.third as AppCompatButton).setText(onboardingActivity.getString(R.string.title_device_guide))
                    return
                }
                // With pageCount 5, only position 4 matches here. Positions 1 to 3 fall through to
                // the middle-page labels below.
                if (position == onboardingActivity.pageCount - 1) {
                    (onboardingActivity.binding.first as AppCompatButton).setText(onboardingActivity.getString(R.string.title_about_activity))
                    (onboardingActivity.binding.third as AppCompatButton).setText(onboardingActivity.getString(R.string.product_guide_title1))
                    return
                }
                (onboardingActivity.binding.first as AppCompatButton).setText(onboardingActivity.getString(R.string.title_about_activity))
                (onboardingActivity.binding.third as AppCompatButton).setText(onboardingActivity.getString(R.string.title_device_guide))
                return
            }

            4 -> {
                try {
                    // Selections go to each list callback in insertion order, with the same error
                    // wrapping as the scroll relays.
                    val it = (target as ArrayList<ViewPager2.OnPageChangeCallback>).iterator()
                    while (it.hasNext()) {
                        val next = it.next()
                        next.onPageSelected(position)
                    }
                } catch (e2: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e2
                    )
                }
            }
        }
    }
}
