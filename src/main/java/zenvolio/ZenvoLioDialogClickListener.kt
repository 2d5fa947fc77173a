/*
 * Handles clicks on the URL-blocking screen, with kind choosing the action. The actions are:
 * dismiss the dialog held in the activity's appCompatDelegate, build and show the add-URL dialog,
 * toggle the feature switch and send it to the server, close the activity, or delete the adapter's
 * selected entries. The add-URL branch wires the dialog's own buttons with a kind-0 instance of
 * this class and with ZenvoLioHintClickListener. The dialog must therefore be stored on the
 * activity before its cancel button can dismiss it.
 */
package zenvolio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.DeleteZenvoLioApiModel
import app.dalnono.parental.control.parent.models.DeleteZenvoLioApiModel.DataItem
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import brivivik.ClickListenerDispatcher
import app.util.AppUtils
import androidx.appcompat.app.AlertDialog
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.DeleteZenvoLioCoroutine
import helpers.AppHelper
import com.google.gson.Gson
import kotlinx.coroutines.launch

class ZenvoLioDialogClickListener(
    private val activity: app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // If no dialog has been stored yet, the ?. call makes this click do nothing.
                activity.appCompatDelegate?.dismiss()
            }

            1 -> {
                val inflater = LayoutInflater.from(activity)
                val filterDialogView: View
                val dialogBuilder: AlertDialog.Builder
                dialogBuilder =
                    AlertDialog.Builder(activity, R.style.AppThemeDialog1)
                filterDialogView = inflater.inflate(R.layout.layout_web_blocker_add_url, null)
                // Inflating with a null parent leaves the root view without layout params, so
                // match-parent width and wrap-content height are set here explicitly.
                filterDialogView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialogBuilder.setView(filterDialogView)
                val editText =
                    filterDialogView.findViewById<AppCompatEditText>(R.id.URL)
                val layoutOneManual =
                    filterDialogView.findViewById<ConstraintLayout>(R.id.layout_one_manual)
                val layoutOneAuto =
                    filterDialogView.findViewById<ConstraintLayout>(R.id.layout_one_auto)
                val cancel =
                    filterDialogView.findViewById<ConstraintLayout>(R.id.cancel)
                val btnSave = filterDialogView.findViewById<ConstraintLayout>(R.id.btnSave)
                // Prefilling the scheme matches the state that the layoutOneManual tab's kind-0
                // listener sets again when that tab is clicked.
                editText.setText("https://")
                // The dialog is kept on the activity rather than in a local variable, so the
                // kind-0 listener attached to cancel can dismiss it later.
                activity.appCompatDelegate = dialogBuilder.create()
                activity.appCompatDelegate!!.setCancelable(true)
                activity.appCompatDelegate?.getWindow()
                    ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // 80 is the value of Gravity.BOTTOM, so the dialog window sits at the bottom of
                // the screen.
                activity.appCompatDelegate?.getWindow()?.setGravity(80)
                activity.appCompatDelegate?.show()
                val selectedBrowserModelDrawable: Drawable? =
                    activity.getDrawable(R.drawable.btn_ok_big)
                val hintModelDrawable: Drawable? =
                    activity.getDrawable(R.drawable.btn_cancel_big)

                // A kind-0 instance dismisses the dialog that was just stored in
                // appCompatDelegate.
                cancel.setOnClickListener(ZenvoLioDialogClickListener(activity, 0))
                // The manual tab uses the kind-0 constructor and the auto tab uses the kind-1
                // constructor. In both cases the clicked tab gets btn_ok_big and the other tab
                // gets btn_cancel_big.
                layoutOneManual.setOnClickListener(
                    ZenvoLioHintClickListener(
                        layoutOneManual,
                        selectedBrowserModelDrawable, layoutOneAuto, hintModelDrawable,
                        activity, editText
                    )
                )
                layoutOneAuto.setOnClickListener(
                    ZenvoLioHintClickListener(layoutOneAuto, selectedBrowserModelDrawable, layoutOneManual, hintModelDrawable, editText, activity)
                )

                btnSave.setOnClickListener(ClickListenerDispatcher(8, editText, activity))

            }

            2 -> {
                // The switch is flipped here in code, and lastVisibleState records 1 when the
                // switch was on before and 0 when it was off. Example: a checked switch becomes
                // unchecked and lastVisibleState becomes 1, and that value is what the request
                // sends.
                if ((activity.binding.captionText as SwitchCompat).isChecked()) {
                    activity.lastVisibleState = 1
                    (activity.binding.captionText as SwitchCompat).setChecked(false)
                } else {
                    activity.lastVisibleState = 0
                    (activity.binding.captionText as SwitchCompat).setChecked(true)
                }
                val controlsModel: ControlsListModel? = activity.controlsModel
                // The flip above happens before this check, so the switch stays flipped even when
                // no request is sent and the error dialog is shown instead.
                if (controlsModel?.identifier != null) {
                    val setControlFeatureApiModel =
                        SetControlFeatureApiModel(
                            activity.profileId,
                            controlsModel.feature_id.toString(),
                            controlsModel.identifier.toString(),
                            activity.lastVisibleState,
                            ""
                        )
                    (activity.zenvoLioViewModel as DashboardViewModel).setControlFeature(
                        AppUtils.getSessionToken(
                            activity
                        ), setControlFeatureApiModel
                    )
                } else {
                    AppHelper.showMessageDialog(
                        activity,
                        activity.getString(R.string.somethingWentWrong)
                    )
                    return
                }
            }

            3 -> {
                activity.finish()
            }

            else -> {
                // An empty selection shows a message and returns before any request model is
                // built.
                val selectedItems: ArrayList<ZenvoLioListModel> = activity.urlAdapter.getSelectedItems()
                if (selectedItems.isEmpty()) {
                    AppHelper.showMessageDialog(activity, "No items selected to delete.")
                    return
                }

                // Prepare the request model
                val dataList =
                    ArrayList<DataItem>()

                // Null fields become 0 or an empty string, so every DataItem is fully populated.
                // Example: an item with id null and webUrl "a.com" yields id 0 and webUrl "a.com".
                for (item in selectedItems) {
                    val dataItem = DataItem(
                        item.child_id ?: 0,
                        item.id ?: 0,
                        item.is_blocked ?: 0,
                        item.type ?: "",
                        item.webUrl ?: ""
                    )
                    dataList.add(dataItem)
                }

                val deleteModel = DeleteZenvoLioApiModel( dataList)
                val controlsViewModel = activity.controlsViewModel

                val token = AppUtils.getSessionToken(activity)
                // The delete runs in the controls view model's scope, so it is cancelled when that
                // view model is cleared. The log line below does not wait for the request to
                // finish.
                controlsViewModel.viewModelScope.launch { DeleteZenvoLioCoroutine(controlsViewModel, token, deleteModel).run() }
                Log.d("deleteModel-----------", "initViews: " + Gson().toJson(deleteModel))

            }
        }
    }

}
