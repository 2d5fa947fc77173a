/*
 * Gson model for one "release_note" text entry, which defaults to empty.
 */
package app.dalnono.parental.control.parent.models.ReleaseNotes

import com.google.gson.annotations.SerializedName

class ReleaseNote(

    @SerializedName("release_note")
    var notes: String = "",
)
