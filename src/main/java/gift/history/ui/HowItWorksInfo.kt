package gift.history.ui

/** Info model for a single step in the How It Works pager. */
data class HowItWorksInfo(
    val imageId: Int,
    val title: String,
    val description: String,
)
