/*
 * Shows one saved journal entry read-only, taken whole from the serialized "journalResponseItem"
 * intent extra. onCreate fills the question, answer, date, time, mood icon and priority icon from
 * the entry's first data item, and shows its first image and first audio recording only when those
 * files exist on disk. Clicks are handed to separate handler classes that receive this activity.
 * onPositive deletes the entry through JournalViewModel and closes the screen. onPause stops any
 * running playback.
 */
package level.game.view.activity.Diary

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import level.game.R
import level.game.model.JournalResponseItem
import level.game.model.QtnAnsArray
import level.game.model.today.HomeEmojiListItems
import app.alerts.AudioPlayer
import app.alerts.applyInsetListener
import app.alerts.homeEmojiOptions
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import viewmodel.JournalViewModel
import app.callback.AudioActionListener
import app.diary.handlers.JournalAnswerClickListener
import app.diary.handlers.JournalAudioToggleListener
import app.diary.handlers.JournalEditClickAction
import app.diary.handlers.JournalImageLoadListener
import app.diary.handlers.JournalNoOpClickListener
import app.diary.handlers.JournalOptionsClickAction
import app.diary.handlers.PlaybackStateAction
import app.binding.ActivityJournalDisplayBinding
import app.binding.ToolbarBinding
import java.io.File
import java.util.concurrent.TimeUnit

class JournalDisplayActivity : BaseActivity(), AudioActionListener {
    lateinit var journalDisplayBinding: ActivityJournalDisplayBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var journalResponseItem: JournalResponseItem
    /**
     * Filled from the audio item's durationInMins value, which formatDuration reads as
     * milliseconds; stays 0 when no playable audio was found.
     */
    var audioDurationMillis = 0L
    companion object {
       /**
        * Index of the first element, used for the first data item and its first image or audio
        * path.
        */
       const val ZERO_INDEX = 0
    }
    lateinit var audioPlayer: AudioPlayer

    /**
     * Receives every data item of the entry, though only the first one is rendered below.
     */
    private val qtnAnswers = arrayListOf<QtnAnsArray>()
    lateinit var journalWriteType: String
    @JvmField var audioPath: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        journalDisplayBinding = ActivityJournalDisplayBinding.inflate(layoutInflater)
        layoutToolbarBinding = journalDisplayBinding.backButtonWithTitle
        setContentView(journalDisplayBinding.root)
        applyInsetListener(journalDisplayBinding.root, arrayListOf<ViewGroup>(journalDisplayBinding.mainLayout))
        intent.getStringExtra("imFrom")
        // A missing extra becomes the text "null" here rather than a null value.
        journalWriteType = intent?.getStringExtra("journalWriteType").toString()
        // A missing extra casts null to a non-null type and throws, so the caller must always pass
        // the entry.
        @Suppress("DEPRECATION")
        journalResponseItem =
            intent.getSerializableExtra("journalResponseItem") as JournalResponseItem
        qtnAnswers.addAll(journalResponseItem.data)
        audioPlayer = AudioPlayer(this@JournalDisplayActivity,PlaybackStateAction(this))
        layoutToolbarBinding.pageTitleText.setText(journalWriteType)
        layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.VISIBLE
        layoutToolbarBinding.imgLeftEndBtnFav.setImageResource(R.drawable.delete_icon)
        // Needs data to hold at least one item, or indexing throws; the image card becomes visible
        // only for a non-null, non-empty path to a file that exists.
        if (journalResponseItem.data[0].ansImgPathArray.size > 0
            &&
            journalResponseItem.data[0].ansImgPathArray[ZERO_INDEX].path != null
            && journalResponseItem.data[0].ansImgPathArray[ZERO_INDEX].path != ""
            && File(journalResponseItem.data[0].ansImgPathArray[ZERO_INDEX].path!!).exists() == true
        ) {
            journalDisplayBinding.crdSelectedImg.visibility = View.VISIBLE
            journalDisplayBinding.imgSelected.setImageURI(
                Uri.fromFile(
                    File(journalResponseItem.data[0].ansImgPathArray[ZERO_INDEX].path!!)
                )
            )
        }
        // Same checks as for the image, plus a non-null duration, since both the timer text and
        // audioDurationMillis need it.
        if (journalResponseItem.data[ZERO_INDEX].ansAudioPathArray
                .size > 0 &&
            journalResponseItem.data[ZERO_INDEX].ansAudioPathArray[ZERO_INDEX].path != null
            && journalResponseItem.data[ZERO_INDEX].ansAudioPathArray[ZERO_INDEX].durationInMins != null
            && journalResponseItem.data[ZERO_INDEX].ansAudioPathArray[ZERO_INDEX].path != ""
            && File(journalResponseItem.data[ZERO_INDEX].ansAudioPathArray[ZERO_INDEX].path!!).exists() == true
        ) {
            val audioItem = journalResponseItem.data[0].ansAudioPathArray[0]
            // For example, 125000 becomes "2 : 05".
            val formattedDuration = formatDuration(audioItem.durationInMins!!.toLong())
            audioPath = audioItem.path!!
            audioDurationMillis = audioItem.durationInMins!!.toLong()
            journalDisplayBinding.txtAudioTime.text = formattedDuration
            journalDisplayBinding.layoutAudioListen.visibility = View.VISIBLE
            // The waveform is sampled from the same file the player will use.
            journalDisplayBinding.waveformSeekBar.setSampleFrom(audioPath)
        }
        // Reusable data retrieval
        val journalItem = journalResponseItem.data[0]
        journalDisplayBinding.txtQuestion.text = journalItem.question
        journalDisplayBinding.txtAnswer.text = journalItem.answer

        // Whitespace-only answers hide the text view; a null answer turns into "null" and stays
        // visible.
        val isAnswerEmpty = journalItem.answer.toString().trim() == ""
        if (isAnswerEmpty) {
            journalDisplayBinding.txtAnswer.visibility = View.GONE
        }

        journalDisplayBinding.layoutJournalDateTimeEmoji.dateView.text = journalResponseItem.date
        journalDisplayBinding.layoutJournalDateTimeEmoji.timeView.visibility = View.VISIBLE
        journalDisplayBinding.layoutJournalDateTimeEmoji.timeView.text = journalResponseItem.time

        val emojiListItems = homeEmojiOptions()

        // Ids are matched as strings, so the order of these entries does not have to follow the
        // ids.
        val priorityListItems = arrayListOf<HomeEmojiListItems>()
        priorityListItems.clear()
        priorityListItems.add(HomeEmojiListItems("1", 0x1F4BC, R.drawable.ic_priority_career, "Career", false))
        priorityListItems.add(HomeEmojiListItems("4", 0x1F46A, R.drawable.ic_priority_family, "Family", false))
        priorityListItems.add(HomeEmojiListItems("3", 0x2764, R.drawable.ic_priority_love, "Love", false))
        priorityListItems.add(HomeEmojiListItems("2", 0x1F3AD, R.drawable.ic_priority_social, "Social", false))
        priorityListItems.add(HomeEmojiListItems("5", 0x1F935, R.drawable.ic_priority_self, "Self", false))

        // If no id matches, 0 is passed to setImageResource, which leaves the image view empty.
        var drawable = 0
        var priorityDrawable = 0
        // The loop does not stop at a match, so with duplicate ids the last one wins.
        for (homeEmojiListItem in emojiListItems) {
            if (homeEmojiListItem.id == journalResponseItem.moodId) {
                drawable = homeEmojiListItem.emojiImage
            }
        }
        journalDisplayBinding.layoutJournalDateTimeEmoji.emojiImageView.setImageResource(drawable)
        for (homeEmojiListItem in priorityListItems) {
            if (homeEmojiListItem.id == (journalResponseItem.priorityId)) {
                priorityDrawable = homeEmojiListItem.emojiImage
            }
        }
        journalDisplayBinding.layoutJournalDateTimeEmoji.impEmojiImageView.setImageResource(priorityDrawable)
        layoutToolbarBinding.customBackBtn.setOnClickListener(JournalEditClickAction(this))
        layoutToolbarBinding.imgLeftEndBtnFav.setOnClickListener(JournalOptionsClickAction(this))
        journalDisplayBinding.btnEdit.setOnClickListener(JournalAnswerClickListener(this))
        journalDisplayBinding.btnPlayAudio.setOnClickListener(JournalAudioToggleListener(this))
        journalDisplayBinding.imgSelected.setOnClickListener(JournalImageLoadListener(this))
        // The cross hides the full-size image overlay that the image click listener works with.
        journalDisplayBinding.layoutImgDisplay.imgCross.setOnClickListener { journalDisplayBinding.layoutImgDisplay.root.visibility = View.GONE }
        // Giving the overlay root a click listener makes it consume taps, so they do not reach the
        // views underneath.
        journalDisplayBinding.layoutImgDisplay.root.setOnClickListener(JournalNoOpClickListener())
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener { super.onBackPressed() }
    }

    override fun onNegative() {
    }
    /**
     * The view model is created through the application factory, scoped to this activity; finish
     * runs right after deleteJournal returns.
     */
    override fun onPositive() {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(JournalViewModel::class.java)
            .deleteJournal(journalResponseItem)
        finish()
    }
    // Format milliseconds into mm:ss
    fun formatDuration(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()
        return "$minutes : $formattedSeconds"
    }
    /**
     * Deactivates the waveform and pauses the player so audio does not keep playing once the
     * screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        journalDisplayBinding.waveformSeekBar.isActivated = false
        audioPlayer.pause()
    }
}
