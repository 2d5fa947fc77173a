/*
 * Holds the home endpoint's JSON, parsed by Gson, as lists of child devices and billing plans,
 * each starting empty.
 */
package app.dalnono.parental.control.parent.models.homeApiRespons

import app.dalnono.parental.control.parent.models.BillingPlans

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class HomeResponseModel(

    @SerializedName("children")
    var children: ArrayList<DeviceModel> = ArrayList(),

    @SerializedName("plans")
    var plans: ArrayList<BillingPlans> = ArrayList(),
)
