/*
 * Runs a multi-page onboarding questionnaire inside one activity: onCreate builds six question
 * pages, and currentPage selects the one showCurrentPage draws into the shared list, header texts
 * and progress bar. Checkbox changes come back through onQuestionChecked, which writes the flag
 * into pagesStats and keeps selectedCount in step so the continue area shows only while something
 * is ticked. Button listener objects and onBackPressed move currentPage and re-render. After a
 * notification-permission result, saveAnswersAndContinue stores the first three pages' answers in
 * preferences and opens the personalized plan screen.
 */
package level.game.view.activity.Onboarding

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import app.alerts.AppConstants
import app.alerts.applyInsetListener
import app.alerts.setupLayoutManager
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import binding.OnbQuestionsBinding
import app.ui.adapter.QuestionAdapter
import level.game.model.onboarding.QuestionListItem
import level.game.session.SharePreferenceManager
import onboarding.QuestionPermissionClickListener
import onboarding.QuestionPreviousClickListener
import onboarding.QuestionNextClickListener
import onboarding.QuestionFinishClickListener
import app.callback.QuestionSelectCallback

class OnbQuestionsActivity : BaseActivity(), QuestionSelectCallback {

    /**
     * Holds one page's display text, progress value and options. Each option's isSelected flag is
     * the only record of the user's answer.
     */
    data class PageStats(
        val pageNum: Int,
        val progress: Float = 60f,
        val pageHead: String = "I'm here to",
        val pageBody: String = "(Select all that apply)",
        val isMultipleSelection: Boolean = true,
        val options: ArrayList<QuestionListItem>
    )

    lateinit var onbQuestionsBinding: OnbQuestionsBinding
    private lateinit var questionListAdapter: QuestionAdapter
    /**
     * Indexed by currentPage, so any value of currentPage must stay between 0 and 5 once onCreate
     * has filled it.
     */
    lateinit var pagesStats: ArrayList<PageStats>
    @JvmField var currentPage = 0
    /**
     * A permission result is only acted on when it carries this code.
     */
    @JvmField val permissionRequestCode = 123
    /**
     * Holds POST_NOTIFICATIONS on API 33 (TIRAMISU) and above and is null on older devices, so
     * callers must handle the null case.
     */
    @JvmField val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        listOf(
            Manifest.permission.POST_NOTIFICATIONS
        ) else null

    companion object {
        const val NO_RESULT = 0

        /**
         * Page 0 is labelled 0, and every other number gives a page labelled 1 with the same four
         * options. Each call builds new QuestionListItem objects, so ticking an option on one page
         * does not tick it on another.
         */
        private fun createPage(pageNumber: Int): PageStats {
            return when (pageNumber) {
                0 -> PageStats(
                    pageNum = 0,
                    options = arrayListOf(
                        QuestionListItem(question = "Improve focus and memory", isSelected = false),
                        QuestionListItem(question = "Manage stress and anxiety", isSelected = false),
                        QuestionListItem(question = "Sleep better", isSelected = false),
                        QuestionListItem(question = "Other", isSelected = false)
                    )
                )

                else -> PageStats(
                    pageNum = 1,
                    options = arrayListOf(
                        QuestionListItem(question = "Improve focus and memory", isSelected = false),
                        QuestionListItem(question = "Manage stress and anxiety", isSelected = false),
                        QuestionListItem(question = "Sleep better", isSelected = false),
                        QuestionListItem(question = "Other", isSelected = false)
                    )
                )
            }
        }
    }

    /**
     * Counts the ticked options on the page being shown. It is recounted in showCurrentPage and
     * then moved by one on each check or uncheck.
     */
    private var selectedCount = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onbQuestionsBinding = OnbQuestionsBinding.inflate(layoutInflater)
        setContentView(onbQuestionsBinding.root)

        // Insets are applied to the bottom selection layout and the permission layout so they stay
        // clear of system bars.
        applyInsetListener(
            onbQuestionsBinding.root,
            arrayListOf(
                onbQuestionsBinding.layoutPostSelection,
                onbQuestionsBinding.layoutNotificationPermission,
            )
        )

        // All pages use the PageStats defaults, so each shows 60 progress and the same header and
        // body text.
        pagesStats = arrayListOf(
            createPage(0),
            createPage(1),
            createPage(2),
            createPage(3),
            createPage(4),
            createPage(5)
        )

        val infoRetriever = SharePreferenceManager.getInstance(this)
        val animations = AppConstants.lottieAnimationFiles

        email = infoRetriever.getStringValue("userEmail") ?: ""
        phoneNumber = infoRetriever.getStringValue("userPhone") ?: ""

        // The first page must be rendered before the buttons can act on it.
        showCurrentPage()

        onbQuestionsBinding.btnContinue.setOnClickListener(QuestionNextClickListener(this))
        onbQuestionsBinding.btnSkip.setOnClickListener(QuestionFinishClickListener(this))
        onbQuestionsBinding.imgBackArrow.setOnClickListener(QuestionPreviousClickListener(this))
        onbQuestionsBinding.btnDenyPermission.setOnClickListener(QuestionFinishClickListener(this))
        onbQuestionsBinding.btnAllowPermission.setOnClickListener(QuestionPermissionClickListener(this))
    }

    /**
     * Shows the question list again and hides the permission prompt. showCurrentPage later
     * replaces the header and body text set here.
     */
    fun showReminderPage() {
        onbQuestionsBinding.recQuestions.visibility = View.VISIBLE
        onbQuestionsBinding.layoutNotificationPermission.visibility = View.GONE

        onbQuestionsBinding.txtHead.text = "Would you like to receive reminders to remain mindful? "
        onbQuestionsBinding.txtBody.text = ""
    }


    /**
     * For each of pages 0 to 2, the texts of the ticked options are collected in option order. For
     * example, ticking "Sleep better" and "Other" on page 0 stores ["Sleep better", "Other"] under
     * onbFirstAnswer. Pages 3 to 5 are not stored.
     */
    fun saveAnswersAndContinue() {
        val firstPageQuestion = arrayListOf<String>()
        pagesStats[0].options.forEach {
            if (it.isSelected) {
                firstPageQuestion.add(it.question)
            }
        }

        val secondPageQuestions = arrayListOf<String>()
        pagesStats[1].options.forEach {
            if (it.isSelected) {
                secondPageQuestions.add(it.question)
            }
        }

        val thirdPageQuestions = arrayListOf<String>()
        pagesStats[2].options.forEach {
            if (it.isSelected) {
                thirdPageQuestions.add(it.question)
            }
        }

        SharePreferenceManager.getInstance(this)
            .saveStringArray("onbFirstAnswer", firstPageQuestion)
        SharePreferenceManager.getInstance(this)
            .saveStringArray("onbSecondAnswer", secondPageQuestions)
        SharePreferenceManager.getInstance(this)
            .saveStringArray("onbThirdAnswer", thirdPageQuestions)

        startActivityWithExtras(this, OnbPersonalizedPlanActivity::class.java)
    }

    /**
     * Analytics names exist only for pages 0 to 2. Later pages render without a tracking call.
     */
    fun showCurrentPage() {
        when (currentPage) {
            0 -> trackPageVisit("Onboarding Install Source", "", "")
            1 -> trackPageVisit("Onboarding Question 1", "", "")
            2 -> trackPageVisit("Onboarding Question 2", "", "")
        }
        // With max fixed at 100, the page's default progress of 60 fills the bar to 60%.
        onbQuestionsBinding.itemProgressbar.max = 100F
        onbQuestionsBinding.itemProgressbar.progress = pagesStats[currentPage].progress

        onbQuestionsBinding.txtHead.text = pagesStats[currentPage].pageHead
        onbQuestionsBinding.txtBody.text = pagesStats[currentPage].pageBody

        setupLayoutManager(
            this,
            onbQuestionsBinding.recQuestions, "vertical"
        )

        // A fresh adapter is created for every page. Its single- or multi-select mode comes from
        // the page, and this activity receives the check callbacks.
        questionListAdapter = QuestionAdapter(
            this,
            pagesStats[currentPage].isMultipleSelection,
            this@OnbQuestionsActivity
        )
        onbQuestionsBinding.recQuestions.adapter = questionListAdapter

        val questionAdapterList = pagesStats[currentPage].options

        // The adapter's items are refilled from the page's options, so positions in the callbacks
        // match the indexes in pagesStats.
        val questionAdapterListItems = questionListAdapter.items
        questionAdapterListItems.clear()
        questionAdapterListItems.addAll(questionAdapterList)
        questionListAdapter.notifyDataSetChanged()

        // The count is rebuilt from the stored flags, so returning to a page with two ticks
        // restores 2 and shows the continue area.
        selectedCount = 0
        pagesStats[currentPage].options.forEach {
            if (it.isSelected)
                selectedCount += 1
        }

        if (selectedCount > 0) {
            onbQuestionsBinding.layoutPostSelection.visibility = View.VISIBLE
        } else {
            onbQuestionsBinding.layoutPostSelection.visibility = View.GONE
        }

        // INVISIBLE keeps the back area's space on page 0, so the layout does not shift between
        // pages.
        if (currentPage == 0) {
            onbQuestionsBinding.layoutBack.visibility = View.INVISIBLE
        } else {
            onbQuestionsBinding.layoutBack.visibility = View.VISIBLE
        }
    }

    /**
     * On page 0, super is not called, so Back neither leaves nor closes the questionnaire there.
     */
    override fun onBackPressed() {
        if (currentPage == 0) {
            // Ignore
        } else {
            currentPage -= 1
            showReminderPage()
            showCurrentPage()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whether the permission was granted or denied, a matching request code saves the answers
        // and moves on.
        if (requestCode == permissionRequestCode) {
            saveAnswersAndContinue()
        }
    }

    /**
     * position indexes the current page's options. For example, with one option ticked, unchecking
     * it drops selectedCount from 1 to 0, which hides the continue area.
     */
    override fun onQuestionChecked(item: QuestionListItem, position: Int, isChecked: Boolean) {

        pagesStats[currentPage].options[position].isSelected = isChecked

        if (isChecked)
            selectedCount += 1
        else
            selectedCount -= 1

        if (selectedCount > 0) {
            onbQuestionsBinding.layoutPostSelection.visibility = View.VISIBLE
        } else {
            onbQuestionsBinding.layoutPostSelection.visibility = View.GONE
        }
    }
}
