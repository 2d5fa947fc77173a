package app.enummap

import android.view.View
import app.dalnono.parental.control.parent.ui.activities.SetupDeviceGuideActivity

/**
 * Mode 0 selects the first tab and any other value the second; the branches mirror each other,
 * swapping the same two backgrounds and colors.
 */
class GuideTabClickListener(
    private val activity: SetupDeviceGuideActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val binding = activity.binding
                val tab1Bg = binding.tabOneBackground
                // Each branch sets both tabs and both content views, so the result never depends
                // on the previous tab.
                tab1Bg.setBackgroundResource(2131230966)

                val tab2Bg = binding.tabTwoBackground
                tab2Bg.setBackgroundResource(2131230967)

                val tab1Text = binding.tabOneText
                val selectedTextColor =
                    activity.getColor(2131100651)
                tab1Text.setTextColor(selectedTextColor)

                val tab2Text = binding.tabTwoText
                val unselectedTextColor =
                    activity.getColor(2131099738)
                tab2Text.setTextColor(unselectedTextColor)

                val contentGroup = binding.contentGroup
                // Only one of contentGroup and secondaryContent is visible at a time.
                contentGroup.setVisibility(View.VISIBLE)

                val secondaryContent = binding.secondaryContent
                secondaryContent.setVisibility(View.GONE)
            }
            else -> {
                val binding = activity.binding
                val tab1Bg = binding.tabOneBackground
                tab1Bg.setBackgroundResource(2131230967)

                val tab2Bg = binding.tabTwoBackground
                tab2Bg.setBackgroundResource(2131230966)

                val tab1Text = binding.tabOneText
                val unselectedTextColor =
                    activity.getColor(2131099738)
                tab1Text.setTextColor(unselectedTextColor)

                val tab2Text = binding.tabTwoText
                val selectedTextColor =
                    activity.getColor(2131100651)
                tab2Text.setTextColor(selectedTextColor)

                val contentGroup = binding.contentGroup
                contentGroup.setVisibility(View.GONE)

                val secondaryContent = binding.secondaryContent
                secondaryContent.setVisibility(View.VISIBLE)
            }
        }
    }
}
