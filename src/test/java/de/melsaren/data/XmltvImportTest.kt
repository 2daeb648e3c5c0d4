/*
 * Syncs the provider's channels into an in-memory database, then loads its XMLTV guide and checks
 * that a programme is found for the current time. A second test repeats the channel and guide load
 * with a password holding URL query characters.
 */
package de.melsaren.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XmltvImportTest {
    @Test
    fun importsProgrammesOfTheChannels() = runBlocking {
        DataTestSupport.provider().use { p ->
            val repo = DataTestSupport.repository(DataTestSupport.memoryDb())
            val c = DataTestSupport.credentials(p)
            val pid = repo.getOrCreatePlaylist(c).id
            // The channels must be in the database first: the lookup below takes the streamId and
            // epgChannelId from a stored channel.
            repo.refreshChannels(c, pid)
            assertTrue(repo.fetchEpg(c, pid) > 0)
            val ch = repo.getChannelsForPlaylist(pid).first()
            assertNotNull(repo.loadCurrentProgramme(ch.streamId, ch.epgChannelId, System.currentTimeMillis()))
        }
    }

    /** A password with '&', '#' and '+' reaches the provider whole: the channel list and the guide load. */
    @Test
    fun passwordWithQueryCharactersLoadsChannelsAndGuide() = runBlocking {
        // Sent unencoded in a query, '&' would end the value, '#' would start a fragment and '+'
        // would decode as a space. Positive counts therefore show the password arrived unchanged.
        DataTestSupport.provider("a&b#c+d").use { p ->
            val repo = DataTestSupport.repository(DataTestSupport.memoryDb())
            val c = XtreamCredentials("127.0.0.1", "demo", "a&b#c+d", "http", DataTestSupport.port(p))
            val pid = repo.getOrCreatePlaylist(c).id
            assertTrue(repo.refreshChannels(c, pid) > 0)
            assertTrue(repo.fetchEpg(c, pid) > 0)
        }
    }
}
