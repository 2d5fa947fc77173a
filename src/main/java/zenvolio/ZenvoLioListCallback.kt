/*
 * Loads a list of ZenvoLioListModel items into the activity's url adapter, and kind decides how
 * the empty-state views react. Kinds 0 and 2 toggle counterText and optionsPanel, while kind 1 and
 * any other value only replace the adapter data. Every branch ends by hiding the loading
 * indicator.
 */
package zenvolio

import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.models.ZenvoLioListModel

class ZenvoLioListCallback(val activity: ZenvoLioAddUrlActivity, val kind: Int) : Function1<Any?, Unit> {

  override fun invoke(list: Any?): Unit {
    when (kind) {
      0 -> {
        Log.d("initAhgdshdsj", "initAdapter: ")
        @Suppress("UNCHECKED_CAST")
        val items = list as List<ZenvoLioListModel>?
        val adapter = activity.urlAdapter

        // A non-empty list must be an ArrayList for the cast below; null and empty both become a
        // new empty ArrayList.
        if (items != null && items.isNotEmpty()) {
          adapter.setItems(items as ArrayList<ZenvoLioListModel>)

          val binding = activity.binding
          (binding.counterText as AppCompatTextView).visibility = View.GONE
          binding.optionsPanel.visibility = View.GONE
        } else {
          adapter.setItems(ArrayList<ZenvoLioListModel>())
          val binding2 = activity.binding
          binding2.optionsPanel.visibility = View.VISIBLE
          (binding2.counterText as AppCompatTextView).visibility = View.VISIBLE
          (binding2.counterText as AppCompatTextView).text = activity.getString(R.string.no_urls_added)

        }
        activity.hideLoading()
      }
      // Kind 1 behaves the same as the else branch, updating data only with no view changes.
      1 -> {
        @Suppress("UNCHECKED_CAST")
        val items = list as List<ZenvoLioListModel>?
        val adapter = activity.urlAdapter

        if (items != null && items.isNotEmpty()) {
          adapter.setItems(items as ArrayList<ZenvoLioListModel>)

        } else {
          adapter.setItems(ArrayList<ZenvoLioListModel>())
        }
        activity.hideLoading()
      }
      2 -> {
        Log.d("initAhgdshdsj", "initAdapter: ")
        @Suppress("UNCHECKED_CAST")
        val items = list as List<ZenvoLioListModel>?
        val adapter = activity.urlAdapter

        // Unlike kind 0, the empty case leaves optionsPanel unchanged and the non-empty case
        // leaves counterText unchanged, so their earlier visibility carries over.
        if (items.isNullOrEmpty()) {
          adapter.setItems(ArrayList<ZenvoLioListModel>())

          val binding2 = activity.binding
          (binding2.counterText as AppCompatTextView).visibility = View.VISIBLE
          (binding2.counterText as AppCompatTextView).text = activity.getString(R.string.no_urls_added)

        } else {
          val binding = activity.binding
          binding.optionsPanel.visibility = View.GONE
          adapter.setItems(items as ArrayList<ZenvoLioListModel>)

        }
        // hideLoading runs after the adapter update on both paths.
        activity.hideLoading()
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val items = list as List<ZenvoLioListModel>?
        val adapter = activity.urlAdapter

        if (items != null && items.isNotEmpty()) {
          adapter.setItems(items as ArrayList<ZenvoLioListModel>)

        } else {
          adapter.setItems(ArrayList<ZenvoLioListModel>())
        }
        activity.hideLoading()
      }
    }
    return Unit
  }
}
