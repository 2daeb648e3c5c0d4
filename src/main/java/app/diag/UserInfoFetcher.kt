package app.diag

import app.util.AppEnv
import de.melsaren.data.XtreamCredentials
import de.melsaren.data.remote.XtreamUrls
import java.net.HttpURLConnection
import java.net.URL

/**
 * Asks the player API for the account's user_info and logs the status code together with
 * the connection, status, expiry, trial and auth fields of the answer.
 */
class UserInfoFetcher(private val account: XtreamCredentials)
{
  suspend fun run()
  {
    if (!AppEnv.diagEnabled)
      return
    val time = System.currentTimeMillis()

    // At most one request every 2.5 seconds.
    if (time - StreamDiagnostics.lastUserInfoMillis < 2_500L)
      return
    // Stamped before the request, so a failed or slow request still blocks calls for the next 2.5
    // s.
    StreamDiagnostics.lastUserInfoMillis = time
    runCatching {
      val connection = URL(XtreamUrls.buildPlayerApiUrl(account, null, emptyMap<String, String>())).openConnection() as HttpURLConnection

      connection.connectTimeout = 8_000
      connection.readTimeout = 8_000
      connection.requestMethod = "GET"
      connection.setRequestProperty("Connection", "close")

      val code = connection.responseCode
      val body = runCatching {
        (if (code in 200..299) connection.inputStream else connection.errorStream)?.bufferedReader()?.use {
          return@use it.readText()
        } ?: ""
      }.getOrDefault("")

      connection.disconnect()

      // Quotes are optional around the value, and the value stops at a quote, comma or brace. For
      // example, "exp_date":null logs exp_date=null. An empty body gives empty braces.
      val fields = Regex("\"(active_cons|max_connections|status|exp_date|is_trial|auth)\"\\s*:\\s*\"?([^\",}]*)")
          .findAll(body)
          .joinToString(", ") { match -> "${match.groupValues[1]}=${match.groupValues[2]}" }

      StreamDiagnostics.log("user_info HTTP $code  { $fields }")
    }.onFailure { error -> StreamDiagnostics.log("user_info FEHLER: ${error.javaClass.simpleName} ${error.message.orEmpty()}") }
  }
}
