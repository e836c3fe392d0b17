package level.game.view.activity.myData

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.alerts.activityFilePath
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.model.MyDownloadsItem
import level.game.retrofit.repository.MyDownloadsDatabase
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Offline media, opened from the Explore tab's downloads tile. */
@RunWith(RobolectricTestRunner::class)
class MyDownloadsActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open(): MyDownloadsActivity = Robolectric.buildActivity(MyDownloadsActivity::class.java,
        Intent(app, MyDownloadsActivity::class.java).putExtra("imFrom", "Explore")).setup().get()

    @Test
    fun showsDownloadsBySectionAndDeletesTheSelectedOne() {
        // Two items downloaded as the app stores them: the media file on disk and its row in Room.
        val user = signIn(app, "offline@example.com")
        for ((type, id) in listOf("2" to "101", "5" to "201")) user.call("v1/favourites/add", "activity_type" to type, "activity_id" to id)
        val items = user.call("v1/favourites/get/all").asJsonArray.map { Gson().fromJson(it, ActivityResponseItem::class.java) }
        MyDownloadsDatabase.INSTANCE = null
        val dao = MyDownloadsDatabase.getDatabase(app).getMyDownloadsDao()
        val files = items.map { File(activityFilePath(app, it)).apply { parentFile!!.mkdirs(); writeText("media") } }
        runBlocking { items.zip(files).forEach { (item, file) -> dao.insertDownload(MyDownloadsItem(file.path, "", item)) } }
        val screen = open()
        waitFor { screen.listAdapter.itemCount == 2 }
        screen.myDownloadsBinding.layoutToolbar.imgLeftEndBtnFav.tap()
        screen.onItemClick(items[0], 0)
        screen.myDownloadsBinding.btnDeleteSelected.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { screen.listAdapter.itemCount == 1 }
        assertFalse(files[0].exists())
    }

    @Test
    fun noDownloadsShowsTheEmptyLayout() {
        signIn(app, "nothing@example.com")
        MyDownloadsDatabase.INSTANCE = null
        val screen = open()
        waitFor { screen.myDownloadsBinding.layoutEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.myDownloadsBinding.layoutToolbar.imgLeftEndBtnFav.visibility)
    }
}
