package de.melsaren.data.remote

import de.melsaren.data.XtreamCredentials
import okhttp3.Request
import java.io.InputStream
import java.net.URLEncoder

/**
 * Lädt xmltv.php als InputStream und übergibt ihn an das Parsing-Lambda.
 * Das XML muss dabei nicht als String im Hauptspeicher liegen.
 * [progress] meldet (bisher gelesen, Gesamtgröße laut Antwort).
 */
internal suspend fun <T> XtreamClient.fetchXmltvStream(
    c: XtreamCredentials,
    progress: ((bytesRead: Long, totalBytes: Long) -> Unit)? = null,
    block: (InputStream) -> T,
): T {
    val url = "${c.toUrl()}/xmltv.php?username=${URLEncoder.encode(c.username, "UTF-8")}" +
        "&password=${URLEncoder.encode(c.password, "UTF-8")}"
    val request = Request.Builder().url(url).build()
    return XtreamClient.getClient(this).newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw XtreamException("HTTP ${response.code}")
        val body = response.body ?: throw XtreamException("Leere Antwort")
        val stream = body.byteStream()
        // block runs inside use, so the stream is only readable during block and the response is
        // closed once it returns.
        block(
            if (progress != null) {
                // contentLength() is -1 when the server sends no length.
                ProgressInputStream(stream, body.contentLength(), progress)
            } else {
                stream
            }
        )
    }
}
