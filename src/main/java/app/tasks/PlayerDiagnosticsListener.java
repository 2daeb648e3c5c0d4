/*
 * Receives ExoPlayer analytics events and turns video and audio format changes, audio underruns
 * and bandwidth estimates into tagged lines passed to the player activity's logStall. Only the
 * bandwidth callback keeps state: lastLogTime limits it to one line per 10 s of elapsed real time.
 */
package app.tasks;

import android.os.SystemClock;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import de.melsaren.ui.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Schreibt Video- und Audioformat, Audio-Underruns und (höchstens alle 10 s) die
 * Bandbreitenschätzung ins Diagnose-Log des Players.
 */
public final class PlayerDiagnosticsListener implements AnalyticsListener {
    /**
     * Starts at 0, so the first estimate is logged unless the device booted less than 10 s ago.
     */
    public long lastLogTime;
    public final PlayerActivity player;

    public PlayerDiagnosticsListener(PlayerActivity playerActivity) {
        this.player = playerActivity;
    }

    @Override
    public final void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        String dynamicRange;
        Intrinsics.checkNotNullParameter(format, "format");
        // Falls back to averageBitrate when the bitrate is zero or negative; kbps is -1 when
        // neither is positive, and e.g. 4500000 logs as 4500kbps.
        int bitrate = format.bitrate;
        if (bitrate <= 0) {
            bitrate = format.averageBitrate;
        }
        int kbps = bitrate > 0 ? bitrate / 1000 : -1;
        ColorInfo colorInfo = format.colorInfo;
        // Any present colour info is logged as hdr with its transfer value; only a missing
        // colorInfo gives sdr.
        if (colorInfo == null || (dynamicRange = "hdr(tf=" + colorInfo.colorTransfer + ")") == null) {
            dynamicRange = "sdr";
        }
        this.player.logStall("[DIAG-VIDEO] mime=" + format.sampleMimeType + " " + format.width + "x" + format.height + " fps=" + format.frameRate + " bitrate=" + kbps + "kbps " + dynamicRange);
    }

    @Override
    public final void onAudioUnderrun(AnalyticsListener.EventTime eventTime, int bufferSize, long bufferMs, long sinceFeedMs) {
        this.player.logStall("[DIAG-AUDIO] UNDERRUN bufSize=" + bufferSize + " bufMs=" + bufferMs + " sinceFeed=" + sinceFeedMs + "ms");
    }

    @Override
    public final void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        Intrinsics.checkNotNullParameter(format, "format");
        this.player.logStall("[DIAG-AUDIO] SRC-Audio mime=" + format.sampleMimeType + " rate=" + format.sampleRate + " ch=" + format.channelCount);
    }

    @Override
    public final void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int loadTimeMs, long bytesLoaded, long bitrateEstimate) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Estimates arriving within 10000 ms of the last logged one are dropped without updating
        // lastLogTime.
        if (elapsedRealtime - this.lastLogTime < 10000) {
            return;
        }
        this.lastLogTime = elapsedRealtime;
        // Integer division truncates, e.g. an estimate of 3999999 logs as 3999kbps and 2047 bytes
        // as 1KB; the rebuf field prints the activity's maxRetries.
        this.player.logStall("[DIAG-BW] estimate=" + (bitrateEstimate / 1000) + "kbps loaded=" + (bytesLoaded / 1024) + "KB inMs=" + loadTimeMs + " rebuf=" + this.player.maxRetries);
    }
}
