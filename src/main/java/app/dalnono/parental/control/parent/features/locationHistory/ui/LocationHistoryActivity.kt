/*
 * Shows a location-history navigator whose center label steps through months, weeks or days,
 * depending on the period picked in a spinner. onCreate binds the layout, passes the child id to
 * the view model, starts the earliest-date fetch, wires the spinner and the prev/next buttons,
 * then calls updateLabel with the TODAY_POSITION sentinel to show the current period. updateLabel
 * reads its argument either as that sentinel or as a step offset. Monthly and Daily modes add the
 * offset to the shared position field, while Weekly mode moves selectedDate instead. Daily mode
 * asks getDateRange for the day and its two neighbours, and that method also rewrites position.
 */
package app.dalnono.parental.control.parent.features.locationHistory.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.viewModels
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.ActivityLocationHistoryBinding
import app.enummap.EdgeToEdgeActivity
import com.google.gson.Gson
import location.history.ui.LocationHistoryClickListener
import location.history.ui.PeriodSpinnerListener
import location.history.ui.ProbeFunction
import app.geofence.tasks.LocationHistoryViewModel
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Calendar

@SuppressLint("NewApi")
class LocationHistoryActivity : EdgeToEdgeActivity() {

    lateinit var binding: ActivityLocationHistoryBinding
    /**
     * Holds a zero-based month index in Monthly mode and a day of month in Daily mode; both
     * branches of updateLabel read and write it, so switching period starts from whatever value
     * the other mode left.
     */
    var position = DEFAULT_POSITION
    val TAG = "LogLocationHistoryActivity"
    private val months = arrayOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    private val periods = listOf("Monthly", "Weekly", "Daily")
    var selectedPeriod = periods[0] // default "Monthly"

    private val viewModel: LocationHistoryViewModel by viewModels()
    /**
     * Passed instead of a step offset to mean "jump to the current month, week or day"; it lies
     * above any month index or day of month, so it cannot be mistaken for an accumulated position.
     */
    val TODAY_POSITION = 404
    private var selectedDate = LocalDate.now()  // store selected week reference
    /**
     * Lower bound for weekly navigation; it is computed on first access from updateLabel's Weekly
     * branch and cached afterwards.
     */
    private val earliestDate: Lazy<LocalDate> = lazy { ProbeFunction(0)() as LocalDate }
    companion object {
        private const val DEFAULT_POSITION = 0
        /**
         * Gives a label a fixed square size in pixels; for example, density 2.75 gives 35 * 2.75 =
         * 96.25, truncated to 96 px per side.
         */
        fun setSquareSize(centerLabel: TextView) {
            // convert 35dp to pixels
            val sizeInPx =
                (35 * centerLabel.context.resources.displayMetrics.density).toInt()
            val lp = centerLabel.layoutParams
            lp.width = sizeInPx
            lp.height = sizeInPx
            centerLabel.layoutParams = lp
        }
    }

    /**
     * Returns the previous day, the target day and the next day in the current month. A day past
     * the end of this month falls back to today.
     */
    fun getDateRange(position: Int): Triple<LocalDate, LocalDate, LocalDate> {
        // The sentinel maps to today's day of month; otherwise the argument is kept only while the
        // stored position is positive, else day 1 is used, e.g. stored 0 with argument 5 gives day
        // 1.
        val position = if (position == TODAY_POSITION) {
            LocalDate.now().dayOfMonth
        } else {
            if (this.position > 0) {
                // move from selected date
                position
            } else {
                // fall back to the first day of the month
                1
            }
        }
        this.position = position
        // A day beyond this month's length, such as 31 in a 30-day month, would make
        // withDayOfMonth throw, so it retries with the sentinel; that yields today's day, which
        // passes both checks and ends the recursion.
        if (this.position > LocalDate.now().lengthOfMonth()) {
            return getDateRange(TODAY_POSITION)
        }
        val targetDate = LocalDate.now().withDayOfMonth(this.position)
        Log.v(TAG, " targetDate: $targetDate")

        // Days later in the current month are also clamped to today, so the center label never
        // shows a future date.
        if (targetDate.isAfter(LocalDate.now())) {
            return getDateRange(TODAY_POSITION)
        }
        // The neighbours may leave the month: a target on the 1st gives the previous month's last
        // day as the start, which updateLabel then hides.
        return Triple(targetDate.minusDays(1), targetDate, targetDate.plusDays(1))
    }

    //  update label accordingly
    fun updateLabel(position: Int) {
        // Resets to the Monthly/Weekly look of a hidden side label, no oval and wrap-content size;
        // only the Daily branch re-applies the square style.
        binding.startLabel.visibility = View.GONE
        binding.endLabel.visibility = View.GONE
        binding.centerLabel.setBackground(null)
        setViewWrapContent(binding.centerLabel)
        when (selectedPeriod) {
            "Weekly" -> {
                val today = LocalDate.now()
                if (position == TODAY_POSITION) {
                    // back to current week
                    selectedDate = today
                } else {
                    // Here the argument counts weeks; a step that would pass today or earliestDate
                    // is ignored, and the unchanged week is redrawn.
                    val newDate = selectedDate.plusWeeks(position.toLong())
                    // allow only if between earliestDate and today
                    if (!newDate.isBefore(earliestDate.value) && !newDate.isAfter(today)) {
                        selectedDate = newDate
                    }
                }

                // The week is the seven days ending on selectedDate, e.g. 10 Mar gives "04 Mar -
                // 10 Mar".
                val weekStart = selectedDate.minusDays(6)
                val weekEnd = selectedDate

                val dtf = DateTimeFormatter.ofPattern("dd MMM")
                val weekLabel = "${weekStart.format(dtf)} - ${weekEnd.format(dtf)}"
                binding.centerLabel.text = weekLabel

                Log.v(TAG, "This week : $weekStart - $weekEnd")
            }

            "Monthly" -> {
                if (position == TODAY_POSITION) {
                    this.position = TODAY_POSITION
                } else {
                    this.position += position
                }
                // Stepping before January clamps to 0 and returns before the label is set, so the
                // shown month stays as it was.
                if (this.position < 0) {
                    // if moved before first month → reset to month 0
                    this.position = 0
                    return
                }
                var index = 0
                // Both branches give a zero-based month, since Calendar.MONTH is zero-based,
                // matching the months array.
                index = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LocalDate.now().monthValue - 1
                } else {
                    Calendar.getInstance().get(Calendar.MONTH)
                }
                if (this.position == TODAY_POSITION) {
                    this.position = index
                } else {
                    // A step past the current month clamps back and returns without redrawing, so
                    // future months are never shown.
                    if (this.position > index) {
                        this.position = index
                        return
                    }
                }

                binding.centerLabel.text = months[this.position]
                // Splits the month into 7-day chunks from the 1st, with the last one cut at month
                // end; a 30-day month gives starts 1, 8, 15, 22 and 29, the last being "29 Apr -
                // 30 Apr". The list is only logged.
                val weeksList = mutableListOf<Triple<String, LocalDate, LocalDate>>()
                val year = LocalDate.now().year
                // The year is always the current one, so navigation never leaves this year.
                val yearMonth = YearMonth.of(year, this.position + 1)

                val formatter = DateTimeFormatter.ofPattern("d MMM")

                var weekStart = yearMonth.atDay(1)
                val monthEnd = yearMonth.atEndOfMonth()

                while (weekStart <= monthEnd) {
                    val weekEnd = weekStart.plusDays(6).let {
                        if (it.isAfter(monthEnd)) monthEnd else it
                    }
                    val label = "${formatter.format(weekStart)} - ${formatter.format(weekEnd)}"
                    weeksList.add(Triple(label, weekStart, weekEnd))
                    weekStart = weekStart.plusDays(7)
                }

                Log.v(TAG, "This month Week: $weeksList")
                Log.v(TAG, "This month Week: ${weeksList[0].second}")
            }

            else -> {
                // In Daily mode the argument is a day offset added to the stored day, and the
                // sentinel replaces it outright.
                if (position != TODAY_POSITION) {
                    this.position += position
                } else {
                    this.position = TODAY_POSITION
                }
                if (this.position < 0) {
                    // if moved before the first day reset to 0
                    this.position = 0
                    return
                }
                binding.startLabel.visibility = View.VISIBLE
                binding.endLabel.visibility = View.VISIBLE
                binding.centerLabel?.setBackground(applicationContext.getDrawable(R.drawable.oval_green))
                setSquareSize(binding.centerLabel)
                setSquareSize(binding.endLabel)
                setSquareSize(binding.startLabel)
                // getDateRange may replace the stored day with today or day 1, so position
                // afterwards matches the displayed day.
                val (start, current, end) = getDateRange(this.position)
                val dtf = DateTimeFormatter.ofPattern("dd")
                val startText = start.format(dtf)
                val currentText = current.format(dtf)
                val endText = end.format(dtf)
                binding.centerLabel?.text = currentText
                binding.startLabel?.text = startText
                binding.endLabel?.text = endText
                // INVISIBLE rather than GONE keeps the label's space, so the center label stays in
                // place while the previous month's day is hidden.
                if (currentText.trim() == "01") {
                    binding.startLabel.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.main)
        // Defaults to 0 when the extra is absent; it is assigned before the earliest-date fetch
        // starts.
        viewModel.childId = intent.getIntExtra("childId", 0)
        viewModel.fetchEarliestGeofenceDate()

        binding.toolbarInclude.apply {
            captionText.text = getString(R.string.text_location_history)
        }
        // Wires the spinner only once, then selects the entry matching selectedPeriod so the
        // spinner and the label mode agree.
        if (binding.periodSpinner.adapter == null) {
            // connect spinner with adapter
            val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, periods)
            adapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
            binding.periodSpinner.adapter = adapter
            binding.periodSpinner.onItemSelectedListener =
                PeriodSpinnerListener(this, binding.periodSpinner)
            // preserve selection
            val index = periods.indexOf(selectedPeriod)
            if (index != -1) {
                binding.periodSpinner.setSelection(index)
            }
        }
        // Draws the current period before any navigation happens.
        updateLabel(TODAY_POSITION)
        binding.toolbarInclude.leftIcon.setOnClickListener(
            LocationHistoryClickListener(
                this,
                0
            )
        )
        binding.prevButton.setOnClickListener(LocationHistoryClickListener(this, 2))
        binding.nextButton.setOnClickListener(LocationHistoryClickListener(this, 1))
    }
    /**
     * Undoes setSquareSize so Monthly and Weekly labels size to their text.
     */
    fun setViewWrapContent(view:View){
        val params = view.layoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }
}
