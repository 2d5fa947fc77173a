/*
 * Turns callback results on the co-parent detail screen into actions on ViewVeldeLixActivity. In
 * mode 0, a true answer builds a JSON body from the activity's current veldeLix id and passes it
 * with the session token to the view model's sendVeldeLixRequest; false does nothing. In the other
 * mode, a non-null model is first stored as activity.veldeLix, which mode 0 later reads. Its
 * fields are then written into the binding's views, with a reformatted birthday plus age, a type
 * name looked up with 1 as the default id, and is_active equal to 1 selecting the active layout
 * over the inactive one.
 */
package veldelix.callbacks

import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.features.coParents.activities.ViewVeldeLixActivity
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel
import app.util.AppUtils
import app.util.ParentUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Serves two callbacks on the co-parent screen. Mode 0 takes a Boolean answer; any other mode
 * takes a VeldeLixModel and fills the screen from it.
 */
class VeldeLixUiCallback(
    private val activity: ViewVeldeLixActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Both modes cast p1 without a check, so a value of the wrong type, or null in mode 0, throws
     * instead of being ignored.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                if (p1 as Boolean) {
                    val obj = JSONObject()
                    // The id is whatever veldeLix was last set to by the other mode; org.json
                    // drops a key put with a null value, so a missing model or id sends {}.
                    obj.put("co_parent_id", activity.veldeLix?.id)
                    val viewModel = activity.viewModel
                    // The body is the JSON text, such as {"co_parent_id":7} for id 7, sent
                    // together with the stored session token.
                    viewModel.sendVeldeLixRequest(AppUtils.getSessionToken(activity), obj.toString())
                }
            }
            else -> {
                // A null model leaves both the screen and veldeLix unchanged.
                val model = p1 as VeldeLixModel?
                model?.let { localModel ->
                    activity.veldeLix = localModel

                    // View binding of the activity
                    val binding = activity.binding
                    (binding.nameInput as EditText).setText(localModel.name)
                    // Name, phone and email are copied as they are; the gender below shows empty
                    // for null or blank input and otherwise only uppercases its first letter, so
                    // "male" becomes "Male".
                    binding.phoneInput.setText(localModel.phone)
                    (binding.emailText as TextView).setText(localModel.email)

                    // Handle gender formatting
                    val formattedGender = localModel.gender?.takeIf { it.isNotBlank() }
                        ?.replaceFirstChar { char -> char.uppercaseChar() } ?: ""
                    (binding.genderText as TextView).setText(formattedGender)

                    // Date formatting
                    val birthday = localModel.birthday?.let { birthdayStr ->
                        try {
                            // Both branches read "yyyy-MM-dd" and produce "dd-MM-yyyy (N Yr)"; a
                            // null birthday leaves the text null, and any exception from either
                            // branch gives an empty string.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Period.between counts whole years, so the age stays one lower
                                // until today reaches the birthday's month and day.
                                val localDate = LocalDate.parse(birthdayStr, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                                "${localDate.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))} (${Period.between(localDate, LocalDate.now()).years} Yr)"
                            } else {
                                // Below API 26, the same conversion uses SimpleDateFormat in the
                                // device's default locale.
                                val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                val outputDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

                                // Input that cannot be parsed throws ParseException, which is
                                // caught below; the let also covers parse returning null.
                                val birthdayDate = inputDateFormat.parse(birthdayStr)
                                birthdayDate?.let {
                                    val formattedBirthday = outputDateFormat.format(it)
                                    val calendarBirthday = Calendar.getInstance()
                                    calendarBirthday.time = it
                                    val today = Calendar.getInstance()

                                    // Age is the difference in years, reduced by one when today's
                                    // day of year is before the birthday's: a difference of 30,
                                    // with the birthday on day 200 and today on day 150, gives 29.
                                    var age = today.get(Calendar.YEAR) - calendarBirthday.get(Calendar.YEAR)
                                    if (today.get(Calendar.DAY_OF_YEAR) < calendarBirthday.get(Calendar.DAY_OF_YEAR)) {
                                        age--
                                    }
                                    "$formattedBirthday ($age Yr)"
                                } ?: ""
                            }
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    (binding.birthdayText as TextView).setText(birthday)

                    // Handling veldelix type
                    (binding.typeText).setText(
                        ParentUtils.getVeldeLixTypeName(
                            activity, localModel.veldeLixTypeId ?: 1
                        )
                    )

                    // Handling enable/disable UI
                    if (localModel.is_active == 1) {
                        (binding.inactiveLayout as ConstraintLayout).visibility = View.GONE
                        (binding.inactiveView).visibility = View.GONE
                        (binding.activeLayout as ConstraintLayout).visibility = View.VISIBLE
                        (binding.activeView).visibility = View.VISIBLE
                    } else {
                        (binding.inactiveLayout as ConstraintLayout).visibility = View.VISIBLE
                        (binding.inactiveView).visibility = View.VISIBLE
                        (binding.activeLayout as ConstraintLayout).visibility = View.GONE
                        (binding.activeView).visibility = View.GONE
                    }
                }
            }
        }
    }

}
