package app.tasks;

import android.os.SystemClock;

import de.melsaren.ui.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Schreibt Video- und Audioformat, Audio-Underruns und (höchstens alle 10 s) die
 * Bandbreitenschätzung ins Diagnose-Log des Players.
 */
public final class PlayerDiagnosticsListener implements k0.b_2 {
    public long lastLogTime;
    public final PlayerActivity player;

    public PlayerDiagnosticsListener(PlayerActivity playerActivity) {
        this.player = playerActivity;
    }

    @Override
    public final void b(k0.a_2 eventTime, c0.q_2 format) {
        String dynamicRange;
        Intrinsics.checkNotNullParameter(format, "format");
        int bitrate = format.i;
        // If the first bitrate field is not positive, the second is used. If neither is positive,
        // kbps is logged as -1. For example, 4500000 becomes 4500.
        if (bitrate <= 0) {
            bitrate = format.g;
        }
        int kbps = bitrate > 0 ? bitrate / 1000 : -1;
        c0.h_2 colorInfo = format.y;
        if (colorInfo == null || (dynamicRange = "hdr(tf=" + colorInfo.c + ")") == null) {
            dynamicRange = "sdr";
        }
        this.player.logStall("[DIAG-VIDEO] mime=" + format.m + " " + format.r + "x" + format.s + " fps=" + format.t + " bitrate=" + kbps + "kbps " + dynamicRange);
    }

    @Override
    public final void e(k0.a_2 eventTime, int bufferSize, long bufferMs, long sinceFeedMs) {
        this.player.logStall("[DIAG-AUDIO] UNDERRUN bufSize=" + bufferSize + " bufMs=" + bufferMs + " sinceFeed=" + sinceFeedMs + "ms");
    }

    @Override
    public final void f(k0.a_2 eventTime, c0.q_2 format) {
        Intrinsics.checkNotNullParameter(format, "format");
        this.player.logStall("[DIAG-AUDIO] SRC-Audio mime=" + format.m + " rate=" + format.A + " ch=" + format.z);
    }

    @Override
    public final void i(k0.a_2 eventTime, int loadTimeMs, long bytesLoaded, long bitrateEstimate) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // lastLogTime starts at 0, so the first estimate is logged once uptime passes 10 s. Later
        // estimates are logged at most every 10 s. Skipped estimates are dropped, not deferred.
        if (elapsedRealtime - this.lastLogTime < 10000) {
            return;
        }
        this.lastLogTime = elapsedRealtime;
        // Both divisions truncate. For example, 2047 bytes shows as 1 KB.
        this.player.logStall("[DIAG-BW] estimate=" + (bitrateEstimate / 1000) + "kbps loaded=" + (bytesLoaded / 1024) + "KB inMs=" + loadTimeMs + " rebuf=" + this.player.maxRetries);
    }
}
