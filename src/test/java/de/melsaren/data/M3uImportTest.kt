/*
 * Imports the provider's M3U list by URL into an in-memory database, then checks the channel
 * count, that every stream URL points back to the provider's /live/ path, and the EPG range size.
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
class M3uImportTest {
    @Test
    fun importsChannelsAndGroups() = runBlocking {
        DataTestSupport.provider().use { p ->
            val repo = DataTestSupport.repository(DataTestSupport.memoryDb())
            val url = DataTestSupport.baseUrl(p) + "/get.php?username=demo&password=demo&type=m3u_plus"
            assertEquals(3, repo.importPlaylist(url, "Liste", null).getOrThrow())
            // The same URL and name as the import are passed, so the channels read below belong to
            // the imported playlist.
            val pl = repo.getOrCreateM3uPlaylist(url, "Liste")
            val channels = repo.getChannelsForPlaylist(pl.id)
            assertEquals(3, channels.size)
            assertTrue(channels.all { it.streamUrl!!.startsWith(DataTestSupport.baseUrl(p) + "/live/") })
            assertEquals(2, repo.getEpgRange(pl.id).size)
        }
    }
}
