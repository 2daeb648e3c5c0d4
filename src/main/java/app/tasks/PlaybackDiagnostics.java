/*
 * Logs playback diagnostics under one log tag: each new video input format, each audio underrun,
 * and the bandwidth estimate at most every ten seconds. Each message is built on every event, but
 * it is written only while AppEnv.diagEnabled is set. lastBandwidthLogMs is the only state, and
 * only the bandwidth callback uses it.
 */
package app.tasks;

import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.util.AppEnv;
import app.util.LogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackDiagnostics implements AnalyticsListener {
    /**
     * Starts at 0, so the first estimate is logged once elapsedRealtime has passed 10 seconds.
     */
    public long lastBandwidthLogMs;

    @Override
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        Intrinsics.checkNotNullParameter(format, "format");
        int br = format.bitrate;
        if (br <= 0) {
            // Falls back to averageBitrate when bitrate is unset, meaning zero or negative.
            br = format.averageBitrate;
        }
        // Integer division: 4 500 000 bps gives 4500. The result is -1 when neither bitrate is
        // known.
        int kbps = br > 0 ? br / 1000 : -1;
        ColorInfo ci = format.colorInfo;
        // An hdr(tf=…) tag is produced whenever colorInfo exists, even for an SDR transfer. The
        // log says sdr only when colorInfo is null.
        String hdrTag = ci != null ? LogBuilder.wrapValue("hdr(tf=", ")", ci.colorTransfer) : null;
        StringBuilder sbAppend = new StringBuilder().append("[DIAG-VIDEO] mime=").append(format.sampleMimeType).append(" ").append(format.width).append("x").append(format.height).append(" fps=").append(format.frameRate).append(" bitrate=").append(kbps).append("kbps ");
        String msg = sbAppend.append(hdrTag != null ? hdrTag : "sdr").toString();
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_VOD", msg);
        }
    }

    @Override
    public void onAudioUnderrun(AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        String msg = "[DIAG-AUDIO] UNDERRUN bufSize=" + bufferSize + " bufMs=" + bufferSizeMs + " sinceFeed=" + elapsedSinceLastFeedMs + "ms";
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_VOD", msg);
        }
    }

    @Override
    public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        long now = SystemClock.elapsedRealtime();
        // Log the bandwidth estimate at most every 10 seconds
        if (now - this.lastBandwidthLogMs < 10000) {
            return;
        }
        this.lastBandwidthLogMs = now;
        // Bits per second become kbps through division by 1000, and bytes become KB through
        // division by 1024, both truncated.
        String msg = LogBuilder.newBuilder(bitrateEstimate / 1000, "[DIAG-BW] estimate=", "kbps loaded=").append(totalBytesLoaded / 1024).append("KB inMs=").append(totalLoadTimeMs).toString();
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_VOD", msg);
        }
    }
}
