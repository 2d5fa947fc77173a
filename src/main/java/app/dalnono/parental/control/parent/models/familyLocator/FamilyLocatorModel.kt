/*
 * Read-only record of one locator entry with two ids, location text, status and two timestamp
 * strings.
 */
package app.dalnono.parental.control.parent.models.familyLocator

data class FamilyLocatorModel(
    val super_user_id: Int,
    val child_id: Int,
    val location: String,
    val status: Int,
    val created_at: String,
    val updated_at: String
)
