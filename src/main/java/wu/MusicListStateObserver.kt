/*
 * Turns a loaded music response into the music tab's categories and track list. On success it
 * copies every track into allMusicList and collects the unpaid ones. It then prepends All and, for
 * users whose premium date is not unlocked, Free, drops empty categories, fills the tag chips and
 * shows the first category. Success and error both hide the skeleton loader, and errors go to
 * ActivityApi.sendErrorEmail.
 */
package wu

import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.ActivityResponseItem
import level.game.model.MusicList
import level.game.model.MusicResponse
import level.game.model.today.ConcernListItems
import level.game.view.activity.music.MusicTabActivity

class MusicListStateObserver(val activity: MusicTabActivity) : Observer<Resource<Any?>?> {
    override fun onChanged(response: Resource<Any?>?) {
        if (response != null) {
            val a = activity
            when (response.status) {
                Status.SUCCESS -> {
                    a.musicTabBinding.layoutSkeletonLoaderMusic.visibility = View.GONE
                    val responseData =
                        response.data as MusicResponse? ?: return@onChanged
                    var musicList: ArrayList<ActivityResponseItem> =
                        ArrayList<ActivityResponseItem>()

                    var freeList: ArrayList<ActivityResponseItem> =
                        ArrayList<ActivityResponseItem>()
                    for (musicCategory in responseData) {
                        a.allMusicList.addAll(musicCategory.music)
                        for (musicItem in musicCategory.music) {
                            // Only an isPaid value of 0 counts as free.
                            if (musicItem.isPaid == 0)
                                freeList.add(musicItem)
                        }
                    }
                    responseData.add(0, MusicList("All", a.allMusicList))
                    if (!app.alerts.isUnlocked(a.premiumTill)) responseData.add(1, MusicList("Free", freeList))
                    a.musicLists = responseData
                    // This runs after the insertions, so All or Free are dropped too when they
                    // hold no tracks.
                    a.musicLists.removeIf { it.music.isEmpty() }
                    var i = 0
                    for (cat in a.musicLists) {
                        a.allCategoryListItems.add(
                            ConcernListItems(
                                i.toString(),
                                cat.category,
                                false
                            )
                        )
                        // Both lists get the same id for a category because i advances only on
                        // this second add.
                        a.categoryItems.add(ConcernListItems(i++.toString(), cat.category, false))
                    }
                    // Drops the All chip from categoryItems only. For example, All, Free and Jazz
                    // leave the chips Free with id 1 and Jazz with id 2.
                    if (a.musicLists.isNotEmpty()) a.categoryItems.removeAt(0)
                    a.tagsAdapter!!
                        .setItems(-1, a.categoryItems)
                    // Starts on the "All" list; if every category was empty, the track list stays
                    // empty.
                    musicList = a.musicLists.firstOrNull()?.music ?: ArrayList()
                    a.musicArrayList = musicList
                    a.musicListAdapter.setItems(a.musicArrayList)
                }

                Status.ERROR -> {
                    a.musicTabBinding.layoutSkeletonLoaderMusic.visibility = View.GONE
                    response.errorData?.let { ActivityApi.sendErrorEmail(it, a) }
                }

                else -> {

                }
            }
        }
    }
}
