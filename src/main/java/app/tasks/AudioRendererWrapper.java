/*
 * Wraps a DefaultAudioSink and narrows which compressed audio formats it reports as playable,
 * using RendererFactory.supportsPassthrough with the held activity. PCM formats, marked
 * "audio/raw" or with no MIME type at all, are judged by the wrapped sink alone.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.ForwardingAudioSink;

public final class AudioRendererWrapper extends ForwardingAudioSink {
    public final PlayerActivity activity;

    public AudioRendererWrapper(DefaultAudioSink audioSink, PlayerActivity activity) {
        super(audioSink);
        this.activity = activity;
    }

    @Override
    public final int getFormatSupport(Format format) {
        boolean isRaw = format.sampleMimeType == null || format.sampleMimeType.equals("audio/raw");
        if (isRaw) return super.getFormatSupport(format);
        // Support levels are 0 unsupported, 1 with transcoding and 2 direct. A compressed format
        // the passthrough check accepts reports at least 1, so a 0 from the sink becomes 1. A
        // rejected one reports 1 without asking the sink.
        return RendererFactory.supportsPassthrough(activity, format)
                ? Math.max(super.getFormatSupport(format), 1) : 1;
    }

    @Override
    public final boolean supportsFormat(Format format) {
        // Here a compressed format that fails the passthrough check is refused outright rather
        // than reported as transcodable.
        if (format.sampleMimeType != null && !format.sampleMimeType.equals("audio/raw")
                && !RendererFactory.supportsPassthrough(activity, format)) {
            return false;
        }
        return super.supportsFormat(format);
    }
}
