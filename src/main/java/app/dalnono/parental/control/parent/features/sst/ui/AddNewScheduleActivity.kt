/*
 * Runs the screen that creates or edits a schedule: its name, the days of the week, the start and
 * end times and an icon. onCreate reads the child id, item id and edit flag from the intent. In
 * edit mode it loads the stored ScheduleListModel through ScheduleListRoomUtils and fills the name
 * field, day toggles, time picker and time labels from it. In create mode it takes the start and
 * end times from the 12-hour text already in the labels. The day toggles share one Boolean array
 * with DayToggleListener. renderIcons rebuilds the icon grid whenever it is called, and the
 * companion functions convert times between 24-hour and 12-hour text.
 */
package app.dalnono.parental.control.parent.features.sst.ui

import app.dalnono.parental.control.parent.database.roomUtils.ScheduleListRoomUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.enummap.EdgeToEdgeActivity
import com.google.android.flexbox.FlexboxLayout
import database.DatabaseInitializer
import app.ui.binding.IconToolbarBinding
import app.dalnono.parental.control.parent.databinding.ActivityAddEditSstBinding
import handlers.DayToggleListener
import schedule.handlers.ScheduleClickHandler
import schedule.handlers.ScheduleResultObserver
import schedule.handlers.TimePickerListener
import brivivik.ClickListenerDispatcher
import app.geofence.tasks.ScheduleViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds the state of the form that is being edited. onCreate fills it in, and the click handlers
 * and observers it registers receive the activity itself.
 */
class AddNewScheduleActivity : EdgeToEdgeActivity() {

    lateinit var binding: ActivityAddEditSstBinding
    /**
     * Together with selectedChild, this identifies the stored row that getScheduleModel looks up.
     * If the intent carries no value, it stays 0.
     */
    var sstItemId = 0
    var editMode = false
    /**
     * Assigned only in edit mode, and only when the lookup returns a row. In create mode it is
     * never set, so reading it throws UninitializedPropertyAccessException.
     */
    lateinit var dbScheduleListRebornModel: ScheduleListModel
    var originalScheduleModel: ScheduleListModel? = null
    /**
     * Parsed from the stored start_time in edit mode and pushed into timePicker. Otherwise they
     * stay 0.
     */
    var startHour = 0
    var startMinute = 0
    lateinit var timePicker: TimePicker
    /**
     * Index 0 is Monday and index 6 is Sunday, in the same order as the day layouts built in
     * onCreate.
     */
    lateinit var dayChecked: BooleanArray
    /**
     * Holds either a key from iconKeys or null. onCreate clears empty values and the text "null"
     * to null, and turns "bed" into "bed_time" before the grid is drawn.
     */
    var selectedIcon: String? = null
    /**
     * When false, renderIcons shows 12 of the 14 icons. When true, it shows all of them.
     */
    var showAllIcons = false
    /**
     * Both times use the "HH:mm:ss" form. onCreate always overwrites these defaults, either from
     * the database or from the time labels.
     */
    var startTime = "00:00:00"
    var endTime = "06:00:00"
    val viewModel by viewModels<ScheduleViewModel>()
    var selectedChild = ""
    /**
     * The order of this list is the grid order. The first 12 entries form the collapsed view.
     */
    val iconKeys = listOf("bed_time", "dinner_time", "study_time", "coffee", "computer_desk", "dumbbell", "drink", "backpack", "baby_boy_dress", "book", "circle_lock", "adventure", "boxing_glove", "airplane")
    /**
     * Every key in iconKeys has an entry here and in the unselected map. renderIcons falls back to
     * resource 0 for a key that is missing.
     */
    val selectedIconMap = mapOf("bed_time" to R.drawable.ic_bed_time_selected, "dinner_time" to R.drawable.ic_dinner_time_selected, "study_time" to R.drawable.ic_study_time_selected, "coffee" to R.drawable.ic_coffee_selected, "computer_desk" to R.drawable.ic_computer_desk_selected, "dumbbell" to R.drawable.ic_dumbbell_selected, "drink" to R.drawable.ic_drink_selected, "backpack" to R.drawable.ic_backpack_selected, "baby_boy_dress" to R.drawable.ic_baby_boy_dress_selected, "book" to R.drawable.ic_book_selected, "circle_lock" to R.drawable.ic_circle_lock_selected, "adventure" to R.drawable.ic_adventure_selected, "boxing_glove" to R.drawable.ic_boxing_glove_selected, "airplane" to R.drawable.ic_airplane_selected)
    val unselectedIconMap = mapOf("bed_time" to R.drawable.ic_bed_time_unselected, "dinner_time" to R.drawable.ic_dinner_time_unselected, "study_time" to R.drawable.ic_study_time_unselected, "coffee" to R.drawable.ic_coffee_unselected, "computer_desk" to R.drawable.ic_computer_desk_unselected, "dumbbell" to R.drawable.ic_dumbbell_unselected, "drink" to R.drawable.ic_drink_unselected, "backpack" to R.drawable.ic_backpack_unselected, "baby_boy_dress" to R.drawable.ic_baby_boy_dress_unselected, "book" to R.drawable.ic_book_unselected, "circle_lock" to R.drawable.ic_circle_lock_unselected, "adventure" to R.drawable.ic_adventure_unselected, "boxing_glove" to R.drawable.ic_boxing_glove_unselected, "airplane" to R.drawable.ic_airplane_unselected)

    init {
        val now = Calendar.getInstance()
        now.get(Calendar.HOUR_OF_DAY)
        now.get(Calendar.MINUTE)
    }

    /**
     * Codes 0 and 1 tell the two observers apart. onCreate attaches them to postResult and
     * fetchResult.
     */
    val primaryObserver = ScheduleResultObserver(this, 0)
    val secondaryObserver = ScheduleResultObserver(this, 1)

    @SuppressLint("InflateParams", "DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, which is why InflateParams is suppressed. The binding is bound
        // to this root, which is then set as the content view.
        val inflate = layoutInflater.inflate(R.layout.activity_add_edit_sst, null, false)
        val rootView = inflate as ConstraintLayout
        binding = ActivityAddEditSstBinding.bind(rootView)
        setContentView(rootView)
        val rootLayout = binding.rootLayout as ConstraintLayout
        applyEdgeToEdgeInsets(rootLayout)
        try {
            // The integer extra is stored as text because getScheduleModel takes the child as a
            // string. A missing extra becomes "0".
            selectedChild = intent.getIntExtra("selected_child", 0).toString()
            sstItemId = intent.getIntExtra("sstItemClickedId", 0)
            editMode = intent.getBooleanExtra("edit", false)
            Log.d("AddNewScheduleActivity", "sstItemClickedId: $sstItemId")
            Log.d("AddNewScheduleActivity", "sstItemClickedId: $editMode")
        } catch (e: Exception) {
            Log.e("AddNewScheduleActivity", "Error in onCreate", e)
        }
        // First edit-mode load. It creates the storage singleton and the database if needed, then
        // reads the row. Because of the !! on the result, a missing row throws an exception that
        // is caught here, which leaves the model unset and selectedIcon null.
        if (editMode) {
            try {
                // Create the shared schedule storage on first use
                if (ScheduleListRoomUtils.instance == null) {
                    ScheduleListRoomUtils.instance = ScheduleListRoomUtils()
                    DatabaseInitializer.initDatabase(this)
                    ScheduleListRoomUtils.database = DatabaseInitializer.database
                }
                val readSSTData = ScheduleListRoomUtils.instance!!.getScheduleModel(selectedChild, sstItemId)
                dbScheduleListRebornModel = readSSTData!!
                selectedIcon = readSSTData.icon
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        (binding.iconToolbar as IconToolbarBinding).captionText.setText(getString(R.string.ph_labelcount))
        (binding.iconToolbar as IconToolbarBinding).leftIcon.setOnClickListener(ScheduleClickHandler(this, 3))
        // Code 1 selects which TimePickerListener behaviour applies to picker changes.
        timePicker = binding.timePicker
        val drawable = getDrawable(R.drawable.bullseye_tab)
        (binding.endTimeLayout as ConstraintLayout).setBackground(drawable)
        binding.startTimeTitle.setTextColor(getColor(R.color.primary_color))
        binding.startTimeText.setTextColor(getColor(R.color.primary_color))
        timePicker.setOnTimeChangedListener(TimePickerListener(this, 1))
        viewModel.postResult.observe(this, primaryObserver)
        viewModel.fetchResult.observe(this, secondaryObserver)
        val dayLayouts = listOf(
            binding.mondayLayout as ConstraintLayout,
            binding.tuesdayLayout as ConstraintLayout,
            binding.wednesdayLayout as ConstraintLayout,
            binding.thursdayLayout as ConstraintLayout,
            binding.fridayLayout as ConstraintLayout,
            binding.saturdayLayout as ConstraintLayout,
            binding.sundayLayout as ConstraintLayout
        )
        val dayTexts = listOf(
            binding.mondayText as AppCompatTextView,
            binding.tuesdayText as AppCompatTextView,
            binding.wednesdayText as AppCompatTextView,
            binding.thursdayText as AppCompatTextView,
            binding.fridayText as AppCompatTextView,
            binding.saturdayText as AppCompatTextView,
            binding.sundayText as AppCompatTextView
        )
        // All seven days start unchecked. Only an edit-mode row that is found with a non-null
        // child_id sets any of them.
        val initialChecked = BooleanArray(7)
        if (editMode) {
            if (ScheduleListRoomUtils.instance == null) {
                ScheduleListRoomUtils.instance = ScheduleListRoomUtils()
                DatabaseInitializer.initDatabase(this)
                ScheduleListRoomUtils.database = DatabaseInitializer.database
            }
            val readSSTData2 = ScheduleListRoomUtils.instance!!.getScheduleModel(selectedChild, sstItemId)
            if (readSSTData2 != null) {
                dbScheduleListRebornModel = readSSTData2
                if (readSSTData2.child_id != null) {
                    binding.nameInput.setText(dbScheduleListRebornModel.name)
                    // When is_predefined is the text "1", the name cannot be changed.
                    if (dbScheduleListRebornModel.is_predefined == "1") {
                        binding.nameInput.setEnabled(false)
                        binding.nameInput.setFocusable(false)
                    }
                    // The loop after this block sets every day's background and text colour again
                    // from initialChecked. The final look of the days therefore comes from that
                    // loop, not from these per-day settings.
                    if (dbScheduleListRebornModel.is_monday == 1) {
                        (binding.mondayLayout as ConstraintLayout).setBackgroundResource(R.drawable.bullseye_tab)
                        binding.mondayText.setTextColor(getColor(R.color.white))
                    }
                    // A day counts as checked only when its column is exactly 1. Any other value
                    // leaves it unchecked.
                    initialChecked[0] = dbScheduleListRebornModel.is_monday == 1
                    initialChecked[1] = dbScheduleListRebornModel.is_tuesday == 1
                    initialChecked[2] = dbScheduleListRebornModel.is_wednesday == 1
                    initialChecked[3] = dbScheduleListRebornModel.is_thursday == 1
                    initialChecked[4] = dbScheduleListRebornModel.is_friday == 1
                    initialChecked[5] = dbScheduleListRebornModel.is_saturday == 1
                    initialChecked[6] = dbScheduleListRebornModel.is_sunday == 1
                    if (dbScheduleListRebornModel.is_tuesday == 1) {
                        (binding.tuesdayLayout as ConstraintLayout).setBackgroundResource(R.drawable.bullseye_tab)
                        binding.tuesdayText.setTextColor(getColor(R.color.white))
                    }
                    if (dbScheduleListRebornModel.is_wednesday == 1) {
                        (binding.wednesdayLayout as ConstraintLayout).setBackgroundResource(R.drawable.bullseye_tab)
                        binding.wednesdayText.setTextColor(getColor(R.color.white))
                    }
                    if (dbScheduleListRebornModel.is_thursday == 1) {
                        (binding.thursdayLayout as ConstraintLayout).setBackgroundResource(R.drawable.bullseye_tab)
                        binding.thursdayText.setTextColor(getColor(R.color.white))
                    }
                    if (dbScheduleListRebornModel.is_friday == 1) {
                        (binding.fridayLayout as ConstraintLayout).setBackgroundResource(R.drawable.bullseye_tab)
                        binding.fridayText.setTextColor(getColor(R.color.white))
                    }
                    if (dbScheduleListRebornModel.is_saturday == 1) {
                        (binding.saturdayLayout as ConstraintLayout).setBackgroundResource(R.drawable.bullseye_tab)
                        binding.saturdayText.setTextColor(getColor(R.color.white))
                    }
                    if (dbScheduleListRebornModel.is_sunday == 1) {
                        (binding.sundayLayout as ConstraintLayout).setBackgroundResource(R.drawable.bullseye_tab)
                        binding.sundayText.setTextColor(getColor(R.color.white))
                    }
                }
            }
        }
        val size = dayLayouts.size
        // This is a separate array of the same length (7), not initialChecked itself. The
        // listeners and dayChecked both use it.
        val dayStates = initialChecked.copyOf(size)
        val selectedColor = getColor(R.color.primary_color)
        val unselectedColor = getColor(R.color.TextColorWhiteOpacity70)
        // A checked day gets bullseye_tab with primary-colour text. An unchecked day gets
        // bullseye_tab_selected with 70%-opacity white text.
        for ((i, component) in dayLayouts.withIndex()) {
            component.setBackgroundResource(
                if (dayStates[i]) {
                    R.drawable.bullseye_tab
                } else {
                    R.drawable.bullseye_tab_selected
                }
            )
            (dayTexts[i] as TextView).setTextColor(if (dayStates[i]) selectedColor else unselectedColor)
            // Each listener receives the shared state array, its own index and layout, all day
            // texts and both colours, so a tap can restyle that day.
            component.setOnClickListener(DayToggleListener(dayStates, i, component, dayTexts, selectedColor, unselectedColor))
        }
        // dayChecked refers to the same array the listeners hold, so any change they make to it
        // shows up in dayChecked.
        dayChecked = dayStates
        // These two normalisations must run before renderIcons. Otherwise a stored "bed" would
        // match no key, and no icon would be highlighted.
        if (selectedIcon.isNullOrEmpty() || selectedIcon == "null") {
            selectedIcon = null
        }
        if (selectedIcon == "bed") {
            selectedIcon = "bed_time"
        }
        renderIcons()
        (binding.startTimeLayout as ConstraintLayout).setOnClickListener(ScheduleClickHandler(this, 1))
        (binding.endTimeLayout as ConstraintLayout).setOnClickListener(ScheduleClickHandler(this, 0))
        (binding.saveLayout as ConstraintLayout).setOnClickListener(ScheduleClickHandler(this, 2))
        // Third edit-mode load. For example, a start_time of "21:30:00" gives startHour 21 and
        // startMinute 30 and the label "09:30 PM". Both stored times must have at least two
        // colon-separated parts, or the parsing throws.
        if (editMode) {
            if (ScheduleListRoomUtils.instance == null) {
                ScheduleListRoomUtils.instance = ScheduleListRoomUtils()
                DatabaseInitializer.initDatabase(this)
                ScheduleListRoomUtils.database = DatabaseInitializer.database
            }
            val readSSTData3 = ScheduleListRoomUtils.instance!!.getScheduleModel(selectedChild, sstItemId)
            if (readSSTData3 != null) {
                dbScheduleListRebornModel = readSSTData3
                if (readSSTData3.child_id != null) {
                    (binding.iconToolbar as IconToolbarBinding).captionText.setText(dbScheduleListRebornModel.name)
                    val split = dbScheduleListRebornModel.start_time!!.split(":")
                    val split2 = dbScheduleListRebornModel.end_time!!.split(":")
                    startHour = split[0].toInt()
                    startMinute = split[1].toInt()
                    startTime = dbScheduleListRebornModel.start_time!!
                    endTime = dbScheduleListRebornModel.end_time!!
                    binding.endTimeText.setText(to12HourFormat(dbScheduleListRebornModel.end_time!!))
                    binding.startTimeText.setText(to12HourFormat(dbScheduleListRebornModel.start_time!!))
                    timePicker.setHour(startHour)
                    timePicker.setMinute(startMinute)
                    Log.d("timePicker---------", "setSSTModelDataFromDB: $startTime")
                }
            }
        } else {
            // For example, a label of "10:00 PM" gives "22:00", and then "22:00:00". If the label
            // cannot be parsed, the error text becomes part of the time, such as "Invalid
            // Format:00".
            startTime = to24HourFormat(binding.startTimeText.text.toString()) + ":00"
            endTime = to24HourFormat(binding.endTimeText.text.toString()) + ":00"
            Log.d("TimePicker", "alexxxxx: $startTime")
        }
    }

    /**
     * Clears the grid and rebuilds it from showAllIcons and selectedIcon, then sets the toggle
     * label and its handler.
     */
    fun renderIcons() {
        (binding.iconGrid as FlexboxLayout).removeAllViews()
        val iconsToShow = if (showAllIcons) iconKeys else iconKeys.take(12)
        // When collapsed, keep the selected icon visible by putting it first
        val currentIcons = if (!showAllIcons && selectedIcon != null && !iconsToShow.contains(selectedIcon)) {
            // For example, with "airplane" (index 13) selected while collapsed, the grid shows
            // "airplane" followed by the first 11 other keys, which is 12 icons in total.
            listOf(selectedIcon!!) + iconKeys.filter { it != selectedIcon }.take(11)
        } else {
            iconsToShow
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so each icon is 48dp square; at a density of 2.0
        // that is 96px. The margins of 8 are raw pixels.
        val i = TypedValue.applyDimension(1, 48.0f, resources.displayMetrics).toInt()
        for (key in currentIcons) {
            val imageView = ImageView(this)
            val layoutParams = FlexboxLayout.LayoutParams(i, i)
            layoutParams.setMargins(8, 8, 8, 8)
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(if (key == selectedIcon) selectedIconMap.getOrElse(key) { 0 } else unselectedIconMap.getOrElse(key) { 0 })
            // Code 6 together with the key tells the dispatcher which icon was tapped. The tag
            // stores the same key on the view.
            imageView.setOnClickListener(ClickListenerDispatcher(6, this, key))
            imageView.tag = key
            (binding.iconGrid as FlexboxLayout).addView(imageView)
        }
        // The label describes the action a tap will take, not the current state. The tap goes to
        // ScheduleClickHandler with code 4.
        val string = if (showAllIcons) "Show Less" else "Show More"
        (binding.showMoreText as TextView).setText(string)
        (binding.showMoreText as TextView).setOnClickListener(ScheduleClickHandler(this, 4))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun to12HourFormat(time24: String): String {
            val sdf24 = SimpleDateFormat("HH:mm:ss", Locale.US)
            val sdf12 = SimpleDateFormat("hh:mm a", Locale.US)
            val date = sdf24.parse(time24)!!
            return sdf12.format(date)
        }

        @JvmStatic
        fun to24HourFormat(time12h: String): String {
            var hour: Int
            val isAM = time12h.trim().lowercase(Locale.ROOT).contains("am", ignoreCase = false)
            val isPM = time12h.trim().lowercase(Locale.ROOT).contains("pm", ignoreCase = false)
            // Removes the marker in any letter case, so that only "h:mm" or "hh:mm" is left to
            // split.
            val timeOnly = Pattern.compile("(?i)am|pm").matcher(time12h.trim()).replaceAll("").trim()
            val split = timeOnly.split(":")
            // The input must have exactly one colon. For example, "09:30:00 PM" has three parts
            // and returns "Invalid Format".
            if (split.size != 2) return "Invalid Format"
            hour = split[0].toIntOrNull() ?: return "Invalid Hour"
            val minute = split[1].toIntOrNull() ?: return "Invalid Minute"
            // PM adds 12 only to hours 1 to 11, and AM maps only 12 to 0. Other hours are kept
            // unchanged, even values above 12.
            if (isPM && hour < 12) hour += 12
            if (isAM && hour == 12) hour = 0
            // Locale.US keeps ASCII digits, and %02d zero-pads, so 7 and 5 become "07:05".
            return String.format(Locale.US, "%02d:%02d", hour, minute)
        }
    }


}
