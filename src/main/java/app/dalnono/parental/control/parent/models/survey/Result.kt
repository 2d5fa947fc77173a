/*
 * Gathers one question's outcome: its options with their votes, and a total vote count.
 */
package app.dalnono.parental.control.parent.models.survey

data class Result(
    val question: String,
    val options: List<Option>,
    val totalVotes: Int
)
