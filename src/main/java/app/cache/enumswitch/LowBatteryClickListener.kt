/*
 * Click handler serving two kinds of target, picked by the third constructor argument. Value 0
 * treats the target as the low-battery activity and sends a timestamped child-data request. Any
 * other value treats it as a dots indicator and moves its pager to a page. The position argument
 * is the child id in the first case and the page index in the second.
 */
package app.cache.enumswitch

import android.view.KeyEvent
import android.view.View
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.util.AppUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LowBatteryClickListener(
    val target: KeyEvent.Callback,
    val position: Int,
    val simpleClassName: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (simpleClassName) {
            0 -> {
                val batteryLow = target as BatteryLowActivity
                batteryLow.showProgressDialog(batteryLow.getString(2131886684))
                val jsonObject = JSONObject()
                val currentDate = Calendar.getInstance()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val formattedDate = dateFormat.format(currentDate.time)
                jsonObject.put("requested_time", formattedDate)
                batteryLow.childViewModel.sendChildData(position.toString(), AppUtils.getSessionToken(batteryLow), jsonObject.toString())
            }
            else -> {
                val dotsIndicator = target as DotsIndicator
                if (dotsIndicator.dotsClickable) {
                    val pager = dotsIndicator.pager
                    // A missing pager counts as 0 pages, so nothing moves; position 3 with 3 pages
                    // is also ignored, since valid indexes run 0 to 2.
                    if (position < (pager?.count ?: 0)) {
                        dotsIndicator.pager!!.setCurrentItem(position, true)
                    }
                }
            }
        }
    }
}
