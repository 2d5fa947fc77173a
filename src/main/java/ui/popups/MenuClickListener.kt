/*
 * Handles menu and dialog taps, with kind choosing what each of the four untyped slots is cast to.
 * Kind 0 opens an edit or edit/delete popup for a schedule row, and kind 1 flips a survey option
 * checkbox. Kind 2 opens an edit/delete/block popup for a ZenvoLio row, and kind 3 is that popup's
 * delete item, which kind 2 builds through the second constructor. Any other kind posts rating
 * feedback as JSON to AppHelperUtils.ratingCallback. Delete paths close the popup first and act
 * only from the confirmation dialog's positive callback, and only for items with a non-null id.
 */
package ui.popups

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.util.DeviceInfoDaoImpl
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.models.ZenvoLioListModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.models.survey.SurveyOption
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.survey.adapter.SurveyOptionAdapter
import app.survey.adapter.SurveyOptionViewHolder
import database.DatabaseInitializer
import helpers.AppHelper
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import helpers.AppHelperUtils
import zenvolio.ui.PopupClickListener
import zenvolio.ui.ZenvoLioAdapter
import zenvolio.ui.ZenvoLioViewHolder

class MenuClickListener : View.OnClickListener {
    /**
     * kind selects the onClick branch, and model, holder, owner and context are untyped, so a
     * constructor must put each value in the slot its branch casts it from, or onClick throws
     * ClassCastException.
     */
    val kind: Int
    val model: Any
    val holder: Any
    val owner: Any
    val context: Any?

    constructor(
        model: ZenvoLioAdapter,
        context: ZenvoLioListModel,
        owner: Context?,
        holder: RecyclerView.ViewHolder
    ) {
        // For kind 2 the ZenvoLioListModel is stored in owner and the nullable Context in
        // context, because branch 2 casts them from those slots.
        this.model = model
        this.holder = holder
        this.owner = context
        this.context = owner
        kind = 2
    }

    /**
     * Built by kind 2 for the delete item: the ZenvoLioListModel lands in owner and the Context in
     * context, which matches the casts in branch 3.
     */
    constructor(model: PopupWindow, holder: ZenvoLioAdapter, owner: Context, context: ZenvoLioListModel) {
        this.model = model
        this.holder = holder
        this.owner = context
        this.context = owner
        kind = 3
    }

    /**
     * In this general form the caller sets kind and the slot order itself; for example, kind 0
     * needs a ScheduleListModel, a ViewHolder, the ScheduleAdapter and a Context, in that order.
     */
    constructor(model: Any, holder: Any, owner: Any, context: Any?, kind: Int) {
        this.kind = kind
        this.model = model
        this.holder = holder
        this.owner = owner
        this.context = context
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val m = model as ScheduleListModel
                val h = holder as RecyclerView.ViewHolder
                val context = owner as ScheduleAdapter

                // Rows whose name equals one of three strings, ignoring case, get an edit-only
                // menu, and every other row also gets delete; the third string is looked up by a
                // raw resource id.
                if (m.name.equals(h.itemView.context.getString(R.string.no_time_limit), true) ||
                    m.name.equals(h.itemView.context.getString(R.string.schedule_off), true) ||
                    m.name.equals(h.itemView.context.getString(2131886779), true)
                ) {
                    // The inflater comes from the Context stored in the context slot, not from the
                    // row view.
                    val inflater = this.context as Context
                    val layoutInflater = inflater?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    val popupView = layoutInflater?.inflate(R.layout.menu_edit, null)

                    // create the popup window
                    val width = LinearLayout.LayoutParams.WRAP_CONTENT
                    val height = LinearLayout.LayoutParams.WRAP_CONTENT
                    val focusable = true // lets taps outside the popup also dismiss it
                    val popupWindow = android.widget.PopupWindow(popupView, width, height, focusable)
                    // view is forced non-null here, so a null view throws; the popup opens below
                    // the tapped view.
                    popupWindow.showAsDropDown(view!!)

                    val edit = popupView?.findViewById<AppCompatTextView>(R.id.edit)

                    // Edit reaches onItemClickListener only for items with an id, but the popup
                    // closes either way.
                    edit?.setOnClickListener {
                        if (m.id != null)
                            context.onItemClickListener?.invoke(m, "edit")
                        popupWindow.dismiss()

                    }

                } else {
                    val inflater = this.context as Context
                    val layoutInflater = inflater?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    val popupView = layoutInflater?.inflate(R.layout.menu_edit_delete, null)

                    // create the popup window
                    val width = LinearLayout.LayoutParams.WRAP_CONTENT
                    val height = LinearLayout.LayoutParams.WRAP_CONTENT
                    val focusable = true // lets taps outside the popup also dismiss it
                    val popupWindow = android.widget.PopupWindow(popupView, width, height, focusable)
                    popupWindow.showAsDropDown(view!!)

                    val edit = popupView?.findViewById<AppCompatTextView>(R.id.edit)
                    val delete = popupView?.findViewById<AppCompatTextView>(R.id.delete)

                    edit?.setOnClickListener {
                        if (m.id != null)
                            context.onItemClickListener?.invoke(m, "edit")
                        popupWindow.dismiss()

                    }
                    // The popup closes before the confirmation dialog opens, delete is sent only
                    // from the positive callback, and cancel runs an empty lambda.
                    delete?.setOnClickListener {
                        popupWindow.dismiss()
                        AppHelper.showConfirmationDialog(
                            context.activity,
                            "Are you sure you want to delete this schedule?",
                            {
                                if (m.id != null)
                                    context.onItemClickListener?.invoke(m, "delete")
                            },
                            {})
                    }
                }


            }

            // Here model is the option's ViewHolder, holder's first is the CheckBox, owner is the
            // adapter and context is the SurveyOption.
            1 -> {
                val mHolder = model as SurveyOptionViewHolder
                val mViewHolder = holder as DeviceInfoDaoImpl
                val mAdapter = owner as SurveyOptionAdapter

                val mItem = context as SurveyOption

                // The checkbox is flipped and its new state is sent to optionClickListener, with
                // null as the third argument, only when mHolder.b() is not -1; otherwise the tap
                // does nothing.
                if (mHolder.b() != -1) {
                    (mViewHolder.first as CheckBox).isChecked =
                        !(mViewHolder.first as CheckBox).isChecked
                    mAdapter.optionClickListener(mItem, (mViewHolder.first as CheckBox).isChecked, null)
                }
            }

            2 -> {
                val mAdapter = model as ZenvoLioAdapter
                val mItem = owner as ZenvoLioListModel
                val viewHolder: ZenvoLioViewHolder = holder as ZenvoLioViewHolder
                val mContext = context as Context
                val layoutInflater =
                    mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                val popupView = layoutInflater?.inflate(R.layout.menu_edit_delete_block, null)

                // create the popup window
                val width = LinearLayout.LayoutParams.WRAP_CONTENT
                val height = LinearLayout.LayoutParams.WRAP_CONTENT
                val focusable = true // lets taps outside the popup also dismiss it
                val popupWindow = android.widget.PopupWindow(popupView, width, height, focusable)
                popupWindow.showAsDropDown(view!!)

                val edit = popupView?.findViewById<AppCompatTextView>(R.id.edit)
                val delete = popupView?.findViewById<AppCompatTextView>(R.id.delete)
                val block_unblock = popupView?.findViewById<AppCompatTextView>(R.id.block_unblock)

                // Edit and block/unblock get PopupClickListener instances, while delete gets a
                // kind 3 MenuClickListener built from the same popup, adapter, Context and item,
                // so deletion goes through a confirmation step.
                edit?.setOnClickListener(PopupClickListener(mItem, popupWindow, mAdapter))
                delete?.setOnClickListener(MenuClickListener(popupWindow, mAdapter, mContext, mItem))
                block_unblock?.setOnClickListener(PopupClickListener(mItem, mAdapter, popupWindow))
            }

            3 -> {
                val popWindow = model as PopupWindow
                val mAdapter = holder as ZenvoLioAdapter
                val mContext = context as Context
                val mItem = owner as ZenvoLioListModel

                // The popup is closed before the dialog so the two are not shown together, and
                // delete reaches the adapter listener only on confirmation and only for items with
                // an id.
                popWindow.dismiss()
                AppHelper.showConfirmationDialog(
                    mAdapter.activity,
                    mContext.getString(R.string.will_be_deleted_from_list_this_action_can_t_be_undone),
                    {
                        if (mItem.id != null)
                            mAdapter?.listener?.invoke(mItem, "delete")
                    }, {

                    })
            }

            else -> {
                // In the feedback branch the rating is read from a shared IntRef at click time, so
                // a rating changed after this listener was built is still picked up.
                val rate_us = this.holder as Ref.IntRef
                val mContext = this.owner as MainActivity
                val mDialog = this.context as AlertDialog
                val feedback = model as AppCompatEditText

                // Text that is empty or only whitespace shows a toast and leaves the dialog open.
                if (feedback.text.toString().isNotEmpty() && !feedback.text.toString().isBlank())
                {

                    val email = MyApplicationClass.profile?.email
                    val userId = MyApplicationClass.profile?.id
                    val userInput = feedback.text.toString()

                    // Create a JSON object with the user's input and rating
                    val jsonObject = JSONObject().apply {
                        // For example, rating 4 and feedback "slow" give
                        // {"build":46,"rating":4,"feedback":"slow"} before any devices key is
                        // added.
                        put("build", 46)
                        put("rating", rate_us.element)
                        put( "feedback", feedback.text.toString())
                    }


                    val jsonArray = JSONArray()
                    // Skipped when DashboardRoomUtils.instance is already set. Otherwise the database is initialised
                    // with mContext before DashboardRoomUtils.instance!!.getDevices() is read.
                    if (DashboardRoomUtils.instance == null) {
                        DashboardRoomUtils.instance = DashboardRoomUtils()
                        DatabaseInitializer.initDatabase(mContext)
                        DashboardRoomUtils.database = DatabaseInitializer.database
                    }
                    // A null or empty device list leaves the devices key out of the payload
                    // entirely.
                    val devicesList = DashboardRoomUtils.instance!!.getDevices() as List<DeviceModel>?



                    if (devicesList != null && devicesList.isNotEmpty()) {
                        // Add each device to the JSONArray
                        devicesList.forEach {
                            val deviceJson = JSONObject().apply {
                                // Missing fields become empty strings, so every device entry
                                // carries all five keys.
                                put("name", it.name ?: "")
                                put("agent", it.agent ?: "")
                                put("os", it.os ?: "")
                                put("version_code", it.versionCode ?: "")
                                put("build_number", it.build_number ?: "")
                            }
                            jsonArray.put(deviceJson)
                        }

                    }
                    // Add the array of devices to the request payload JSON object

                    if (devicesList != null && devicesList.isNotEmpty()) {
                        jsonObject.put("devices", jsonArray)
                    }
                    // true and the JSON string go to ratingCallback; if no callback is set the
                    // payload is dropped, yet the event is still logged and the dialog still
                    // closes.
                    AppHelperUtils.ratingCallback?.ratingCompleted(true, jsonObject.toString())

                    // The event name carries the rating, so rating 5 gives given_rating_5.
                    AppHelper.sendEventWithScreen(
                        mContext,
                        "given_rating_" + rate_us.element,
                        "review_submitted"
                    )


                    // The dialog closes only on this non-blank path.
                    mDialog.dismiss()
                }
                else{
                    Toast.makeText(mContext, "Please provide feedback. This field cannot be empty.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
