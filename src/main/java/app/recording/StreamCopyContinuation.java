package app.recording;

import de.melsaren.download.DownloadService;

import java.io.Closeable;
import java.io.InputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/** Suspension state for {@link DownloadService#downloadStream}. */
public final class StreamCopyContinuation extends ContinuationImpl {

    /**
     * These fields keep downloadStream's buffer, streams and byte count alive across suspension.
     */
    public DownloadService serviceRef;
    public Object L$0;
    public Object target;
    public Object L$1;
    public byte[] buffer;
    public Ref.LongRef input;
    public Ref.LongRef output;
    public Closeable closeable;
    public InputStream stream;
    public long bytesRead;
    public int index;
    public Object result;
    public int label;
    public final DownloadService service;

    public StreamCopyContinuation(DownloadService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The top bit marks a resumption, so downloadStream reads its state from here, not from
        // the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        int flags = DownloadService.DEFAULT_FLAGS;
        return service.downloadStream(null, 0L, 0L, null, null, null, 0, this);
    }
}
