/*
 * Wraps the list of app usage records held under the app_usages property.
 */
package app.dalnono.parental.control.parent.models.appUsage

import java.util.ArrayList

data class AppUsageResponse(val app_usages: ArrayList<AppUsagesModel>)
