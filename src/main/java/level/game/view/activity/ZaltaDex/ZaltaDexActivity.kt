/*
 * Runs the coach chat with two view models. ChatBotViewModel reads and inserts saved chats on the
 * IO dispatcher, and NetworkViewModel sends messages and NPS scores through ApiRequestRunner. A
 * sent message is shown and stored, followed by a typing row that is not stored, and
 * addCoachResponse later swaps that row for the coach's stored reply. Handler objects built with
 * this activity receive the two LiveData lists, the top-of-list scroll, the close button and one
 * NPS tab each. Scores go through selectTab, and onCommonResponseSuccess hides the NPS bar for
 * good.
 */
package level.game.view.activity.ZaltaDex

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.AppConstants
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.slideAndFadeOut
import app.base.BaseActivity
import app.binding.ActivityZaltaDexBinding
import app.callback.ActivityItemSelectListener
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.network.ApiRequestRunner
import app.ui.adapter.ZaltaDexAdapter
import app.viewmodel.ChatBotViewModel
import app.viewmodel.ChatsInRangeLoader
import app.viewmodel.InsertChatJob
import app.viewmodel.NetworkViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.sendChatBotMessage
import app.viewmodel.sendChatBotNPS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.model.ActivityResponseItem
import level.game.model.ZaltaDex.ZaltaDexMessages
import level.game.model.ZaltaDex.ZaltaDexNps
import level.game.model.ZaltaDex.ZaltaDexRequest
import level.game.model.ZaltaDex.ZaltaDexResponse
import level.game.session.SharePreferenceManager
import zaltadex.ui.CloseClickHandler
import zaltadex.ui.CommonResponseObserver
import zaltadex.ui.ListLoadedHandler
import zaltadex.ui.PrependItemsHandler
import zaltadex.ui.SelectTab0Handler
import zaltadex.ui.SelectTab1Handler
import zaltadex.ui.SelectTab2Handler
import zaltadex.ui.SelectTab3Handler
import zaltadex.ui.SelectTab4Handler
import zaltadex.ui.SelectTab5Handler
import zaltadex.ui.TopReachedScrollListener
import zaltadex.ui.ZaltaDexResponseObserver

/**
 * The coach chat: messages are kept in the ChatBotDatabase, sent to the persona API, and the
 * coach's reply (text plus an optional recommended activity) is stored and shown. A one-time NPS
 * bar asks the user to rate the coach.
 */
class ZaltaDexActivity : BaseActivity(), ActivityItemSelectListener {
    lateinit var zaltaDexBinding: ActivityZaltaDexBinding
    lateinit var chatAdapter: ZaltaDexAdapter
    lateinit var viewModel: ChatBotViewModel
    lateinit var networkViewModel: NetworkViewModel
    /**
     * -1 means no score chosen yet. It is not saved, so a recreated activity starts at -1 again.
     */
    var selectedTab = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zaltaDexBinding = ActivityZaltaDexBinding.inflate(layoutInflater)
        setContentView(zaltaDexBinding.root)
        // No factory is needed here, unlike the network view model below.
        viewModel = ViewModelProvider(this)[ChatBotViewModel::class.java]
        networkViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))[NetworkViewModel::class.java]

        chatAdapter = ZaltaDexAdapter(this, this)
        zaltaDexBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        zaltaDexBinding.recyclerView.adapter = chatAdapter
        // The scroll listener gets this activity so it can act when the list reaches its top.
        zaltaDexBinding.recyclerView.addOnScrollListener(TopReachedScrollListener(this))

        // Once a score has been saved, later visits hide the NPS bar from the start.
        if (SharePreferenceManager.getInstance(this).getBooleanValue(AppConstants.chatBotNpsShownKey)) {
            zaltaDexBinding.layoutNPSTracker.visibility = View.GONE
        }
        val tabHandlers = listOf(SelectTab0Handler(this), SelectTab1Handler(this), SelectTab2Handler(this),
            SelectTab3Handler(this), SelectTab4Handler(this), SelectTab5Handler(this))
        // Handler i goes to npsTabs[i], so npsTabs needs at least six entries.
        tabHandlers.forEachIndexed { i, handler -> zaltaDexBinding.npsTabs[i].setOnClickListener(handler) }
        zaltaDexBinding.btnClose.setOnClickListener(CloseClickHandler(this))
        zaltaDexBinding.btnSend.setDebouncedClickListener { sendMessage() }

        val prependItems = PrependItemsHandler(this)
        // Updates to the messages LiveData are passed to PrependItemsHandler.
        viewModel.messages.observe(this) { prependItems(it) }
        val listLoaded = ListLoadedHandler(this)
        // Updates to chatMessages are passed to ListLoadedHandler.
        viewModel.chatMessages.observe(this) { listLoaded(it) }
        // the newest page of saved chats
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.ChatsInRangeLoader(10, 0) }
    }

    private fun sendMessage() {
        // Input of only spaces trims to empty and sends nothing.
        val text = zaltaDexBinding.edtMessage.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        // The field is cleared before the request starts.
        zaltaDexBinding.edtMessage.setText("")
        addMessage(ZaltaDexMessages(AppConstants.chatBotSenderKey, text, null), true)
        // the typing row stays until the coach replies
        addMessage(ZaltaDexMessages(AppConstants.chatBotLoaderKey, null, null), false)
        // Only the user id and the trimmed text go into the request.
        val request = ZaltaDexRequest(userId, text)
        // Each send gets its own ZaltaDexResponseObserver built with this activity.
        ApiRequestRunner.execute<Resource<Any?>>(Dispatchers.IO) { networkViewModel.sendChatBotMessage(this, request) }
            .observe(this, ZaltaDexResponseObserver(this))
    }

    /** Shows the coach's reply in place of the typing row and stores it. */
    fun addCoachResponse(response: ZaltaDexResponse) {
        // This finds the most recent typing row. If two sends are waiting, e.g. [user, loader,
        // user, loader], the first reply removes index 3.
        val loader = chatAdapter.messages.indexOfLast { it.message_type == AppConstants.chatBotLoaderKey }
        if (loader >= 0) {
            chatAdapter.messages.removeAt(loader)
            chatAdapter.notifyItemRemoved(loader)
        }
        // The reply is appended at the end of the list, not where the typing row was, and it is
        // stored.
        addMessage(ZaltaDexMessages(AppConstants.chatBotAiKey, null, response), true)
    }

    private fun addMessage(message: ZaltaDexMessages, store: Boolean) {
        chatAdapter.messages.add(message)
        chatAdapter.notifyItemInserted(chatAdapter.messages.size - 1)
        // Scrolls to the last row; the adapter's itemCount is taken as the list size.
        zaltaDexBinding.recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
        if (store) {
            // The insert runs on the IO dispatcher without waiting; the row is already on screen.
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.InsertChatJob(message) }
        }
    }

    /** Rates the coach with the chosen score and sends it once. */
    fun selectTab(index: Int) {
        // Any tap after the first score is ignored, so only one score is sent per activity
        // instance.
        if (selectedTab >= 0) return
        selectedTab = index
        // Only the chosen tab is shown as selected; all others are cleared.
        zaltaDexBinding.npsTabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        // The tab index itself is the score, 0 to 5.
        val nps = ZaltaDexNps(userId, index)
        ApiRequestRunner.execute<Resource<Any?>>(Dispatchers.IO) { networkViewModel.sendChatBotNPS(this, userId, index, nps) }
            .observe(this, CommonResponseObserver(this))
    }

    /** The rating was saved: the NPS bar leaves and is not offered again. */
    fun onCommonResponseSuccess() {
        // The bar slides 850 px while fading out over 500 ms.
        zaltaDexBinding.layoutNPSTracker.slideAndFadeOut(850f, duration = 500)
        // This flag is what onCreate checks to keep the bar hidden on later visits.
        SharePreferenceManager.getInstance(this).putBooleanValue(AppConstants.chatBotNpsShownKey, true)
    }

    override fun onItemClick(item: ActivityResponseItem, position: Int) {
        // Items opened from the chat are tagged with "ZaltaDex" as their source.
        openActivityForItem(this, item, position, "ZaltaDex")
    }
}
