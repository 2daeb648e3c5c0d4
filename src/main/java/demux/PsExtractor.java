/*
 * Demultiplexes an MPEG program stream. When the length is known, read first measures duration by
 * scanning the last and then the first 20000 bytes for system clock references, then outputs a
 * binary-search seek map or an unseekable one, and afterwards handles one start code per call.
 * Pack and system headers are skipped; private, audio and video PES packets get a reader the first
 * time their stream id appears, registered in payloadReaders, and each packet header yields a PTS
 * converted through the shared timestamp adjuster before the payload goes to that reader.
 * setExtractorOutput must come before read, and seek resets the adjuster when needed and clears
 * each reader's timestamp state.
 */
package demux;

import android.util.SparseArray;

import bitstream.ParsableBitArray;
import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import search.TimestampSearcher;
import seek.BinarySearchSeeker;
import seekmap.UnseekableSeekMap;
import timestamp.TimestampReader;
import util.Assertions;
import util.ParsableByteArray;
import util.TimestampAdjuster;

import java.io.IOException;

public final class PsExtractor implements Extractor {
    public ExtractorOutput extractorOutput;
    /**
     * Set once track discovery ends and endTracks has been sent; after that no new readers are
     * created.
     */
    public boolean endTracksSent;
    /**
     * Ensures the seek map is output exactly once, on the first read after duration scanning.
     */
    public boolean seekerCreated;
    public BinarySearchSeeker seeker;
    public final TimestampAdjuster timestampAdjuster;
    public boolean hasAudioTrack;
    public boolean hasVideoTrack;
    /**
     * Input position where the most recently created reader was registered; once both audio and
     * video exist, discovery ends 8192 bytes past it.
     */
    public long firstTrackPosition;
    /**
     * Duration-scan state: searched flags, first and last SCR, the computed durationUs and a
     * packet buffer.
     */
    public final PsDurationReader psScanner;
    /**
     * Reused for start codes, length fields and whole PES packets; its limit is set per packet and
     * restored afterwards.
     */
    public final ParsableByteArray scratch;
    /**
     * Maps stream id to a SettingsHost that pairs the reader with a bit buffer and per-stream
     * PTS/DTS state.
     */
    public final SparseArray payloadReaders;

    public PsExtractor() {
        this.timestampAdjuster = new TimestampAdjuster(0L);
        this.scratch = new ParsableByteArray(4096);
        this.payloadReaders = new SparseArray();
        this.psScanner = new PsDurationReader();
    }

    /**
     * Resets the adjuster to j3 when it has no first sample yet, or when its last adjusted
     * timestamp is set, nonzero and different from j3; otherwise its offset is kept. Any binary
     * seeker then restarts at j3, and every reader's timestampSet is cleared so the next packet's
     * DTS primes the adjuster again.
     */
    @Override
    public final void seek(long j, long j3) {
        boolean z;
        boolean z3 = true;
        boolean z4 = false;
        TimestampAdjuster timestampAdjuster = this.timestampAdjuster;
        // firstSampleUs is read under the adjuster's lock; the long minimum-plus-one constant is
        // the unset sentinel throughout.
        synchronized (timestampAdjuster) {
            if (timestampAdjuster.firstSampleUs == -9223372036854775807L) {
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            long j4 = timestampAdjuster.getLastAdjustedTimestampUs();
            // For example, a last adjusted timestamp of 5000000 with j3 = 0 forces a reset, while
            // a last adjusted timestamp of 0 does not.
            if (j4 != -9223372036854775807L && j4 != 0 && j4 != j3) {
                z3 = false;
            }
            z = !z3;
        }
        if (z) {
            timestampAdjuster.reset(j3);
        }
        BinarySearchSeeker seeker = this.seeker;
        if (seeker != null) {
            seeker.startSeek(j3);
        }
        for (int i = 0; i < this.payloadReaders.size(); i++) {
            SettingsHost esReader2 = (SettingsHost) this.payloadReaders.valueAt(i);
            esReader2.timestampSet = z4;
            esReader2.reader.seek();
        }
    }

    /**
     * Returns 0 to continue, 1 after placing a target position in positionHolder, and −1 at the
     * program end code, when fewer than 4 bytes remain or when the 4-byte peek fails. Duration
     * scanning runs only while the length is known and the scanner is unfinished.
     */
    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        Assertions.checkNotNull(extractorOutput);
        long j = ((DefaultExtractorInput) input).length;
        if ((j != -1) && !this.psScanner.finished) {
            PsDurationReader psDurationReader = this.psScanner;

            // The end SCR is searched first, then the start SCR, then the duration is computed;
            // each step returns 0 so the next call carries on from there.
            if (psDurationReader.endScrSearched) {
                // With no SCR near the end there is no duration; the scan moves on through
                // advanceSearch without computing one.
                if (psDurationReader.lastScr == -9223372036854775807L) {
                    psDurationReader.advanceSearch((DefaultExtractorInput) input);
                    return 0;
                } else {
                    if (psDurationReader.startScrSearched) {
                        long j4 = psDurationReader.firstScr;
                        if (j4 == -9223372036854775807L) {
                            psDurationReader.advanceSearch((DefaultExtractorInput) input);
                            return 0;
                        }
                        // Both SCRs pass through the scanner's adjuster, so their difference is
                        // taken on the same timeline.
                        long j5 = psDurationReader.timestampAdjuster.adjustTimestamp(j4);
                        long j6 = psDurationReader.timestampAdjuster.adjustTimestamp(psDurationReader.lastScr);
                        psDurationReader.durationUs = j6 - j5;
                        psDurationReader.advanceSearch((DefaultExtractorInput) input);
                        return 0;
                    } else {
                        // Scan forward from the start of the stream for the first SCR.
                        int i3 = (int) Math.min(20000, j);
                        // If input is not at offset 0, the method asks for that position and
                        // returns 1; the scan of min(20000, length) bytes happens on the next
                        // call.
                        if (((DefaultExtractorInput) input).position != 0) {
                            positionHolder.position = 0;
                            return 1;
                        }
                        psDurationReader.packetBuffer.reset(i3);
                        DefaultExtractorInput defaultExtractorInput2 = (DefaultExtractorInput) input;
                        defaultExtractorInput2.peekBufferPosition = 0;
                        defaultExtractorInput2.peekFully(psDurationReader.packetBuffer.data, 0, i3, false);
                        int i6 = psDurationReader.packetBuffer.position;
                        int i7 = psDurationReader.packetBuffer.limit;
                        long scr;
                        while (true) {
                            // The forward scan stops 3 bytes before the limit so the 4-byte start
                            // code stays in bounds; each match with 442 (pack start code) tries
                            // readScr just past the code, and an unset result keeps scanning.
                            if (i6 >= i7 - 3) {
                                scr = -9223372036854775807L;
                                break;
                            }
                            if (PsDurationReader.findPackStart(i6, psDurationReader.packetBuffer.data) == 442) {
                                psDurationReader.packetBuffer.setPosition(i6 + 4);
                                scr = PsDurationReader.readScr(psDurationReader.packetBuffer);
                                if (scr != -9223372036854775807L) {
                                    break;
                                }
                            }
                            i6++;
                        }
                        psDurationReader.firstScr = scr;
                        psDurationReader.startScrSearched = true;
                        return 0;
                    }
                }
            } else {
                // Scan backward from the end of the stream for the last SCR.
                int i9 = (int) Math.min(20000, j);
                // The window is the last min(20000, length) bytes; for a 1000000-byte input it
                // starts at 980000.
                long j5 = j - i9;
                if (((DefaultExtractorInput) input).position != j5) {
                    positionHolder.position = j5;
                    return 1;
                }
                psDurationReader.packetBuffer.reset(i9);
                DefaultExtractorInput defaultExtractorInput3 = (DefaultExtractorInput) input;
                defaultExtractorInput3.peekBufferPosition = 0;
                defaultExtractorInput3.peekFully(psDurationReader.packetBuffer.data, 0, i9, false);
                int i12 = psDurationReader.packetBuffer.position;
                // Scans backward from limit − 4, so the last valid SCR in the window is found
                // first.
                int i13 = psDurationReader.packetBuffer.limit - 4;
                long scr2;
                while (true) {
                    if (i13 < i12) {
                        scr2 = -9223372036854775807L;
                        break;
                    }
                    if (PsDurationReader.findPackStart(i13, psDurationReader.packetBuffer.data) == 442) {
                        psDurationReader.packetBuffer.setPosition(i13 + 4);
                        scr2 = PsDurationReader.readScr(psDurationReader.packetBuffer);
                        if (scr2 != -9223372036854775807L) {
                            break;
                        }
                    }
                    i13--;
                }
                psDurationReader.lastScr = scr2;
                psDurationReader.endScrSearched = true;
                return 0;
            }
        } else {
            // Runs once, after duration scanning or straight away when the length is unknown; a
            // known duration gives the seeker's map, otherwise an unseekable map carrying the
            // unset duration.
            if (!this.seekerCreated) {
                this.seekerCreated = true;
                long j14 = this.psScanner.durationUs;
                if (j14 != -9223372036854775807L) {
                    BinarySearchSeeker binarySearchSeeker2 = new BinarySearchSeeker(
                            new TimestampSearcher(5),
                            new TimestampReader(this.psScanner.timestampAdjuster),
                            j14,
                            j14 + 1,
                            0L,
                            j,
                            188,
                            1000
                    );
                    this.seeker = binarySearchSeeker2;
                    extractorOutput.seekMap(binarySearchSeeker2.seekMap);
                } else {
                    extractorOutput.seekMap(new UnseekableSeekMap(j14));
                }
            }
            BinarySearchSeeker binarySearchSeeker3 = this.seeker;
            // A pending seek takes over each read until the seeker finishes it.
            if (binarySearchSeeker3 != null && binarySearchSeeker3.seekOperation != null) {
                return binarySearchSeeker3.handlePendingSeek((DefaultExtractorInput) input, positionHolder);
            }
            DefaultExtractorInput defaultExtractorInput4 = (DefaultExtractorInput) input;
            defaultExtractorInput4.peekBufferPosition = 0;
            // Remaining bytes are counted from the peek position; fewer than 4 cannot hold a start
            // code, so input ends.
            if (j != -1) {
                j = j - defaultExtractorInput4.getPeekPosition();
            }
            if (j != -1 && j < 4) {
                return -1;
            }
            ParsableByteArray parsableByteArray = this.scratch;
            if (!defaultExtractorInput4.peekFully(parsableByteArray.data, 0, 4, true)) {
                return -1;
            }
            parsableByteArray.setPosition(0);
            int i17 = parsableByteArray.readInt();
            // 441 is the program end code.
            if (i17 == 441) {
                return -1;
            }
            // Pack header: the second peek continues after the 4-byte code, so index 9 is stream
            // byte 13, whose low 3 bits give the stuffing length; the skip is 14 plus stuffing.
            if (i17 == 442) {
                defaultExtractorInput4.peekFully(parsableByteArray.data, 0, 10, false);
                parsableByteArray.setPosition(9);
                defaultExtractorInput4.skipFully((parsableByteArray.readUnsignedByte() & 7) + 14);
                return 0;
            } else if (i17 == 443) {
                // System header: the 2-byte length after the code is skipped together with the 6
                // bytes of code and length.
                defaultExtractorInput4.peekFully(parsableByteArray.data, 0, 2, false);
                parsableByteArray.setPosition(0);
                defaultExtractorInput4.skipFully(parsableByteArray.readUnsignedShort() + 6);
                return 0;
            } else if (((i17 & ~255) >> 8) != 1) {
                defaultExtractorInput4.skipFully(1);
                return 0;
            } else {
                // The low byte is the stream id and the key into payloadReaders.
                int i18 = i17 & 255;
                SettingsHost esReader = (SettingsHost) this.payloadReaders.get(i18);
                // Readers are only added while discovery is open; a stream first seen later is
                // skipped.
                if (!this.endTracksSent) {
                    if (esReader == null) {
                        // 0xBD is private stream 1, 0xC0-0xDF are audio streams, 0xE0-0xEF are video streams.
                        LiveCategoryListQuery elementaryStreamReader;
                        if (i18 == 189) {
                            elementaryStreamReader = new PrivateStreamReader();
                            this.hasAudioTrack = true;
                            this.firstTrackPosition = defaultExtractorInput4.position;
                        } else if ((i17 & 224) == 192) {
                            elementaryStreamReader = new ServiceDiscovery(null, 0);
                            this.hasAudioTrack = true;
                            this.firstTrackPosition = defaultExtractorInput4.position;
                        } else if ((i17 & 240) == 224) {
                            elementaryStreamReader = new StreamMarker(null);
                            this.hasVideoTrack = true;
                            this.firstTrackPosition = defaultExtractorInput4.position;
                        } else {
                            elementaryStreamReader = null;
                        }
                        if (elementaryStreamReader != null) {
                            elementaryStreamReader.createTracks(extractorOutput, new LatestVersion(i18, 256));
                            esReader = new SettingsHost(elementaryStreamReader, this.timestampAdjuster);
                            this.payloadReaders.put(i18, esReader);
                        }
                    }
                    // Discovery closes 8192 bytes past the last new reader once both audio and
                    // video exist, or past 1048576 bytes otherwise, checked at each PES start code
                    // while open.
                    long j28 = this.hasAudioTrack && this.hasVideoTrack ? this.firstTrackPosition + 8192 : 1048576;
                    if (defaultExtractorInput4.position > j28) {
                        this.endTracksSent = true;
                        extractorOutput.endTracks();
                    }
                }
                defaultExtractorInput4.peekFully(parsableByteArray.data, 0, 2, false);
                parsableByteArray.setPosition(0);
                // Length field plus 6 for code and length gives the whole PES size; a packet
                // without a reader is skipped whole.
                int i23 = parsableByteArray.readUnsignedShort() + 6;
                if (esReader == null) {
                    defaultExtractorInput4.skipFully(i23);
                } else {
                    // The whole packet is read into scratch; position 6 is past code and length,
                    // and the next 3 bytes are the two flag bytes and the header data length.
                    parsableByteArray.reset(i23);
                    defaultExtractorInput4.readFully(parsableByteArray.data, 0, i23, false);
                    parsableByteArray.setPosition(6);
                    ParsableBitArray parsableBitArray = esReader.bitBuffer;
                    parsableByteArray.readBytes(parsableBitArray.data, 0, 3);
                    parsableBitArray.setPosition(0);
                    parsableBitArray.skipBits(8);
                    esReader.ptsFlag = parsableBitArray.readBit();
                    esReader.dtsFlag = parsableBitArray.readBit();
                    parsableBitArray.skipBits(6);
                    int i27 = parsableBitArray.readBits(8);
                    // Only the optional header bytes go into the bit buffer, which leaves scratch
                    // positioned at the payload for consume.
                    parsableByteArray.readBytes(parsableBitArray.data, 0, i27);
                    parsableBitArray.setPosition(0);
                    // timeUs stays 0 when the packet carries no PTS.
                    esReader.timeUs = 0;
                    if (esReader.ptsFlag) {
                        // 33-bit PTS split into 3 + 15 + 15 bits, each followed by a marker bit.
                        parsableBitArray.skipBits(4);
                        long j31 = ((long) parsableBitArray.readBits(3)) << 30;
                        parsableBitArray.skipBits(1);
                        long j32 = j31 | (((long) parsableBitArray.readBits(15)) << 15);
                        parsableBitArray.skipBits(1);
                        long j33 = j32 | ((long) parsableBitArray.readBits(15));
                        parsableBitArray.skipBits(1);
                        // DTS is used only for the first packet after a seek, priming the shared
                        // adjuster before the PTS is converted; later packets skip it.
                        if (!esReader.timestampSet && esReader.dtsFlag) {
                            parsableBitArray.skipBits(4);
                            long j57 = ((long) parsableBitArray.readBits(3)) << 30;
                            parsableBitArray.skipBits(1);
                            long j58 = j57 | (((long) parsableBitArray.readBits(15)) << 15);
                            parsableBitArray.skipBits(1);
                            long j59 = j58 | ((long) parsableBitArray.readBits(15));
                            parsableBitArray.skipBits(1);
                            esReader.timestampAdjuster.adjustTimestamp(j59);
                            esReader.timestampSet = true;
                        }
                        esReader.timeUs = esReader.timestampAdjuster.adjustTimestamp(j33);
                    }
                    long j5 = esReader.timeUs;
                    LiveCategoryListQuery elementaryStreamReader = esReader.reader;
                    // For each packet startPacket with the PTS, consume of the payload and
                    // endPacket run in this order.
                    elementaryStreamReader.startPacket(4, j5);
                    elementaryStreamReader.consume(parsableByteArray);
                    elementaryStreamReader.endPacket();
                    // Restores the limit that reset set to the packet size, so the full array is
                    // usable for the next packet.
                    parsableByteArray.setLimit(parsableByteArray.data.length);
                }
                return 0;
            }
        }
    }

    /**
     * Peeks 14 bytes and accepts only a pack start code whose header has the expected fixed bits
     * in bytes 4, 6, 8, 9 and 12, then skips the stuffing bytes and requires the next 3 bytes to
     * be the 00 00 01 prefix. Only peeks are used, so the read position does not move.
     */
    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        byte[] bArr = new byte[14];
        ((DefaultExtractorInput) extractorInput).peekFully(bArr, 0, 14, false);
        if (442 != (((bArr[0] & 255) << 24) | ((bArr[1] & 255) << 16) | ((bArr[2] & 255) << 8) | (bArr[3] & 255))) {
            return false;
        }
        if ((bArr[4] & 196) != 68) {
            return false;
        }
        if ((bArr[6] & 4) != 4) {
            return false;
        }
        if ((bArr[8] & 4) != 4) {
            return false;
        }
        if ((bArr[9] & 1) != 1) {
            return false;
        }
        if ((bArr[12] & 3) != 3) {
            return false;
        }
        DefaultExtractorInput defaultExtractorInput2 = (DefaultExtractorInput) extractorInput;
        defaultExtractorInput2.advancePeekPosition(bArr[13] & 7, false);
        defaultExtractorInput2.peekFully(bArr, 0, 3, false);
        return 1 == (((bArr[0] & 255) << 16) | ((bArr[1] & 255) << 8) | (bArr[2] & 255));
    }

    @Override
    public final void release() {
    }

    /**
     * Must be called before read, which asserts that the output is set.
     */
    @Override
    public final void setExtractorOutput(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
    }
}
