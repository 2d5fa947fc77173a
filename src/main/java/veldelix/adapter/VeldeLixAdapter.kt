/*
 * Fills each RecyclerView row from one VeldeLixModel: the text fields, a type label looked up
 * through ParentUtils, shown-or-hidden states for the invite, phone and age views, an age worked
 * out from a birthday string, and 16dp start icons. onCreateViewHolder inflates the row binding.
 * onBindViewHolder then reads coParents at the given position.
 */
package veldelix.adapter

import veldelix.callbacks.CoParentsListCallback

import app.util.ParentUtils

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.VeldelixItemBinding
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel

import java.text.SimpleDateFormat
import java.time.Period
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Binds each VeldeLixModel in coParents to one row and reports row clicks to listener.
 */
class VeldeLixAdapter(val listener: CoParentsListCallback) : RecyclerView.Adapter<VeldeLixViewHolder>() {

    /**
     * Setting this list does not notify the adapter, so the caller must trigger a refresh after
     * replacing it.
     */
    var coParents: List<VeldeLixModel> = emptyList()

    override fun getItemCount(): Int = coParents.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VeldeLixViewHolder, position: Int) {
        with(holder.binding) {
            val veldeLix = coParents[position]
            tvVeldeLixName.text = veldeLix.name
            ivVeldeLixEmail.text = veldeLix.email

            val phone = veldeLix.phone
            tvVeldeLixPhone.text = phone

            // A null type id falls back to 1. MyApplicationClass.instance must already be set, or
            // the !! throws.
            ivVeldeLixType.text = ParentUtils.getVeldeLixTypeName(
                MyApplicationClass.instance!!,
                veldeLix.veldeLixTypeId ?: 1
            )

            // Only is_active equal to 0 shows the invite-sending view; any other value hides it.
            if (veldeLix.is_active == 0) {
                ivVeldeLixInviteSending.visibility = View.VISIBLE
            } else {
                ivVeldeLixInviteSending.visibility = View.GONE
            }

            // Both branches set visibility because a recycled row keeps whatever the previous item
            // left.
            if (veldeLix.phone.isNullOrEmpty()) {
                tvVeldeLixPhone.visibility = View.GONE
            } else {
                tvVeldeLixPhone.visibility = View.VISIBLE
            }

            // Calculate age logic (assuming model.birthday is in "yyyy-MM-dd" format)
            var age = 0
            // An age of 0 means a missing or unparsable birthday and hides the age view, which
            // also hides real ages under one year.
            veldeLix.birthday?.let { dateOfBirth ->
                try {
                    // API 26 and above parse with java.time, while older versions use
                    // SimpleDateFormat, so birthDate's static type differs by branch.
                    val birthDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val dtf = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        java.time.LocalDate.parse(dateOfBirth, dtf)
                    } else {
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        sdf.parse(dateOfBirth)
                    }

                    // This repeats the SDK test above, so each cast matches the object that branch
                    // produced.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val dob = birthDate as java.time.LocalDate
                        val today = java.time.LocalDate.now()
                        age = Period.between(dob, today).years
                    } else {
                        // Fallback for older versions
                        val dob = Calendar.getInstance()
                        (birthDate as Date?)?.let { dob.time = it }
                        val today = Calendar.getInstance()
                        age = (today[Calendar.YEAR] - dob[Calendar.YEAR])
                        // Subtracts a year when this year's birthday is still ahead, for example
                        // 10 years by calendar year, today at day 150 and birth at day 200 gives
                        // 9.
                        if (today[Calendar.DAY_OF_YEAR] < dob[Calendar.DAY_OF_YEAR]) {
                            age--
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or cast failure resets the age so the view stays hidden.
                    age = 0
                }
            }

            if (age == 0) {
                tvVeldeLixAge.visibility = View.GONE
            } else {
                tvVeldeLixAge.visibility = View.VISIBLE
                tvVeldeLixAge.text = "$age Yr"
            }

            setDrawableStart(ivVeldeLixType, R.drawable.veldelix_type_ic)
            setDrawableStart(tvVeldeLixAge, R.drawable.birth_ic)
            setDrawableStart(tvVeldeLixPhone, R.drawable.phone_ic)
            setDrawableStart(ivVeldeLixInviteSending, R.drawable.message_ic)

            // The listener is rebound on every bind, so the captured model always matches the
            // row's current item.
            root.setOnClickListener {
                listener(veldeLix)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VeldeLixViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return VeldeLixViewHolder(
            VeldelixItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    companion object {
        @SuppressLint("UseCompatLoadingForDrawables")
        fun setDrawableStart(view: TextView, resId: Int) {
            val context = view.context
            val drawable = context.getDrawable(resId)
            val sizeDp = 16
            // Converts 16dp to pixels; at density 2.0 this gives 32px, and toInt truncates
            // fractions.
            val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
            drawable?.setBounds(0, 0, sizePx, sizePx)
            // setCompoundDrawables uses the drawable's own bounds, so the setBounds call above is
            // what sizes the icon.
            view.setCompoundDrawables(drawable, null, null, null)
        }
    }
}
