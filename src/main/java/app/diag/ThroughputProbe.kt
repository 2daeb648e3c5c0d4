package app.diag

import de.melsaren.backend.ApiClient
import java.net.HttpURLConnection
import java.net.URL

/**
 * Measures the download rate from the backend's reference file within a time and byte budget,
 * logs it and returns it in kbit/s, or -1 on failure.
 */
class ThroughputProbe(private val timeoutMs: Long, private val maxBytes: Long)
{
  suspend fun run(): Int
  {
    // The clock starts before connecting, so connection setup lowers the measured rate.
    val start = System.currentTimeMillis()
    var bytes = 0L
    val kbps = runCatching {
      val connection = URL(System.getProperty(ApiClient.BASE_URL_PROPERTY)?.let { it.trimEnd('/') + "/download" } ?: "https://api.streaming.example/download").openConnection() as HttpURLConnection

      connection.connectTimeout = 5_000
      connection.readTimeout = 5_000
      connection.requestMethod = "GET"
      connection.setRequestProperty("Connection", "close")

      connection.inputStream.use { input ->
        val buffer = ByteArray(65_536)

        // Reads until the stream ends or the time or byte budget is used up.
        while (System.currentTimeMillis() - start < timeoutMs && bytes < maxBytes)
        {
          // The budget is checked only between reads, so bytes can pass maxBytes by up to 64 KiB.
          // One read can also block for up to 5 s.
          val read = input.read(buffer)

          if (read < 0)
            break
          bytes += read
        }
      }
      // Example: 1,000,000 bytes in 2,000 ms give 8,000,000 / 2,000 = 4,000 kbit/s.
      connection.disconnect()
      // Bits per millisecond equal kbit/s.
      (8 * bytes / (System.currentTimeMillis() - start).coerceAtLeast(1L)).toInt()
    }.getOrDefault(-1)

    StreamDiagnostics.log("referenz-durchsatz backend=${if (kbps >= 0) "$kbps kbit/s" else "FEHLER"} (${bytes / 1024} KB gelesen)")
    return kbps
  }
}
