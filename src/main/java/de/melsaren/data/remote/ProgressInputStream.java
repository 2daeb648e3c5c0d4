/*
 * Wraps a stream, counts the bytes that pass through read, and hands (bytesRead, total) to a
 * two-argument callback on the reading thread. Both read overloads route their result into
 * reportProgress: a single-byte read counts as 1, or as -1 at end of stream. The total is passed
 * through untouched.
 */
package de.melsaren.data.remote;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressInputStream extends FilterInputStream {
    private boolean endReported;
    private final Function2 progress;
    /**
     * Running byte count; it stays 0 until data arrives, which is how the first chunk is
     * recognised.
     */
    private long read;
    private long lastReport;
    private final long total;

    public ProgressInputStream(InputStream src, long total, Function2 progress) {
        super(src);
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.total = total;
        this.progress = progress;
    }

    // Reports on the first chunk, then at most every 150 ms, and once at end of stream.
    public final void reportProgress(int i) {
        boolean shouldReport = true;
        if (i < 0) {
            if (!this.endReported) {
                this.endReported = true;
                this.progress.invoke(Long.valueOf(this.read), Long.valueOf(this.total));
                return;
            }
            return;
        }
        // Example: chunks at 0 ms, 100 ms and 160 ms report on the first, skip the second (100 <
        // 150) and report the third. A zero-length read leaves read at 0, so the next chunk still
        // counts as the first.
        boolean firstChunk = this.read == 0;
        this.read += i;
        long now = System.currentTimeMillis();
        if (!firstChunk && now - this.lastReport < 150) {
            shouldReport = false;
        }
        if (shouldReport) {
            this.lastReport = now;
            this.progress.invoke(Long.valueOf(this.read), Long.valueOf(this.total));
        }
    }

    @Override
    public final int read() throws IOException {
        int i = super.read();
        reportProgress(i < 0 ? -1 : 1);
        return i;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        Intrinsics.checkNotNullParameter(b, "b");
        int i = this.in.read(b, off, len);
        reportProgress(i);
        return i;
    }
}
