package app.dalnono.parental.control.parent.models

import com.google.gson.annotations.SerializedName

/** The language code sent to /user-language and /target-language. */
data class SetLanguageModel(
    @SerializedName("language") val language: String,
)
