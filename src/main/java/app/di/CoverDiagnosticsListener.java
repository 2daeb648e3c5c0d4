package app.di;

import app.config.BuildConfig;
import app.diag.NetDiag;

import y2.h_2;

import android.os.SystemClock;
import android.util.Log;

/**
 * Listener fuer Ladeereignisse der Cover-Bilder mit Diagnose-Ausgabe im Format [DIAG-COVER].
 * Startzeitpunkte werden je Anfrage-Schluessel in der Timing-Map abgelegt.
 */
public final class CoverDiagnosticsListener implements v1.e_2 {
  /**
   * Counts the request in abbreviatedCount and logs ABBRUCH with the key's elapsed time.
   */
  @Override
  public void a(F1.j request) {
    h_2.e(request, "request");
    Object key = request.b;
    if (BuildConfig.DEBUG) {
      NetDiag.abbreviatedCount.incrementAndGet();
      String elapsed = NetDiag.elapsedSince(key);
      String url = NetDiag.shortenUrl(key);
      String stats = NetDiag.statsSummary();
      String msg = "[DIAG-COVER] ABBRUCH " + elapsed + " " + url + " | " + stats;
      h_2.e(msg, "msg");
      if (BuildConfig.DEBUG) {
        Log.i("MELSAREN_COVER", msg);
      }
    }
  }

  /**
   * The start time is stored under the key's string form. RequestInterceptor later reads it to
   * report the queue time.
   */
  @Override
  public void b(F1.j request) {
    Object key = request.b;
    if (BuildConfig.DEBUG) {
      NetDiag.requestCount.incrementAndGet();
      synchronized (NetDiag.timestampsByKey) {
        // Written under the map lock, because the interceptor reads the same map from network
        // threads.
        NetDiag.timestampsByKey.put((key == null ? "null" : key).toString(), SystemClock.elapsedRealtime());
      }
      String elapsed = NetDiag.elapsedSince(key);
      String url = NetDiag.shortenUrl(key);
      String stats = NetDiag.statsSummary();
      String msg = "[DIAG-COVER] START " + elapsed + " " + url + " | " + stats;
      h_2.e(msg, "msg");
      if (BuildConfig.DEBUG) {
        Log.i("MELSAREN_COVER", msg);
      }
    }
  }

  @Override
  public void i(F1.j request, F1.r_2 result) {
    h_2.e(request, "request");
    h_2.e(result, "result");
    Object key = request.b;
    // Name der Datenquelle des Ergebnisses
    String quelle = result.c.name();
    h_2.e(quelle, "quelle");
    if (BuildConfig.DEBUG) {
      (quelle.equals("NETWORK") ? NetDiag.networkOkCount : NetDiag.cacheOkCount).incrementAndGet();
      String elapsed = NetDiag.elapsedSince(key);
      String url = NetDiag.shortenUrl(key);
      String stats = NetDiag.statsSummary();
      String msg = "[DIAG-COVER] OK(" + quelle + ") " + elapsed + " " + url + " | " + stats;
      h_2.e(msg, "msg");
      if (BuildConfig.DEBUG) {
        Log.i("MELSAREN_COVER", msg);
      }
    }
  }

  @Override
  public void j(F1.j request, F1.e_2 result) {
    h_2.e(request, "request");
    h_2.e(result, "result");
    Object key = request.b;
    // The error may be null. Then both the exception class and the message show as "null" in the
    // log line.
    Throwable t = result.c;
    if (BuildConfig.DEBUG) {
      NetDiag.failCount.incrementAndGet();
      String elapsed = NetDiag.elapsedSince(key);
      String msg = null;
      String exClass = t != null ? t.getClass().getSimpleName() : null;
      if (t != null) {
        String message = t.getMessage();
        if (message != null) {
          msg = F2.j.B0(message, 120);
        }
      }
      String url = NetDiag.shortenUrl(key);
      String stats = NetDiag.statsSummary();
      String msgOut = "[DIAG-COVER] FEHLER " + elapsed + " " + exClass + ": " + msg + " " + url + " | " + stats;
      h_2.e(msgOut, "msg");
      if (BuildConfig.DEBUG) {
        Log.i("MELSAREN_COVER", msgOut);
      }
    }
  }
}
