/*
 * Bundles one page value for each of five app screens into a single object.
 */
package level.game.model

data class ScreensActive(
    val body: BodyPage,
    val journal: JournalPage,
    val mind: MindPage,
    val sleep: SleepPage,
    val today: TodayPage,
    )
