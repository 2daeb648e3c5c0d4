/*
 * Tests the stream diagnostics against a local HttpServer whose address is set as the backend base
 * URL. The server records every requested path and answers /whoami with a small JSON body and
 * every other path with 200,000 bytes. One test checks that the IP fetcher and the throughput
 * probe send their requests to this host in that order; the other checks that a logged URL
 * carrying credentials in its path and query is written to the chronicle file with them masked.
 */
package app.diag

import android.app.Application
import app.vpn.selfheal.PublicIpFetcher
import com.sun.net.httpserver.HttpServer
import de.melsaren.backend.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/** The stream-diagnostics log, and the probes' hosts taken from the backend URL property (a loopback server here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamDiagnosticsTest {
    private lateinit var server: HttpServer
    private val hits = mutableListOf<String>()

    @Before
    fun start() {
        // Port 0 makes the system pick a free port, read back through server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            synchronized(hits) { hits.add(ex.requestURI.path) }
            val body = if (ex.requestURI.path == "/whoami") "{\"ip\": \"10.1.2.3\"}".toByteArray() else ByteArray(200_000)
            // The exact length is announced before the body is written.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Points ApiClient at the loopback server for the length of the test.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() {
        // Cleared so later tests do not inherit this address.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
        server.stop(0)
    }

    @Test
    fun probesAskTheConfiguredHost() = runBlocking {
        assertEquals("10.1.2.3", PublicIpFetcher().invoke())
        assertTrue(ThroughputProbe(5_000L, 100_000L).run() >= 0)
        // Checks the paths and their order: the IP request first, then the download.
        assertEquals(listOf("/whoami", "/download"), synchronized(hits) { hits.toList() })
    }

    @Test
    fun credentialsAreStrippedAndFlushedToTheChronicle() {
        val app = RuntimeEnvironment.getApplication()
        // The chronicle needs the application context before flush can write the file.
        ChronicleLog.appContext = app
        StreamDiagnostics.log("GET http://tv.example:8080/live/alice/s3cret/42.ts?username=alice&password=s3cret")
        StreamDiagnostics.flush()
        val text = ChronicleLog.chronicleFile(app).readText()
        assertTrue(text, text.contains("[STREAM]"))
        // Both credential segments of the path are replaced by ***, while the stream id stays.
        assertTrue(text, text.contains("/live/***/***/42.ts"))
        // The secret must be absent from the query part as well as the path.
        assertFalse(text, text.contains("s3cret"))
    }
}
