package unnamed

/** The kind of a survey question, from its "type" ("single_choice", "textarea", else several choices). */
enum class QuestionType {
    SINGLE_CHOICE, MULTIPLE_CHOICE, TEXTAREA;

    companion object {
        infix fun from(type: String): QuestionType = when (type) {
            "single_choice" -> SINGLE_CHOICE
            "textarea" -> TEXTAREA
            else -> MULTIPLE_CHOICE
        }
    }
}
