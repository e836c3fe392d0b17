/*
 * Shows the user's downloaded activities in sections by category, with a row of category filters,
 * a delete mode and a mini audio player bar. Each emission of the ViewModel's download list is
 * copied into downloadItems and regrouped by groupByActivityType, which fills the section adapter
 * and refills selectedCategories for the filter adapter. Deletion takes four steps: the toolbar
 * icon turns on delete mode, taps build selectedItems through toggleSelection, the delete button
 * opens a dialog, and onPositive removes each item's record and files. On every resume, entries
 * whose media file no longer exists are purged the same way.
 */
package level.game.view.activity.myData

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.adapter.FavoriteSectionAdapter
import app.ui.adapter.GoalFilterAdapter
import app.base.BaseActivity
import app.binding.MyDownloadsBinding
import app.binding.ToolbarBinding
import app.ui2.GoalFavoritesObserver
import app.ui2.openAudioPlayerAction
import app.ui2.pauseAudioAction
import app.ui2.playAudioAction
import app.ui2.stopAudioAction
import java.io.File
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.MyDownloadsItem
import level.game.model.MyFavoriteResponseItem
import level.game.model.today.GoalListItems
import level.game.service.AudioPlayerService
import app.callback.ActivityItemListener2
import app.callback.AudioActionListener
import app.callback.GoalSelectCallback
import app.callback.PlaybackListener
import app.alerts.activityFilePath
import app.alerts.applyInsetListener
import app.alerts.isLoggedIn
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showCustomDialog
import app.alerts.showToast
import app.alerts.stripNonAlphanumeric
import app.viewmodel.MyDownloadsViewModel

class MyDownloadsActivity : BaseActivity(), ActivityItemListener2, GoalSelectCallback, AudioActionListener,
    PlaybackListener {

    private lateinit var myDownloadsViewModel: MyDownloadsViewModel

    lateinit var listAdapter: FavoriteSectionAdapter
    private lateinit var searchListAdapter: GoalFilterAdapter
    /**
     * Flipped, never assigned directly, by the delete icon, the cross and onPositive, so these
     * three must stay paired to keep the mode in step with the visible controls.
     */
    private var isDeleteMode: Boolean = false

    lateinit var myDownloadsBinding: MyDownloadsBinding

    /**
     * onRequestPermissionsResult reacts only to results that carry this code.
     */
    private val permissionRequestCode = 123
    private lateinit var layoutToolbarBinding: ToolbarBinding
    /**
     * The string "null" stands for a missing extra. groupByActivityType resets it to "" after one
     * Mind filter.
     */
    private var fromScreen = ""
    /**
     * "null" means the extra was absent; onResume hides the player bar for "null" and "Completed".
     */
    private var activityStatus = ""
    /**
     * Rebuilt by every groupByActivityType call from the groups that survive filtering, then
     * handed to the filter adapter.
     */
    private val selectedCategories = arrayListOf<Int>()
    /**
     * Shared with listAdapter through setActivityItems so rows can show their selection; cleared
     * only after a confirmed delete.
     */
    private val selectedItems = ArrayList<ActivityResponseItem>()
    /**
     * A copy of the latest LiveData value. Changing it does not touch the ViewModel's list or the
     * adapters.
     */
    private var downloadItems = arrayListOf<MyDownloadsItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myDownloadsBinding = MyDownloadsBinding.inflate(layoutInflater)
        layoutToolbarBinding = myDownloadsBinding.layoutToolbar
        setContentView(myDownloadsBinding.root)
        myDownloadsBinding.root.applyInsetListener(arrayListOf(myDownloadsBinding.layoutDownloadMain))
        fromScreen = intent.getStringExtra("imFrom") ?: "null"
        val activityType = intent.getStringExtra("activityType")
        activityStatus = intent.getStringExtra("activityStatus") ?: "null"
        // A "Sleep" origin gets the dark sleep colours; every other origin gets the default page
        // colours.
        if (fromScreen == "Sleep") {
            layoutToolbarBinding.root.setBackgroundColor(resources.getColor(R.color.toolbarBgSleep))
            myDownloadsBinding.layoutDownloadMain.setBackgroundColor(resources.getColor(R.color.sleepMainBG))
            layoutToolbarBinding.pageTitleText.setTextColor(resources.getColor(R.color.white))
            layoutToolbarBinding.customBackBtn.setColorFilter(ContextCompat.getColor(this, R.color.white))
            layoutToolbarBinding.imgLeftEndBtnFav.setColorFilter(ContextCompat.getColor(this, R.color.white))
            myDownloadsBinding.layoutEmptyTitle.setTextColor(resources.getColor(R.color.white))
            myDownloadsBinding.layoutCategoryRecycler.setBackgroundColor(resources.getColor(R.color.toolbarBgSleep))
        } else {
            myDownloadsBinding.layoutDownloadMain.setBackgroundColor(resources.getColor(R.color.paymentPageBg))
            layoutToolbarBinding.pageTitleText.setTextColor(resources.getColor(R.color.homeContent))
            myDownloadsBinding.layoutEmptyTitle.setTextColor(resources.getColor(R.color.homeContent))
        }
        trackPageVisit("My Download", fromScreen, "")
        layoutToolbarBinding.pageTitleText.text = "My Downloads"
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            finish()
        }

        // AndroidViewModelFactory builds the ViewModel with the Application, and scoping it to
        // this activity keeps it across configuration changes.
        val application: Application = this.application
        val factory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)

        myDownloadsViewModel = ViewModelProvider(this, factory)[MyDownloadsViewModel::class.java]

        setupLayoutManager(this, myDownloadsBinding.recDownloadsCategory, "horizontal")
        searchListAdapter = GoalFilterAdapter(this, this)
        myDownloadsBinding.recDownloadsCategory.adapter = searchListAdapter

        setupLayoutManager(this, myDownloadsBinding.recvMydownloads, "vertical")

        listAdapter = FavoriteSectionAdapter(this, this, fromScreen)
        myDownloadsBinding.recvMydownloads.adapter = listAdapter


        // Runs for the current value once the activity starts, then for each later change, so
        // grouping and the empty state are redone on every update.
        myDownloadsViewModel.totalDownloads.observe(this) { downloads ->
            if (downloads != null) {
                downloadItems = ArrayList(downloads)

                // Read on every update: grouping may reset fromScreen
                val activityType1 = when (fromScreen) {
                    "Body" -> 1
                    "Mind" -> 2
                    "Music" -> 3
                    "Belrenia" -> 4
                    "Sleep" -> 5
                    else -> 0
                }

                // For fromScreen "Sleep" the type is 5, and only the "Sleep" group is kept. For
                // "Mind" the type is 2, so the Meditation, Music and Mind groups are kept and
                // fromScreen is cleared; the next update then maps to 0 and shows every group.
                val groupedList = groupByActivityType(activityType1, downloadItems)
                listAdapter.setFavorites(groupedList)
                // Puts the filter highlight back at position 0, whereas onSearchResult passes the
                // tapped position plus one.
                searchListAdapter.updateCategories(0, selectedCategories)
                // With no groups, the filter row and the delete icon are hidden, so delete mode
                // cannot be entered on an empty list.
                if (groupedList.size == 0) {
                    myDownloadsBinding.layoutCategoryRecycler.visibility = View.GONE
                    myDownloadsBinding.layoutEmpty.visibility = View.VISIBLE
                    layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.GONE
                } else {
                    myDownloadsBinding.layoutCategoryRecycler.visibility = View.VISIBLE
                    myDownloadsBinding.layoutEmpty.visibility = View.GONE
                    layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.VISIBLE
                }

            }
        }


        // Shown before any data arrives; the observer hides it again if the grouped list turns out
        // empty.
        layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.VISIBLE
        layoutToolbarBinding.imgLeftEndBtnFav.setImageResource(R.drawable.delete_icon)
        layoutToolbarBinding.imgLeftEndBtnFav.setDebouncedClickListener {
            if (listAdapter.itemCount == 0)
                showToast(this, "Nothing to delete")
            else {
                // The icon is hidden right after this, so only the cross or onPositive flips the
                // mode back.
                isDeleteMode = !isDeleteMode
                listAdapter.setActivityItems(selectedItems, isDeleteMode)
                myDownloadsBinding.layoutDeleteSelection.visibility = View.VISIBLE
                layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.GONE
                layoutToolbarBinding.imgCross.visibility = View.VISIBLE
            }
        }
        layoutToolbarBinding.imgCross.setDebouncedClickListener {
            isDeleteMode = !isDeleteMode
            listAdapter.setActivityItems(selectedItems, isDeleteMode)
            myDownloadsBinding.layoutDeleteSelection.visibility = View.GONE
            layoutToolbarBinding.imgCross.visibility = View.GONE
            layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.VISIBLE
        }
        // The dialog receives this activity as its listener. Its third and fourth texts come from
        // deleteDialog4 and deleteDialog3, in that order.
        myDownloadsBinding.btnDeleteSelected.setDebouncedClickListener {
            val deleteMessage1 = getString(R.string.deleteDialog1)
            val deleteMessage2 = getString(R.string.deleteDialog2)
            val deleteMessage3 = getString(R.string.deleteDialog4)
            val deleteMessage4 = getString(R.string.deleteDialog3)
            showCustomDialog(
                this,
                0,
                deleteMessage1,
                deleteMessage2,
                deleteMessage3,
                deleteMessage4,
                true,
                this
            )
        }

        // Stays unclickable until toggleSelection adds the first item.
        myDownloadsBinding.btnDeleteSelected.isClickable = false

        myDownloadsBinding.layoutMusicSleep.setDebouncedClickListener(openAudioPlayerAction(this))
        myDownloadsBinding.imgSongPlay.setDebouncedClickListener(playAudioAction(this))
        myDownloadsBinding.imgSongPause.setDebouncedClickListener(pauseAudioAction(this))
        myDownloadsBinding.imgSongClose.setDebouncedClickListener(stopAudioAction(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so any denial makes the sum
            // nonzero. For example, [0, -1] sums to -1 and enters the loop.
            if (grantResults.isNotEmpty() && grantResults.sum() != PackageManager.PERMISSION_GRANTED) {
                for (i in permissions.indices) {
                    val permission = permissions[i]
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(
                            permission
                        )
                    ) {
                        // Permanently denied: send the user to the app's settings page
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivity(intent)
                        // Stops at the first permanently denied permission, so at most one
                        // settings screen opens per result.
                        return
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The bar appears only for a logged-in user whose activityStatus is neither "null" nor
        // "Completed".
        if (isLoggedIn(this)) {
            if (activityStatus == "null" || activityStatus == "Completed") {
                myDownloadsBinding.layoutMusicSleep.visibility = View.GONE
            } else {
                myDownloadsBinding.layoutMusicSleep.visibility = View.VISIBLE
                val name = AudioPlayerService.currentName
                myDownloadsBinding.textSongTitle.text = name

                // The bar is shown in both branches. Only when the full-screen host holds no
                // fragment does this activity register as the playback listener and toggle
                // playback.
                if (supportFragmentManager.findFragmentById(myDownloadsBinding.navHostFullScreenFragment.id) != null) {
                    myDownloadsBinding.layoutMusicSleep.visibility = View.VISIBLE
                } else {
                    myDownloadsBinding.layoutMusicSleep.visibility = View.VISIBLE
                    AudioPlayerService.playbackListener = this
                    AudioPlayerService.togglePlayback()
                }
            }
        } else {
            myDownloadsBinding.layoutMusicSleep.visibility = View.GONE
        }

        // Missing files are gathered first and removed afterwards, because removing from
        // downloadItems inside forEach would break the iteration.
        val itemsToDelete = ArrayList<MyDownloadsItem>()
        downloadItems.forEach {
            val file = File(it.file_path)
            if (!file.exists()) {
                val activity = it.data_item
                // Also deletes the ViewModel record and any leftover thumbnail for the item.
                deleteItemFiles(activity)
                itemsToDelete.add(it)
            }
        }

        itemsToDelete.forEach {
            // Only the local copy shrinks; the shown sections change only on the next LiveData
            // emission.
            downloadItems.remove(it)
        }
    }

    /**
     * In delete mode a tap only toggles selection. Otherwise the item's activity_url is rewritten
     * to the local file before it opens.
     */
    override fun onItemClick(item: ActivityResponseItem, position: Int) {
        if (isDeleteMode) {
            toggleSelection(item)
        } else {
            // Type 1 resolves to LevelApp/Body as .mp4, and every other type to LevelApp/Mind as
            // .mp3. For id 42 the file name ends in _42.mp3 or _42.mp4.
            if (item.activity_type == 1) {
                val activitiesPath: String = File(
                    this@MyDownloadsActivity.getExternalFilesDir(
                        "LevelApp"
                    ), "Body"
                ).absolutePath
                val fileName: String = stripNonAlphanumeric(item.name)
                // Changes the passed item in place, so the adapter's object keeps the local path
                // afterwards.
                item.activity_url = "$activitiesPath/${fileName}_${item.id}.mp4"
            } else {
                val activitiesPath: String = File(
                    this@MyDownloadsActivity.getExternalFilesDir(
                        "LevelApp"
                    ), "Mind"
                ).absolutePath
                val fileName: String = stripNonAlphanumeric(item.name)
                item.activity_url = "$activitiesPath/${fileName}_${item.id}.mp3"
            }


            openActivityForItem(this, item, position, "Downloads")
        }
    }

    /**
     * Playback has started, so the pause control replaces the play control.
     */
    override fun onRefresh() {
        myDownloadsBinding.imgSongPlay.visibility = View.GONE
        myDownloadsBinding.imgSongPause.visibility = View.VISIBLE
    }

    /**
     * contains and remove rely on ActivityResponseItem equality. The delete button's clickability
     * and colour follow whether the selection is empty.
     */
    override fun toggleSelection(item: ActivityResponseItem) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }

        if (selectedItems.size == 0) {
            myDownloadsBinding.btnDeleteSelected.isClickable = false
            myDownloadsBinding.btnDeleteSelected.setCardBackgroundColor(resources.getColor(R.color.home_icon_not_selected))
        } else {
            myDownloadsBinding.btnDeleteSelected.isClickable = true
            myDownloadsBinding.btnDeleteSelected.setCardBackgroundColor(resources.getColor(R.color.home_icon_selected))
        }

        listAdapter.setActivityItems(selectedItems, true)
    }

    /**
     * Each call attaches another GoalFavoritesObserver to the same LiveData, tied to this
     * activity's lifecycle.
     */
    override fun onGoalSelect(item: GoalListItems) {
        val favoriteObserver = GoalFavoritesObserver(this, item)
        myDownloadsViewModel.totalDownloads.observe(this, favoriteObserver)
    }

    /**
     * The category is taken from the first element's activity_type, so the list must not be empty.
     */
    override fun onSearchResult(
        item: ArrayList<ActivityResponseItem>,
        position: Int,
        category: String
    ) {
        // Position 0 belongs to the reset done in the observer, hence the offset of one.
        searchListAdapter.updateCategories(position + 1, selectedCategories)
        val catSelected = item[0].activity_type
        val groupedList = groupByActivityType(catSelected, downloadItems)
        listAdapter.setFavorites(groupedList)
    }

    override fun onNegative() {
    }

    override fun onRetry() {
    }

    /**
     * Leaves delete mode and restores the toolbar, then deletes every selected item before
     * clearing the selection and disabling the button.
     */
    override fun onPositive() {
        isDeleteMode = !isDeleteMode
        layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.VISIBLE
        layoutToolbarBinding.imgCross.visibility = View.GONE
        // Exactly one item gives the singular message; any other count, including zero, gives the
        // plural.
        if (selectedItems.size == 1) showToast(this, "File Deleted") else showToast(
            this,
            "Files Deleted"
        )
        selectedItems.forEach { item ->
            deleteItemFiles(item)
        }
        selectedItems.clear()
        myDownloadsBinding.btnDeleteSelected.isClickable = false
        myDownloadsBinding.btnDeleteSelected.setCardBackgroundColor(resources.getColor(R.color.home_icon_not_selected))
        listAdapter.setActivityItems(selectedItems, false)
        myDownloadsBinding.layoutDeleteSelection.visibility = View.GONE
    }

    /**
     * The ViewModel record is removed first, whether or not the media file still exists.
     */
    private fun deleteItemFiles(item: ActivityResponseItem) {
        val path = activityFilePath(this, item)
        myDownloadsViewModel.deleteMyDownload(item.id)
        val mediaFile = File(path)
        if (mediaFile.exists()) {
            val deleted = mediaFile.delete()
            if (!deleted) {
                showToast(this, "Unable to delete file")
            }
        }

        // Delete thumbnail
        val thumbnailPath = path.substring(0, path.length - 4) + "_thumbnail.jpg"
        val thumbnail = File(thumbnailPath)
        if (thumbnail.exists()) {
            val deleted = thumbnail.delete()
            if (!deleted) {
                showToast(this, "Unable to delete file")
            }
        }
    }

    /**
     * Types 4, 21 and any unlisted value all map to "Mind", so they always land in one shared
     * group.
     */
    private fun activityTypeName(activityType: Int): String {
        return when (activityType) {
            2 -> "Meditation"
            1 -> "Workout"
            5 -> "Sleep"
            3 -> "Music"
            else -> "Mind"
        }
    }

    /**
     * A LinkedHashMap keeps the groups in the order their first item appears. Besides building
     * sections, this method rewrites selectedCategories and may clear fromScreen.
     */
    fun groupByActivityType(
        activityType: Int,
        downloadItems: List<MyDownloadsItem>
    ): java.util.ArrayList<MyFavoriteResponseItem> {
        val groupedList = arrayListOf<MyFavoriteResponseItem>()
        val groupedMap = LinkedHashMap<String, ArrayList<ActivityResponseItem>>()
        for (download in downloadItems) {
            groupedMap.getOrPut(activityTypeName(download.data_item.activity_type)) { ArrayList() }
                .add(download.data_item)
        }

        // FILTER_NONE keeps every group. Any other value removes groups by name, so types that
        // share a name are kept or dropped together.
        if (activityType != FILTER_NONE) {
            if (fromScreen == "Mind") {
                fromScreen = ""
                // The Mind screen keeps the Meditation, Music and Mind groups
                groupedMap.keys.removeAll {
                    // The name for 21 is "Mind", so this keeps exactly the Meditation, Music and
                    // Mind groups.
                    it != activityTypeName(2)
                            && it != activityTypeName(3)
                            && it != activityTypeName(21)
                }
            } else {
                groupedMap.keys.removeAll { it != activityTypeName(activityType) }
            }
        }

        // Each group adds only its first item's activity_type, so a Mind group holding both types
        // 4 and 21 records just one of them.
        selectedCategories.clear()
        groupedMap.forEach { entry ->
            val activityType = entry.key
            val activityList = entry.value
            // Groups are created only when an item is added, so activityList[0] always exists.
            // That first item's id becomes the section id.
            groupedList.add(
                MyFavoriteResponseItem(
                    category = activityType,
                    id = activityList[0].id.toString(),
                    data = activityList
                )

            )

            if (!selectedCategories.contains(activityList[0].activity_type)) selectedCategories.add(
                activityList[0].activity_type
            )
        }

        return groupedList
    }

    companion object {
        const val FILTER_NONE = 0
    }
    /**
     * Hides the bar and stops AudioPlayerService.
     */
    override fun onDismiss() {
        myDownloadsBinding.layoutMusicSleep.visibility = View.GONE
        val stopIntent = Intent(this, AudioPlayerService::class.java)
        stopService(stopIntent)
    }
    override fun onEmpty() {
    }
    /**
     * Playback is paused or loaded, so the play control replaces the pause control.
     */
    override fun onLoad() {
        myDownloadsBinding.imgSongPause.visibility = View.GONE
        myDownloadsBinding.imgSongPlay.visibility = View.VISIBLE
    }
    override fun onActivityLoaded(item: ActivityResponseItem) {
        myDownloadsBinding.textSongTitle.text = item.name
    }
}
