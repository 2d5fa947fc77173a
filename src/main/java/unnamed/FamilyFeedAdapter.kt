/*
 * Binds family-feed rows to the rv_feed layout and supplies the feed's diff callback and
 * elapsed-time formatter. onCreateViewHolder inflates a row, checks every required child view,
 * wraps them in RvFeedBinding inside a RatingClickListener holder, and stores the parent's context
 * that every later getContext call reads. onBindViewHolder resets the recycled row and parses the
 * item's JSON data into FamilyFeedSubDataModel. It then fills texts and icons by feed type,
 * attaches a type-specific click listener and finally chooses between showing the card and showing
 * the status line.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.FamilyFeedSubDataModel
import app.dalnono.parental.control.parent.models.FamilyFeedsModel
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile

import com.google.gson.Gson

import veldelix.callbacks.ActionClickListener

import androidx.viewbinding.ViewBindings
import app.dalnono.parental.control.parent.databinding.RvFeedBinding

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

/**
 * Adapter do feed familiar.
 * Exibe cards de atividades dos filhos: alertas de SOS, tarefas, dispositivos, apps, etc.
 */
class FamilyFeedAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<kotlin.Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Assigned in onCreateViewHolder and read through getContext; being lateinit, any read before
     * the first holder is created throws UninitializedPropertyAccessException.
     */
    private lateinit var context: android.content.Context

    /**
     * Uses the server id when present; otherwise it hashes type, requested_time and adapter
     * position joined by underscores, so an id-less item's value changes when the item moves to
     * another position.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position) as FamilyFeedsModel
        return item.id?.toLong() ?: "${item.type}_${item.requested_time}_$position".hashCode().toLong()
    }

    override
    fun onBindViewHolder(
        rating_clickListener: RecyclerView.ViewHolder,
        i: Int

    ) {
        // Every holder this adapter creates is a RatingClickListener, so this cast holds; the
        // local value shadows the parameter of the same name.
        val rating_clickListener = (rating_clickListener) as RatingClickListener
        val familyFeedsModel = getItem(i) as FamilyFeedsModel
        val binding = rating_clickListener.binding
        // Os campos do binding não são tipados; cada view é convertida para o seu tipo.
        val card = binding.z as ConstraintLayout
        val icon = binding.u as ImageView
        val timeText = binding.t as AppCompatTextView
        val actionText = binding.y as TextView
        val actionIcon = binding.x as ImageView
        val subtitleText = binding.v as TextView
        val titleText = binding.w as TextView
        val statusText = binding.r as TextView
        val statusLayout = binding.s as ConstraintLayout
        // Each bind first restores the defaults (visible card, error icon, silver-bordered
        // background, ver_mais action text and blue tint) because rows are recycled and the sos
        // and battery branches below change background, action text and tint; without this reset a
        // later row would keep them.
        card.visibility = View.VISIBLE
        icon.setImageResource(R.drawable.ic_error1)
        val originalRequestedTime = familyFeedsModel.requested_time
        // Turns requested_time into a relative label: it is parsed with yyyy-MM-dd HH:mm:ss in the
        // default time zone, the time until now goes through formatElapsed, and a space and the
        // ago string are appended, so a time 2 h 5 min earlier shows "2h " then the ago text. A
        // ParseException shows the raw string, and a null requested_time leaves the label empty.
        val requestedTime = try {
            originalRequestedTime?.let {
                val timeElapsed = Date(System.currentTimeMillis())
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it)
                var timeElapsed2: String? = ""
                if (date != null) {
                    timeElapsed2 = formatElapsed(date, timeElapsed)
                }
                timeElapsed2 + " " + getContext().getString(R.string.ago)
            }
        } catch (unused: ParseException) {
            originalRequestedTime
        }
        timeText.setText(requestedTime)
        card.setBackgroundResource(R.drawable.bg_accent_r16_silver_border)
        actionText.setText(getContext().getString(R.string.ver_mais))
        actionText.setTextColor(getContext().getColor(R.color.rivart_blue_dark))
        actionIcon.setColorFilter(getContext().getColor(R.color.rivart_blue_dark), PorterDuff.Mode.SRC_IN)
        // Supplies the device, app, task, place, title and battery fields used by the type
        // branches below.
        val feedSubDataModel = Gson().fromJson<FamilyFeedSubDataModel>(familyFeedsModel.data, FamilyFeedSubDataModel::class.java)
        // Prefix of the status line built at the end; it starts as done_by and only the approval,
        // sos and battery branches replace it.
        var string = getContext().getString(R.string.done_by)
        // Picks title, subtitle and icon by feed type; uninstall_app and any unlisted type keep
        // the error icon set above.
        when (familyFeedsModel.type) {
            "sst_rule_stopped_running", "sst_deactivated" -> {
                icon.setImageResource(R.drawable.ic_sst_deactivated_pause)
                titleText.setText(getContext().getString(R.string.sst_header))
                subtitleText.setText("stopped • ${feedSubDataModel.device_name}")
            }
            "sst_activated", "sst_rule_running" -> {
                icon.setImageResource(R.drawable.ic_sst_deactivated_pause)
                titleText.setText(getContext().getString(R.string.sst_header))
                subtitleText.setText("running • ${feedSubDataModel.device_name}")
            }
            "task_approve_request" -> {
                icon.setImageResource(R.drawable.coin_pat)
                subtitleText.setText("${feedSubDataModel.task_name} • ${feedSubDataModel.device_name}")
                titleText.setText(feedSubDataModel.title)
                // Each approval branch switches the prefix to completed on one exact,
                // case-sensitive status (Incompleted here, blocked and rejected below); any other
                // status gives done_by.
                string = if (familyFeedsModel.status == "Incompleted")
                    getContext().getString(R.string.completed)
                else getContext().getString(R.string.done_by)
            }
            "uninstall_app" -> {
                subtitleText.setText("${feedSubDataModel.app_name} • ${feedSubDataModel.device_name}")
                titleText.setText(getContext().getString(R.string.uninstalled_title))
            }
            "device_added" -> {
                icon.setImageResource(R.drawable.ic_bx_mobile_add)
                titleText.setText(getContext().getString(R.string.added))
                subtitleText.setText(
                    feedSubDataModel.device_name + " " + getContext().getString(
                        R.string.added_to_family
                    )
                )
            }
            "previous_app_approve" -> {
                subtitleText.setText("${feedSubDataModel.app_name} • ${feedSubDataModel.device_name}")
                titleText.setText(getContext().getString(R.string.existing_app))
                icon.setImageResource(R.drawable.ic_task_chores)
                actionText.setText(getContext().getString(R.string.ver_mais))
                string = if (familyFeedsModel.status == "blocked")
                    getContext().getString(R.string.completed)
                else getContext().getString(R.string.done_by)
            }
            "new_app_approve" -> {
                subtitleText.setText("${feedSubDataModel.app_name} • ${feedSubDataModel.device_name}")
                titleText.setText(getContext().getString(R.string.new_app_alert))
                icon.setImageResource(R.drawable.ic_error4)
                string = if (familyFeedsModel.status == "rejected")
                    getContext().getString(R.string.completed)
                else getContext().getString(R.string.done_by)
            }
            "sos" -> {
                icon.setImageResource(R.drawable.ic_help)
                subtitleText.setText(feedSubDataModel.device_name)
                titleText.setText(getContext().getString(R.string.alert_sos))
                // The sos and battery cards get the alert border, white action text and tint, the
                // dispensar label and the dispensado prefix.
                card.setBackgroundResource(R.drawable.bg_r16_borde_alerta)
                actionText.setText(getContext().getString(R.string.dispensar))
                actionText.setTextColor(getContext().getColor(R.color.white))
                actionIcon.setColorFilter(getContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN)
                string = getContext().getString(R.string.dispensado)
            }
            "place" -> {
                icon.setImageResource(R.drawable.ic_map_marker)
                // A null or empty place_name shows the no_name string; subtype "checkin" gives
                // arrived, and any other subtype, null included, gives departed.
                val string2 = if (!feedSubDataModel.place_name.isNullOrEmpty())
                    feedSubDataModel.place_name
                else getContext().getString(R.string.no_name)
                subtitleText.setText("$string2 • ${feedSubDataModel.device_name}")
                titleText.setText(if (feedSubDataModel.subtype == "checkin") getContext().getString(R.string.arrived) else getContext().getString(R.string.departed))
            }
            "low_battery", "charging_started", "battery_low" -> {
                var battery_level = feedSubDataModel.percent
                // Appends a percent sign only when none is present, so "45" and "45%" both display
                // as 45%.
                if (!battery_level.isNullOrEmpty() && !battery_level.contains("%")) {
                    battery_level = "$battery_level%"
                }

                if (familyFeedsModel.type == "charging_started") {
                    icon.setImageResource(R.drawable.ic_charging)
                    titleText.setText(getContext().getString(R.string.started_charging))
                } else {
                    icon.setImageResource(R.drawable.ic_battery)
                    titleText.setText(getContext().getString(R.string.low_battery))
                }
                subtitleText.setText("$battery_level • ${feedSubDataModel.device_name}")
                card.setBackgroundResource(R.drawable.bg_r16_borde_alerta)
                actionText.setText(getContext().getString(R.string.dispensar))
                actionText.setTextColor(getContext().getColor(R.color.white))
                actionIcon.setColorFilter(getContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN)
                string = getContext().getString(R.string.dispensado)
            }
            else -> {
                if (!feedSubDataModel.device_name.isNullOrEmpty()) {
                    subtitleText.setText(feedSubDataModel.device_name)
                } else subtitleText.setText(feedSubDataModel.body)
                // A null or empty title shows the raw feed type instead.
                titleText.setText(if (feedSubDataModel.title.isNullOrEmpty()) familyFeedsModel.type else feedSubDataModel.title)
                Log.d("trackFeedData", "onBindViewHolder type: " + familyFeedsModel.type)

            }
        }
        // Parses the same data a second time; this instance is the one handed to the click
        // listeners.
        val subDataModel = Gson().fromJson(
            familyFeedsModel.data,
            FamilyFeedSubDataModel::class.java
        )
        card.setOnClickListener(null)

        // Attaches a listener per type; the argument order differs with the
        // FamilyFeedClickListener mode: the adapter comes first for modes 0 to 3, the sub-data
        // object first for modes 4 and 5, and modes 2 and 1 pass the sub data before the feed
        // model.
        when (familyFeedsModel.type) {
            "previous_app_approve" -> {
                // These approve/allow labels are only seen if the status line becomes visible, and
                // in that case the status text is overwritten further down.
                statusText.text = getContext().getString(R.string.approve)
                card.setOnClickListener(FamilyFeedClickListener(this, subDataModel, familyFeedsModel, 2))
            }
            "new_app_approve" -> {
                statusText.text = getContext().getString(R.string.allow)
                card.setOnClickListener(FamilyFeedClickListener(this, familyFeedsModel, subDataModel, 3))
            }
            "task_approve_request" -> {
                card.setOnClickListener(FamilyFeedClickListener(this, familyFeedsModel, subDataModel, 0))
            }
            "sos" -> {
                card.setOnClickListener(FamilyFeedClickListener(this, subDataModel, familyFeedsModel, 1))
            }
            "low_battery", "charging_started", "battery_low" -> {
                card.setOnClickListener(FamilyFeedClickListener(subDataModel, this, familyFeedsModel, 4))
            }
            "place" -> {
                card.setOnClickListener(FamilyFeedClickListener(subDataModel, this, familyFeedsModel, 5))
            }
            else -> {
                card.setOnClickListener(ActionClickListener(this, 1))
            }
        }

        // Resulting visibility: is_actionable 0 hides the card; is_executed 1 together with
        // is_actionable 1 hides the card and shows the status line; otherwise the card shows and
        // the status line stays hidden.
        if (familyFeedsModel.is_actionable == 0) {
            card.visibility = View.GONE
        }
        statusLayout.visibility = View.GONE
        if (familyFeedsModel.is_executed == 1) {
            if (familyFeedsModel.is_actionable == 1) {
                statusLayout.visibility = View.VISIBLE
                card.visibility = View.GONE
                val parentName = feedSubDataModel.parent_name
                val profile: Profile? = MyApplicationClass.profile
                // Builds "<prefix> <who>", where who is the you string when parent_name is null or
                // equals the signed-in profile's name, otherwise parent_name itself; with no
                // profile, only a null parent_name yields you. Example: prefix dispensado and a
                // parent_name P that differs from the profile name gives "dispensado P".
                statusText.text =
                    string + " " + if (((if (profile != null) profile.name else null) == parentName) || (parentName == null)) getContext().getString(
                        R.string.you
                    ) else "" + parentName
            }
        }
    }

    override
    fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Binding reads this context through getContext, so at least one holder must be created
        // before any bind.
        context = viewGroup.context
        // attachToRoot is false because the RecyclerView adds the row to itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.rv_feed, viewGroup, false)
        // Localiza as views obrigatórias; missingId guarda a última procurada para a mensagem de erro.
        var missingId = 2131362128
        // Each lookup runs only if the previous view was found, so the first missing view ends the
        // chain and its ID is the one named in the exception below.
        val statusText = ViewBindings.findChildViewById<View>(view, 2131362128) as TextView?
        if (statusText != null) {
            missingId = 2131362130
            val statusLayout = ViewBindings.findChildViewById<View>(view, 2131362130) as ConstraintLayout?
            if (statusLayout != null) {
                missingId = 2131362176
                val timeText = ViewBindings.findChildViewById<View>(view, 2131362176) as AppCompatTextView?
                if (timeText != null) {
                    missingId = 2131362227
                    // This view has to exist, though it is not passed into the binding.
                    if (ViewBindings.findChildViewById<View>(view, 2131362227) as AppCompatImageView? != null) {
                        missingId = 2131362289
                        val icon = ViewBindings.findChildViewById<View>(view, 2131362289) as ImageView?
                        if (icon != null) {
                            // The inflated root must itself be a ConstraintLayout, or this cast
                            // throws ClassCastException.
                            val root = view as ConstraintLayout
                            missingId = 2131362291
                            val subtitleText = ViewBindings.findChildViewById<View>(view, 2131362291) as TextView?
                            if (subtitleText != null) {
                                missingId = 2131362292
                                val titleText = ViewBindings.findChildViewById<View>(view, 2131362292) as TextView?
                                if (titleText != null) {
                                    missingId = 2131362319
                                    val actionIcon = ViewBindings.findChildViewById<View>(view, 2131362319) as ImageView?
                                    if (actionIcon != null) {
                                        val guideline = ViewBindings.findChildViewById<View>(view, 2131362346) as Guideline?
                                        missingId = 2131362790
                                        val actionText = ViewBindings.findChildViewById<View>(view, 2131362790) as TextView?
                                        if (actionText != null) {
                                            missingId = 2131362791
                                            val card = ViewBindings.findChildViewById<View>(view, 2131362791) as ConstraintLayout?
                                            if (card != null) {
                                                val binding = RvFeedBinding(
                                                    root, statusText, statusLayout, timeText, icon, subtitleText,
                                                    titleText, actionIcon, actionText, card
                                                )
                                                // Reached only when every required lookup returned a
                                                // view.
                                                return RatingClickListener(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID into its package:type/entry name for the message, and
        // itself throws Resources.NotFoundException for an unknown ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getContext(): Context = context

    public companion object {
        /**
         * Kind 0 selects the FamilyFeedsModel comparisons in ModelDiffCallback, matching the items
         * this adapter holds.
         */
        public val DIFF_CALLBACK: ModelDiffCallback = ModelDiffCallback(0)

        /**
         * Formata o tempo decorrido entre [startDate] e [endDate] como string compacta.
         * Exemplo: "5m", "2h ", "3d ", "4s".
         */
        @JvmStatic
        fun formatElapsed(startDate: Date, endDate: Date): String {
            val unit: Long = 60
            // End minus start in milliseconds; a start later than the end makes it negative.
            val timeDiff = (endDate.time - startDate.time).toLong()
            val millisPerMin: Long = unit * 1000L
            val millisPerHr: Long = unit * millisPerMin
            val millisPerDay: Long = 24 * millisPerHr
            // Splits the difference into whole days, then hours and minutes of the remainder, then
            // seconds; for example, 7,510,000 ms gives 0 days, 2 h, 5 min and 10 s.
            val days = timeDiff / millisPerDay
            val millisAfterDays = timeDiff % millisPerDay
            val hrs = millisAfterDays / millisPerHr
            val millisAfterHrs = millisAfterDays % millisPerHr
            val mins = millisAfterHrs / millisPerMin
            // Removes a minus sign so the seconds are never negative; days, hours and minutes keep
            // their sign, and negative hours or minutes fail the > 0 tests below.
            val secs = ((millisAfterHrs % millisPerMin) / 1000).toString().replace("-", "").toLong()
            // Only one unit is shown: days whenever days are positive and some smaller unit is
            // positive, else the largest positive of hours, minutes, seconds. Hours and days carry
            // a trailing space, minutes and seconds do not; 7,510,000 ms gives "2h " and 26 h
            // gives "1d ".
            val prefix = if (hrs > 0) {
                if (days > 0) "${days}d " else "${hrs}h "
            } else if (mins > 0) {
                if (days > 0) "${days}d " else "${mins}m"
            } else if (secs > 0) {
                if (days > 0) "${days}d " else "${secs}s"
            } else {
                "${Random().nextInt(3) + 1} s"
            }
            // When hours, minutes and seconds are all zero or negative, the result is a random 1
            // to 3 followed by " s", such as "2 s", so the same two dates can format differently
            // on each call.
            return prefix
        }
    }
}

/** FamilyFeedAdapter's row holder. */
class RatingClickListener(val binding: RvFeedBinding) : RecyclerView.ViewHolder(binding.root)
