/*
 * Handles every click on the co-parent edit screen, with the action number choosing what a click
 * does. Action 0 reads the form fields from the binding, checks them in order, builds a JSON body,
 * and starts either an update request or a create request on the ViewModel's scope. Action 1 opens
 * a birthday picker that starts on the stored date, and action 2 loads the co-parent types from
 * the Room database into a custom dialog. That dialog's VeldeLixSelectionCallback writes the
 * chosen type back into activity.veldeLixType, which action 0 later checks. Actions 3 and 4 set
 * the gender, and any other action closes the screen.
 */
package veldelix.callbacks

import app.dalnono.parental.control.parent.database.roomUtils.CoParentsRoomUtils
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.VeldeLixTypesAdapter
import kotlinx.coroutines.launch
import database.DatabaseInitializer
import app.dialogs.VeldeLixTypesDialog
import tallaVex.MultiCaseHandler
import app.geofence.tasks.StringPostRequest
import app.geofence.tasks.UpdateVeldeLixRequest
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity
import app.util.AppUtils
import app.util.DatePickerDialog2
import com.hbb20.CountryCodePicker
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EditVeldeLixClickListener(
    val activity: EditVeldeLixActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val defaultContext = EditVeldeLixActivity.DEFAULT_VALUE
                val jsonObject = JSONObject()

                // G holds the name, y the email, F the chosen type's label and x the birthday
                // label.
                val name = (activity.binding.G as EditText).text.toString().trim()
                val email = (activity.binding.y as EditText).text.toString().trim()
                val veldeLixTypeName = (activity.binding.F as TextView).text.toString().trim()
                val birthdayText = (activity.binding.x as TextView).text.toString().trim()
                var gender = ""

                // The gender is taken from whichever button has the selected background (see selectMaleGender). Male
                // is checked first, so it wins if both match. If neither matches, the gender stays
                // empty and the save stops with a toast.
                if ((activity.binding.s as TextView).background.constantState == activity.resources.getDrawable(R.drawable.parent_background_store_button, null).constantState) {
                    // constantState is compared instead of the drawable itself, because
                    // getDrawable returns a new object on each call. Drawables loaded from the
                    // same resource share their constant state.
                    gender = "male"
                } else if ((activity.binding.r as TextView).background.constantState == activity.resources.getDrawable(R.drawable.parent_background_store_button, null).constantState) {
                    gender = "female"
                }

                // Checks run in order and only the first missing field is reported. A veldeLixType
                // of 0 means no type has been chosen.
                if (name.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.name_required), Toast.LENGTH_SHORT).show()
                } else if (email.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.email_required), Toast.LENGTH_SHORT).show()
                } else if (activity.veldeLixType == 0) {
                    Toast.makeText(activity, activity.getString(R.string.veldelix_type_required), Toast.LENGTH_SHORT).show()
                } else if (gender.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.gender_required), Toast.LENGTH_SHORT).show()
                } else {
                    // The birthday is sent only once the label has changed from the
                    // select_birthday placeholder. The value sent is activity.birthday, not the
                    // label text.
                    if (birthdayText != activity.getString(R.string.select_birthday)) {
                        jsonObject.put("birthday", activity.birthday)
                    }

                    val phone = (activity.binding.u as EditText).text.toString().trim()
                    // The phone field is optional. An empty field skips both the check and the
                    // "phone" key.
                    if (phone.length > 0) {
                        if (!(activity.binding.t as CountryCodePicker).isValidFullNumber()) {
                            Toast.makeText(
                                activity,
                                "Please enter a valid phone number",
                                Toast.LENGTH_SHORT
                            ).show()
                            // Returning here leaves onClick entirely, so nothing is sent and the
                            // other fields stay as typed.
                            return
                        }
                        // The number is taken from the CountryCodePicker, with the country code
                        // and a leading plus, rather than from the raw text field.
                        jsonObject.put("phone", (activity.binding.t as CountryCodePicker).getFullNumberWithPlus())
                    }

                    jsonObject.put("name", name)
                    jsonObject.put("email", email)
                    jsonObject.put("gender", gender)
                    jsonObject.put("co_parent_type_id", activity.veldeLixType)
                    Log.d("VeldeLixData", "jsonObject: $jsonObject")

                    // Edit mode adds co_parent_id and goes through UpdateVeldeLixRequest;
                    // otherwise the same body without that id goes through StringPostRequest.
                    if (activity.isEditMode) {
                        // With org.json, putting a null value removes the key. So if veldeLix is
                        // null, the update body carries no co_parent_id at all.
                        jsonObject.put("co_parent_id", activity.veldeLix?.id)
                        val viewModel = activity.viewModel
                        val sessionToken = AppUtils.getSessionToken(activity)
                        viewModel.viewModelScope.launch { UpdateVeldeLixRequest(viewModel, sessionToken, jsonObject.toString()).run() }
                    } else {
                        val viewModel = activity.viewModel
                        val sessionToken = AppUtils.getSessionToken(activity)
                        viewModel.viewModelScope.launch { StringPostRequest(viewModel, sessionToken, jsonObject.toString()).run() }
                    }
                }
            }

            1 -> {
                val defaultContext = EditVeldeLixActivity.DEFAULT_VALUE
                // Parse the birthday and set it in the calendar
                val parts = Calendar.getInstance()
                // With an empty birthday the calendar stays at today.
                if (activity.birthday.length > 0) {
                    try {
                        // The format expects values such as "2010-03-05", which sets the calendar
                        // to year 2010, month index 2 and day 5.
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val date = sdf.parse(activity.birthday)
                        date?.let { parts.time = it } // Assigns parsed date to the calendar
                    } catch (e: Exception) {
                        // An unparseable birthday is only logged, and the picker then opens on
                        // today's date.
                        e.printStackTrace()
                    }
                }

                // Get current date values from the updated calendar
                val year = parts.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so March is 2. The month goes to the picker in
                // that form.
                val month = parts.get(Calendar.MONTH)
                val day = parts.get(Calendar.DAY_OF_MONTH)

                // Calculate the max year (15 years before the current year)
                val maxYear = Calendar.getInstance().get(Calendar.YEAR) - 15
                activity.pendingIndex = maxYear

                // Initialize the DatePickerDialog with the current or parsed date
                val datePickerDialog = DatePickerDialog2(
                    activity,
                    EditDateSetListener(activity,0),
                    year,
                    month,
                    day
                )

                datePickerDialog.setMaxDate(activity.pendingIndex)
                datePickerDialog.show()
            }

            2 -> {
                val defaultContext = EditVeldeLixActivity.DEFAULT_VALUE
                // This block runs only while CoParentsRoomUtils.instance is null, so later clicks reuse CoParentsRoomUtils.database without
                // repeating it.
                if (CoParentsRoomUtils.instance == null) {
                    CoParentsRoomUtils.instance = CoParentsRoomUtils()
                    DatabaseInitializer.initDatabase(activity)
                    CoParentsRoomUtils.database = DatabaseInitializer.database
                }
                // If the database or its DAO is null, the list is empty and the dialog opens with
                // no rows.
                val veldeLixTypes = CoParentsRoomUtils.database?.getVeldeLixTypesDao()?.getAllVeldeLixTypes() ?: emptyList()
                val currentSelectedId = activity.veldeLixType
                // Action 1 of this callback copies the picked type's name and id into the
                // activity.
                val veldeLixSelectionCallback = VeldeLixSelectionCallback(activity, 1)
                val veldeLixTypesDialog = VeldeLixTypesDialog(activity, veldeLixTypes, currentSelectedId, veldeLixSelectionCallback)
                val dialog = veldeLixTypesDialog.dialog as Dialog
                // requestWindowFeature must come before setContentView, or Android throws once
                // content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_veldelix_types)
                // The recycler view can only be found after setContentView has inflated the dialog
                // layout.
                val recyclerView = dialog.findViewById<RecyclerView>(R.id.types_recycler_view)
                recyclerView.layoutManager = LinearLayoutManager(activity)
                // The adapter gets the same list and the current id, so the selected row can match
                // the stored type.
                val adapter = VeldeLixTypesAdapter(veldeLixTypes, currentSelectedId, MultiCaseHandler(veldeLixTypesDialog, 6))
                recyclerView.adapter = adapter
                val dialogWindow = dialog.window
                // The window can be null, and the layout, gravity and background are only set when
                // it is not.
                if (dialogWindow != null) {
                    dialogWindow.setLayout(-1, -2) // Width: MATCH_PARENT, Height: WRAP_CONTENT
                    dialogWindow.setGravity(Gravity.CENTER) // Center the dialog
                    dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Transparent background
                }

                // Show the dialog
                dialog.show()
            }

            3 -> {
                val defaultContext = EditVeldeLixActivity.DEFAULT_VALUE
                // Case 0 reads the gender back from the button backgrounds set here.
                activity.selectMaleGender()
            }

            4 -> {
                val defaultContext = EditVeldeLixActivity.DEFAULT_VALUE
                activity.selectFemaleGender()
            }

            else -> {
                val defaultContext = EditVeldeLixActivity.DEFAULT_VALUE
                // Any action other than 0 to 4 closes the screen without saving.
                activity.finish()
            }
        }
    }
}
