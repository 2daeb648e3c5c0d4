/*
 * All ApiClient instances share one OkHttpClient and one Gson from the companion, created lazily
 * on first use. The client is registered with ClientConfigurator so that pool evictions reach it.
 * Only baseUrl and lastSyncUnknownDevice belong to each instance; baseUrl is read once at
 * construction, so a later change of the property affects only new instances. The send methods
 * build a map body and go through postJson, which runs PostJsonCall on the IO dispatcher.
 */
package de.melsaren.backend

import app.vpn.selfheal.ClientConfigurator
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The backend's HTTP client: its base URL, one shared OkHttpClient and one Gson. No auth header is
 * sent; the device code in the path or body is the only identity.
 *
 * The base URL is the system property [BASE_URL_PROPERTY] when set (for example
 * `http://127.0.0.1:8090` for stubs/BackendStandIn), else [DEFAULT_BASE_URL]. It carries no
 * trailing slash: the calls append paths that start with `/api/v1/`.
 */
class ApiClient {
    /**
     * A blank property counts as unset. trimEnd removes every trailing slash, so a value ending in
     * two slashes loses both.
     */
    val baseUrl: String = (System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL).trimEnd('/')
    val client: OkHttpClient = sharedClient
    val gson: Gson = sharedGson

    /** Set by every sync answer: true when the backend answered 404 (it does not know this device code). */
    @Volatile
    var lastSyncUnknownDevice: Boolean = false

    /** [lastSyncUnknownDevice] under the name AccountSync reads. */
    fun isLastSyncUnknownDevice(): Boolean = lastSyncUnknownDevice

    /** POSTs [body] as JSON to [path] under [baseUrl]; true for a 2xx answer, false for any other answer or error. */
    suspend fun postJson(path: String, body: Any): Boolean =
        withContext(Dispatchers.IO) { PostJsonCall(this@ApiClient, body, path).execute() }

    /** Reports the login result of each managed playlist: `{deviceCode, reports: [{playlistUuid, status}]}`. */
    suspend fun sendPlaylistReport(deviceCode: String, reports: List<PlaylistReport>): Boolean =
        postJson(PLAYLIST_REPORT_PATH, mapOf("deviceCode" to deviceCode, "reports" to reports))

    /** Acknowledges a favourites restore: `{deviceCode, id, ok, error}`; error is left out when null. */
    suspend fun sendFavRestoreAck(deviceCode: String, restoreId: String, ok: Boolean, error: String?): Boolean =
        postJson(
            FAV_RESTORE_ACK_PATH,
            buildMap<String, Any> {
                // buildMap keeps insertion order, so the JSON fields appear as deviceCode, id, ok
                // and then error.
                put("deviceCode", deviceCode)
                put("id", restoreId)
                put("ok", ok)
                // A null error is left out, so the map holds only non-null values.
                if (error != null) put("error", error)
            },
        )

    companion object {
        /** System property that points the client at another backend, e.g. a stand-in on this machine. */
        const val BASE_URL_PROPERTY = "melsaren.backend.url"

        /**
         * The tree names no backend host; its other outside services stand under reserved
         * `.example` placeholder hosts, and this is the one of them named for the service.
         */
        const val DEFAULT_BASE_URL = "https://api.service.example"

        // Neither path is named by the calls that use them; they follow the pattern of the others.
        const val PLAYLIST_REPORT_PATH = "/api/v1/device/playlist-report"
        const val FAV_RESTORE_ACK_PATH = "/api/v1/device/fav-restore-ack"

        private val sharedClient: OkHttpClient by lazy {
            // lazy runs this block once per process, so the shared client is registered exactly
            // once, right after it is built.
            OkHttpClient.Builder().build().also { ClientConfigurator.configure(it) }
        }
        // A Gson with default settings, which skips null fields and keeps field names as they
        // stand.
        private val sharedGson: Gson by lazy { Gson() }
    }
}
