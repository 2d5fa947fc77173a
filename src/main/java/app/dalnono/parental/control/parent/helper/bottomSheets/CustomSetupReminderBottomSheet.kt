/*
 * Lets the user pick a time for the setup reminder and forwards it through homeFragment.
 * onCreateView inflates the layout, checks eight child views in a fixed order and keeps the root,
 * both buttons and the time picker in a BottomSheetSetupReminderBinding. If a view is missing, it
 * throws a NullPointerException with that ID's resource name. onViewCreated switches the picker to
 * AM/PM display, loads defaultHour and defaultMinute, and attaches SetupReminderClickListener with
 * this fragment and index 1 to confirm or 0 to cancel. binding exists only from onCreateView to
 * onDestroyView.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.dalnono.parental.control.parent.databinding.BottomSheetSetupReminderBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dralaFen.SetupReminderClickListener
import app.binding.util.LibraryUtils

/**
 * A bottom sheet that displays a time picker for the setup reminder.
 * Defaults to 8:30 PM.
 */
class CustomSetupReminderBottomSheet : BottomSheetDialogFragment() {

    /**
     * onViewCreated reads this with !!, which holds because the fragment calls onViewCreated right
     * after onCreateView has returned a view.
     */
    var binding: BottomSheetSetupReminderBinding? = null
    /**
     * Receives the picked hour and minute on confirm; while it is null, the time is dropped.
     */
    var homeFragment: ((Int, Int) -> Any?)? = null

    val defaultHour = 20
    val defaultMinute = 30

    override fun getTheme() = 2131951924

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false; the fragment attaches the returned root itself.
        val view = inflater.inflate(2131558494, container, false)
        // Every required child view is looked up; the first missing one is reported below
        var missingId = 2131362056
        if ((ViewBindings.findChildViewById<View>(view, 2131362056) as ConstraintLayout?) != null) {
            missingId = 2131362062
            val confirmButton = ViewBindings.findChildViewById<View>(view, 2131362062) as AppCompatButton?
            if (confirmButton != null) {
                missingId = 2131362347
                if ((ViewBindings.findChildViewById<View>(view, 2131362347) as Guideline?) != null) {
                    missingId = 2131362487
                    if ((ViewBindings.findChildViewById<View>(view, 2131362487) as ConstraintLayout?) != null) {
                        missingId = 2131362682
                        val cancelButton = ViewBindings.findChildViewById<View>(view, 2131362682) as AppCompatButton?
                        if (cancelButton != null) {
                            // The root is cast here, before the remaining lookups, so a layout
                            // whose root is not a LinearLayout fails with a ClassCastException
                            // rather than the NullPointerException below.
                            val root = view as LinearLayout
                            missingId = 2131362983
                            val timePicker = ViewBindings.findChildViewById<View>(view, 2131362983) as TimePicker?
                            if (timePicker != null) {
                                missingId = 2131363043
                                if ((ViewBindings.findChildViewById<View>(view, 2131363043) as TextView?) != null) {
                                    missingId = 2131363154
                                    // Checked for presence only, with no cast, so a view of any
                                    // type with this ID passes.
                                    if (ViewBindings.findChildViewById<View>(view, 2131363154) != null) {
                                        // The guideline, the two ConstraintLayouts and the
                                        // TextView above are checked but not stored; only the
                                        // root, both buttons and the picker are kept.
                                        binding = BottomSheetSetupReminderBinding(root, confirmButton, cancelButton, timePicker)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val timePicker = binding!!.timePicker as TimePicker

        // TimePicker.hour takes and returns 0..23 in either display mode; 12-hour display only
        // changes how the value is shown.
        timePicker.setIs24HourView(false)

        timePicker.hour = defaultHour   // 24-hr representation
        timePicker.minute = defaultMinute  // 30 minutes after the hour

        // The confirm listener reads the picker at the moment of the tap.
        (binding!!.confirmButton as AppCompatButton).setOnClickListener(SetupReminderClickListener(this, 1))

        (binding!!.cancelButton as AppCompatButton).setOnClickListener(SetupReminderClickListener(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dismissed view tree can be collected; any later !! access to binding
        // would throw.
        binding = null
    }
}
