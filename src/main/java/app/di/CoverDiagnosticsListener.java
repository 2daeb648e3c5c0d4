/*
 * Receives Coil image-request events and acts only while AppEnv.diagEnabled is set. For each event
 * it bumps one shared NetDiag counter for that event kind and logs a [DIAG-COVER] line with the
 * elapsed time, the shortened URL and the counter summary under the MELSAREN_COVER tag. Start,
 * network success, other-source success, error and cancel each have their own counter. onStart
 * also stores a start timestamp in NetDiag.timestampsByKey, keyed by the request data's string
 * form, which the network interceptor reads back to report queue time.
 */
package app.di;

import app.util.AppEnv;
import app.diag.NetDiag;

import coil.EventListener;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.os.SystemClock;
import android.util.Log;

/**
 * Listener fuer Ladeereignisse der Cover-Bilder mit Diagnose-Ausgabe im Format [DIAG-COVER].
 * Startzeitpunkte werden je Anfrage-Schluessel in der Timing-Map abgelegt.
 */
public final class CoverDiagnosticsListener implements EventListener {
  @Override
  public void onCancel(ImageRequest request) {
    Intrinsics.checkNotNullParameter(request, "request");
    Object key = request.getData();
    if (AppEnv.diagEnabled) {
      NetDiag.quinaryCount.incrementAndGet();
      String elapsed = NetDiag.elapsedSince(key);
      String url = NetDiag.shortenUrl(key);
      String stats = NetDiag.statsSummary();
      String msg = "[DIAG-COVER] ABBRUCH " + elapsed + " " + url + " | " + stats;
      Intrinsics.checkNotNullParameter(msg, "msg");
      if (AppEnv.diagEnabled) {
        Log.i("MELSAREN_COVER", msg);
      }
    }
  }

  @Override
  public void onStart(ImageRequest request) {
    Object key = request.getData();
    if (AppEnv.diagEnabled) {
      NetDiag.primaryCount.incrementAndGet();
      // The map is also read from the network interceptor, so writes and reads both lock on the
      // map itself; a null key is stored under the string "null".
      synchronized (NetDiag.timestampsByKey) {
        NetDiag.timestampsByKey.put((key == null ? "null" : key).toString(), SystemClock.elapsedRealtime());
      }
      String elapsed = NetDiag.elapsedSince(key);
      String url = NetDiag.shortenUrl(key);
      String stats = NetDiag.statsSummary();
      String msg = "[DIAG-COVER] START " + elapsed + " " + url + " | " + stats;
      Intrinsics.checkNotNullParameter(msg, "msg");
      if (AppEnv.diagEnabled) {
        Log.i("MELSAREN_COVER", msg);
      }
    }
  }

  @Override
  public void onSuccess(ImageRequest request, SuccessResult result) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(result, "result");
    Object key = request.getData();
    // Name der Datenquelle des Ergebnisses
    String quelle = result.getDataSource().name();
    Intrinsics.checkNotNullParameter(quelle, "quelle");
    if (AppEnv.diagEnabled) {
      (quelle.equals("NETWORK") ? NetDiag.secondaryCount : NetDiag.tertiaryCount).incrementAndGet();
      String elapsed = NetDiag.elapsedSince(key);
      String url = NetDiag.shortenUrl(key);
      String stats = NetDiag.statsSummary();
      String msg = "[DIAG-COVER] OK(" + quelle + ") " + elapsed + " " + url + " | " + stats;
      Intrinsics.checkNotNullParameter(msg, "msg");
      if (AppEnv.diagEnabled) {
        Log.i("MELSAREN_COVER", msg);
      }
    }
  }

  @Override
  public void onError(ImageRequest request, ErrorResult result) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(result, "result");
    Object key = request.getData();
    Throwable t = result.getThrowable();
    if (AppEnv.diagEnabled) {
      NetDiag.quaternaryCount.incrementAndGet();
      String elapsed = NetDiag.elapsedSince(key);
      String msg = null;
      // Both parts may be null and then print as "null"; the message is cut to its first 120
      // characters, so a 300-character message keeps 120.
      String exClass = t != null ? t.getClass().getSimpleName() : null;
      if (t != null) {
        String message = t.getMessage();
        if (message != null) {
          msg = StringsKt.take(message, 120);
        }
      }
      String url = NetDiag.shortenUrl(key);
      String stats = NetDiag.statsSummary();
      String msgOut = "[DIAG-COVER] FEHLER " + elapsed + " " + exClass + ": " + msg + " " + url + " | " + stats;
      Intrinsics.checkNotNullParameter(msgOut, "msg");
      if (AppEnv.diagEnabled) {
        Log.i("MELSAREN_COVER", msgOut);
      }
    }
  }
}
