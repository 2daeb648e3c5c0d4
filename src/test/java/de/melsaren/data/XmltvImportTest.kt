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
            repo.refreshChannels(c, pid)
            assertTrue(repo.fetchEpg(c, pid) > 0)
            val ch = repo.getChannelsForPlaylist(pid).first()
            assertNotNull(repo.loadCurrentProgramme(ch.streamId, ch.epgChannelId, System.currentTimeMillis()))
        }
    }
}
