/*
 * Read-only latitude and longitude pair with a date-time kept as a plain string.
 */
package app.dalnono.parental.control.parent.models.familyLocator

data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val dateTime: String
)
