/*
 * Carries the generic type ArrayList<TargetSubscriptionAdModel> so Gson can read JSON arrays into
 * that list.
 */
package rating

import app.dalnono.parental.control.parent.models.TargetSubscriptionAdModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class AdListTypeTokenA : TypeToken<ArrayList<TargetSubscriptionAdModel>>()
