/*
 * Pairs one answer's text with the number of votes it received.
 */
package app.dalnono.parental.control.parent.models.survey

data class Option(
    val option: String,
    val votes: Int
)
