package data

import app.dalnono.parental.control.parent.R

/** The app categories a usage report groups apps by, each with its icon (the category picker's list). */
object AppCategories {
    val all: List<Pair<String, Int>> = listOf(
        "Communication" to R.drawable.ic_category_communication,
        "Social" to R.drawable.ic_category_communication,
        "Education" to R.drawable.ic_category_education,
        "Games" to R.drawable.ic_category_game,
        "Entertainment" to R.drawable.ic_category_entertainment,
        "Video Players & Editors" to R.drawable.ic_category_entertainment,
        "Productivity" to R.drawable.ic_category_productivity,
        "Creativity" to R.drawable.ic_category_creativity,
        "Other" to R.drawable.ic_category_diff,
    )
}
