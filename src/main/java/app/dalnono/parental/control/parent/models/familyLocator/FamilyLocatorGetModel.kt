/*
 * Wraps a changeable list of family locator entries.
 */
package app.dalnono.parental.control.parent.models.familyLocator

data class FamilyLocatorGetModel(
    var family_locators: ArrayList<FamilyLocatorModel>
)
