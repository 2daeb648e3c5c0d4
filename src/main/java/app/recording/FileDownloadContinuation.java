/*
 * Its fields carry the sink, output stream, chunk index and byte counters of
 * DownloadService.downloadToFile between suspensions. result receives the resumed value, and label
 * marks the point to continue from.
 */
package app.recording;

import Q2.C_2;

import de.melsaren.download.DownloadService;

import r2.c_2;

import java.io.IOException;
import java.io.OutputStream;

/** Suspension state for {@link DownloadService#downloadToFile}. */
public final class FileDownloadContinuation extends c_2 {

    public Object L$0;
    public Object L$1;
    public C_2 sink;
    public OutputStream outputStream;
    public int chunkIndex;
    public long totalBytes;
    public long bytesDone;
    public Object result;
    public int label;
    public final DownloadService service;

    public FileDownloadContinuation(DownloadService service, p2.d_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object u(Object value) throws IOException {
        this.result = value;
        // Sets the sign bit of label before calling downloadToFile again. Only this object carries
        // real data, so the state must come from the fields above.
        this.label |= Integer.MIN_VALUE;
        int flags = DownloadService.DEFAULT_FLAGS;
        return service.downloadToFile(null, null, null, false, null, 0, this);
    }

}
