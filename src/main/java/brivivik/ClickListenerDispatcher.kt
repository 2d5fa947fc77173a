/*
 * Routes clicks from many screens and adapters through one View.OnClickListener, picking a handler
 * by the integer callSite given at construction. Each handler takes its receiver from ownerRef and
 * its payload from argRef and acts on them. Selection handlers store the new choice, then call
 * back and redraw the affected rows, while form handlers validate input before calling into the
 * activity. The dispatcher keeps no state of its own; everything it changes lives in the objects
 * it was built with, so one instance can serve repeated clicks.
 */
package brivivik

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageActivity
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity
import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked
import app.dalnono.parental.control.parent.models.PostZenvoLioUrlApiModel
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.ZenvoLioApiModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import app.dalnono.parental.control.parent.models.appUsage.AppUsagesModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel
import app.dalnono.parental.control.parent.models.geoFenceModels.GeofenceIcon
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.onboarding.OnboardingActivity
import app.usage.adapters.AppUsageAdapter
import app.usage.adapters.CategoryIconAdapter
import app.enummap.MainClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import veldelix.adapter.VeldeLixAdapter
import app.adapters.VeldeLixTypesAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import geofence.listing.IconPickerAdapter
import helpers.AppHelper
import ui.popups.ScheduleAdapter
import app.dalnono.parental.control.parent.databinding.LayoutPlaceSheetBinding
import app.survey.adapter.SurveyOptionAdapter
import app.survey.adapter.SurveyOptionViewHolder
import unnamed.DeviceListAdapter
import app.util.AppUtils
import app.geofence.tasks.PostZenvoLioUrlCoroutine
import zenvolio.UrlFilterCoroutine

/**
 * callSite picks the branch, and each branch casts ownerRef and argRef to the types it expects. A
 * mismatched pair throws ClassCastException on click. A callSite not listed does nothing.
 */
class ClickListenerDispatcher(private val callSite: Int, private val ownerRef: Any, private val argRef: Any) :
    View.OnClickListener {

    /**
     * clickedView is used only by call site 12, which forwards it to the MainClickListener.
     */
    override fun onClick(clickedView: View) {
        when (callSite) {
            // Call site 0 comes from BriviVikAdapter rows; ownerRef is that adapter and argRef is
            // the row's device.
            0 -> {
                val child = argRef as DeviceModel
                with(ownerRef as BriviVikAdapter) {
                    // Tapping the row that is already selected returns here, so no callback fires
                    // and no row is redrawn.
                    if (selectedDevice?.child_id == child.child_id) return

                    // Set before the rebind so onBindViewHolder highlights the new row;
                    // notifyDataSetChanged redraws every row, which also clears the old highlight.
                    selectedDevice = child
                    onItemSelected.invoke(child)
                    notifyDataSetChanged()
                }
            }

            1 -> {
                val d = argRef as DeviceModel
                with(ownerRef as DeviceListAdapter) {

                    onDeviceClick.invoke(d)
                }
            }

            2 -> {
                val veldeLixModel = argRef as VeldeLixModel

                (ownerRef as VeldeLixAdapter).listener(veldeLixModel)

            }

            3 -> {
                val icon = argRef as GeofenceIcon
                with(ownerRef as IconPickerAdapter) {
                    // When selectedIndex equals 1, the selection is left as it was and only a
                    // toast is shown; the log line below runs in both cases.
                    if (selectedIndex == 1) {
                        Toast.makeText(context, "This icon cann't be changed!", Toast.LENGTH_SHORT).show()
                    } else {
                        // The tag is stored and the rows are redrawn, and only then does the
                        // listener get the stored tag as a string.
                        selectedTag = icon.tag
                        notifyDataSetChanged()
                        listener(selectedTag.toString())
                    }

                    Log.v("IconAdapterTPX", "selectIconByTag->  new selectedTag: $selectedTag | Is predefined: $selectedIndex")
                }
            }

            // ownerRef is the place sheet binding and argRef is the GeoFenceNewPlaceActivity. The
            // checks run in order. A name that is empty after trimming, such as three spaces, sets
            // an error on the field and stops there. With a name but no icon chosen, the sheet is
            // expanded and a toast asks for an icon. Only when both are present does the activity
            // receive the name and icon.
            4 -> {
                with(ownerRef as LayoutPlaceSheetBinding) {
                    val inputEditText = input as TextInputEditText

                    val text = inputEditText.text.toString().trim()
                    if (text.isEmpty()) {
                        inputEditText.error = (argRef as Activity).getString(R.string.alert_msg_placename_missing)
                    } else {
                        if ((argRef as GeoFenceNewPlaceActivity).selectedIcon.isEmpty()) {
                            (argRef as GeoFenceNewPlaceActivity).also { activity ->
                                val behavior = activity.bottomSheetBehavior
                                // The sheet is expanded only if it is not already expanded; the
                                // toast is shown either way.
                                if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                }
                                Toast.makeText(activity.applicationContext, activity.getString(R.string.alert_msg_select_icon), Toast.LENGTH_SHORT)
                                    .show()
                            }
                        } else {
                            (argRef as GeoFenceNewPlaceActivity).onDialogClicked(text, (argRef as GeoFenceNewPlaceActivity).selectedIcon)

                            (argRef as GeoFenceNewPlaceActivity).also {
                                // After the callback, an expanded sheet is collapsed; other sheet
                                // states are left alone.
                                if (it.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                                    it.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                }
                            }
                        }
                    }
                }
            }

            5 -> {
                with(ownerRef as ScheduleListModel) {

                    // Only a schedule with a non-null id is sent as an edit, and nothing happens
                    // if the adapter has no listener set.
                    if (this.id != null) (argRef as ScheduleAdapter).onItemClickListener?.invoke(this, "edit")
                }
            }

            6 -> {
                with(ownerRef as AddNewScheduleActivity) {
                    // The icon string is stored before renderIcons so the redraw shows it as
                    // chosen.
                    val icon = argRef as String
                    this.selectedIcon = icon
                    renderIcons()
                }
            }

            7 -> {
                val holder = ownerRef as SurveyOptionViewHolder

                // The click is ignored when the holder has no adapter position (NO_POSITION).
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.also { pos ->

                    with(argRef as SurveyOptionAdapter) {

                        // old is kept so the previously chosen row, if any (-1 means none), is
                        // redrawn as unselected; clicking the chosen row again redraws that one
                        // row twice. The listener then gets the option at the clicked position,
                        // true and null.
                        val old = selectedIndex
                        selectedIndex = pos
                        if (old != -1) {
                            notifyItemChanged(old)
                        }
                        notifyItemChanged(selectedIndex)
                        optionClickListener(question.options[pos], true, null)
                    }
                }
            }

            8 -> {
                // ownerRef is the URL field and argRef is the ZenvoLioAddUrlActivity. A field that
                // is empty after trimming skips validation, but the reset below still runs.
                with(ownerRef as AppCompatEditText) {
                    if (text.toString().trim().isNotEmpty()) {
                        val activity = argRef as ZenvoLioAddUrlActivity

                        // Check Auto-Block Mode
                        if (activity.autoBlockEnabled) {

                            // Validation for Auto-Block Mode
                            val extractedDomain = text.toString().trim().let {
                                if (it.isBlank()) "" else try {
                                    val fullUrl = if (it.startsWith("http://") || it.startsWith("https://")) it else "https://$it"
                                    java.net.URI(fullUrl).host?.removePrefix("www.") ?: ""
                                } catch (e: Exception) {
                                    ""
                                }
                            }

                            if (extractedDomain.isEmpty()) {
                                AppHelper.showMessageDialog(activity, activity.getString(R.string.valid_domain))
                            } else {
                                // The new domain is appended to both pendingUrls and selectedUrls,
                                // and the whole pendingUrls list is posted, so any entries already
                                // in it are sent again.
                                val zenvoLioApiModels = activity.pendingUrls
                                // childId.toInt() throws NumberFormatException if childId is not
                                // numeric. extractedDomain is stored, not the field text.
                                zenvoLioApiModels.add(ZenvoLioApiModel(null, activity.childId.toInt(), extractedDomain, "domain", 1))
                                activity.selectedUrls.add(ZenvoLioListModel(null, activity.childId.toInt(), extractedDomain, "domain", 1))
                                val postModel = PostZenvoLioUrlApiModel(zenvoLioApiModels)
                                val viewModel = activity.controlsViewModel
                                val token = AppUtils.getSessionToken(activity)
                                // Launched in the view model's scope, so the post is cancelled if
                                // that view model is cleared.
                                viewModel.viewModelScope.launch {
                                    PostZenvoLioUrlCoroutine(viewModel, token, postModel).run()
                                }
                            }
                        } else {
                            // Normal Mode Logic
                            val urlText = text.toString().trim()
                            // Starts as false, so an exception while checking leaves the URL
                            // invalid.
                            var isUrlValid = false

                            if (urlText.isNotBlank()) {
                                try {
                                    var testUrl = urlText
                                    if (!testUrl.startsWith("http://") && !testUrl.startsWith("https://")) {
                                        testUrl = "https://$testUrl"
                                    }

                                    if (URLUtil.isValidUrl(testUrl) && android.util.Patterns.WEB_URL.matcher(testUrl)
                                            .matches()
                                    ) {
                                        isUrlValid = true
                                    }
                                } catch (e: Exception) {
                                    isUrlValid = false
                                }
                            }

                            // A valid URL shows a progress dialog and hands the field and activity
                            // to UrlFilterCoroutine; an invalid one shows the valid_url message
                            // instead.
                            if (isUrlValid) {
                                (ownerRef as AppCompatEditText).also { et ->
                                    activity.showProgressDialog("Loading")
                                    // The field is read at once, before the reset below clears it; the
                                    // filter work then moves on to the main dispatcher.
                                    CoroutineScope(Dispatchers.IO).launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
                                        UrlFilterCoroutine(et, activity)
                                    }
                                }
                            } else {
                                AppHelper.showMessageDialog(activity, activity.getString(R.string.valid_url))
                            }
                        }
                    }

                    // Clear and Reset Logic
                    (argRef as ZenvoLioAddUrlActivity).also { activity ->
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // This reset runs after every click, whatever the outcome, and hides the
                        // keyboard using the field's window token.
                        imm.hideSoftInputFromWindow(windowToken, 0)

                        if (activity.autoBlockEnabled) {
                            // Auto-block mode: Clear and Prefix
                            setText("https://")
                            setSelection(text?.length ?: 0)
                        } else {
                            // Normal mode: Just clear
                            setText("")
                        }
                    }
                }
            }

            9 -> {
                // The dialog is dismissed before the activity passed as argRef is finished.
                with(ownerRef as AlertDialog) {
                    this.dismiss()
                    (argRef as Activity).finish()
                }
            }

            10 -> {
                // Dismisses the dialog, then reports the choice as true to the listener passed as
                // argRef.
                with(ownerRef as AlertDialog) {
                    this.dismiss()
                    (argRef as OnDellDialogClicked).onDialogClicked(true)
                }
            }

            11 -> {
                val veldeLixTypesModel = argRef as VeldeLixTypesModel
                with(ownerRef as VeldeLixTypesAdapter) {
                    // The id is stored and every row is redrawn before onTypeSelected receives the
                    // model.
                    selectedId = veldeLixTypesModel.id
                    notifyDataSetChanged()
                    onTypeSelected(veldeLixTypesModel)
                }
            }

            12 -> {
                with(ownerRef as Snackbar) {
                    (argRef as MainClickListener).let {
                        // The click is forwarded to the listener before the snackbar is dismissed.
                        it.onClick(clickedView)
                    }
                    this.dismiss()
                }
            }

            13 -> {
                with(ownerRef as OnboardingActivity) {
                    // argRef is the slide list and is read only for its size. With 3 slides, pages
                    // 0 and 1 advance to the next page; on page 2, nextItem is 3, which is not
                    // below 3, so openNextScreen runs.
                    val slides = argRef as List<*>
                    val itemCount = slides.size
                    val nextItem = viewPager.currentItem + 1
                    if (nextItem < itemCount) {
                        viewPager.currentItem = nextItem
                    } else {
                        openNextScreen()
                    }
                }
            }

            14 -> {
                (ownerRef as AppUsageActivity).also { activity ->
                    activity.binding.dropdownArrow.run {
                        // The arrow turns to an absolute 180 degrees over 200 ms, and the popup
                        // opens only when the turn ends.
                        animate().rotation(180f).setDuration(200).withEndAction {
                            (argRef as PopupMenu).show()
                        }.start()
                    }
                }
            }

            15 -> {
                with(ownerRef as CategoryIconAdapter) {
                    (argRef as String).let {
                        // The category string is passed to colorProvider unchanged.
                        colorProvider.invoke(it)
                    }
                }
            }

            16 -> {
                with(ownerRef as AppUsageAdapter) {
                    (argRef as AppUsagesModel).let {
                        // Nothing happens when onItemClick is null.
                        onItemClick?.invoke(it)
                    }
                }
            }

        }
    }
}
