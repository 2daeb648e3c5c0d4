/*
 * Runs interleaved 16-bit little-endian PCM through a five-band peaking-filter equalizer, an
 * optional downmix of more than two channels to stereo and an optional RMS-driven downward
 * compressor, then reports meter levels. onConfigure fixes the channel layout, sizes the
 * per-channel filter histories and derives smoothing coefficients from the sample rate; queueInput
 * then processes whole frames, and onFlush or onReset clear filter and level state. setGains
 * publishes new band gains through a volatile field and recomputes the coefficients that
 * queueInput reads for every sample. When no band gain is set and neither compression nor downmix
 * applies, input bytes are copied unchanged.
 */
package audio;

import app.util.AppEnv;

import android.util.Log;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.audio.BaseAudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class AudioEqualizer extends BaseAudioProcessor {

    /**
     * Centre frequencies in hertz, one per band, indexed alongside bandGains and the coefficient
     * arrays.
     */
    public final float[] BAND_FREQUENCIES = {60.0f, 230.0f, 910.0f, 3600.0f, 14000.0f};
    private static final int BAND_COUNT = 5;
    private static final float Q = 1.0f;

    /**
     * Treated as decibels per band (updateCoefficients turns each into 10^(gain/40)); setGains
     * replaces the whole array instead of editing it in place.
     */
    public volatile float[] bandGains = new float[BAND_COUNT];
    public volatile boolean compressionEnabled;
    /**
     * Target loudness on the 0..1 meter scale; queueInput maps it back with 10^((targetLevel·40 −
     * 45)/20), so 0.5 means −25 dB, about 0.056 RMS.
     */
    public volatile float targetLevel = 0.5f;

    public int outputChannels = 2;
    public int inputChannels = 2;

    /**
     * Filter histories shaped [outputChannels][BAND_COUNT] in onConfigure: inputDelay1/2 hold each
     * band's last two inputs and outputDelay1/2 its last two outputs.
     */
    public float[][] inputDelay1;
    public float[][] inputDelay2;
    public float[][] outputDelay1;
    public float[][] outputDelay2;
    /**
     * Coefficients already divided by a0: coeffB0 weights the current input, coeffA1 and coeffA2
     * the two previous inputs, and coeffB1 and coeffB2 the two previous outputs, which queueInput
     * subtracts.
     */
    public final float[] coeffB0 = new float[BAND_COUNT];
    public final float[] coeffA1 = new float[BAND_COUNT];
    public final float[] coeffA2 = new float[BAND_COUNT];
    public final float[] coeffB1 = new float[BAND_COUNT];
    public final float[] coeffB2 = new float[BAND_COUNT];

    /**
     * Exponentially smoothed mean-square level across output channels, the compressor's detector
     * state.
     */
    public float smoothedPower;
    public float attackCoef;
    public float releaseCoef;
    public int sampleRate = 48000;

    /**
     * True only when compression was on at configure time and the input has more than two
     * channels; it fixes outputChannels at 2.
     */
    public boolean downmixing;
    /**
     * Scratch frames: inFrame holds one input frame while downmixing, tmp one output frame through
     * filtering and gain.
     */
    public float[] inFrame;
    public float[] tmp;

    /**
     * Compressor gain, smoothed toward each frame's target and capped at 1, so the processor only
     * attenuates.
     */
    public float gain = 1.0f;
    public float gainAttackCoef;
    public float gainReleaseCoef;

    /**
     * Metering accumulators cleared after each report: peak smoothed RMS, lowest gain, and frames
     * counted since the last report.
     */
    public float peakLevel;
    public float minGain = 1.0f;
    public int sampleCount;
    public volatile LevelListener levelListener;

    /**
     * Maps a linear level onto a 0..1 scale spanning −45 dB to −5 dB; for 0.1, 20·log10 gives −20
     * dB and (−20 + 45)/40 = 0.625. Levels below 1e-5 return 0 before log10, which keeps zero out
     * of the logarithm.
     */
    public static float toMeterLevel(float linear) {
        if (linear < 1e-5f) {
            return 0.0f;
        }
        float db = 20.0f * (float) Math.log10(linear);
        return RangesKt.coerceIn((db + 45.0f) / 40.0f, 0f, 1f);
    }

    /**
     * Accepts only encoding 2 and throws otherwise; returns a stereo format with that encoding
     * when downmixing, else the input format. Must run before queueInput because it allocates the
     * history and scratch arrays.
     */
    @Override
    public AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        int enc = inputAudioFormat.encoding;
        if (enc != 2) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        }
        inputChannels = inputAudioFormat.channelCount;
        sampleRate = inputAudioFormat.sampleRate;

        // compressionEnabled is sampled here, so enabling compression later starts no downmix
        // until the next configure.
        downmixing = compressionEnabled && inputChannels > 2;
        outputChannels = downmixing ? 2 : inputChannels;

        String msg = "[DIAG-AUDIO] EQ onConfigure: enc=" + enc + " sampleRate=" + sampleRate
                + " inCh=" + inputChannels + " outCh=" + outputChannels + " downmix=" + downmixing
                + " comp=" + compressionEnabled + " active=" + isActive();
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_STALL", msg);
        }

        // Fresh zeroed arrays on every configure keep the histories matched to the channel count.
        inputDelay1 = new float[outputChannels][BAND_COUNT];
        inputDelay2 = new float[outputChannels][BAND_COUNT];
        outputDelay1 = new float[outputChannels][BAND_COUNT];
        outputDelay2 = new float[outputChannels][BAND_COUNT];

        inFrame = new float[inputChannels];
        tmp = new float[outputChannels];

        // One-pole coefficients 1 − e^(−1/(rate·τ)) for 80 ms and 400 ms power attack and release
        // and 15 ms and 500 ms gain attack and release; at 48000 Hz the 80 ms value is about
        // 1/3840 ≈ 0.00026 per frame.
        attackCoef = 1.0f - (float) Math.exp(-1.0 / (sampleRate * 0.08));
        releaseCoef = 1.0f - (float) Math.exp(-1.0 / (sampleRate * 0.4));
        gainAttackCoef = 1.0f - (float) Math.exp(-1.0 / (sampleRate * 0.015));
        gainReleaseCoef = 1.0f - (float) Math.exp(-1.0 / (sampleRate * 0.5));

        // Recomputed here because omega depends on the new sample rate.
        updateCoefficients();

        if (downmixing) {
            return new AudioFormat(sampleRate, 2, 2);
        }
        return inputAudioFormat;
    }

    @Override
    public void queueInput(ByteBuffer byteBuffer) {
        // Bypass copies every remaining byte unchanged; empty input returns without replacing the
        // output buffer.
        if (!isActive()) {
            int remaining = byteBuffer.remaining();
            if (remaining == 0) {
                return;
            }
            ByteBuffer outputBuffer = replaceOutputBuffer(remaining);
            outputBuffer.put(byteBuffer);
            ((Buffer) outputBuffer).flip();
            return;
        }
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        ByteBuffer byteOrder2 = byteBuffer.order(byteOrder);
        // Only whole frames are consumed, so bytes of a trailing partial frame stay in byteBuffer;
        // the output holds outputChannels samples of 2 bytes per frame.
        int outputFrameCount = byteOrder2.remaining() / (inputChannels * 2);
        ByteBuffer byteOrder3 = replaceOutputBuffer(outputFrameCount * 2 * outputChannels).order(byteOrder);
        // Inverse of toMeterLevel's mapping, computed once per call, so a new targetLevel takes
        // effect at the next buffer.
        float targetRms = (float) Math.pow(10.0, ((targetLevel * 40.0f) + -45.0f) / 20.0f);
        for (int i = 0; i < outputFrameCount; i++) {
            float f2;
            float f4;
            if (downmixing) {
                for (int i2 = 0; i2 < inputChannels; i2++) {
                    inFrame[i2] = ((float) byteOrder2.getShort()) / 32768.0f;
                }
                // Each side starts from its front channel; with six channels left = ch0 +
                // 0.707·(ch2 + ch4) and right = ch1 + 0.707·(ch2 + ch5), both then scaled by
                // 0.585.
                float[] inFrame3 = inFrame;
                float f3 = inFrame3[0];
                f4 = inFrame3[1];
                int i4 = inputChannels;
                for (int i3 = 2; i3 < i4; i3++) {
                    // Channel 3 (LFE) is dropped from the stereo mix.
                    if (i3 == 3) {
                        continue;
                    }
                    float f1 = inFrame[i3] * 0.707f;
                    if (i3 == 2) {
                        // Centre goes to both sides.
                        f3 += f1;
                        f4 += f1;
                    } else if (i3 % 2 == 0) {
                        f3 += f1;
                    } else {
                        f4 += f1;
                    }
                }
                tmp[0] = f3 * 0.585f;
                tmp[1] = f4 * 0.585f;
            } else {
                // Without downmix outputChannels equals inputChannels, so each input sample stays
                // in its own channel.
                for (int j = 0; j < outputChannels; j++) {
                    tmp[j] = ((float) byteOrder2.getShort()) / 32768.0f;
                }
            }
            float levelSum = 0.0f;
            for (int k = 0; k < outputChannels; k++) {
                f2 = tmp[k];
                // Cascade of one biquad peaking filter per band.
                for (int i5 = 0; i5 < BAND_COUNT; i5++) {
                    // Computes y = b0·x + A1·x1 + A2·x2 − B1·y1 − B2·y2, and each band's output
                    // feeds the next band. With a band gain of 0, A is 1, so b0 is 1 and the input
                    // and output weights match, passing the signal through unchanged.
                    float b0Term = coeffB0[i5] * f2;
                    float[] inputDelay1Row = inputDelay1[k];
                    float previousInput = inputDelay1Row[i5];
                    float f = coeffA1[i5] * previousInput + b0Term;
                    float[] inputDelay2Row = inputDelay2[k];
                    f = coeffA2[i5] * inputDelay2Row[i5] + f;
                    float[] outputDelay1Row = outputDelay1[k];
                    f = f - (coeffB1[i5] * outputDelay1Row[i5]);
                    float[] outputDelay2Row = outputDelay2[k];
                    float value = f - (coeffB2[i5] * outputDelay2Row[i5]);
                    // Values this small are flushed to zero so decaying filter state settles at
                    // exact zero instead of lingering at tiny magnitudes.
                    if (value > -1.0E-15f && value < 1.0E-15f) {
                        value = 0.0f;
                    }
                    // Histories shift only after the output is computed: the new x1 is this input
                    // and the new y1 this output.
                    inputDelay2Row[i5] = previousInput;
                    inputDelay1Row[i5] = f2;

                    outputDelay2Row[i5] = outputDelay1Row[i5];
                    outputDelay1Row[i5] = value;
                    f2 = value;
                }
                tmp[k] = f2;
                levelSum += f2 * f2;
            }
            // Frame mean-square power rises with attackCoef (80 ms) and falls with releaseCoef
            // (400 ms), so loud passages are caught faster than they are released.
            f2 = levelSum / outputChannels;
            float f5 = smoothedPower;
            f5 += (f2 - f5) * (f2 > f5 ? attackCoef : releaseCoef);
            smoothedPower = f5;
            if (f5 < 1.0E-20f) {
                smoothedPower = 0.0f;
            }
            float levelRms = (float) Math.sqrt((double) smoothedPower);
            float f6 = 1.0f;
            // Above target the gain target is (target/level)^0.75; for level 0.1 and target 0.056
            // that gives about 0.65. At or below target, or with compression off, the target is 1.
            if (compressionEnabled && levelRms > targetRms) {
                f6 = (float) Math.pow(targetRms / levelRms, 0.75);
            }
            // A falling gain moves with the 15 ms coefficient and a rising gain with the 500 ms
            // one.
            float value2 = (f6 - gain) * (f6 < gain ? gainAttackCoef : gainReleaseCoef) + gain;
            gain = value2;
            if (value2 > 1.0f) {
                gain = 1.0f;
            }
            if (levelRms > peakLevel) {
                peakLevel = levelRms;
            }
            f6 = gain;
            if (f6 < minGain) {
                minGain = f6;
            }
            // Clipping to ±1 before scaling by 32767 keeps the short cast from wrapping.
            for (int j2 = 0; j2 < outputChannels; j2++) {
                f4 = tmp[j2] * gain;
                if (f4 > 1.0f) {
                    f4 = 1.0f;
                } else if (f4 < -1.0f) {
                    f4 = -1.0f;
                }
                byteOrder3.putShort((short) (f4 * 32767.0f));
            }
        }
        ((Buffer) byteOrder3).flip();
        int sampleCount = this.sampleCount + outputFrameCount;
        this.sampleCount = sampleCount;
        // Reports once per sampleRate/20 frames (2400 at 48000 Hz), sending the peak meter level
        // and the peak times the lowest gain, then clears the accumulators. The volatile listener
        // is read once into a local so the null check and the call see the same object.
        if (sampleCount >= sampleRate / 20) {
            float f7 = toMeterLevel(peakLevel);
            float f8 = toMeterLevel(peakLevel * minGain);
            LevelListener listener = levelListener;
            if (listener != null) {
                listener.onLevels(f7, f8, targetLevel, compressionEnabled);
            }
            peakLevel = 0.0f;
            minGain = 1.0f;
            this.sampleCount = 0;
        }
    }

    /**
     * Flush and reset clear the same filter and level state; band gains and configuration remain.
     */
    @Override
    public void onFlush() {
        resetState();
    }

    @Override
    public void onReset() {
        resetState();
    }

    /**
     * True when compression or downmix applies or any band gain exceeds 0.01 in magnitude;
     * otherwise queueInput takes the bypass.
     */
    public boolean isActive() {
        if (compressionEnabled || downmixing) {
            return true;
        }
        for (float gain : bandGains) {
            if (Math.abs(gain) > 0.01f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses sampleRate, which is 48000 until onConfigure sets it. Per band A = 10^(gain/40), omega
     * = 2π·f/rate and alpha = sin(omega)/(2Q); the current- and second-input weights use alpha·A,
     * while a0 and the second-output weight use alpha/A. A gain of 6 gives A ≈ 1.41.
     */
    public void updateCoefficients() {
        float sr = (float) sampleRate;
        for (int i = 0; i < BAND_COUNT; i++) {
            float A = (float) Math.pow(10.0, bandGains[i] / 40.0);
            float omega = (float) (BAND_FREQUENCIES[i] * 6.283185307179586 / sr);
            float cosOmega = (float) Math.cos(omega);
            float sinOmega = (float) (Math.sin(omega) / (Q * 2.0));
            float a0 = 1.0f + (sinOmega / A);
            coeffB0[i] = (1.0f + (sinOmega * A)) / a0;
            coeffA1[i] = (-2.0f * cosOmega) / a0;
            coeffA2[i] = (1.0f - (sinOmega * A)) / a0;
            coeffB1[i] = (-2.0f * cosOmega) / a0;
            coeffB2[i] = (1.0f - (sinOmega / A)) / a0;
        }
    }

    /**
     * Histories are cleared only once onConfigure has allocated them.
     */
    public void resetState() {
        if (inputDelay1 != null) {
            for (int i = 0; i < outputChannels; i++) {
                for (int i2 = 0; i2 < BAND_COUNT; i2++) {
                    inputDelay1[i][i2] = 0.0f;
                    inputDelay2[i][i2] = 0.0f;
                    outputDelay1[i][i2] = 0.0f;
                    outputDelay2[i][i2] = 0.0f;
                }
            }
        }
        smoothedPower = 0.0f;
        gain = 1.0f;
        peakLevel = 0.0f;
        minGain = 1.0f;
        sampleCount = 0;
    }

    /**
     * Copies exactly BAND_COUNT values, padding with zeros or dropping extras, and publishes the
     * new array whole before recomputing coefficients.
     */
    public final void setGains(float[] newGains) {
        float[] copyOf = Arrays.copyOf(newGains, BAND_COUNT);
        bandGains = copyOf;
        updateCoefficients();
    }
}
