/*
 * Shows the music screen: a grid of tracks from the music API, a horizontal row of category tags,
 * and a mini-player bar that mirrors the shared player in AudioPlayerService. onCreate builds the
 * views, signs a JWT that carries authToken and userId, and runs the list request on the IO
 * dispatcher; MusicListStateObserver receives the result. Selecting a category sets musicArrayList
 * to either allMusicList or one entry of musicLists, then passes it to musicListAdapter. Playback
 * callbacks swap the play and pause icons, and premium checks send locked tracks to
 * PaymentPageActivity, with requiredAccess carrying that decision to the dialog buttons.
 */
package level.game.view.activity.music

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alerts.applyInsetListener
import app.alerts.isOnline
import app.alerts.isUnlocked
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivity
import app.alerts.setDebouncedClickListener
import app.alerts.setupGridRecycler
import app.alerts.setupLayoutManager
import app.alerts.showCustomDialog
import app.base.BaseActivity
import app.binding.MainScreenBinding
import app.binding.SearchScreenBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.streak.reward.AllCategoriesFragment as RewardFragment
import app.ui.adapter.ConcernListAdapter
import app.ui.adapter.MusicGridAdapter
import app.viewmodel.MusicListFetch
import app.viewmodel.RepositoryViewModel2
import app.viewmodel.ViewModelFactory
import app.network.ApiRequestRunner
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.MusicList
import level.game.model.today.ConcernListItems
import level.game.service.AudioPlayerService
import level.game.session.SharePreferenceManager
import level.game.view.activity.SearchActivity
import level.game.view.activity.payment.PaymentPageActivity
import app.callback.AudioActionListener
import app.callback.ConcernItemClickListener
import app.callback.ItemSelectCallback as MusicTabCallback
import app.callback.PlaybackListener
import app.alerts.ArrayUtils
import wu.MusicListStateObserver
import wu.MusicTabReloadAction
import wu.MusicTabRefreshClickListener
import wu.MusicTabRetryClickListener
import wu.OpenAudioPlayerAction
import wu.OpenDownloadsClickListener
import wu.OpenFavouritesClickListener
import wu.PauseAudioAction
import wu.PlayAudioAction
import wu.StopAudioAction

class MusicTabActivity : BaseActivity(), PlaybackListener, AudioActionListener,  MusicTabCallback,
    ConcernItemClickListener {
    companion object {
        /**
         * Lives in the companion, so every instance of this screen shares one value. It records
         * whether the toolbar is in its single-category state, and both toggleAllCategories and
         * filterByCategory read or write it.
         */
        var isCategoryFiltered = false

        /**
         * Works in two directions. When no category is selected, it opens the full-screen
         * categories fragment, passes it allCategoryListItems, and sets the flag. When a category
         * is selected, it restores the toolbar's default look and puts the full list back in the
         * grid.
         */
        fun toggleAllCategories(activity: MusicTabActivity) {
            if (!isCategoryFiltered) {
                activity.trackButtonClick("All Categories","Music","Toolbar")
                activity.musicTabBinding.layoutFragmentFullScreen.container.visibility = View.VISIBLE
                val imFrom = "Music"
                val bundle = Bundle().apply {
                    putString("imFrom", imFrom)
                    putSerializable("AllCategoryListItems", activity.allCategoryListItems)
                }
                ArrayUtils.replaceFragment(
                    "Replace",
                    activity,
                    RewardFragment(),
                    activity.musicTabBinding.layoutFragmentFullScreen.container.id,
                    true,
                    4,
                    bundle
                )
                // The flag is set as soon as the fragment opens, before any category is chosen. A
                // second call therefore takes the reset branch.
                isCategoryFiltered = true
            } else {
                activity.sectionWiseToolbar.selectedItemName.text = "All Categories"
                activity.sectionWiseToolbar.moreArrow.setImageResource(R.drawable.baseline_arrow_drop_down_24)
                activity.sectionWiseToolbar.recyclerViewTags.visibility = View.VISIBLE
                isCategoryFiltered = false

                // Show all music items when deselecting
                activity.musicArrayList = activity.allMusicList
                activity.musicListAdapter.setItems(activity.musicArrayList)
            }
        }
    }

    lateinit var musicTabBinding: MainScreenBinding
    lateinit var sectionWiseToolbar: SearchScreenBinding
    lateinit var musicListAdapter: MusicGridAdapter
    lateinit var musicArrayList: ArrayList<ActivityResponseItem>
    var tagsAdapter: ConcernListAdapter? = null
    var requiredAccess: String = ""
    var musicLists: ArrayList<MusicList> = ArrayList()
    val allMusicList = ArrayList<ActivityResponseItem>()
    val categoryItems = ArrayList<ConcernListItems>()
    val allCategoryListItems = ArrayList<ConcernListItems>()



    /**
     * "All" returns the grid to allMusicList and shows the tag row. Any other title hides the tag
     * row, shows a close icon, and shows only that category's tracks.
     */
    fun filterByCategory(title: String, id: String) {
        if (title != "All") {
            // Show selected category
            sectionWiseToolbar.selectedItemName.text = title
            sectionWiseToolbar.moreArrow.setImageResource(R.drawable.ic_close_colorfull)
            sectionWiseToolbar.recyclerViewTags.visibility = View.GONE
            isCategoryFiltered = true

            // Relies on title being equal to the category of some entry in musicLists, because the
            // index found here is used directly on the next line.
            val selectedIndex = musicLists.indexOfFirst { it.category == title }
            musicArrayList = musicLists[selectedIndex].music
        } else {
            // Show all categories (goes back)
            musicArrayList = allMusicList
            sectionWiseToolbar.selectedItemName.text = "All Categories"
            sectionWiseToolbar.moreArrow.setImageResource(R.drawable.baseline_arrow_drop_down_24)
            sectionWiseToolbar.recyclerViewTags.visibility = View.VISIBLE
            isCategoryFiltered = false
        }
        musicListAdapter.setItems(musicArrayList)
    }

    /**
     * Hides the mini-player bar and stops AudioPlayerService.
     */
    override fun onDismiss() {
       musicTabBinding.layoutMusicSleep.visibility = View.GONE
        stopService(Intent(this, AudioPlayerService::class.java))
    }
    /**
     * Sends the user to the payment page only when onActivityLoaded last marked the track as
     * premium.
     */
    override fun onPositive() {
        if(requiredAccess == "Premium") {
            openActivity(this, PaymentPageActivity::class.java) {
                putString("imFrom", "Music")

            }
        }
    }
    override fun onEmpty() {

    }

    /**
     * Playback has started, so the control switches to showing pause.
     */
    override fun onLoad() {
        musicTabBinding.imgSongPlay.visibility = View.GONE
        musicTabBinding.imgSongPause.visibility = View.VISIBLE
    }

    /**
     * A paid track goes to payment unless the user's premium_till value counts as unlocked.
     * Otherwise the audio player opens, either resuming the current track or starting the tapped
     * one.
     */
    override fun onItemClick(item: ActivityResponseItem, position: Int) {
        val user = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)
        if(item.isPaid != 0&& !isUnlocked(user?.premium_till.toString())){
            openActivity(this, PaymentPageActivity::class.java) {
                putString("imFrom", "Music")

            }

        }else {
            if (isOnline(this)) {
                // This matches when the tapped item's id equals the id of the track the shared
                // player is on now. For example, if currentMediaItemIndex is 2 and playList[2].id
                // equals item.id, the player opens in resume mode instead of rebuilding the queue.
                if (musicArrayList.size > 0 && AudioPlayerService.playList.size > 0 && AudioPlayerService.player != null && AudioPlayerService.playList[AudioPlayerService.player!!.currentMediaItemIndex].id == item.id) {
                    openActivity(this, AudioPlayerActivity::class.java) {
                        putString("imFrom", "smallMusicPlayer")
                    }
                    return
                }
            }

            openActivity(this, AudioPlayerActivity::class.java) {
                // When musicArrayList is empty, the player starts with none of these extras.
                if (musicArrayList.size > 0) {
                    putSerializable("activityListItem", musicArrayList)
                    putString("imFrom", "Music")
                    // The position is the adapter position, so it indexes the same musicArrayList
                    // that is passed with it.
                    putInt("playedItemPosition", position)

                }
            }
        }
    }

    override fun onRetry() {

    }

    /**
     * Playback has stopped, so the control switches back to showing play.
     */
    override fun onRefresh() {
        musicTabBinding.imgSongPause.visibility = View.GONE
        musicTabBinding.imgSongPlay.visibility = View.VISIBLE

    }

    /**
     * Declining the premium dialog stops playback; any other kind of dialog is left alone.
     */
    override fun onNegative() {
        if(requiredAccess == "Premium") {
            AudioPlayerService.playbackController.stopPlayback()
        }
    }

    /**
     * Runs when a track is loaded. A locked paid track sets requiredAccess, asks the user to
     * upgrade, and stops playback at once. An allowed track only updates the mini-player title.
     */
    override fun onActivityLoaded(item: ActivityResponseItem) {
        if (item.isPaid != 0 && !isUnlocked(
                SharePreferenceManager.getInstance(this)
                    .getUserLogin()?.get(0)?.premium_till.toString()
            )
        ) {
            requiredAccess = "Premium"
            showCustomDialog(
                this,
                0,
                getString(R.string.upgradeForFeature1),
                "This music is for paid user.You need to become a premium member for it",
                getString(R.string.upgradeForFeature4),
                getString(R.string.upgradeForFeature3),
                true,
                this
            )
            // Stopping here, rather than on the dialog's buttons, means a locked track never keeps
            // playing while the dialog is open.
            AudioPlayerService.playbackController.stopPlayback()


        } else {
            musicTabBinding.textSongTitle.text = item.name
        }
    }
    /**
     * A tapped tag replaces the grid's items with that category's tracks. Unlike filterByCategory,
     * it changes neither the toolbar nor isCategoryFiltered.
     */
    override fun onConcernItemClick(item: ConcernListItems) {
        trackButtonClick(item.name,"Music","Toolbar")
        val selectedIndex = musicLists.indexOfFirst { it.category == item.name }
        musicArrayList = musicLists[selectedIndex].music
        musicListAdapter.setItems(musicArrayList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before sectionWiseToolbar is read from it and before
        // setContentView is called.
        musicTabBinding = MainScreenBinding.inflate(layoutInflater)
        sectionWiseToolbar = musicTabBinding.sectionWiseToolBar
        setContentView(musicTabBinding.root)
        applyInsetListener(root = musicTabBinding.root, bottomLayouts = listOf(musicTabBinding.mainLayout))
        trackPageVisit("Music List",intent?.getStringExtra("imFrom").toString(),"")
        try {
            val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.musicApi))).get(
                RepositoryViewModel2::class.java
            )
            nowPlusFiveMinutes()
            // The token is the prefix "auth " followed by a compact HS256-signed JWT whose claims
            // are authToken and userId.
            val jwt = "auth " + Jwts.builder()
                .claim("auth_token", authToken)
                .claim("user_id", userId)
                .signWith(
                    SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray(
                        Charsets.UTF_8
                    )
                )
                .compact()

            // The skeleton loader is shown before the request starts. Its later state depends on
            // what MusicListStateObserver does with the result.
            musicTabBinding.layoutSkeletonLoaderMusic.visibility = View.VISIBLE

            // The request runs on the IO dispatcher. Observing with this activity as owner ties
            // the result's delivery to this screen's lifecycle.
            ApiRequestRunner.execute(Dispatchers.IO) { viewModel.MusicListFetch(this, jwt) }
                .observe(this, MusicListStateObserver(this))

        } catch (e: Exception) {

        }

        musicTabBinding.layoutMusicSleep.setDebouncedClickListener( OpenAudioPlayerAction(this))// Handle onClick listener
        musicTabBinding.imgSongPlay.setDebouncedClickListener(PauseAudioAction( this)) // Handle onClick listener

        musicTabBinding.imgSongPause.setDebouncedClickListener(PlayAudioAction(this))// Handle onClick listener

        musicTabBinding.imgSongClose.setDebouncedClickListener(StopAudioAction(this))// Handle onClick listener


        sectionWiseToolbar.imgSectionBg.setImageResource(R.drawable.toolbar_bg_music)
        sectionWiseToolbar.customBackBtn.visibility = View.VISIBLE
        sectionWiseToolbar.txtSectionTitle.setText(R.string.music)
        sectionWiseToolbar.customBackBtn.setDebouncedClickListener { super.onBackPressed() }

        // Touching the search field opens SearchActivity instead of typing in place. It passes the
        // first category's tracks, or an empty list when no categories are loaded yet.
        sectionWiseToolbar.etSearch?.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    openActivity(this@MusicTabActivity,SearchActivity::class.java){
                        putString("imFrom", "Music")
                        putString("activityType", "3")
                        putSerializable("activityListItem",musicLists.firstOrNull()?.music ?: ArrayList<ActivityResponseItem>())

                    }
                }
                // Passes the event on to the view's own handling. When view is null, it reports
                // the touch as consumed.
                return view?.onTouchEvent(event) ?: true
            }
        })
        // Three columns.
        setupGridRecycler(this,musicTabBinding.recyclerViewPlayList,3)
        musicListAdapter = MusicGridAdapter( this,this)
        musicTabBinding.recyclerViewPlayList.setAdapter(musicListAdapter)

        setupLayoutManager(this,sectionWiseToolbar.recyclerViewTags,"horizontal")
        tagsAdapter = ConcernListAdapter(this, this)
        sectionWiseToolbar.recyclerViewTags.setAdapter(tagsAdapter)
        sectionWiseToolbar.cvAllCategories.setOnClickListener(MusicTabRetryClickListener(this))
        sectionWiseToolbar.cvAllCategories.setDebouncedClickListener( MusicTabReloadAction(this))
        sectionWiseToolbar.moreArrow.setOnClickListener(MusicTabRefreshClickListener(this))
        sectionWiseToolbar.btnDownload.setOnClickListener(OpenDownloadsClickListener(this))
        sectionWiseToolbar.btnFavourite.setOnClickListener(OpenFavouritesClickListener(this))
    }

    /**
     * If the shared player is playing and the device is online, this screen registers as its
     * listener, toggles playback, and shows the mini-player with the current track name. Otherwise
     * playback is stopped and the bar is hidden.
     */
    override fun onResume() {
        super.onResume()
        if(isOnline(this) && AudioPlayerService.player != null && AudioPlayerService.player!!.isPlaying) {
            // Registering here makes later onLoad, onRefresh and onActivityLoaded callbacks update
            // this screen's controls.
            AudioPlayerService.playbackListener = this
            AudioPlayerService.playbackController.togglePlayback()
            musicTabBinding.layoutMusicSleep.visibility = View.VISIBLE
            musicTabBinding.textSongTitle.text  = AudioPlayerService.currentName
        }else{
            AudioPlayerService.playbackController.stopPlayback()
            musicTabBinding.layoutMusicSleep.visibility = View.GONE

        }

    }
}
