/*
 * Declares the same ArrayList<TargetSubscriptionAdModel> type token as AdListTypeTokenA, for Gson
 * deserialization.
 */
package rating

import app.dalnono.parental.control.parent.models.TargetSubscriptionAdModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class AdListTypeTokenB : TypeToken<ArrayList<TargetSubscriptionAdModel>>()
