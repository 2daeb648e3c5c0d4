package app.diag

import app.util.AppEnv
import java.net.HttpURLConnection
import java.net.URL

/**
 * Requests the first kilobyte of a stream URL and follows up to four redirect hops by hand,
 * logging status, host, server and content type of each hop and the body of error answers.
 * Returns the last HTTP status received, or null when diagnostics are off or nothing answered.
 */
class StreamProbe(private val url: String)
{
  suspend fun run(): Int?
  {
    if (!AppEnv.diagEnabled)
      return null
    var targetUrl = url
    var status: Int? = null

    // At most four requests: the first URL plus up to three redirect targets.
    for (hop in 0 until 4)
    {
      // The block yields the next URL. A null result, or an exception that is caught and logged,
      // ends the loop.
      runCatching {
        val connection = URL(targetUrl).openConnection() as HttpURLConnection

        connection.connectTimeout = 8_000
        connection.readTimeout = 8_000
        connection.requestMethod = "GET"
        // Redirects are followed by hand so that every hop gets its own log line.
        connection.instanceFollowRedirects = false
        // Only the first kilobyte is requested.
        connection.setRequestProperty("Range", "bytes=0-1023")
        connection.setRequestProperty("Connection", "close")

        val code = connection.responseCode

        // Set before anything else can throw, so the result keeps this code even if the rest of
        // the hop fails.
        status = code
        val server = connection.getHeaderField("Server") ?: "?"
        val location = connection.getHeaderField("Location")
        val retryAfter = connection.getHeaderField("Retry-After")
        val host = runCatching { URL(targetUrl).host }.getOrDefault("?")
        val contentType = connection.contentType ?: "?"

        StreamDiagnostics.log("stream-probe[$hop] HTTP $code  " + "host=$host server=$server type=$contentType${if (retryAfter == null) "" else "  Retry-After=$retryAfter"}")

        when
        {
          // A 3xx without Location falls through to the error-body branch and then ends the probe.
          code in 300..399 && location != null ->
          {
            val hopHost = runCatching { URL(location).host }.getOrDefault("?")

            StreamDiagnostics.log("stream-probe[$hop]   →Redirect zu host=$hopHost")
          }

          code in 200..299 -> StreamDiagnostics.log("stream-probe[$hop]   OK: Server liefert Daten (Slot wäre frei)")

          else ->
          {
            val body = runCatching {
              connection.errorStream?.bufferedReader()?.use {
                return@use it.readText()
              } ?: ""
            }.getOrDefault("")

            if (body.isNotBlank())
              // Flattened to one line and cut to 300 characters so each log entry stays a single
              // line.
              StreamDiagnostics.log("stream-probe[$hop]   body[${body.length}]: ${body.replace('\n', ' ').take(300)}")
          }
        }
        connection.disconnect()
        // The next hop is the redirect target; any other answer ends the probe.
        if (code in 300..399)
          // A Location without a scheme makes the next URL() call throw, so that hop is logged as
          // an error.
          location
        else
          null
      }.onFailure { error ->
        StreamDiagnostics.log("stream-probe[$hop] FEHLER: ${error.javaClass.simpleName} ${error.message.orEmpty()}")
      }.getOrNull()?.let { targetUrl = it } ?: break
    }
    return status
  }
}
