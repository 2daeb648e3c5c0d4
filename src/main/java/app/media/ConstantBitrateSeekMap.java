/*
 * Seek map over fixed-size blocks. The constructor counts the whole blocks once. getSeekPoints
 * maps a time to a block index, then turns that index back into a byte position and a block start
 * time. Both the duration and every seek time come from blockTimeUs.
 */
package app.media;

import app.audio.PcmFormat;

import f0.Util;

import java.math.RoundingMode;

import z0.SeekMap;
import z0.SeekPoint;
import z0.SeekPoints;

/**
 * A {@link SeekMap} exclusively for constant bitrate streams.
 */
public final class ConstantBitrateSeekMap implements SeekMap {

    public final PcmFormat format;
    public final int samplesPerBlock;
    public final long startPosition;
    public final long durationUs;
    public final long blockCount;

    public ConstantBitrateSeekMap(
            PcmFormat format, int samplesPerBlock, long startPosition, long inputLength) {
        this.format = format;
        this.samplesPerBlock = samplesPerBlock;
        this.startPosition = startPosition;

        // Anzahl ganzer Blöcke zwischen Anfang und Ende
        this.blockCount = (inputLength - startPosition) / format.blockAlign;
        // Integer division drops a trailing partial block: start 44, input length 1046 and
        // blockAlign 4 give 250 blocks. The duration is the time of block 250, the end of the last
        // whole block.
        this.durationUs = blockTimeUs(blockCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // Blockindex = Zeit (us) * Abtastrate / (1 s in us * Samples pro Block)
        long blockIndex = (timeUs * format.sampleRate) / (1000000L * samplesPerBlock);
        // At 44100 Hz with one sample per block, timeUs 500000 gives index 22050 before Util.k is
        // applied with the bounds 0 and blockCount - 1.
        long block
                = Util.k(blockIndex, /* min= */ 0L, /* max= */ blockCount - 1L);
        long byteOffset = block * format.blockAlign;
        long pos = startPosition + byteOffset;
        long u = blockTimeUs(block);
        // A second, later point is returned only when this block starts before the target and is
        // not the last block. An exact hit or the last block returns the same point twice.
        SeekPoint seekPoint = new SeekPoint(u, pos);

        // Liegt die Zielzeit hinter diesem Block, wird auch der folgende Block geliefert
        if (u < timeUs && block != blockCount - 1) {
            block++;
            pos = startPosition + block * format.blockAlign;
            u = blockTimeUs(block);

            SeekPoint nextSeekPoint = new SeekPoint(u, pos);
            return new SeekPoints(seekPoint, nextSeekPoint);
        } else {
            return new SeekPoints(seekPoint, seekPoint);
        }
    }

    public final long blockTimeUs(long block) {
        return Util.U(
                block * samplesPerBlock, 1000000L, format.sampleRate, RoundingMode.FLOOR);
    }
}
