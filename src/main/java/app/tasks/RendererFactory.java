package app.tasks;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import audio.AudioEqualizer;

import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.StreamPlayerActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * kind 0 expects owner to be a PlayerActivity, and any other kind expects a StreamPlayerActivity.
 * A mismatch fails with ClassCastException in createPlayer.
 */
public final class RendererFactory {
    public final int kind;
    public final V.j owner;
    public final Q.p_2 sinkFactory;

    public RendererFactory(V.j hostActivity, int kind) {
        this.kind = kind;
        this.owner = hostActivity;
        this.context = hostActivity;
        this.sinkFactory = new Q.p_2(hostActivity, 1);
        // Since extensionMode starts at 0, buildRenderers skips all reflective extension loading
        // unless the field is set afterwards.
        this.extensionMode = 0;
    }

    public int extensionMode;
    public final Context context;

    public static final boolean supportsPassthrough(PlayerActivity playerActivity, c0.q_2 format) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "f");
        String str = format.m;
        boolean isPassthroughMime = kotlin.jvm.internal.Intrinsics.areEqual(str, "audio/ac3")
                || kotlin.jvm.internal.Intrinsics.areEqual(str, "audio/eac3")
                || kotlin.jvm.internal.Intrinsics.areEqual(str, "audio/eac3-joc")
                || kotlin.jvm.internal.Intrinsics.areEqual(str, "audio/ac4");
        // This is true only for the four listed MIME types, with format.z above 2, and when
        // compression is off in the activity's epgFormatter.
        return isPassthroughMime && format.z > 2 && !playerActivity.epgFormatter.compressionEnabled;
    }

    public final l0.y_2 createPlayer(Context ctx) {
        Context context = ctx;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
        switch (kind) {
            case 0: {
                D.t_2 loadControlBuilder = new D.t_2();
                loadControlBuilder.b = 1000000;
                loadControlBuilder.c = 2500000;
                D.t_2 loadControl = new D.t_2(loadControlBuilder);
                int initialState = PlayerActivity.INITIAL_STATE;
                PlayerActivity activity = (PlayerActivity) owner;
                // While channelSearchState is true, the player is built without the epgFormatter
                // processor and is returned unwrapped.
                if (((Boolean) activity.channelSearchState.getValue())) {
                    U2.e_2 playerBuilder = new U2.e_2(context);
                    playerBuilder.f = loadControl;
                    playerBuilder.a = false;
                    return playerBuilder.b();
                }
                U2.e_2 playerBuilder2 = new U2.e_2(context);
                // The array's runtime type is AudioEqualizer[], so storing any other d0.d_2 in it
                // would throw ArrayStoreException.
                d0.d_2[] trackArr = new AudioEqualizer[1];
                trackArr[0] = activity.epgFormatter;
                playerBuilder2.e = new D.o_2(trackArr);
                playerBuilder2.f = loadControl;
                playerBuilder2.a = false;
                return new AudioRendererWrapper(playerBuilder2.b(), activity);
            }
            default: {
                StreamPlayerActivity playerActivity = (StreamPlayerActivity) owner;
                U2.e_2 playerBuilder3 = new U2.e_2(context);
                d0.d_2[] trackArr2 = new AudioEqualizer[1];
                trackArr2[0] = playerActivity.audioEqualizer;
                playerBuilder3.e = new D.o_2(trackArr2);
                playerBuilder3.a = false;
                l0.U_2 exoPlayer = playerBuilder3.b();
                return new FormatAwareRenderer(exoPlayer);
            }
        }
    }

    /**
     * The order of the returned array is the renderer order: video group first, then audio group,
     * then the four fixed renderers.
     */
    public final j0.e_2[] buildRenderers(Handler tracker, j0.A_2 accumulator, j0.A_2 player, j0.A_2 remainingOutputState, j0.A_2 eventHandler) {
        ArrayList<j0.e_2> list = new ArrayList<>();
        int capacity = this.extensionMode;
        Context context = this.context;
        androidx.media3.exoplayer.video.n_2 videoPlayer = new androidx.media3.exoplayer.video.n_2(context, sinkFactory, tracker, accumulator);
        list.add(videoPlayer);
        // Mode 1 inserts extensions after the built-in renderer, and mode 2 inserts them before
        // it. For example, with [video] and mode 2, the result is [vp9, av1, ffmpeg, video]. With
        // mode 1, it is [video, vp9, av1, ffmpeg].
        if (capacity != 0) {
            int renderers = list.size();
            if (capacity == 2) {
                renderers--;
            }
            try {
                // A class that is not found is skipped quietly. Any other failure, such as a
                // constructor mismatch, aborts the whole build.
                Constructor constructor = Class.forName("androidx.media3.decoder.vp9.LibvpxVideoRenderer").getConstructor(Long.TYPE, Handler.class, VideoRendererEventListener.class, Integer.TYPE);
                j0.e_2 videoPlayer2 = (j0.e_2) constructor.newInstance(5000L, tracker, accumulator, 50);
                renderers++;
                list.add(renderers - 1, videoPlayer2);
                f0.b_2.v("DefaultRenderersFactory", "Loaded LibvpxVideoRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating VP9 extension", e);
            }
            try {
                Constructor constructor2 = Class.forName("androidx.media3.decoder.av1.Libgav1VideoRenderer").getConstructor(Long.TYPE, Handler.class, VideoRendererEventListener.class, Integer.TYPE);
                j0.e_2 videoPlayer3 = (j0.e_2) constructor2.newInstance(5000L, tracker, accumulator, 50);
                renderers++;
                list.add(renderers - 1, videoPlayer3);
                f0.b_2.v("DefaultRenderersFactory", "Loaded Libgav1VideoRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating AV1 extension", e);
            }
            try {
                Constructor constructor3 = Class.forName("androidx.media3.decoder.ffmpeg.ExperimentalFfmpegVideoRenderer").getConstructor(Long.TYPE, Handler.class, VideoRendererEventListener.class, Integer.TYPE);
                // No increment is needed here, because nothing in this group is inserted after
                // FFmpeg.
                list.add(renderers, (j0.e_2) constructor3.newInstance(5000L, tracker, accumulator, 50));
                f0.b_2.v("DefaultRenderersFactory", "Loaded FfmpegVideoRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating FFmpeg extension", e);
            }
        }
        // A new sink is made on each call and shared by the built-in audio renderer and every
        // audio extension.
        l0.y_2 audioSink = createPlayer(context);
        int audioMode = this.extensionMode;
        Context context2 = this.context;
        list.add(new l0.W_2(context2, sinkFactory, tracker, player, audioSink));
        if (audioMode != 0) {
            // The index is taken from the current size, which already counts any video extensions.
            // This keeps mode 2 insertions directly before the built-in audio renderer.
            int renderers2 = list.size();
            if (audioMode == 2) {
                renderers2--;
            }
            try {
                Constructor constructor4 = Class.forName("androidx.media3.decoder.midi.MidiRenderer").getConstructor(Context.class);
                j0.e_2 midiRenderer = (j0.e_2) constructor4.newInstance(context2);
                renderers2++;
                list.add(renderers2 - 1, midiRenderer);
                f0.b_2.v("DefaultRenderersFactory", "Loaded MidiRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating MIDI extension", e);
            }
            try {
                Constructor constructor5 = Class.forName("androidx.media3.decoder.opus.LibopusAudioRenderer").getConstructor(Handler.class, l0.t_2.class, l0.y_2.class);
                j0.e_2 opusIndex = (j0.e_2) constructor5.newInstance(tracker, player, audioSink);
                renderers2++;
                list.add(renderers2 - 1, opusIndex);
                f0.b_2.v("DefaultRenderersFactory", "Loaded LibopusAudioRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating Opus extension", e);
            }
            try {
                Constructor constructor6 = Class.forName("androidx.media3.decoder.flac.LibflacAudioRenderer").getConstructor(Handler.class, l0.t_2.class, l0.y_2.class);
                j0.e_2 flacIndex = (j0.e_2) constructor6.newInstance(tracker, player, audioSink);
                renderers2++;
                list.add(renderers2 - 1, flacIndex);
                f0.b_2.v("DefaultRenderersFactory", "Loaded LibflacAudioRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating FLAC extension", e);
            }
            try {
                Constructor constructor7 = Class.forName("androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer").getConstructor(Handler.class, l0.t_2.class, l0.y_2.class);
                list.add(renderers2, (j0.e_2) constructor7.newInstance(tracker, player, audioSink));
                f0.b_2.v("DefaultRenderersFactory", "Loaded FfmpegAudioRenderer.");
            } catch (ClassNotFoundException e) {
                // Extension not bundled.
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating FFmpeg extension", e);
            }
        }
        // These four are always appended after the audio group, and two of them run on the
        // handler's looper.
        list.add(new v0.e_2(remainingOutputState, tracker.getLooper()));
        list.add(new r0.b_2(eventHandler, tracker.getLooper()));
        list.add(new y0.b_2());
        list.add(new p0.h_2(p0.c_2.f));
        return list.toArray(new j0.e_2[0]);
    }
}
