package level.game.model.onboarding

/**
 * One answer option on an onboarding question page and whether the user ticked it.
 */
data class QuestionListItem(
    val question: String,
    var isSelected: Boolean
)
