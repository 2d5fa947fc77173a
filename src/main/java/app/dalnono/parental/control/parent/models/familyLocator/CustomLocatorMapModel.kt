/*
 * Pairs one family locator entry with one device's data; both can be replaced.
 */
package app.dalnono.parental.control.parent.models.familyLocator

import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel

data class CustomLocatorMapModel(
    var locationItem: FamilyLocatorModel,
    var deviceData: DeviceModel
)
