package de.melsaren.data

import app.di.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceLocatorTest {
    @Test
    fun buildsEveryService() = runBlocking {
        val sl = ServiceLocator(RuntimeEnvironment.getApplication())
        listOf(sl.remoteClient, sl.streamRepository, sl.accountRepository, sl.epgRepository, sl.settingsStore).forEach { checkNotNull(it) }
        assertTrue(sl.playlistRepository.loadPlaylists().isEmpty())
        sl.database.close()
    }
}
