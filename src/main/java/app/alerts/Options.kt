package app.alerts

import android.content.Context
import level.game.R
import level.game.model.ReminderListItems
import level.game.model.today.ConcernListItems
import level.game.model.today.GoalListItems
import level.game.model.today.HomeEmojiListItems

/** The onboarding goals, ids 1-4 as the goal screen saves them. */
fun goalOptions(): ArrayList<GoalListItems> = arrayListOf(
    GoalListItems("1", "Focus", false),
    GoalListItems("2", "Habits", false),
    GoalListItems("3", "Relax", false),
    GoalListItems("4", "Clarity", false)
)

/** The moods the user can pick, with the ids the mood screen saves (1 Great, 2 Happy, 4 Meh, 5 Low). */
fun homeEmojiOptions(): ArrayList<HomeEmojiListItems> = arrayListOf(
    HomeEmojiListItems("1", 0x1F601, R.drawable.onboarding_set_mood_great_selected, "Great", false),
    HomeEmojiListItems("2", 0x1F60A, R.drawable.onboarding_set_mood_happy_selected, "Happy", false),
    HomeEmojiListItems("4", 0x1F610, R.drawable.onboarding_set_mood_meh_selected, "Meh", false),
    HomeEmojiListItems("5", 0x1F614, R.drawable.onboarding_set_mood_low_selected, "Low", false)
)

/** The mind (meditation) categories, with their search tag ids. */
fun focusConcernOptions(): ArrayList<ConcernListItems> = arrayListOf(
    ConcernListItems("12", "Free", false),
    ConcernListItems("1", "Exams", false),
    ConcernListItems("2", "Focus", false),
    ConcernListItems("3", "Memory", false),
    ConcernListItems("4", "Walking", false),
    ConcernListItems("6", "Sleep", false),
    ConcernListItems("7", "Confidence", false),
    ConcernListItems("8", "Future", false),
    ConcernListItems("9", "Creativity", false),
    ConcernListItems("10", "Chakra", false),
    ConcernListItems("11", "Emotions", false)
)

/** The mind categories of the "all categories" list. */
fun concernOptions(context: Context): ArrayList<ConcernListItems> = focusConcernOptions()

/** The body (workout) categories, from beginner sessions to yoga, with their search tag ids. */
fun beginnerConcernOptions(context: Context): ArrayList<ConcernListItems> = arrayListOf(
    ConcernListItems("11", "Free", false),
    ConcernListItems("1", "Endurance", false),
    ConcernListItems("2", "HIIT", false),
    ConcernListItems("3", "Workout", false),
    ConcernListItems("4", "Shoulder", false),
    ConcernListItems("5", "Legs", false),
    ConcernListItems("7", "Beginners", false),
    ConcernListItems("8", "Joints", false),
    ConcernListItems("9", "Stretch", false),
    ConcernListItems("10", "Sleep", false),
    ConcernListItems("12", "Yoga", false)
)

/** Mind and body categories together, each name once; a pick opens the global search for it. */
fun allConcernOptions(context: Context): ArrayList<ConcernListItems> =
    ArrayList((concernOptions(context) + beginnerConcernOptions(context)).distinctBy { it.name })

/**
 * Replaces the content of [items] with the reminder labels, in label order (the index an alarm
 * stores, as the ring screen numbers it): Workout, Meditation, Sleep, Journal. Each carries the
 * activity type its notification opens and a default title and text.
 */
fun fillReminderItems(context: Context, items: ArrayList<ReminderListItems>) {
    // The list is cleared first, so calling this again does not duplicate labels.
    items.clear()
    // The first argument is the activity type used by openActivityForItem (1 workout, 2
    // meditation, 5 sleep, 6 journal). The order of these lines is the stored label index, so
    // inserting or reordering shifts what existing alarms show.
    items.add(ReminderListItems(1, "Workout", "It's time for your Workout", "A few minutes of movement keeps your streak going."))
    items.add(ReminderListItems(2, "Meditation", "It's time for your Meditation", "Take a few minutes to breathe and reset."))
    items.add(ReminderListItems(5, "Sleep", "It's time to wind down", "A sleep story helps you drift off."))
    items.add(ReminderListItems(6, "Journal", "It's time for your Journal", "Write down how your day went."))
}
