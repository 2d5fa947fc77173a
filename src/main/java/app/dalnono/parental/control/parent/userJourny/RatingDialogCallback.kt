/*
 * Callback reporting whether the user rated and the review text.
 */
package app.dalnono.parental.control.parent.userJourny

interface RatingDialogCallback {
    fun ratingCompleted(rated: Boolean, reviewMessage: String)
}
