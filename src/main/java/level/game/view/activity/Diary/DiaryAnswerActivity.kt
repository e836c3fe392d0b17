/*
 * Runs the screen where the user writes one journal entry. It can edit an entry passed in from the
 * log, or start a new one whose question comes from a server request, or is typed by the user for
 * the built-in types. The answer text, one picked image and one recording are gathered into
 * qtnAnsList; the QtnAnsArray items built in this file share imageAnsList, audioAnsList and
 * journalTagList by reference. saveAnswer copies the visible text into that list and wraps it in a
 * JournalResponseItem. Taps are handled by separate listener classes that take this activity,
 * which is why many members are public or @JvmField.
 */
package level.game.view.activity.Diary

import android.Manifest
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.VelocityTracker
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import ea.GroupedClickListener
import ea.GroupedViewClickListener

import app.network.ApiRequestRunner

import journal.JournalTagFragment

import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.ResourceStatus

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

import app.viewmodel.HomeViewModel
import app.viewmodel.JournalQuestionFetchBlock
import app.viewmodel.ViewModelFactory

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import level.game.R
import level.game.model.AnsImageAudionPathArray
import level.game.model.JournalQuestionResponse
import level.game.model.JournalResponseItem
import level.game.model.JournalTagArray
import level.game.model.QtnAnsArray
import level.game.session.SharePreferenceManager

import app.alerts.PermissionRequest
import app.alerts.AudioPlayer
import app.alerts.applyInsetListener
import app.alerts.nowPlusFiveMinutes
import app.alerts.reformatDate
import app.alerts.setDebouncedClickListener
import app.alerts.showCustomDialog
import app.alerts.showKeyboard
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.alerts.todayDateString
import app.alerts.todayDateTimeString
import app.alerts.underlineText

import app.base.BaseActivity

import viewmodel.JournalViewModel

import app.callback.AudioActionListener

import app.diary.handlers.AnswerAudioRecordClickListener
import app.diary.handlers.AnswerClearClickListener
import app.diary.handlers.AnswerDismissClickListener
import app.diary.handlers.AnswerHideAndResetClickListener
import app.diary.handlers.AnswerNoopClickListener
import app.diary.handlers.AnswerOpenClickListener
import app.diary.handlers.AnswerPlayAudioClickListener
import app.diary.handlers.AnswerRecordTouchListener
import app.diary.handlers.AnswerReplaceClickListener
import app.diary.handlers.AnswerStepClickListener
import app.diary.handlers.AnswerSubmitAction
import app.diary.handlers.AnswerSyncClickListener
import app.diary.handlers.AnswerToggleImageClickListener
import app.diary.handlers.AnswerToggleViewsClickListener
import app.diary.handlers.AudioPlaybackHandler
import app.diary.handlers.BackPressAction
import app.diary.handlers.DiaryAnswerListObserver
import app.diary.handlers.DialogCloseCallback
import app.diary.handlers.TagListObserver

import app.binding.DiaryAnswerBinding
import app.binding.LoaderBinding
import app.binding.MoodPanelBinding
import app.binding.ToolbarBinding
import com.github.dhaval2404.imagepicker.ImagePicker

/**
 * onPositive and onNegative are the answers to the confirm dialog that onBackPressed opens, which
 * gets this activity as its last argument.
 */
class DiaryAnswerActivity : BaseActivity(), AudioActionListener {

    /**
     * Decides where a question result goes: First fills the main question through showQuestions,
     * Next shows it as an extra question through showQuestionResponse.
     */
    enum class QuestionMode { First, Next }

    companion object {
        /**
         * Index of the question taken from a question response; 0 is the first item.
         */
        const val DEFAULT_COUNT = 0
        /**
         * A non-empty response shows the extra-question panel with its first question and keeps
         * the whole response in questionResponse. An empty one calls showFinishedState, which
         * hides the answer layout and shows the fragment container instead.
         */
        fun showQuestionResponse(
            activity: DiaryAnswerActivity,
            journalQuestionResponse: JournalQuestionResponse
        ) {

            if (journalQuestionResponse.size > 0) {
                activity.binding.layoutExtraQuestion.visibility = View.VISIBLE

                activity.binding.txtExtraQuestion.setText(journalQuestionResponse[DEFAULT_COUNT].question)
                activity.questionResponse = journalQuestionResponse
            }else{
                activity.showFinishedState()
            }

        }

        /**
         * Only the three built-in types, where the user writes their own question, return false.
         * Any other string returns true and gets a server question, including "null" when the
         * intent extra was missing.
         */
        fun isCustomJournalType(journalType: String): Boolean {
            return when (journalType) {
                "Quick Thought", "To-do", "Blank Page" -> false
                else -> true
            }
        }
    }

    /**
     * Main view binding, inflated first in onCreate; the three bindings below are parts of it and
     * are taken from it right after.
     */
    private lateinit var diaryAnswerBinding: DiaryAnswerBinding
    private lateinit var toolBarBinding: ToolbarBinding
    private lateinit var layoutLoaderBinding: LoaderBinding
    private lateinit var layoutJournalDateTimeBinding: MoodPanelBinding
    /**
     * The JVM name keeps this property's getter from clashing with the private
     * getDiaryRoomViewModel() function, which would otherwise compile to the same signature.
     */
    @get:JvmName("diaryRoomViewModelValue")
    lateinit var diaryRoomViewModel: JournalViewModel
    /**
     * Network view model used only by requestDiaryQuestions.
     */
    private lateinit var diaryAPIViewModel: HomeViewModel
    /**
     * Rebuilt on each requestAudioPermission call with the storage permission list.
     */
    lateinit var runtimePermission: PermissionRequest
    lateinit var audioPlayer: AudioPlayer

    /**
     * Recorder state, read and written by the recording listeners.
     */
    @JvmField var mediaRecorder: MediaRecorder? = null
    @JvmField var isRecording = false
    private var pendingRequestCount = 0
    /**
     * Parsed from the "selectedJournalId" extra for a new entry and sent as the activity_id claim.
     */
    private var selectedJournalId = 0
    /**
     * Index in qtnAnsList that saveAnswer writes to; nothing in this file moves it from 0.
     */
    private var currentAnswerIndex = 0
    private var isPlaying = false;
    private val maxAnswers = 10
    /**
     * Type taken from the intent; for a new entry "To-do" is folded into "Blank Page" in onCreate.
     */
    private var journalType = ""
    /**
     * Shown in the category label and stored on the answer by saveAnswer; public so other classes
     * can change it.
     */
    var tagName = ""
    /**
     * Origin from the "imFrom" extra; "Log Fragment" switches onCreate and saveAnswer into edit
     * mode. A missing extra becomes the text "null".
     */
    private var journalFrom = ""


    @JvmField val handler = Handler()
    /**
     * Entries built by saveAnswer; in edit mode index 0 is the entry being edited.
     */
    val journalResponseItems = ArrayList<JournalResponseItem>()
    /**
     * Question and answer items. In edit mode this is the edited entry's own data list, so writes
     * here change that entry directly.
     */
    @JvmField var qtnAnsList = ArrayList<QtnAnsArray>()

    var tagList = ArrayList<JournalTagArray>()
    private var journalResponseList = ArrayList<JournalResponseItem>()
    /**
     * Gets one blank placeholder in onCreate. Picked images are inserted before it at index 0, so
     * index 0 is always the newest pick.
     */
    private val imageAnsList = ArrayList<AnsImageAudionPathArray>()
    /**
     * Recorded audio items; the same list object is given to each QtnAnsArray built here.
     */
    @JvmField val audioAnsList = ArrayList<AnsImageAudionPathArray>()
    /**
     * Gets one blank tag in onCreate, before any QtnAnsArray refers to it.
     */
    private val journalTagList = ArrayList<JournalTagArray>()

    /**
     * Last image chosen in the picker.
     */
    private var imageUri: Uri? = null
    @JvmField val recordAudioPermissions: List<String> = listOf(Manifest.permission.RECORD_AUDIO)
    /**
     * From API 33 (TIRAMISU) READ_EXTERNAL_STORAGE gives way to separate media permissions, so
     * three are checked there and one below it.
     */
    private val storagePermissions: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
    } else {
        listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Request codes that tell the permission callbacks and the picker result apart; they must stay
     * distinct.
     */
    @JvmField val permissionRequestCode = 1201
    private val audioPermissionRequestCode = 1202
    private val imagePickRequestCode = 1203

    private var draftText = ""
    private val draftTitle = ""
    /**
     * Path of the recording loaded into the audio panel.
     */
    @JvmField var audioPath = ""

    private val handler2: Handler = Handler()
    /**
     * Public delay used by the listener classes.
     */
    @JvmField val delayMillis: Long = 500

    /**
     * Last response kept by showQuestionResponse.
     */
    @JvmField var questionResponse = JournalQuestionResponse()
    private var questionMode = QuestionMode.First
    /**
     * Used by the recording touch listener to track finger speed.
     */
    @JvmField var velocityTracker: VelocityTracker? = null
    // Recording clock: start and stop times (ms) and the seconds shown while recording.
    @JvmField var recordStartTime = 0L
    @JvmField var recordStopTime = 0L
    @JvmField var recordTick = 0
    /**
     * From the "showCase" extra; when true onCreate shows the category tutorial.
     */
    private var showCase=false
    // The user's mood and goal from onboarding, sent with the question request and stored with each entry.
    private val moodId get() = SharePreferenceManager.getInstance(this).getStringValue("moodId").toString()
    /**
     * Both getters read shared preferences on every access instead of caching; a null stored value
     * becomes the text "null".
     */
    private val goal get() = SharePreferenceManager.getInstance(this).getStringValue("Goal").toString()

    /**
     * Does nothing, so choosing this option leaves the activity open with the draft intact.
     */
    override fun onPositive() {

    }

    /**
     * Reports a status ("Started", "Finished" or "Skipped") with the origin and journal type
     * through trackActivity. It runs in a GlobalScope coroutine, so the UI thread does not wait
     * and the call is not tied to this activity's lifecycle.
     */
    private fun callCleverTapStartEvent(status: String){
        GlobalScope.launch {
            when(journalFrom){
                "Today" ->{
                    trackActivity("Journal", journalFrom, "", status,"","","",journalType,"0","0","0")
                }
                "Log Fragment" ->{
                    trackActivity("Journal", journalFrom, "", status,"","","",journalType,"0","0","0")
                }
                "Diary Fragment" ->{
                    trackActivity("Journal", journalFrom, "", status,"","","",journalType,"0","0","0")
                }
                else->{
                    trackActivity("Journal", journalFrom, "", status,"","","",journalType,"0","0","0")
                }
            }


        }
    }

    /**
     * Recolours the done button on every edit of the answer field.
     */
    private val answerTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The done button is only highlighted when there is text, an image or a recording
            if (s.toString().trim() == "" && binding.crdSelectedImg.visibility!=View.VISIBLE && binding.layoutAudioListen.visibility!=View.VISIBLE) {
                // The border colour marks the button as inactive; an image or recording panel
                // keeps it active even with no text.
                binding.txtBtnDone.setBackgroundColor(resources.getColor(R.color.border))
            } else {
                binding.txtBtnDone.setBackgroundColor(resources.getColor(R.color.home_icon_selected))
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Handles only the picker result. The resultCode is not checked, and a result with no data is
     * skipped. The URI path becomes a File whose absolute path is stored as the first image of the
     * first answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentData)
        val uri: Uri?
        if (requestCode == imagePickRequestCode) {
            uri = intentData?.data
            if (uri != null) {
                imageUri = uri
                val filePath = imageUri?.path.toString()
                val file = File(filePath)
                // Without an item at index 0 the assignment below would fail. saveAnswer adds one,
                // and for a new entry it also appends a JournalResponseItem.
                if(qtnAnsList.isEmpty()){
                    saveAnswer()
                }
                binding.txtBtnDone.setBackgroundColor(resources.getColor(R.color.home_icon_selected))
                // With the placeholder from onCreate, one pick gives [picked, placeholder] and a
                // second pick puts the newer image first.
                imageAnsList.add(0,AnsImageAudionPathArray("1",file.absolutePath,"0"))
                qtnAnsList.get(0).ansImgPathArray = imageAnsList
                binding.crdSelectedImg.visibility= View.VISIBLE
                binding.imgSelected.setImageURI(Uri.fromFile(file))
            }
        }
    }

    /**
     * Three cases. If the tag fragment is shown, it is removed with a slide animation and the
     * container hidden. Any other fragment gets the default behaviour. With no fragment, the user
     * is asked to confirm when there is content. Any exception is caught and the press is then
     * ignored.
     */
    override fun onBackPressed() {
        try{
            val fragment: Fragment? =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

            if (fragment != null) {

                if (fragment is JournalTagFragment) {

                    binding.navHostFragment.visibility =
                        View.GONE

                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            R.anim.fragment_slide_right_enter,
                            R.anim.fragment_slide_right_exit
                        )
                        remove(fragment)
                        commit()
                    }

                    // Also drops the back stack entry, so the next back press does not bring the
                    // removed fragment back.
                    supportFragmentManager.popBackStack()
                } else {

                    return super.onBackPressed()
                }
            } else {

                // The image card and audio panel count as content only through their visibility;
                // trimmed text is not checked, so a lone space also opens the dialog.
                if (binding.etAnswer.text.toString() != "" || binding.crdSelectedImg.visibility==View.VISIBLE || binding.layoutAudioListen.visibility==View.VISIBLE) {

                    val message = getString(R.string.journalNonEmptyPopHead)
                    val description = getString(R.string.journalNonEmptyPopBody)
                    val leftOption = getString(R.string.journalNonEmptyPopContinue)
                    val rightOption = getString(R.string.journalNonEmptyPopLeave)
                    // The "leave" choice reaches onNegative, which finishes without saving; the
                    // "continue" choice reaches the empty onPositive.
                    showCustomDialog(
                        this,
                        0,
                        message,
                        description,
                        leftOption,
                        rightOption,
                        true,
                        this
                    )
                    return
                } else {

                    return super.onBackPressed()
                }
            }
        }catch (ex:Exception){}

    }

    /**
     * Steps: inflate and set the content, set up the text watcher and player, create the view
     * models and observers, then fill the screen for edit or new mode. After that it wires the
     * buttons, focuses a field, reports "Started" and may show the tutorial.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        diaryAnswerBinding = DiaryAnswerBinding.inflate(layoutInflater)

        toolBarBinding = binding.backButtonWithTitle
        layoutLoaderBinding = binding.layoutLoader
        layoutJournalDateTimeBinding = binding.layoutJournalDateTimeEmoji

        setContentView(binding.root)

        // Insets are applied to both the answer layout and the fragment container, since either
        // can be the visible one.
        applyInsetListener(binding.root, listOf(binding.layoutAnswerActivity, binding.navHostFragment))

        journalFrom = intent?.getStringExtra("imFrom").toString()

        trackPageVisit("Journal Answer",journalFrom,"")

        // The placeholders go in before any QtnAnsArray is built here, so every item that shares
        // these lists starts with one blank image and one blank tag.
        imageAnsList.add(AnsImageAudionPathArray("", "", ""))
        journalTagList.add(JournalTagArray(""))

        binding.etAnswer.addTextChangedListener(answerTextWatcher)
        audioPlayer = AudioPlayer(this, AudioPlaybackHandler(this))

        // The network view model needs the API service through a custom factory; the journal view
        // model is created with the application.
        val homeServiceHolder = ApiServiceHolder(ApiClient.mainApi)
        diaryAPIViewModel = ViewModelProvider(
            this, ViewModelFactory(
                homeServiceHolder
            )
        ).get(HomeViewModel::class.java)
        diaryRoomViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(JournalViewModel::class.java)

        // Observers are registered before the mode branch, so results arriving from either path
        // are handled.
        getDiaryRoomViewModel().tags.observe(this, TagListObserver(this))
        getDiaryRoomViewModel().journals.observe(
            this,
            DiaryAnswerListObserver(this)
        )
        // tagName is still empty for a new entry here; the edit branch rebuilds this label once
        // the tag is known.
        val spannable = underlineText("Category - " + tagName)
        binding.txtCategoryName.text = spannable

            // Edit mode expects a JournalResponseItem extra. Its data list becomes qtnAnsList, and
            // its type decides which question view is shown.
            if(journalFrom == "Log Fragment"){

                val journalResponseItem = intent.getSerializableExtra(
                    "journalResponseItem"
                ) as JournalResponseItem

                journalType = intent?.getStringExtra("journalWriteType").toString()
                intent.getIntExtra("position", 0)
                toolBarBinding.pageTitleText.text=journalType
                journalResponseItems.add(journalResponseItem)
                qtnAnsList = journalResponseItems.get(0).data
                tagName = journalResponseItems.get(0).tagName

                val spannable = underlineText("Category - " + tagName)
                binding.txtCategoryName.text = spannable

                // Custom types show the stored question read-only; built-in types put it in the
                // editable field so the user can change it.
                if(isCustomJournalType(journalResponseItem.type)){
                    binding.diaryQuestionLayout.visibility = View.VISIBLE
                    binding.etQuestion.visibility = View.GONE
                    binding.txtQuestion.visibility = View.VISIBLE

                    binding.txtQuestion.text=journalResponseItems.get(0).data.get(0).question
                }else{
                    binding.etQuestion.visibility = View.VISIBLE
                    binding.txtQuestion.visibility = View.GONE
                    binding.etQuestion.setText(journalResponseItems.get(0).data.get(0).question)
                }

                // The refresh button is hidden when editing, since the question is already set.
                binding.imgRefreshQtn.visibility=View.GONE
                binding.etAnswer.setText(journalResponseItems.get(0).data.get(0).answer)
                // An image is restored only when its path is not empty and the file still exists;
                // otherwise the image card stays hidden.
                if(journalResponseItem.data[0].ansImgPathArray.size>0){
                    if (journalResponseItem.data[0].ansImgPathArray[0] != null && journalResponseItem.data[0].ansImgPathArray[0].path !="") {
                        val filePath = journalResponseItem.data[0].ansImgPathArray[0].path
                        var file = File(filePath)
                        if(file.exists()){
                            binding.crdSelectedImg.visibility= View.VISIBLE
                            binding.imgSelected.setImageURI(Uri.fromFile(File(filePath)))
                        }
                    }
                }
                // Audio is restored under the same checks. The stored durationInMins is passed to
                // formatDuration, which reads it as milliseconds: 65000 shows "1 : 05".
                if(journalResponseItem.data[0].ansAudioPathArray.size>0) {

                    if (journalResponseItem.data[0].ansAudioPathArray[0] != null && journalResponseItem.data[0].ansAudioPathArray[0].path !="") {
                        val filePath = journalResponseItem.data[0].ansAudioPathArray[0].path
                        var file = File(filePath)
                        if(file.exists()){
                            val item = journalResponseItem.data[0].ansAudioPathArray[0]


                            val time = formatDuration(item.durationInMins.toLong())


                            audioPath = item.path
                            audioDurationMinutes =item.durationInMins.toLong()
                            binding.txtAudioTime.text = time
                            binding.layoutAudioListen.visibility = View.VISIBLE
                            binding.waveformSeekBar.setSampleFrom(item.path)
                        }
                    }
                }
            }else{
                journalType = intent?.getStringExtra("selectedJournalType").toString()
                selectedJournalId =
                    intent?.getStringExtra("selectedJournalId").toString().toInt()
                showCase= intent.getBooleanExtra("showCase",false)
                if(isCustomJournalType(journalType)){
                    val loaderMessages: Array<String> = resources.getStringArray(R.array.loaderRandomMessages)
                    val selectedLoaderMessage = loaderMessages.random()
                    layoutLoaderBinding.messageText.text = selectedLoaderMessage

                    layoutLoaderBinding.root.visibility = View.VISIBLE
                    requestDiaryQuestions()
                    binding.etQuestion.visibility = View.GONE
                    binding.txtQuestion.visibility = View.VISIBLE
                }else{
                    binding.etQuestion.visibility = View.VISIBLE
                    binding.txtQuestion.visibility = View.GONE
                    qtnAnsList.add(
                        QtnAnsArray(
                            "1",
                            "",
                            "",
                            "",
                            "",
                            imageAnsList,
                            audioAnsList,
                            journalTagList
                        )

                    )
                    requestDiaryQuestions()
                }

                // This runs after the custom check, so from here on "To-do" is stored and compared
                // as "Blank Page"; neither type shows the refresh button.
                if(journalType == "To-do" || journalType == "Blank Page"){
                    journalType = "Blank Page"
                    binding.imgRefreshQtn.visibility=View.GONE
                }else{
                    binding.imgRefreshQtn.visibility=View.VISIBLE
                }

                toolBarBinding.pageTitleText.text = "${journalType}"
                // Takes the second and third space-separated parts of the current date-time
                // string; the string is fetched twice.
                var date= todayDateTimeString().split(" ")[1] + " " + todayDateTimeString().split(" ")[2]

                layoutJournalDateTimeBinding.timeView.text = date

                // Rewrites today's date from numeric day-month-year into day, full month name and
                // year.
                date= reformatDate(todayDateString(),"dd-MM-yyyy","dd MMMM yyyy")

                layoutJournalDateTimeBinding.dateView.text = date
            }

        // Each listener gets this activity and works through its public members.
        binding.imgExtraQuestionCross.setOnClickListener(AnswerStepClickListener(this))
        binding.layoutExtraQuestion.setOnClickListener (GroupedClickListener(this, 1))
        binding.btnExtraQuestionDone.setOnClickListener (AnswerDismissClickListener(this))
        binding.btnOpenTagPage.setOnClickListener (AnswerReplaceClickListener(this))
        binding.btnImage.setOnClickListener (AnswerOpenClickListener(this))

        binding.btnDone.setDebouncedClickListener(AnswerSubmitAction(this))
        binding.imgRefreshQtn.setOnClickListener (AnswerSyncClickListener(this))
        toolBarBinding.customBackBtn.setOnClickListener (BackPressAction (this))
        binding.btnPlay.setOnClickListener(AnswerToggleImageClickListener(this))
        binding.btnPause.setOnClickListener(AnswerToggleViewsClickListener(this))
        binding.btnRecord.setOnClickListener(AnswerAudioRecordClickListener(this))
        binding.crdAudioOkay.setOnClickListener(AnswerHideAndResetClickListener(this))
        // A click listener, even one that does nothing, makes the permission overlay consume taps
        // so they don't reach the views beneath it.
        binding.layoutImgPermission.setOnClickListener(AnswerNoopClickListener())
        binding.layoutRecording.setOnTouchListener(AnswerRecordTouchListener(this))
        binding.btnPlayAudio.setOnClickListener(AnswerPlayAudioClickListener(this))
        binding.btnAudioDelete.setOnClickListener( AnswerClearClickListener(this))
        binding.btnImageDelete.setOnClickListener (GroupedViewClickListener(this, 1))

        // Custom types start in the answer field; built-in types start in the question field,
        // since the user writes the question first.
        if(isCustomJournalType(journalType)){
            showKeyboard(binding.etAnswer, this)
        }else{
            showKeyboard(binding.etQuestion, this)
        }

        callCleverTapStartEvent("Started")



            // The tutorial highlights the category label; DialogCloseCallback receives the
            // tap-target events.
            if(showCase){

                    val taptarget: TapTarget = TapTarget.forView( binding.txtCategoryName,"Categories","Categorise your diary or create your own category")
                    taptarget.outerCircleColor(R.color.home_icon_selected)
                    taptarget.outerCircleAlpha(0.96f)
                    taptarget.targetCircleColor(R.color.progress_color)
                    taptarget.titleTextSize(25)
                    taptarget.titleTextColor(R.color.white)
                    taptarget.descriptionTextSize(20)
                    taptarget.descriptionTextColor(R.color.white)
                    taptarget.textTypeface(Typeface.SERIF)
                    taptarget.dimColor(R.color.black)
                    taptarget.drawShadow(true)
                    taptarget.cancelable(true)
                    taptarget.tintTarget(true)
                    taptarget.transparentTarget(true)
                    taptarget.targetRadius(60)

                    TapTargetView.showFor(this,taptarget,DialogCloseCallback(this))
            }
        }

    /**
     * Reports "Finished" and swaps the answer layout for the fragment container.
     */
    fun showFinishedState() {
        callCleverTapStartEvent("Finished")
        binding.layoutAnswerActivity.visibility = View.GONE
        binding.navHostFragment.visibility = View.VISIBLE


    }

    /**
     * Public read access to the binding for the listener classes and the companion functions.
     */
    val binding: DiaryAnswerBinding
        get() = diaryAnswerBinding

    private fun getDiaryRoomViewModel() = diaryRoomViewModel

    /**
     * Builds a signed token carrying the first stored login's auth token, user id, mood, goal and
     * activity id. It expires five minutes from now and is sent with an "auth " prefix. The fetch
     * runs on the IO dispatcher and its LiveData is observed here. Success hides the loader and
     * routes by questionMode. Error hides it and shows the no-internet notice. Loading is ignored.
     * An exception while building the request is caught, so nothing is fetched.
     */
    fun requestDiaryQuestions() {
        try {
            val expiration = nowPlusFiveMinutes()
            val jwt_token = Jwts.builder().claim(
                "auth_token",
                SharePreferenceManager.getInstance(this).userLogin!![0].jwt_token
            )
                .setExpiration(expiration).claim("user_id", userId).claim("mood", moodId)
                .claim("goal", goal).claim("activity_id", selectedJournalId)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray(Charsets.UTF_8)).compact()
            val token = "auth $jwt_token"
            val journalQuestionApi =
                ApiRequestRunner.execute(Dispatchers.IO) { JournalQuestionFetchBlock(this, diaryAPIViewModel, token) }


            journalQuestionApi.observe(this, Observer { journalQuestionResource ->

                if (journalQuestionResource != null) {
                    when (journalQuestionResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val journalQuestionResponse = journalQuestionResource.data

                            if (journalQuestionResponse != null) {
                                try {
                                    layoutLoaderBinding.root.visibility = View.GONE

                                    if(questionMode == QuestionMode.Next){
                                        showQuestionResponse(this,journalQuestionResponse)
                                    }else{
                                        showQuestions(journalQuestionResponse)
                                    }
                                } catch (ex: Exception) {
                                }
                            }
                        }
                        ResourceStatus.ERROR -> {
                            layoutLoaderBinding.root.visibility = View.GONE
                            showNoInternetOnce(this)
                        }
                        ResourceStatus.LOADING -> {
                        }
                    }
                }
            })
        } catch (ex: Exception) {
        }
    }

    /**
     * Every item is written into index 0, so with a three-item response index 0 ends up holding
     * the third. Each new item reuses the shared image, audio and tag lists, so attachments picked
     * earlier stay attached. An empty response shows a toast and closes the screen.
     */
    fun showQuestions(response: JournalQuestionResponse) {

        if (response.size > 0) {

            for (item in response) {
                if (qtnAnsList.size == 0) {
                    qtnAnsList.add(
                        QtnAnsArray(
                            item.id.toString(),
                            item.question,
                            "",
                            "",
                            "",
                            imageAnsList,
                            audioAnsList,
                            journalTagList
                        )
                    )
                } else {
                    qtnAnsList.set(
                        0,
                        QtnAnsArray(
                            item.id.toString(),
                            item.question,
                            "",
                            "",
                            "",
                            imageAnsList,
                            audioAnsList,
                            journalTagList
                        )
                    )
                }
            }

            // The button reads "next" only when the list holds more than one item, and "save to
            // journal" otherwise.
            if(qtnAnsList.size > 1) {
                binding.textViewSave.text = getString(R.string.next)
            }else{
                binding.textViewSave.text =getString(R.string.saveToJournal)
            }

            binding.diaryQuestionLayout.visibility = View.VISIBLE

            binding.txtQuestion.text = qtnAnsList[0].question
        } else {
            showToast(this,getString(R.string.questionsNotAvailable))
            finish()
        }
    }

    /**
     * Makes sure index 0 exists, then copies the typed answer and tag into the current item, and
     * the typed question too for "To-do" or "Blank Page". In edit mode it updates the existing
     * entry's data and edit date and time, or adds one if the list is empty. For a new entry every
     * call appends a JournalResponseItem with the date and time taken from the panel labels.
     */
    fun saveAnswer() {

        if (qtnAnsList.size == 0)
            qtnAnsList.add(
                QtnAnsArray(
                    "1",
                    "",
                    "",
                    "",
                    "",
                    imageAnsList,
                    audioAnsList,
                    journalTagList
                )
            )


        if(journalType == "To-do" || journalType == "Blank Page"){
            qtnAnsList[currentAnswerIndex].question = binding.etQuestion.text.toString()
        }
        qtnAnsList[currentAnswerIndex].answer = binding.etAnswer.text.toString()

        qtnAnsList[currentAnswerIndex].tagName = tagName
        if(journalFrom == "Log Fragment"){
            if (journalResponseItems.size > 0) {

                // qtnAnsList may already be this same list in edit mode; assigning it again keeps
                // the two in step either way.
                journalResponseItems.get(0).data = qtnAnsList
                journalResponseItems.get(0).editDate = todayDateString()
                journalResponseItems.get(0).editTime = todayDateTimeString().split(" ")[1] + " " + todayDateTimeString().split(" ")[2]
            } else {

                journalResponseItems.add(
                    JournalResponseItem(
                        userId,
                        moodId,
                        goal,
                        layoutJournalDateTimeBinding.dateView.text.toString(),
                        layoutJournalDateTimeBinding.timeView.text.toString(),
                        journalType,
                        qtnAnsList,
                        "",
                        "",
                        Calendar.getInstance().time.toString(),
                        tagName
                    )
                )

            }
        }else{
            journalResponseItems.add(
                JournalResponseItem(
                    userId,
                    moodId,
                    goal,
                    layoutJournalDateTimeBinding.dateView.text.toString(),
                    layoutJournalDateTimeBinding.timeView.text.toString(),
                    journalType,
                    qtnAnsList,
                    "",
                    "",
                    Calendar.getInstance().time.toString(),
                    tagName
                )
            )
        }
    }
    /**
     * The "leave" choice: reports "Skipped" and closes without calling saveAnswer.
     */
    override fun onNegative() {
        callCleverTapStartEvent("Skipped")
        finish()

    }

    /**
     * Value given to formatDuration for the loaded recording, so it is treated as milliseconds.
     */
    @JvmField var audioDurationMinutes:Long=0
    private var audioStartTime:Long= 0
    private var audioPlayedTime:Long=0

    /**
     * Pauses playback so audio does not keep playing while the screen is in the background.
     */
    override fun onPause() {
        super.onPause()
        stopAudio()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode==permissionRequestCode){
            PermissionRequest.allGranted(grantResults)
        }
        else if(requestCode==audioPermissionRequestCode){

            // Once the storage permissions are granted, running the method again finds them all
            // held and opens the picker. A denial does nothing more.
            if (PermissionRequest.allGranted(grantResults)) {
                requestAudioPermission()
            }
        }

    }

    /**
     * Despite the name, it checks the storage and media permissions. When all are held it opens
     * the image picker with cropping, at most 512 KB and 512×512 px, and the result comes back to
     * onActivityResult. Otherwise it shows the permission panel; both branches set the same text.
     */
    fun requestAudioPermission() {
        runtimePermission = PermissionRequest(this, storagePermissions, audioPermissionRequestCode)
        if(runtimePermission.hasAllPermissions()){
            ImagePicker.with(this).apply {
                crop()
                compress(512)
                maxResultSize(512, 512)
                start(imagePickRequestCode)
            }
        }
        else{
            if(runtimePermission.shouldShowRationale()){
                binding.txtCameraHead.text = getString(R.string.diaryAnswer1)
                binding.txtCameraBody.text = getString(R.string.diaryAnswer2)
                binding.layoutImgPermission.visibility = View.VISIBLE
            }
            else{
                binding.txtCameraHead.text = getString(R.string.diaryAnswer1)
                binding.txtCameraBody.text = getString(R.string.diaryAnswer2)
                binding.layoutImgPermission.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Converts milliseconds to "m : ss" with seconds padded to two digits. For example 65000 gives
     * "1 : 05". Minutes are not wrapped into hours, so 3725000 gives "62 : 05".
     */
    fun formatDuration(durationMillis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis)
        val seconds : Long = TimeUnit.MILLISECONDS.toSeconds(durationMillis) % 60

        val secondsString = if (seconds < 10) {
            "0$seconds"
        } else {
            "$seconds"
        }

        return "$minutes : $secondsString"
    }

    /**
     * Deactivates the waveform and pauses the player; onPause calls it.
     */
    fun stopAudio() {
        binding.waveformSeekBar.isActivated=false
        audioPlayer.pause()
    }


}
