/*
 * Saves server credentials through SettingsRepository and reads them back. All five fields are
 * compared in one list, so a mismatch shows every value at once.
 */
package de.melsaren.data

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsStoreTest {
    @Test
    fun serverConfigRoundTrip() = runBlocking {
        val store = SettingsRepository(RuntimeEnvironment.getApplication())
        val c = XtreamCredentials("tv.example", "u", "p", "https", 8443)
        store.saveServerConfig(c)
        // The !! turns a missing stored config into an exception that fails the test.
        val back = store.loadServerConfig()!!
        assertEquals(listOf("tv.example", "u", "p", "https", 8443), listOf(back.host, back.username, back.password, back.scheme, back.port))
    }
}
