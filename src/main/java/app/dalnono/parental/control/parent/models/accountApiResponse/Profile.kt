/*
 * Describes one account profile that Gson fills from an API response and Room stores as a row of
 * profile_info. Every field except id is nullable with a null default, so keys missing from the
 * JSON leave those properties null.
 */
package app.dalnono.parental.control.parent.models.accountApiResponse

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Since autoGenerate is false, the primary key is the id taken from the response, so each profile
 * id maps to at most one row; flags such as isActive and isDeleted stay integers.
 */
@Entity(tableName = "profile_info")
data class Profile(
    @PrimaryKey(autoGenerate = false)
    @SerializedName("id")
    var id: Int,
    @SerializedName("super_user_id")
    var superUserId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("plan_id")
    var planId: Int? = null,
    @SerializedName("plan_name")
    var planName: String? = null,
    @SerializedName("email_verified_at")
    var emailVerifiedAt: String? = null,
    @SerializedName("email_bounce")
    var emailBounce: Int? = null,
    @SerializedName("email_complaint")
    var emailComplaint: String? = null,
    @SerializedName("secondary_email")
    var secondaryEmail: String? = null,
    @SerializedName("is_active")
    var isActive: Int? = null,
    @SerializedName("is_deleted")
    var isDeleted: Int? = null
)
