package app.tasks;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioSink;

import app.player.PlayerCore;

import kotlin.jvm.internal.Intrinsics;

public final class FormatAwareRenderer extends PlayerCore {
    public FormatAwareRenderer(Object obj) {
        super(obj);
    }

    @Override
    public final int getFormatSupportLevel(Format format) {
        Intrinsics.checkNotNullParameter(format, "format");
        String mime = format.sampleMimeType;
        // Anything other than raw PCM is reported as supported with transcoding
        if (mime != null && !mime.equals("audio/raw")) {
            return 1;
        }
        // Only raw PCM, or a format without a mime type, reaches the delegate sink.
        return ((AudioSink) this.delegate).getFormatSupport(format);
    }

    @Override
    public final boolean supportsFormat(Format format) {
        Intrinsics.checkNotNullParameter(format, "format");
        String mime = format.sampleMimeType;
        // Non-raw formats are declined here, while getFormatSupportLevel reports 1 for them. Any
        // change to the mime rule has to be made in both methods.
        if (mime != null && !mime.equals("audio/raw")) {
            return false;
        }
        return ((AudioSink) this.delegate).supportsFormat(format);
    }
}
