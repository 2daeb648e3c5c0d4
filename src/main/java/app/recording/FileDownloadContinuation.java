package app.recording;

import okhttp3.Response;

import de.melsaren.download.DownloadService;

import java.io.OutputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state for {@link DownloadService#downloadToFile}. */
public final class FileDownloadContinuation extends ContinuationImpl {

    /**
     * These fields keep downloadToFile's locals, such as the stream and byte counts, alive while
     * it is suspended.
     */
    public Object L$0;
    public Object L$1;
    public Response sink;
    public OutputStream outputStream;
    public int chunkIndex;
    public long totalBytes;
    public long bytesDone;
    public Object result;
    public int label;
    public final DownloadService service;

    public FileDownloadContinuation(DownloadService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The top bit marks a resumption, so downloadToFile reads its state from here, not from
        // the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        int flags = DownloadService.DEFAULT_FLAGS;
        return service.downloadToFile(null, null, null, false, null, 0, this);
    }

}
