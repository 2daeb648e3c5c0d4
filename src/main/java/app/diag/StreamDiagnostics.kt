/*
 * Every log call sanitizes its text, writes it to logcat and appends a timestamped copy to a
 * bounded in-memory buffer; flush moves the buffer to the chronicle. The password, host and
 * network lookup only take effect after configure. Before it, only the URL patterns are masked and
 * logDetail reports "?". The suspend variants do their network work on the IO dispatcher.
 */
package app.diag

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import de.melsaren.data.XtreamCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The same log under the names its callers use. */
typealias StreamMarker = StreamDiagnostics
/**
 * All three aliases name the one object, so calls through any of them share the same buffer and
 * configuration.
 */
typealias Logger = StreamDiagnostics
typealias DiagLog = StreamDiagnostics

/**
 * Stream diagnostics: lines about stream starts, probes and failures, with the provider's
 * credentials stripped. Each line goes to logcat at once and to a small buffer, which [flush]
 * writes to the chronicle (ChronicleLog).
 */
object StreamDiagnostics {
    private const val TAG = "MELSAREN_STREAM"

    /** Buffered lines kept at most; older ones are dropped. */
    private const val MAX_LINES = 200

    /** Time of the last user_info request; UserInfoFetcher sends at most one every 2.5 s. */
    @Volatile var lastUserInfoMillis = 0L

    @Volatile private var context: Context? = null
    @Volatile private var host: String? = null
    @Volatile private var password: String? = null
    /**
     * Every access synchronizes on the deque itself, so concurrent log and flush calls never
     * interleave on it.
     */
    private val lines = ArrayDeque<String>()

    /** Keeps the app context (for [logDetail]) and the provider's host and password to strip. */
    @JvmStatic
    fun configure(activity: Activity, host: String?, password: String?) {
        context = activity.applicationContext
        this.host = host
        this.password = password
    }

    /** Replaces user and password in stream paths and in username=/password= query values. */
    @JvmStatic
    fun sanitizeUrl(url: String): String {
        val paths = Regex("""(?i)((?:live|movie|series|timeshift)/)[^/\s"']+/[^/\s"']+/""").replace(url, "$1***/***/")
        // For example, username=abc&password=xyz becomes username=***&password=***; each value
        // ends at the next ampersand, whitespace or quote.
        return Regex("""(?i)((?:username|password)=)[^&\s"']*""").replace(paths, "$1***")
    }

    /** [sanitizeUrl] plus the configured password. */
    @JvmStatic
    fun sanitize(text: String): String {
        var clean = sanitizeUrl(text)
        password?.takeIf { it.isNotBlank() }?.let { clean = clean.replace(it, "***") }
        return clean
    }

    /** [sanitize] plus the configured host, for text that leaves the device. */
    @JvmStatic
    fun redact(text: String): String {
        var clean = sanitize(text)
        // The host is masked only here. log uses sanitize, so logcat and the buffer still contain
        // the host while redacted text does not.
        host?.takeIf { it.isNotBlank() }?.let { clean = clean.replace(it, "HOST***") }
        return clean
    }

    @JvmStatic
    fun log(message: String) {
        val line = sanitize(message)
        Log.i(TAG, line)
        synchronized(lines) {
            lines.addLast(ChronicleLog.timestampFormat.format(java.util.Date()) + " " + line)
            // Once the buffer reaches 200 lines, each new line drops the oldest one, so only the
            // most recent 200 are kept.
            if (lines.size > MAX_LINES)
                lines.removeFirst()
        }
    }

    @JvmStatic
    fun info(message: String) = log(message)

    @JvmStatic
    fun v(message: String) = log(message)

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun error(message: String, error: Throwable) = log("$message: ${error.javaClass.simpleName} ${error.message.orEmpty()}")

    /** A marker line that stands out among the others. */
    @JvmStatic
    fun mark(message: String) = log("===== $message =====")

    /** [label] with the active network and the cover counters of NetDiag. */
    @JvmStatic
    fun logDetail(label: String) {
        // Any failure here, including a missing context before configure, yields "?" instead of
        // throwing.
        val network = runCatching {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            when {
                // The transports are checked in this order, so a VPN over Wi-Fi is reported as
                // VPN. A network with none of these transports gives sonstiges.
                caps == null -> "offline"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WLAN"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                else -> "sonstiges"
            }
        }.getOrDefault("?")
        log("$label: netz=$network ${NetDiag.statsSummary()}")
    }

    /** Writes the buffered lines to the chronicle and empties the buffer. */
    @JvmStatic
    fun flush() {
        // The buffer is copied and cleared under the lock, and the chronicle writes happen outside
        // it, so log calls are not blocked while they run.
        val pending = synchronized(lines) { lines.toList().also { lines.clear() } }
        for (line in pending)
            ChronicleLog.logUnguarded("STREAM", line)
    }

    /** Asks the provider for the account state first, so its answer is part of the flush. */
    suspend fun flush(credentials: XtreamCredentials) {
        checkConnection(credentials)
        flush()
    }

    /** Logs the provider's user_info answer for [credentials]. */
    suspend fun checkConnection(credentials: XtreamCredentials) = withContext(Dispatchers.IO) { UserInfoFetcher(credentials).run() }

    /**
     * Sends the same request as checkConnection under another name.
     */
    suspend fun probeServer(credentials: XtreamCredentials) = checkConnection(credentials)

    /** Download rate of the reference file in kbit/s (8 s or 8 MiB at most), -1 on failure. */
    suspend fun measureLinkSpeed(): Int = withContext(Dispatchers.IO) { ThroughputProbe(8_000L, 8L * 1024 * 1024).run() }
}
