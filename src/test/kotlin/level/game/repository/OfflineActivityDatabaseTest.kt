/*
 * Writes one offline XP record through OfflineActivityDatabase's DAO, reads it back through the
 * observed getAllActivities, then clears the table and waits for the empty list.
 */
package level.game.repository

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import level.game.awaitValue
import level.game.model.OfflineActivityItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineActivityDatabaseTest {
    @Test
    fun keepsOfflineXpUntilItIsCleared() {
        val dao = OfflineActivityDatabase.getInstance(ApplicationProvider.getApplicationContext()).getOfflineActivityDao()
        // The assertion below shows the argument order: 30 is xpPoints, "m-7" the id and 2 the
        // activityType.
        runBlocking { dao.insert(OfflineActivityItem(30, "m-7", 2, "2026/12/13")) }
        val stored = dao.getAllActivities().awaitValue { it.isNotEmpty() }.single()
        assertEquals(listOf<Any>("m-7", 30, 2), listOf(stored.id, stored.xpPoints, stored.activityType))
        runBlocking { dao.deleteAll() }
        // Waiting for an empty list is what proves deleteAll took effect.
        dao.getAllActivities().awaitValue { it.isEmpty() }
    }
}
