/*
 * Lists avatars, each pairing a numeric id with an image path that Gson fills from image_path.
 */
package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

data class GetAvatarModel(
    @SerializedName("avatars")
    val avatars: ArrayList<Avatar>
){
    data class Avatar(
        @SerializedName("id")
        val id: Int,
        @SerializedName("image_path")
        val imagePath: String
    )
}
