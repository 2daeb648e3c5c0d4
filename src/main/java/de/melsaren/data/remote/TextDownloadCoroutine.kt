/*
 * Downloads a URL with the client's OkHttp client and hands the body text to a parse lambda. With
 * a progress callback, the body is copied in 64 KiB chunks and decoded with the response charset,
 * falling back to UTF-8.
 */
package de.melsaren.data.remote

import okhttp3.Request
import java.io.ByteArrayOutputStream

internal suspend fun <T> XtreamClient.downloadText(
    url: String,
    progress: ((bytesRead: Long, totalBytes: Long) -> Unit)?,
    parse: (String) -> T,
): T {
    val request = Request.Builder().url(url).build()
    return XtreamClient.getClient(this).newCall(request).execute().use { response ->
        if (!response.isSuccess) throw XtreamException("HTTP ${response.code}")
        val body = response.body
            ?: throw XtreamException("Leere Antwort")
        if (progress == null) {
            // Ohne Fortschrittsmeldung: Body direkt als String lesen
            return parse(body.string())
        }
        val total = body.contentLength()
        // Presized to Content-Length only for 1 byte to 64 MiB; an unknown length (-1) or larger
        // body starts at 256 KiB and grows.
        val out = ByteArrayOutputStream(
            if (total in 1..64L * 1024 * 1024) total.toInt() else 256 * 1024
        )
        val buf = ByteArray(64 * 1024)
        var read = 0L
        var lastReport = 0L
        body.byteStream().use { input ->
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                out.write(buf, 0, n)
                read += n
                val now = System.currentTimeMillis()
                // Erster Block sofort melden, danach höchstens alle 150 ms
                if (read == n.toLong() || now - lastReport >= 150) {
                    lastReport = now
                    progress(read, total)
                }
            }
        }
        // Final report, so the complete count arrives even when the last chunk fell inside the 150
        // ms throttle.
        progress(read, total)
        val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        parse(out.toByteArray().toString(charset))
    }
}

private val okhttp3.Response.isSuccess: Boolean
    get() = isSuccessful
