/*
 * Wraps a mutable list of InstalledAppsModel entries under the single field apps.
 */
package app.dalnono.parental.control.parent.models.zalveTroModels

data class InstalledAppsListApiModel(
    var apps:ArrayList<InstalledAppsModel>
)
