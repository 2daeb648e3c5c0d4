package app.di;

import Q2.C_2;
import Q2.E_2;
import Q2.o_2;
import Q2.q_2;
import Q2.r_2;
import Q2.y_2;

import V2.g_2;

import app.config.BuildConfig;
import app.diag.NetDiag;

import y2.h_2;

import android.os.SystemClock;
import android.util.Log;

/**
 * OkHttp-Interceptoren, per Integer-Diskriminator unterschieden:
 *   0 = setzt einen Browser-User-Agent, wenn der Aufrufer keinen gesetzt hat
 *   sonst = Diagnose-Ausgabe im Format [DIAG-COVER] fuer jeden Netzwerkzugriff
 */
public final class RequestInterceptor implements r_2 {
  /**
   * 0 sets the User-Agent. Any other value logs diagnostics.
   */
  public final int kind;

  public RequestInterceptor(int kind) {
    this.kind = kind;
  }

  @Override
  public C_2 a(g_2 chain) {
    switch (kind) {
      case 0: {
        y_2 request = chain.e;
        C_2 response;
        // A User-Agent already set by the caller always wins and is never overwritten.
        if (((o_2) request.d).f("User-Agent") == null) {
          A.f builder = request.j();
          builder.g("User-Agent",
              "Mozilla/5.0 (Linux; Android 9; AFT) AppleWebKit/537.36 "
                  + "(KHTML, like Gecko) Chrome/120 Mobile Safari/537.36");
          // Only the rebuilt request with the header goes on down the chain.
          response = chain.b(builder.e());
        } else {
          response = chain.b(request);
        }
        return response;
      }
      default: {
        // Taken before the call, so the duration covers everything downstream, including failures.
        long startedAt = SystemClock.elapsedRealtime();
        q_2 url = (q_2) chain.e.b;
        if (BuildConfig.DEBUG) {
          Long queuedAt;
          synchronized (NetDiag.timestampsByKey) {
            // This only matches when CoverDiagnosticsListener stored a key with the same string
            // form. Both sides lock the map and use "null" for a missing key.
            queuedAt = (Long) NetDiag.timestampsByKey.get((url == null ? "null" : url).toString());
          }
          // Wartezeit seit dem Start der Bildanfrage
          String queued = queuedAt != null ? SystemClock.elapsedRealtime() - queuedAt.longValue() + "ms" : "?";
          NetDiag.wireActiveCount.incrementAndGet();
          String elapsed = NetDiag.elapsedSince(url);
          String shortUrl = NetDiag.shortenUrl(url);
          String stats = NetDiag.statsSummary();
          String msg = "[DIAG-COVER] DRAHT-START " + elapsed + " warteschlange=" + queued + " " + shortUrl + " | " + stats;
          h_2.e(msg, "msg");
          if (BuildConfig.DEBUG) {
            Log.i("MELSAREN_COVER", msg);
          }
        }
        try {
          C_2 response = chain.b(chain.e);
          q_2 responseUrl = (q_2) chain.e.b;
          int code = response.p;
          E_2 body = response.s;
          // A missing body is reported with length -1.
          NetDiag.recordWireResult(responseUrl, code, body != null ? body.h() : -1L, SystemClock.elapsedRealtime() - startedAt);
          return response;
        } catch (Throwable e) {
          q_2 failedUrl = (q_2) chain.e.b;
          long duration = SystemClock.elapsedRealtime() - startedAt;
          if (BuildConfig.DEBUG) {
            NetDiag.wireActiveCount.decrementAndGet();
            NetDiag.wireFailCount.incrementAndGet();
            String exClass = e.getClass().getSimpleName();
            String message = e.getMessage();
            String shortMessage = message != null ? F2.j.B0(message, 120) : null;
            String elapsed = NetDiag.elapsedSince(failedUrl);
            String shortUrl = NetDiag.shortenUrl(failedUrl);
            String stats = NetDiag.statsSummary();
            String msg = "[DIAG-COVER] DRAHT-FEHLER " + exClass + ": " + shortMessage + " dauer=" + duration
                + "ms " + elapsed + " " + shortUrl + " | " + stats;
            h_2.e(msg, "msg");
            if (BuildConfig.DEBUG) {
              Log.i("MELSAREN_COVER", msg);
            }
          }
          // The original exception is rethrown, so the caller still sees the failure. Diagnostics
          // only observe it.
          throw e;
        }
      }
    }
  }
}
