/*
 * Its fields carry the copy loop state of DownloadService.downloadStream: buffer, input and
 * output, open stream, closeable, bytes read so far and index. Keeping these here lets each
 * resumption reuse the same buffer and byte count.
 */
package app.recording;

import de.melsaren.download.DownloadService;

import r2.c_2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Suspension state for {@link DownloadService#downloadStream}. */
public final class StreamCopyContinuation extends c_2 {

    public DownloadService serviceRef;
    public Object L$0;
    public Object target;
    public Object L$1;
    public byte[] buffer;
    public y2.o_2 input;
    public y2.o_2 output;
    public Closeable closeable;
    public InputStream stream;
    public long bytesRead;
    public int index;
    public Object result;
    public int label;
    public final DownloadService service;

    public StreamCopyContinuation(DownloadService service, p2.d_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object u(Object value) throws IOException {
        this.result = value;
        // Sets the sign bit of label, then re-enters downloadStream. Its null and zero arguments
        // mean the stream, buffer and counters come from these fields.
        this.label |= Integer.MIN_VALUE;
        int flags = DownloadService.DEFAULT_FLAGS;
        return service.downloadStream(null, 0L, 0L, null, null, null, 0, this);
    }
}
