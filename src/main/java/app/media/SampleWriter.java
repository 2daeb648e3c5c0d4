/*
 * Raw PCM writer. The constructor checks the block layout and builds the output format. startTrack
 * publishes a seek map and that format. readSamples streams bytes into the track output and
 * commits only whole blocks as timestamped samples. seekTo resets the state that readSamples uses
 * for timestamps.
 */
package app.media;

import app.audio.PcmFormat;

import c0.Format;
import c0.MimeTypes;
import c0.ParserException;
import c0.p_2;

import f0.Util;

import java.io.IOException;
import java.math.RoundingMode;

import z0.ExtractorInput;
import z0.ExtractorOutput;
import z0.TrackOutput;

/**
 * Schreibt raw PCM Samples nach {@link TrackOutput}.
 */
public final class SampleWriter implements SampleSink {

    public final PcmFormat pcmFormat;
    public final Format mediaFormat;
    public final ExtractorOutput extractorOutput;
    public final TrackOutput trackOutput;
    public final int flushThreshold;

    /**
     * Holds the time in microseconds passed to seekTo; every committed sample's timestamp is
     * offset from it.
     */
    public long startPosition;

    // Zustandsvariablen, veränderbar während des Einlesens
    public int pendingBytes;
    /**
     * Whole blocks committed since the last seekTo, converted into a time offset for each sample.
     */
    public long blockCount;

    public SampleWriter(
            ExtractorOutput extractorOutput,
            TrackOutput trackOutput,
            PcmFormat pcmFormat,
            String mimeType,
            int encoding
    ) throws ParserException {
        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        this.pcmFormat = pcmFormat;

        // Two channels at 16 bits need a 4-byte block, so a format declaring any other blockAlign
        // is rejected.
        int bytesPerBlock = pcmFormat.channels * pcmFormat.bitsPerSample / Byte.SIZE;
        if (pcmFormat.blockAlign != bytesPerBlock) {
            throw ParserException.a(null, "Expected block size: " + bytesPerBlock + "; got: "
                    + pcmFormat.blockAlign);
        }
        // For 44100 Hz stereo at 16 bits this is 176400 bytes, so flushThreshold is 17640. The max
        // keeps it at one whole block when a tenth of a second is smaller, e.g. 4 bytes at 5 Hz.
        int bytesPerSecond = bytesPerBlock * pcmFormat.sampleRate;
        int bitsPerSecond = bytesPerSecond * Byte.SIZE;

        // Limitiert einen Schreibvorgang auf ein Zehntel Sekunde
        flushThreshold = Math.max(bytesPerBlock, bytesPerSecond / 10);

        p_2 builder = new p_2();
        builder.l = MimeTypes.k(mimeType);
        builder.g = bitsPerSecond;
        builder.h = bitsPerSecond;
        builder.m = flushThreshold;
        builder.y = pcmFormat.channels;
        builder.z = pcmFormat.sampleRate;
        builder.A = encoding;
        mediaFormat = new Format(builder);
    }

    @Override
    public void startTrack(int startPosition, long contentLength) {
        // One sample per block makes each block a single PCM frame, so seek positions fall on
        // frame boundaries.
        ConstantBitrateSeekMap seekMap = new ConstantBitrateSeekMap(
                pcmFormat,
                /* samplesPerBlock= */ 1,
                startPosition,
                contentLength);
        this.extractorOutput.seekMap(seekMap);

        trackOutput.format(mediaFormat);
    }

    @Override
    public void seekTo(long timeUs) {
        startPosition = timeUs;
        // Counting restarts at zero, so the next committed sample is stamped exactly timeUs.
        pendingBytes = 0;
        blockCount = 0;
    }

    @Override
    public boolean readSamples(ExtractorInput input, long bytesLeft) throws IOException {
        // Reading stops at flushThreshold pending bytes or when bytesLeft runs out. End of input
        // counts as no bytes left, so the method then returns true.
        while (bytesLeft > 0 && pendingBytes < flushThreshold) {
            int bytesToRead = (int) Math.min(flushThreshold - pendingBytes, bytesLeft);
            int numBytesRead = trackOutput.sampleData(input, bytesToRead, /* allowEndOfInput= */ true);
            // -1: Ende der Eingabe
            if (numBytesRead == -1) {
                bytesLeft = 0;
            } else {
                pendingBytes += numBytesRead;
                bytesLeft -= numBytesRead;
            }
        }

        // Nur vollständige Blöcke werden geschrieben
        int totalBlocks = pendingBytes / pcmFormat.blockAlign;
        if (totalBlocks > 0) {
            long timeUs = startPosition
                    + Util.U(blockCount, 1000000L, pcmFormat.sampleRate, RoundingMode.FLOOR);
            int size = totalBlocks * pcmFormat.blockAlign;
            // Bytes past the last whole block stay pending. With 17642 pending bytes and
            // blockAlign 4, 17640 bytes are committed, the offset 2 marks the trailing bytes after
            // the sample, and those 2 bytes wait for the next call.
            int writeOffset = pendingBytes - size;

            writeSample(timeUs, size, writeOffset);
            blockCount += totalBlocks;
            pendingBytes -= size;
        }
        return bytesLeft <= 0;
    }

    private void writeSample(long timeUs, int size, int writeOffset) {
        trackOutput.sampleMetadata(
                timeUs,
                /* flags= */ 1,
                size,
                writeOffset,
                /* cryptoData= */ null);
    }
}
