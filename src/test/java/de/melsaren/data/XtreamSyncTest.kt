/*
 * Runs the Xtream login and then the catalogue sync steps against the local provider, checking the
 * count each step returns.
 */
package de.melsaren.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XtreamSyncTest {
    @Test
    fun loginAndCatalogueSync() = runBlocking {
        DataTestSupport.provider().use { p ->
            val repo = DataTestSupport.repository(DataTestSupport.memoryDb())
            val c = DataTestSupport.credentials(p)
            assertTrue(repo.checkLogin(c).isSuccess)
            // Only the password differs from c, so the failure can come from the password alone.
            assertTrue(repo.checkLogin(XtreamCredentials("127.0.0.1", "demo", "wrong", "http", DataTestSupport.port(p))).isFailure)
            assertEquals(3, repo.syncPlaylist(c))
            // syncPlaylist has already run with the same credentials, so this finds the playlist
            // whose loaded entries are counted below.
            val pid = repo.getOrCreatePlaylist(c).id
            assertEquals(3, repo.loadCategory(pid))
            assertEquals(3, repo.loadPlaylistEntries(pid))
            assertEquals(1, repo.loadSeriesEntry(pid))
            assertEquals(2, repo.getEpgRange(pid).size)
        }
    }
}
