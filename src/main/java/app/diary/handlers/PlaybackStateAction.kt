package app.diary.handlers

import level.game.view.activity.Diary.JournalDisplayActivity

/** The entry's audio started or stopped: the play button shows the player's state. */
class PlaybackStateAction(private val activity: JournalDisplayActivity) : (Boolean) -> Unit {
    override fun invoke(playing: Boolean) {
        // Activated while playing, so a state-list drawable can tell play from pause.
        activity.journalDisplayBinding.playButton.isActivated = playing
    }
}
