/*
 * Shared fixtures for the data tests: each memoryDb() call gives a separate in-memory Room
 * database, and provider() starts a local HTTP provider on port 0. The other helpers read back the
 * port the server actually bound and build URLs and credentials from it. A test starts the
 * provider, builds a repository on a new database, and closes the provider with use.
 */
package de.melsaren.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import de.melsaren.data.local.MelsaRenDatabase
import de.melsaren.data.remote.XtreamClient
import de.melsaren.data.repo.ChannelRepository

/** In-memory database, and a repository against the provider stand-in (user demo; password demo unless one is given). */
object DataTestSupport {
    fun memoryDb(): MelsaRenDatabase =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MelsaRenDatabase::class.java).build()

    /** stubs.ProviderStandIn on a free port; stubs/ is a Java test root that Kotlin test code does not see, hence reflection. */
    fun provider(password: String = "demo"): AutoCloseable =
        Class.forName("stubs.ProviderStandIn").getConstructor(Int::class.java, String::class.java, String::class.java)
            .newInstance(0, "demo", password) as AutoCloseable

    /**
     * Port 0 in provider() lets the system pick a free port, so the real one is asked for here.
     */
    fun port(p: AutoCloseable) = p.javaClass.getMethod("port").invoke(p) as Int

    fun baseUrl(p: AutoCloseable) = "http://127.0.0.1:" + port(p)

    /**
     * The password is always demo, so these credentials are refused by a provider started with
     * another password.
     */
    fun credentials(p: AutoCloseable) = XtreamCredentials("127.0.0.1", "demo", "demo", "http", port(p))

    fun repository(db: MelsaRenDatabase) = ChannelRepository(XtreamClient(), db)
}
