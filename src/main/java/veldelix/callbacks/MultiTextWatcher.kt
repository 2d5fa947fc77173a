/*
 * Handles typing in several screens through one TextWatcher, whose type code picks both the screen
 * and the reaction. The reactions are filtering a daily-limit app list, counting survey
 * characters, checking a forgot-password email, stripping leading zeros, and refreshing the search
 * icons before re-filtering the app-usage lists. Each branch casts target to one activity class,
 * so a target that does not match its type throws ClassCastException. onTextChanged reacts while
 * each change lands. afterTextChanged handles rewrites of the field and work that needs the
 * finished text. beforeTextChanged does nothing.
 */
package veldelix.callbacks

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllAppsActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoriesActivity
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import app.dalnono.parental.control.parent.features.survy.SurveyActivity
import app.dalnono.parental.control.parent.ui.activities.ForgotPasswordActivity
import unnamed.InstalledAppsFilter

class MultiTextWatcher(private val target: Any, private val type: Int) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(type){
            DAILY_LIMIT->{
                val activity = target as DailyLimitActivity
                InstalledAppsFilter(activity.adapter).filter(s)
                // The icon update is told whether the query is now empty; null text counts as
                // empty.
                activity.updateSearchIcon(s == null || s.length == 0)
            }
            SURVEY->{
                // Null text counts as 0 characters, so the label reads for example "12/400" or
                // "0/400".
                val length = s?.length ?: 0
                (target as SurveyActivity).binding.charCountTextView.text = "$length/400"
            }
            FORGOT_PASSWORD->{
                val activity = target as ForgotPasswordActivity
                val inputLayout = activity.binding.emailLayout
                // Any error shown on the layout is cleared as soon as the text changes again.
                if (inputLayout.isErrorEnabled) {
                    inputLayout.isErrorEnabled = false
                }
                // The email is read from emailInput, not from s. A full match of Android's
                // EMAIL_ADDRESS pattern sets the end drawable, and anything else clears it (0
                // means no drawable).
                val email: String = activity.binding.emailInput.text.toString()
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231777, 0)
                } else {
                    activity.binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when(type){
            CO_PARENT->{
                // a leading zero is removed from the phone number
                if (s != null && s.startsWith("0")) {
                    val activity = target as EditVeldeLixActivity
                    // This watcher is on the phone field (u), so setText runs it again. Then "007"
                    // becomes "07" and then "7", dropping every leading zero.
                    val updatedValue: String = s.subSequence(1, s.length).toString()
                    activity.binding.u.setText(updatedValue)
                    activity.binding.u.setSelection(activity.binding.u.text.length)
                }
            }
            // These types have nothing to do once the edit is complete.
            DAILY_LIMIT, SURVEY, COUNTRY_CODE->{
            }
            FORGOT_PASSWORD->{
                // Runs the same email check again on the finished text.
                val activity = target as ForgotPasswordActivity
                val email: String = activity.binding.emailInput.text.toString()
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    activity.binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231777, 0)
                } else {
                    activity.binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            ALL_APPS->{
                // The text is not trimmed here, so a lone space counts as text. The categories
                // branch below trims first.
                val isEmpty = s == null || s.length == 0
                val activity = target as AppUsageAllAppsActivity
                // The chosen end icon id is kept in defaultIconResId and is also drawn. One id is
                // used when the field has text and another when it is empty.
                activity.defaultIconResId = if (!isEmpty) 2131231032 else 2131231543
                val startIcon: Drawable? = activity.getDrawable(2131231645)
                val endIcon: Drawable? = activity.getDrawable(activity.defaultIconResId)
                activity.binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, endIcon, null)
                // Filtering runs after the icons are set, on every completed edit.
                activity.filterAndSortApps()
            }
            else->{
                // Whitespace is trimmed, so "  " and null both count as empty and get the
                // empty-field icon.
                val query = s?.toString()?.trim()
                val hasText = (query ?: "").length > 0
                // Every type not matched above ends up here, so target must then be an
                // AppUsageAllCategoriesActivity.
                val activity = target as AppUsageAllCategoriesActivity
                val iconRes = if (hasText) 2131231032 else 2131231543
                activity.defaultIconResId = iconRes
                val endIcon: Drawable? = activity.getDrawable(iconRes)
                val startIcon: Drawable? = activity.getDrawable(2131231645)
                activity.binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, endIcon, null)
                activity.filterAndSortCategories()
            }
        }
    }

    /**
     * A type outside 0 to 5 does nothing in onTextChanged and takes the categories branch in
     * afterTextChanged.
     */
    companion object{
        private const val CO_PARENT=0
        private const val DAILY_LIMIT=1
        private const val SURVEY=2
        private const val FORGOT_PASSWORD=3
        private const val COUNTRY_CODE=4
        private const val ALL_APPS=5
    }
}
