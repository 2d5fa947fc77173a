/*
 * Drives three filter tabs on the screen, with kind naming the tab that was clicked. Each branch
 * paints the clicked panel with the selected drawable and white text, and the other two panels
 * with the unselected drawable and textColor. It then changes which list the activity shows. Kind
 * 0 observes the full list from ProfileDataCache, setting up the cache and database first if
 * needed, while kinds 1 and 2 hand over to observeZenvoLioList with "domain" or "url".
 */
package zenvolio

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import schedule.handlers.ObserverFunctionAdapter
import database.DatabaseInitializer
import cache.ProfileDataCache

class ZenvoLioTypeTabListener(
    private val activity: app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity,
    private val selectedBackground: Drawable?,
    private val unselectedBackground: Drawable?,
    private val textColor: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.binding.detailPanel.background = null
                activity.binding.detailPanel.background = selectedBackground
                activity.binding.nameText.setTextColor(Color.WHITE)
                activity.binding.actionPanel.background = null
                activity.binding.actionPanel.background = unselectedBackground
                activity.binding.valueText.setTextColor(textColor)
                activity.binding.listPanel.background = null
                activity.binding.listPanel.background = unselectedBackground
                activity.binding.footerText.setTextColor(textColor)
                // The cache copy and database are created only on a kind-0 click that finds no
                // cache copy. Later clicks reuse them.
                if (ProfileDataCache.zenvoLioCacheCopy == null) {
                    ProfileDataCache.zenvoLioCacheCopy =
                        ProfileDataCache(3)
                    // initDatabase has to run before DatabaseInitializer.database is read, so the
                    // cache receives the database it just set up.
                    DatabaseInitializer.initDatabase(activity)
                    ProfileDataCache.zenvoLioCurrentDatabase = DatabaseInitializer.database
                }
                val liveData = ProfileDataCache.getZenvoLioList(activity.profileId)
                // Removing the activity's observers from the previous list before swapping
                // shownList stops an earlier source from also updating the screen.
                activity.shownList?.removeObservers(activity); activity.shownList = liveData
                // If the cache returns null, shownList becomes null and nothing is observed, so
                // the next tab switch has no observers to remove.
                liveData?.observe(activity, ObserverFunctionAdapter(1, ZenvoLioListCallback(activity, 1)))
            }

            1 -> {
                activity.binding.actionPanel.background = null
                activity.binding.actionPanel.background = selectedBackground
                activity.binding.valueText.setTextColor(Color.WHITE)
                activity.binding.detailPanel.background = null
                activity.binding.detailPanel.background = unselectedBackground
                activity.binding.nameText.setTextColor(textColor)
                activity.binding.listPanel.background = null
                activity.binding.listPanel.background = unselectedBackground
                activity.binding.footerText.setTextColor(textColor)
                // Unlike kind 0, this branch leaves the observer swap and cache handling to the
                // activity's observeZenvoLioList.
                activity.observeZenvoLioList(activity.profileId, "domain")
            }

            else -> {
                activity.binding.listPanel.background = null
                activity.binding.listPanel.background = selectedBackground
                activity.binding.footerText.setTextColor(Color.WHITE)
                activity.binding.detailPanel.background = null
                activity.binding.detailPanel.background = unselectedBackground
                activity.binding.nameText.setTextColor(textColor)
                activity.binding.actionPanel.background = null
                activity.binding.actionPanel.background = unselectedBackground
                activity.binding.valueText.setTextColor(textColor)
                activity.observeZenvoLioList(activity.profileId, "url")
            }
        }
    }


}
