/*
 * Receives media3 player analytics callbacks and writes two of them to the log under one tag. Each
 * callback checks the diagnostics flag when it fires, so toggling the flag takes effect without
 * registering the listener again.
 */
package app.tasks

import android.util.Log
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.util.AppEnv

/** Diagnostics of the VOD player: decoder choice and dropped frames, while diagnostics are on. */
class PlaybackAnalyticsListener : AnalyticsListener {

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
    ) {
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_VOD", "Video-Decoder $decoderName")
        }
    }

    /**
     * Example: droppedFrames 12 with elapsedMs 2000 logs twelve frames dropped over two seconds.
     */
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_VOD", "$droppedFrames Bilder verworfen in $elapsedMs ms")
        }
    }
}
