/*
 * Builds the Media3 renderer list for the app's players and picks the audio sink by `kind`.
 * createRenderers adds one MediaCodec video renderer and then, when `extensionMode` is non-zero,
 * extension video renderers loaded by reflection. It does the same for audio with a sink from
 * createPlayer, then adds text, metadata, camera-motion and image renderers. Kind 0 needs a
 * PlayerActivity owner: its sink uses a PCM buffer-size provider and the activity's equalizer
 * unless channel search is on. Any other kind needs a StreamPlayerActivity owner and wraps an
 * equalized sink. supportsPassthrough is a separate check on whether a format's surround audio can
 * be left undecoded.
 */
package app.tasks;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import audio.AudioEqualizer;

import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.StreamPlayerActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public final class RendererFactory implements androidx.media3.exoplayer.RenderersFactory {
    public final int kind;
    public final de.melsaren.ui.HostActivity owner;
    /**
     * One codec adapter factory, made from the owner, is shared by the video and audio MediaCodec
     * renderers.
     */
    public final androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory sinkFactory;

    public RendererFactory(de.melsaren.ui.HostActivity hostActivity, int kind) {
        this.kind = kind;
        this.owner = hostActivity;
        this.context = hostActivity;
        this.sinkFactory = new androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory(hostActivity);
        this.extensionMode = 0;
    }

    /**
     * Read at each createRenderers call, so setExtensionRendererMode must run before the player
     * builds its renderers.
     */
    public int extensionMode;

    /** Sets extensionMode (0 off, 1 on, 2 prefer), as DefaultRenderersFactory does. */
    public final RendererFactory setExtensionRendererMode(int mode) {
        this.extensionMode = mode;
        return this;
    }
    public final Context context;

    public static final boolean supportsPassthrough(PlayerActivity playerActivity, androidx.media3.common.Format format) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "f");
        String str = format.sampleMimeType;
        boolean isPassthroughMime = kotlin.jvm.internal.Intrinsics.areEqual(str, "audio/ac3")
                || kotlin.jvm.internal.Intrinsics.areEqual(str, "audio/eac3")
                || kotlin.jvm.internal.Intrinsics.areEqual(str, "audio/eac3-joc")
                || kotlin.jvm.internal.Intrinsics.areEqual(str, "audio/ac4");
        // True only for AC-3, E-AC-3, E-AC-3 JOC or AC-4 with more than two channels and
        // compression off; stereo AC-3 returns false.
        return isPassthroughMime && format.channelCount > 2 && !playerActivity.epgFormatter.compressionEnabled;
    }

    public final androidx.media3.exoplayer.audio.AudioSink createPlayer(Context ctx) {
        Context context = ctx;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
        // The owner cast depends on kind, so a kind that does not match the owner's class throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                androidx.media3.exoplayer.audio.DefaultAudioTrackBufferSizeProvider.Builder loadControlBuilder = new androidx.media3.exoplayer.audio.DefaultAudioTrackBufferSizeProvider.Builder();
                // PCM buffers are sized between 1 s and 2.5 s (the values are microseconds).
                loadControlBuilder.setMinPcmBufferDurationUs(1000000);
                loadControlBuilder.setMaxPcmBufferDurationUs(2500000);
                androidx.media3.exoplayer.audio.DefaultAudioTrackBufferSizeProvider loadControl = loadControlBuilder.build();
                int initialState = PlayerActivity.INITIAL_STATE;
                PlayerActivity activity = (PlayerActivity) owner;
                // When channelSearchState is true, the sink gets no audio processors and no
                // wrapper. The buffer provider is still applied.
                if (((Boolean) activity.channelSearchState.getValue())) {
                    androidx.media3.exoplayer.audio.DefaultAudioSink.Builder playerBuilder = new androidx.media3.exoplayer.audio.DefaultAudioSink.Builder(context);
                    playerBuilder.setAudioTrackBufferSizeProvider(loadControl);
                    playerBuilder.setEnableFloatOutput(false);
                    return playerBuilder.build();
                }
                androidx.media3.exoplayer.audio.DefaultAudioSink.Builder playerBuilder2 = new androidx.media3.exoplayer.audio.DefaultAudioSink.Builder(context);
                androidx.media3.common.audio.AudioProcessor[] trackArr = new AudioEqualizer[1];
                // The array is typed AudioEqualizer, so epgFormatter must be one; storing any
                // other processor would throw ArrayStoreException.
                trackArr[0] = activity.epgFormatter;
                playerBuilder2.setAudioProcessors(trackArr);
                playerBuilder2.setAudioTrackBufferSizeProvider(loadControl);
                playerBuilder2.setEnableFloatOutput(false);
                return new AudioRendererWrapper(playerBuilder2.build(), activity);
            }
            default: {
                StreamPlayerActivity playerActivity = (StreamPlayerActivity) owner;
                androidx.media3.exoplayer.audio.DefaultAudioSink.Builder playerBuilder3 = new androidx.media3.exoplayer.audio.DefaultAudioSink.Builder(context);
                androidx.media3.common.audio.AudioProcessor[] trackArr2 = new AudioEqualizer[1];
                trackArr2[0] = playerActivity.audioEqualizer;
                playerBuilder3.setAudioProcessors(trackArr2);
                // This branch sets no buffer-size provider, so the sink keeps its default sizing.
                playerBuilder3.setEnableFloatOutput(false);
                androidx.media3.exoplayer.audio.DefaultAudioSink exoPlayer = playerBuilder3.build();
                return new FormatAwareRenderer(exoPlayer);
            }
        }
    }

    @Override
    public final androidx.media3.exoplayer.Renderer[] createRenderers(Handler tracker, VideoRendererEventListener accumulator, androidx.media3.exoplayer.audio.AudioRendererEventListener player, androidx.media3.exoplayer.text.TextOutput remainingOutputState, androidx.media3.exoplayer.metadata.MetadataOutput eventHandler) {
        ArrayList<androidx.media3.exoplayer.Renderer> list = new ArrayList<>();
        int capacity = this.extensionMode;
        Context context = this.context;
        // Arguments are 5000 ms allowed joining time, no decoder fallback, and notification after
        // 50 dropped frames.
        androidx.media3.exoplayer.video.MediaCodecVideoRenderer videoPlayer = new androidx.media3.exoplayer.video.MediaCodecVideoRenderer(context, sinkFactory, androidx.media3.exoplayer.mediacodec.MediaCodecSelector.DEFAULT, 5000, false, tracker, accumulator, 50);
        list.add(videoPlayer);
        // Mode 2 moves the insertion point one slot earlier, so extensions land before the
        // MediaCodec renderer. With mode 1 and only VP9 bundled, the list is [MediaCodec, VP9];
        // with mode 2 it is [VP9, MediaCodec].
        if (capacity != 0) {
            int renderers = list.size();
            if (capacity == 2) {
                renderers--;
            }
            try {
                Constructor constructor = Class.forName("androidx.media3.decoder.vp9.LibvpxVideoRenderer").getConstructor(Long.TYPE, Handler.class, VideoRendererEventListener.class, Integer.TYPE);
                androidx.media3.exoplayer.Renderer videoPlayer2 = (androidx.media3.exoplayer.Renderer) constructor.newInstance(5000L, tracker, accumulator, 50);
                renderers++;
                // Each loaded extension advances the insertion index, keeping extensions in VP9,
                // AV1, FFmpeg order.
                list.add(renderers - 1, videoPlayer2);
                androidx.media3.common.util.Log.i("DefaultRenderersFactory", "Loaded LibvpxVideoRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating VP9 extension", e);
            }
            try {
                Constructor constructor2 = Class.forName("androidx.media3.decoder.av1.Libgav1VideoRenderer").getConstructor(Long.TYPE, Handler.class, VideoRendererEventListener.class, Integer.TYPE);
                androidx.media3.exoplayer.Renderer videoPlayer3 = (androidx.media3.exoplayer.Renderer) constructor2.newInstance(5000L, tracker, accumulator, 50);
                renderers++;
                list.add(renderers - 1, videoPlayer3);
                androidx.media3.common.util.Log.i("DefaultRenderersFactory", "Loaded Libgav1VideoRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating AV1 extension", e);
            }
            try {
                Constructor constructor3 = Class.forName("androidx.media3.decoder.ffmpeg.ExperimentalFfmpegVideoRenderer").getConstructor(Long.TYPE, Handler.class, VideoRendererEventListener.class, Integer.TYPE);
                // FFmpeg goes at the current index without moving it, since no extension follows
                // it in this block.
                list.add(renderers, (androidx.media3.exoplayer.Renderer) constructor3.newInstance(5000L, tracker, accumulator, 50));
                androidx.media3.common.util.Log.i("DefaultRenderersFactory", "Loaded FfmpegVideoRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating FFmpeg extension", e);
            }
        }
        // The sink is made once and shared by the MediaCodec audio renderer and every audio
        // extension.
        androidx.media3.exoplayer.audio.AudioSink audioSink = createPlayer(context);
        int audioMode = this.extensionMode;
        Context context2 = this.context;
        list.add(new androidx.media3.exoplayer.audio.MediaCodecAudioRenderer(context2, sinkFactory, androidx.media3.exoplayer.mediacodec.MediaCodecSelector.DEFAULT, false, tracker, player, audioSink));
        if (audioMode != 0) {
            // Counted after the MediaCodec audio renderer is added, so the same before/after rule
            // as video applies within the audio block.
            int renderers2 = list.size();
            if (audioMode == 2) {
                renderers2--;
            }
            try {
                Constructor constructor4 = Class.forName("androidx.media3.decoder.midi.MidiRenderer").getConstructor(Context.class);
                androidx.media3.exoplayer.Renderer midiRenderer = (androidx.media3.exoplayer.Renderer) constructor4.newInstance(context2);
                renderers2++;
                list.add(renderers2 - 1, midiRenderer);
                androidx.media3.common.util.Log.i("DefaultRenderersFactory", "Loaded MidiRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating MIDI extension", e);
            }
            try {
                Constructor constructor5 = Class.forName("androidx.media3.decoder.opus.LibopusAudioRenderer").getConstructor(Handler.class, androidx.media3.exoplayer.audio.AudioRendererEventListener.class, androidx.media3.exoplayer.audio.AudioSink.class);
                androidx.media3.exoplayer.Renderer opusIndex = (androidx.media3.exoplayer.Renderer) constructor5.newInstance(tracker, player, audioSink);
                renderers2++;
                list.add(renderers2 - 1, opusIndex);
                androidx.media3.common.util.Log.i("DefaultRenderersFactory", "Loaded LibopusAudioRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating Opus extension", e);
            }
            try {
                Constructor constructor6 = Class.forName("androidx.media3.decoder.flac.LibflacAudioRenderer").getConstructor(Handler.class, androidx.media3.exoplayer.audio.AudioRendererEventListener.class, androidx.media3.exoplayer.audio.AudioSink.class);
                androidx.media3.exoplayer.Renderer flacIndex = (androidx.media3.exoplayer.Renderer) constructor6.newInstance(tracker, player, audioSink);
                renderers2++;
                list.add(renderers2 - 1, flacIndex);
                androidx.media3.common.util.Log.i("DefaultRenderersFactory", "Loaded LibflacAudioRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating FLAC extension", e);
            }
            try {
                Constructor constructor7 = Class.forName("androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer").getConstructor(Handler.class, androidx.media3.exoplayer.audio.AudioRendererEventListener.class, androidx.media3.exoplayer.audio.AudioSink.class);
                // Inserted last in the audio extension block, after any MIDI, Opus and FLAC
                // renderers.
                list.add(renderers2, (androidx.media3.exoplayer.Renderer) constructor7.newInstance(tracker, player, audioSink));
                androidx.media3.common.util.Log.i("DefaultRenderersFactory", "Loaded FfmpegAudioRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating FFmpeg extension", e);
            }
        }
        // Text and metadata renderers use the playback handler's looper for their output
        // callbacks.
        list.add(new androidx.media3.exoplayer.text.TextRenderer(remainingOutputState, tracker.getLooper()));
        list.add(new androidx.media3.exoplayer.metadata.MetadataRenderer(eventHandler, tracker.getLooper()));
        list.add(new androidx.media3.exoplayer.video.spherical.CameraMotionRenderer());
        list.add(new androidx.media3.exoplayer.image.ImageRenderer(androidx.media3.exoplayer.image.ImageDecoder.Factory.DEFAULT, null));
        // The returned order is the order the player tries renderers for each track type.
        return list.toArray(new androidx.media3.exoplayer.Renderer[0]);
    }
}
