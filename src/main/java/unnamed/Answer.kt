/*
 * Holds one chosen option: its id and text, plus optional free-typed text.
 */
package unnamed

data class Answer(
    val optionId: Int,
    val optionText: String,
    val otherText: String?
)
