/*
 * Binds a list of schedule entries to RecyclerView rows, showing an icon chosen from the entry's
 * icon name, the name, a start-to-end time converted from 24-hour to 12-hour text, and a summary
 * of the days the entry covers. The days appear either as one "everyday", "weekdays" or "weekends"
 * card or as individual day cards. The adapter-wide enabled flag decides whether a row, its switch
 * and its options icon respond to touch, and which colors they use. Each entry's own status sets
 * the row's dimming, the time color and the switch position. Callers load data through setItems
 * and call refresh after changing enabled, since both only take effect when rows are rebound.
 */
package ui.popups

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity
import app.dalnono.parental.control.parent.models.ScheduleListModel
import app.dalnono.parental.control.parent.databinding.ItemScheduleBinding
import appcontext.AppContextHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import brivivik.ClickListenerDispatcher
import schedule.handlers.ScheduleItemActionHandler

/**
 * Row adapter whose rows come from the items list; activity is used only as the context for
 * inflating rows.
 */
class ScheduleAdapter(
    val activity: SSTActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter: setItems clears and refills it, and getItemCount and
     * onBindViewHolder read it by position.
     */
    val items = ArrayList<ScheduleListModel>()
    var onItemClickListener: ScheduleItemActionHandler? = null
    var onToggleListener: ScheduleItemActionHandler? = null
    /**
     * Read once at the start of each bind, so changing it affects rows only after they are
     * rebound, for example through refresh.
     */
    var enabled: Boolean = false


    /**
     * Rebuilds every visible part of a row from the item at position, because holders are reused
     * and may still show an earlier entry. Listeners are created anew on each bind so that clicks
     * act on the current item.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read before the holder type check, so position must fall inside items even
        // for holders of another type.
        val item = items[position]

        // Holders that are not ScheduleViewHolder are left unbound.
        if (holder !is ScheduleViewHolder) return

        val binding = holder.binding
        val context = binding.root.context

        // The three names here match ignoring case, while the chain below needs exact matches. An
        // icon name that matches none of them leaves the image view showing whatever it held
        // before.
        if (item.icon.equals("bed_time", true))
            binding.icon.setImageResource(2131230963)

        if (item.icon.equals("dinner_time", true))
            binding.icon.setImageResource(2131231085)

        if (item.icon.equals("study_time", true))
            binding.icon.setImageResource(2131231644)
        /*** All SST Icons ***/
        if (item.icon == "bed")
            binding.icon.setImageResource(2131231464)
        else if (item.icon == "coffee")
            binding.icon.setImageResource(2131231468)
        else if (item.icon == "computer_desk")
            binding.icon.setImageResource(2131231469)
        else if (item.icon == "dumbbell")
            binding.icon.setImageResource(2131231470)
        else if (item.icon == "drink")
            binding.icon.setImageResource(2131231471)
        else if (item.icon == "backpack")
            binding.icon.setImageResource(2131231472)
        else if (item.icon == "baby_boy_dress")
            binding.icon.setImageResource(2131231473)
        else if (item.icon == "book")
            binding.icon.setImageResource(2131231474)
        else if (item.icon == "circle_lock")
            binding.icon.setImageResource(2131231475)
        else if (item.icon == "adventure")
            binding.icon.setImageResource(2131231465)
        else if (item.icon == "boxing_glove")
            binding.icon.setImageResource(2131231466)
        else if (item.icon == "airplane")
            binding.icon.setImageResource(2131231467)

        binding.name.text = item.name.toString()
        // Each end of the range goes through formatTime separately. For example, "08:00:00" and
        // "13:05:00" become "08:00 AM - 01:05 PM", and an unparsable end shows "Invalid time
        // format" in its place.
        binding.time.text = formatTime(
            item.start_time.toString()
        ) + " - " + formatTime(
            item.end_time.toString()
        )

        val monday = binding.cardMonday
        val tuesday = binding.cardTuesday
        val wednesday = binding.cardWednesday
        val thursday = binding.cardThursday
        val friday = binding.cardFriday
        val saturday = binding.cardSaturday
        val sunday = binding.cardSunday
        val custom = binding.cardCustom
        val weekends = binding.cardWeekends
        val weekdays = binding.cardWeekdays
        val everyday = binding.cardEveryday


        // Branches are checked in order and need the flags to be exactly 1 or 0. For example,
        // Monday to Friday at 1 with Saturday and Sunday at 0 shows the weekdays card. A flag set
        // only on Monday and Wednesday, or a value such as 2, falls to the custom case. Only the
        // custom branch changes the individual day cards' visibility.
        when {
            item.is_monday == 1
                    && item.is_tuesday == 1
                    && item.is_wednesday == 1
                    && item.is_thursday == 1
                    && item.is_friday == 1
                    && item.is_saturday == 1
                    && item.is_sunday == 1 -> {
                everyday.visibility = View.VISIBLE
                weekdays.visibility = View.GONE
                weekends.visibility = View.GONE
                custom.visibility = View.GONE
            }

            (item.is_monday == 0
                    && item.is_tuesday == 0
                    && item.is_wednesday == 0
                    && item.is_thursday == 0
                    && item.is_friday == 0
                    && item.is_saturday == 1
                    && item.is_sunday == 1)
            -> {


                everyday.visibility = View.GONE
                weekdays.visibility = View.GONE
                weekends.visibility = View.VISIBLE
                custom.visibility = View.GONE

            }

            (item.is_monday == 1
                    && item.is_tuesday == 1
                    && item.is_wednesday == 1
                    && item.is_thursday == 1
                    && item.is_friday == 1
                    && item.is_saturday == 0
                    && item.is_sunday == 0)
            -> {


                everyday.visibility = View.GONE
                weekdays.visibility = View.VISIBLE
                weekends.visibility = View.GONE
                custom.visibility = View.GONE
            }

            else -> {


                everyday.visibility = View.GONE
                weekdays.visibility = View.GONE
                weekends.visibility = View.GONE
                custom.visibility = View.VISIBLE

                // All seven day cards are hidden first, so a reused row keeps no day from an
                // earlier item; only days flagged 1 are then shown again.
                monday.visibility = View.GONE
                tuesday.visibility = View.GONE
                wednesday.visibility = View.GONE
                thursday.visibility = View.GONE
                friday.visibility = View.GONE
                saturday.visibility = View.GONE
                sunday.visibility = View.GONE

                if (item.is_monday == 1) monday.visibility = View.VISIBLE
                if (item.is_tuesday == 1) tuesday.visibility = View.VISIBLE
                if (item.is_wednesday == 1) wednesday.visibility = View.VISIBLE
                if (item.is_thursday == 1) thursday.visibility = View.VISIBLE
                if (item.is_friday == 1) friday.visibility = View.VISIBLE
                if (item.is_saturday == 1) saturday.visibility = View.VISIBLE
                if (item.is_sunday == 1) sunday.visibility = View.VISIBLE

            }
        }

        // Everything below uses this snapshot of enabled to choose between an interactive row and
        // an inert one.
        val isSwitchParentOn = enabled

        // Find views
        val mondaySmall = binding.txtMonday
        val tuesdaySmall = binding.txtTuesday
        val wednesdaySmall = binding.txtWednesday
        val thursdaySmall = binding.txtThursday
        val fridaySmall = binding.txtFriday
        val saturdaySmall = binding.txtSaturday
        val sundaySmall = binding.txtSunday
        val everyDayText = binding.txtEveryday
        val weekDays = binding.txtWeekdays
        val scheduleRoot = holder.itemView

        val switch_schedule = binding.switchSchedule
        val icon = binding.imgOptions

        // In the interactive state, the row, the switch and the options icon accept input, and
        // every day label shares one text color.
        if (isSwitchParentOn) {
            switch_schedule.isEnabled = true
            scheduleRoot.isEnabled = true
            icon.isEnabled = true
            binding.name.setTextColor(
                scheduleRoot.context.getColor(2131099702)
            )
            binding.time.setTextColor(
                scheduleRoot.context.getColor(2131099702)
            )
            val disabled_background = scheduleRoot.context.getDrawable(2131231072)
            weekends.background = disabled_background
            weekdays.background = disabled_background
            everyday.background = disabled_background
            monday.background = disabled_background
            tuesday.background = disabled_background
            wednesday.background = disabled_background
            thursday.background = disabled_background
            friday.background = disabled_background
            saturday.background = disabled_background
            sunday.background = disabled_background

            // Common color for enabled days
            val greenColor = context.getColor(2131100616)

            mondaySmall.setTextColor(greenColor)
            tuesdaySmall.setTextColor(greenColor)
            wednesdaySmall.setTextColor(greenColor)
            thursdaySmall.setTextColor(greenColor)
            fridaySmall.setTextColor(greenColor)
            saturdaySmall.setTextColor(greenColor)
            sundaySmall.setTextColor(greenColor)
            everyDayText.setTextColor(greenColor)
            weekDays.setTextColor(greenColor)

        } else {
            // In the inert state, the row, the switch and the options icon ignore input. The
            // individual day cards take a plain card color instead of the drawable given to the
            // grouped cards.
            icon.isEnabled = false
            switch_schedule.isEnabled = false
            scheduleRoot.isEnabled = false
            binding.name.setTextColor(
                AppContextHolder.appContext?.getColor(2131100601)!!
            )
            binding.time.setTextColor(
                AppContextHolder.appContext?.getColor(2131100601)!!
            )
            val disabled_background = scheduleRoot.context.getDrawable(2131231072)
            weekends.background = disabled_background
            weekdays.background = disabled_background
            everyday.background = disabled_background
            // Muted card color for individual days
            monday.setCardBackgroundColor(context.getColor(2131099856))
            tuesday.setCardBackgroundColor(context.getColor(2131099856))
            wednesday.setCardBackgroundColor(context.getColor(2131099856))
            thursday.setCardBackgroundColor(context.getColor(2131099856))
            friday.setCardBackgroundColor(context.getColor(2131099856))
            saturday.setCardBackgroundColor(context.getColor(2131099856))
            sunday.setCardBackgroundColor(context.getColor(2131099856))

            // Muted text colors for disabled days
            mondaySmall.setTextColor(context.getColor(2131100601))
            tuesdaySmall.setTextColor(context.getColor(2131100601))
            wednesdaySmall.setTextColor(context.getColor(2131100601))
            thursdaySmall.setTextColor(context.getColor(2131100601))
            fridaySmall.setTextColor(context.getColor(2131100601))
            saturdaySmall.setTextColor(context.getColor(2131100601))
            sundaySmall.setTextColor(context.getColor(2131100601))
            everyDayText.setTextColor(context.getColor(2131100601))
            weekDays.setTextColor(context.getColor(2131100601))
        }

        // The row click handler receives the current item and this adapter, so a reused row never
        // acts on an earlier entry.
        scheduleRoot.setOnClickListener(ClickListenerDispatcher(5, item, this))

        // The options menu handler gets the item, the holder, this adapter and the row's context.
        val menuClickListener = MenuClickListener(item, holder, this, context, 0)

        icon.setOnClickListener(menuClickListener)

        // ✅ Set initial transparency based on toggle state
        val isOn = item.status == 1
        // Any status other than 1 counts as off and dims the whole row.
        binding.background.alpha = if (isOn) 1.0f else 0.6f // dim if off

        // === Update time text color ===
        if (!isOn) {
            // This runs after the enabled branches, so the time color finally depends on the
            // item's status, not on enabled.
            binding.time.setTextColor(
                scheduleRoot.context.getColor(2131099868)
            )
        } else {
            binding.time.setTextColor(
                scheduleRoot.context.getColor(2131099702)
            )
        }

        // The old listener is removed before isChecked is set, because setting the checked state
        // can call it. Without this step, binding a reused row could report a toggle for the
        // previously bound item.
        switch_schedule.setOnCheckedChangeListener(null)
        switch_schedule.isChecked = item.status == 1

        // Attached only after the switch shows the stored status, so it reacts just to later user
        // changes.
        switch_schedule.setOnCheckedChangeListener(CheckChangeListener(0, this, item))

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The caller's entries are copied into the adapter's own list, so later changes to the
     * caller's list do not show until setItems is called again; all rows are then redrawn.
     */
    fun setItems(items: ArrayList<ScheduleListModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /** Redraws every row, e.g. after [enabled] changed. */
    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LayoutInflater.from(activity)
            .inflate(2131558641, parent, false)
        // The row is inflated against parent for layout parameters but not attached (false),
        // because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(activity)
            .inflate(2131558641, parent, false)
        return ScheduleViewHolder(ItemScheduleBinding.bind(view))
    }


    /**
     * Parses "HH:mm:ss" in 24-hour form and writes "hh:mm a" with Locale.US, for example
     * "21:30:00" becomes "09:30 PM". Text missing the seconds, such as "21:30", raises
     * ParseException and returns the fallback text. A null input throws from the non-null
     * assertion instead of reaching the catch.
     */
    private  fun formatTime(timeStr: String?): String {
        val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.US)

        return try {
            val date = inputFormat.parse(timeStr!!)
            outputFormat.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            "Invalid time format"
        }
    }

}

/** A schedule row and its binding. */
class ScheduleViewHolder(val binding: ItemScheduleBinding) : RecyclerView.ViewHolder(binding.root)
