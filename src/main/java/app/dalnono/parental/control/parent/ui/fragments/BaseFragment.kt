package app.dalnono.parental.control.parent.ui.fragments

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import appcontext.AppContextProvider
import database.DatabaseInitializer

open class BaseFragment : Fragment() {
    var defaultPackage = 4
    private var dialog: Dialog? = null


    fun showComingSoonMsg(context: Activity) {
        AppContextProvider.showSnackbar(
            context.findViewById(android.R.id.content),
            context.getString(R.string.feature_coming_soon),
            context.getString(R.string.stay_tuned_for_updates)
        )
    }
    fun showUpgradePlanMsg(context: Activity) {
        AppContextProvider.showSnackbar(
            context.findViewById(android.R.id.content),
            "Upgrade to access this feature. It's available only on the premium plan.",
            "Premium Feature"
        )
    }

    fun showFingerPrintEnableMsg(context: Activity) {
        AppContextProvider.showSnackbar(
            context.findViewById(android.R.id.content),
            context.getString(2131886371),
            context.getString(2131886372)
        )
    }

    fun showProgress(message: String) {
        // Only the first call builds and shows the dialog. Calls made while one exists are
        // ignored, so their message is not shown.
        if (dialog == null) {
            dialog = Dialog(requireContext())
            dialog!!.setContentView(R.layout.progress_bar)
            dialog!!.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            val textViewMessage = dialog!!.findViewById<TextView>(R.id.textViewMessage)
            textViewMessage?.text = message
            // The dialog cannot be cancelled, so back presses do not close it; hideProgress does.
            dialog!!.setCancelable(false)
            dialog!!.show()
        }
    }


    fun showPremiumScreen(){
        // The host must be a MainActivity, or the cast throws ClassCastException.
        showUpgradePlanMsg(requireContext() as MainActivity)
    }

    fun getFeatureStatefor_android(identifier: String, planId: Int): Boolean {
        val context = requireContext()
        // Set up the shared room helper and its database on first use
        if (DashboardRoomUtils.instance == null) {
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initDatabase(context)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }
        // The second query argument is always 1. The !! turns a null anywhere in the chain (DashboardRoomUtils.database,
        // deviceInfoDao() or the result) into a NullPointerException instead of a false.
        return DashboardRoomUtils.database?.deviceInfoDao()?.getFeaturesPlanState(identifier, 1, planId)!!
    }



    fun hideProgress() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            // The dialog is reset to null only when a showing dialog is dismissed. The next
            // showProgress then builds a fresh one with its own message.
            dialog = null
        }
    }

    /**
     * The callback receives one of four fixed strings, and the popup closes right after it
     * returns.
     */
    fun showChildOptionsPopup(anchorView: View, onOptionSelected: (String) -> Unit) {
        // Inflate the custom popup layout
        val popupView =
            LayoutInflater.from(requireContext()).inflate(R.layout.child_edit_layout, null)

        // Initialize the PopupWindow
        val popupWindow = PopupWindow(
            popupView,// Custom layout
            ViewGroup.LayoutParams.WRAP_CONTENT,           // Width
            ViewGroup.LayoutParams.WRAP_CONTENT,           // Height
            true                                           // Focusable
        )

        // Set background for dismiss on outside touch
        popupWindow.isOutsideTouchable = true
        // Without a background drawable, older platform versions ignore outside touches, so this
        // line is what lets them close the popup.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Find and set listeners for each item
        val editProfile = popupView.findViewById<LinearLayout>(R.id.edit_profile)
        val instantLock = popupView.findViewById<LinearLayout>(R.id.instant_lock)
        val changePasscode = popupView.findViewById<LinearLayout>(R.id.change_passcode)
        val removeChild = popupView.findViewById<LinearLayout>(R.id.remove_child)
        // With this row hidden, "InstantLock" is never reported.
        instantLock.visibility = View.GONE
        editProfile.setOnClickListener {
            onOptionSelected("EditProfile") // Return the selected option
            popupWindow.dismiss() // Close the popup
        }
        instantLock.setOnClickListener {
            onOptionSelected("InstantLock") // Return the selected option
            popupWindow.dismiss() // Close the popup
        }
        changePasscode.setOnClickListener {
            onOptionSelected("ChangePasscode") // Return the selected option
            popupWindow.dismiss() // Close the popup
        }
        removeChild.setOnClickListener {
            onOptionSelected("RemoveChild") // Return the selected option
            popupWindow.dismiss() // Close the popup
        }

        // Show the popup at the given anchor view
        popupWindow.showAsDropDown(anchorView)
    }
}
