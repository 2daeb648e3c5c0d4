/*
 * Provides two OkHttp interceptors, selected by the kind given at construction. Kind 0 adds a
 * fixed browser-style User-Agent header only to requests that carry none, leaving a caller's own
 * header untouched. Any other kind times each network call and, while diagnostics are on, logs its
 * start with the queue time since the image request began. It then hands the outcome to
 * NetDiag.logWireTransfer. On failure it logs the exception and rethrows it, so the caller still
 * sees the error.
 */
package app.di;

import app.diag.NetDiag;
import app.util.AppEnv;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.os.SystemClock;
import android.util.Log;

/**
 * OkHttp-Interceptoren, per Integer-Diskriminator unterschieden:
 *   0 = setzt einen Browser-User-Agent, wenn der Aufrufer keinen gesetzt hat
 *   sonst = Diagnose-Ausgabe im Format [DIAG-COVER] fuer jeden Netzwerkzugriff
 */
public final class RequestInterceptor implements Interceptor {
  public final int kind;

  public RequestInterceptor(int kind) {
    this.kind = kind;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    switch (kind) {
      case 0: {
        Request request = chain.request();
        Response response;
        if (request.headers().get("User-Agent") == null) {
          Request.Builder builder = request.newBuilder();
          builder.header("User-Agent",
              "Mozilla/5.0 (Linux; Android 9; AFT) AppleWebKit/537.36 "
                  + "(KHTML, like Gecko) Chrome/120 Mobile Safari/537.36");
          response = chain.proceed(builder.build());
        } else {
          response = chain.proceed(request);
        }
        return response;
      }
      default: {
        // Taken before the diagnostic logging, so the reported duration covers the whole
        // interceptor run.
        long startedAt = SystemClock.elapsedRealtime();
        HttpUrl url = chain.request().url();
        if (AppEnv.diagEnabled) {
          Long queuedAt;
          synchronized (NetDiag.timestampsByKey) {
            // Looks up the timestamp the cover listener stored at request start. It matches only
            // when the request data's string form equals this URL's string form; otherwise the
            // queue time prints as "?". Example: stored at 1000 ms and read at 1250 ms gives
            // 250ms.
            queuedAt = (Long) NetDiag.timestampsByKey.get((url == null ? "null" : url).toString());
          }
          // Wartezeit seit dem Start der Bildanfrage
          String queued = queuedAt != null ? SystemClock.elapsedRealtime() - queuedAt.longValue() + "ms" : "?";
          NetDiag.acquiredCount.incrementAndGet();
          String elapsed = NetDiag.elapsedSince(url);
          String shortUrl = NetDiag.shortenUrl(url);
          String stats = NetDiag.statsSummary();
          String msg = "[DIAG-COVER] DRAHT-START " + elapsed + " warteschlange=" + queued + " " + shortUrl + " | " + stats;
          Intrinsics.checkNotNullParameter(msg, "msg");
          if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_COVER", msg);
          }
        }
        try {
          Response response = chain.proceed(chain.request());
          HttpUrl responseUrl = chain.request().url();
          int code = response.code();
          ResponseBody body = response.body();
          // A missing body is reported as length -1, the same value OkHttp uses for an unknown
          // length.
          NetDiag.logWireTransfer(responseUrl, code, body != null ? body.contentLength() : -1L, SystemClock.elapsedRealtime() - startedAt);
          return response;
        } catch (Throwable e) {
          HttpUrl failedUrl = chain.request().url();
          long duration = SystemClock.elapsedRealtime() - startedAt;
          if (AppEnv.diagEnabled) {
            // A failed call undoes the acquired count raised at start and counts the failure
            // instead; the rethrow below keeps the exception visible to the caller.
            NetDiag.acquiredCount.decrementAndGet();
            NetDiag.wireCount.incrementAndGet();
            String exClass = e.getClass().getSimpleName();
            String message = e.getMessage();
            String shortMessage = message != null ? StringsKt.take(message, 120) : null;
            String elapsed = NetDiag.elapsedSince(failedUrl);
            String shortUrl = NetDiag.shortenUrl(failedUrl);
            String stats = NetDiag.statsSummary();
            String msg = "[DIAG-COVER] DRAHT-FEHLER " + exClass + ": " + shortMessage + " dauer=" + duration
                + "ms " + elapsed + " " + shortUrl + " | " + stats;
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (AppEnv.diagEnabled) {
              Log.i("MELSAREN_COVER", msg);
            }
          }
          throw e;
        }
      }
    }
  }
}
