/*
 * Shows the user's past activities one calendar month at a time, with arrows to move between
 * months. A Calendar field holds the shown month. updateDateFields turns it into the header text
 * and the day, month and year strings. fetchHistory puts the month and year into a signed JWT,
 * runs the history request off the main thread and observes the result. A non-empty result
 * replaces the list, an empty one shows a message and an error is logged, so onCreate must set the
 * calendar, strings and adapter before the first fetch.
 */
package level.game.view.activity.myData

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.network.ApiRequestRunner
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.UserHistoryResponse
import level.game.model.UserHistoryResponseItem
import app.alerts.applyInsetListener
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.alerts.todayDateString
import app.base.BaseActivity
import binding.MyHistoryBinding
import app.binding.RecyclerBinding
import app.binding.ToolbarBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.ui.adapter.HistoryAdapter
import app.callbacks.ActivityApi.Companion.sendErrorEmail as logError
import app.viewmodel.HomeViewModel
import app.viewmodel.UserHistoryCoroutine
import app.viewmodel.ViewModelFactory
import app.callback.ActivitySelectCallback
import app.alerts.ArrayUtils
import kotlinx.coroutines.Dispatchers

class MyHistoryActivity : BaseActivity(), ActivitySelectCallback {
    lateinit var myHistoryBinding: MyHistoryBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var layoutRecyclerViewBinding: RecyclerBinding
    lateinit var listAdapter: HistoryAdapter
    /**
     * Holds the rows from the most recent non-empty response; it is cleared before each refill, so
     * months never mix.
     */
    val historyItems = ArrayList<UserHistoryResponseItem>()
    /**
     * Keeps the day and time of day from when the screen opened; the arrows only change its month.
     */
    lateinit var currentCal: Calendar
    /**
     * Starts as todayDateString() but updateDateFields overwrites it in "dd-MM-yyyy" form. The
     * next arrow and the empty message both compare it against todayDateString().
     */
    var selectedDate: String = ""
    var selectedMonth: String = ""
    var selectedYear: String = ""
    lateinit var txtEmptyMsg: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myHistoryBinding = MyHistoryBinding.inflate(layoutInflater)
        layoutToolbarBinding = myHistoryBinding .layoutToolbar
        layoutRecyclerViewBinding = myHistoryBinding.layoutRecyclerView

        setContentView(myHistoryBinding.root)

        myHistoryBinding.root.applyInsetListener(ArrayUtils.toList(myHistoryBinding.mainLayout))

        // Looked up before the first fetch because the empty-result branch writes to it.
        txtEmptyMsg = findViewById(R.id.txtEmptyMsg)

        // Get Current Date
        currentCal = Calendar.getInstance()

        // Get Selected Date
        selectedDate = todayDateString()

        // Update Date Fields
        updateDateFields()

        setupLayoutManager(this, layoutRecyclerViewBinding.recyclerView, "vertical")

        // The adapter has to exist before fetchHistory, since the observer copies rows into
        // listAdapter.items.
        listAdapter = HistoryAdapter(this, this )
        layoutRecyclerViewBinding.recyclerView.adapter = listAdapter

        // Call History API
        fetchHistory()

        val pageTitle = getString(R.string.myPastActivities)
        layoutToolbarBinding.pageTitleText.text = pageTitle

        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            finish()
        }

        /**
         * Click on the previous month arrow
         * **/
        myHistoryBinding.imgArrowPrev.setDebouncedClickListener {
            // Calendar.add rolls the year back, so January becomes December of the year before.
            currentCal.add(Calendar.MONTH, -1)
            updateDateFields()
            fetchHistory()
        }

        /**
         * Click on the next month arrow; stays on the current month at most
         * **/
        myHistoryBinding.imgArrowNext.setDebouncedClickListener {
            // Parsing "dd-MM-yyyy" gives midnight, so today's date is never after now. The
            // equality test below is what stops the calendar at the current month.
            val formatter = SimpleDateFormat("dd-MM-yyyy")
            val selectedDateFormat = formatter.parse(selectedDate)
            val currentDate = Date()

            if (selectedDateFormat.after(currentDate)) {
                val text = getString(R.string.history1)
                showToast(text)
            }else if (selectedDate == todayDateString()){
                val text = getString(R.string.history1)
                showToast(text)
            } else {
                // Example: opened on 15 March, pressing back gives 15-02. Pressing next moves the
                // calendar to 15-03, which matches today's string, so any further press only shows
                // the toast.
                currentCal.add(Calendar.MONTH, 1)
                updateDateFields()
                fetchHistory()
            }
        }
        // Passes the "imFrom" extra, or an empty string when it is absent.
        trackPageVisit("My History",intent.getStringExtra("imFrom")?:"","")
    }

    fun updateDateFields() {
        // The MMM pattern follows the default locale. On 15 March this gives "Mar" plus the year,
        // selectedDate "15-03-" plus the year and selectedMonth "03".
        myHistoryBinding.textMonthYear.text = SimpleDateFormat("MMM yyyy").format(currentCal.time)
        selectedDate = SimpleDateFormat("dd-MM-yyyy").format(currentCal.time)
        selectedMonth = SimpleDateFormat("MM").format(currentCal.time)
        selectedYear = SimpleDateFormat("yyyy").format(currentCal.time)
    }

    override fun onActivityItemClick(item: ActivityResponseItem, position: Int) {
        openActivityForItem(item,position,"History")
    }

    fun fetchHistory() {
        try {
            // ViewModelProvider returns the same HomeViewModel for this activity on every call, so
            // rebuilding the factory here does not create a new one.
            val factory = ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
            val apiViewModel = ViewModelProvider(
                this@MyHistoryActivity, factory
            )[HomeViewModel::class.java]
            nowPlusFiveMinutes()
            // The claims carry the user, the session token and the two-digit month and four-digit
            // year that choose the page of history. The token is HS256-signed and sent as "auth
            // <token>".
            val jwtToken = Jwts.builder()
                .claim("user_id", userId)
                .claim("auth_token", authToken)
                .claim("month", selectedMonth)
                .claim("year", selectedYear)
                .signWith(SignatureAlgorithm.HS256, "REPLACE_WITH_JWT_SECRET_KEY_PLACEHOLDER_VALUE".toByteArray()).compact()
            val auth = "auth $jwtToken"
            // The request runs on Dispatchers.IO. The result is observed with this activity as
            // lifecycle owner, so updates only arrive while the screen is active.
            ApiRequestRunner.execute(Dispatchers.IO) { apiViewModel.UserHistoryCoroutine(this, auth) }.observe(
                this,
                object : Observer<Resource<*>?> {
                    override fun onChanged(resource: Resource<*>?) {
                        resource?.let {
                            // A null resource, and any status other than SUCCESS or ERROR, leaves
                            // the screen unchanged.
                            when (resource.status) {
                                ResourceStatus.SUCCESS -> {
                                    val responseData: UserHistoryResponse? = resource.data as UserHistoryResponse?
                                    try {
                                        responseData?.let { data ->
                                            if (data.size == 0) {
                                                layoutRecyclerViewBinding.recyclerView.visibility = View.GONE
                                                myHistoryBinding.layoutEmpty.visibility = View.VISIBLE

                                                if (selectedDate == todayDateString()) {
                                                    txtEmptyMsg.text = getString(R.string.history2)
                                                } else {
                                                    txtEmptyMsg.text = getString(R.string.history3)
                                                }

                                            }
                                            else{
                                                // Replaces the rows instead of appending, then
                                                // copies them into the adapter and redraws the whole
                                                // list.
                                                historyItems.clear()
                                                layoutRecyclerViewBinding.recyclerView.visibility = View.VISIBLE
                                                myHistoryBinding.layoutEmpty.visibility = View.GONE

                                                try {
                                                    historyItems.addAll(data)
                                                    listAdapter.items.clear()
                                                    listAdapter.items.addAll(historyItems)
                                                    listAdapter.notifyDataSetChanged()
                                                }catch (_: Exception){}
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                                ResourceStatus.ERROR -> {
                                    // Error details are logged when present, then the
                                    // no-connection notice is shown.
                                    resource.errorData?.let { logError(it,this@MyHistoryActivity) }
                                    showNoInternetOnce(this@MyHistoryActivity)
                                }

                                else -> {}
                            }
                        }
                    }
                })
        } catch (e: Exception) {
        }
    }
}
