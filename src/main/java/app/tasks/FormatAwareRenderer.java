package app.tasks;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioSink;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.audio.ForwardingAudioSink;

public final class FormatAwareRenderer extends ForwardingAudioSink {
    public FormatAwareRenderer(AudioSink obj) {
        super(obj);
    }

    @Override
    public final int getFormatSupport(Format format) {
        Intrinsics.checkNotNullParameter(format, "format");
        String mime = format.sampleMimeType;
        // Anything other than raw PCM is reported as supported with transcoding
        if (mime != null && !mime.equals("audio/raw")) {
            return 1;
        }
        // Only raw PCM, or a format without a mime type, reaches the delegate sink.
        return super.getFormatSupport(format);
    }

    @Override
    public final boolean supportsFormat(Format format) {
        Intrinsics.checkNotNullParameter(format, "format");
        String mime = format.sampleMimeType;
        // Non-raw formats are declined here, while getFormatSupport reports 1 for them. Any
        // change to the mime rule has to be made in both methods.
        if (mime != null && !mime.equals("audio/raw")) {
            return false;
        }
        return super.supportsFormat(format);
    }
}
