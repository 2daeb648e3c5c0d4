package app.recording;

import de.melsaren.data.local.SyncMarker;
import de.melsaren.download.DownloadService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state for {@link DownloadService#processQueue}. */
public final class ServiceStopContinuation extends ContinuationImpl {

    /**
     * These fields keep processQueue's service and entity alive while it is suspended.
     */
    public DownloadService serviceRef;
    public SyncMarker entityRef;
    public Object result;
    public int label;
    public final DownloadService service;

    public ServiceStopContinuation(DownloadService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override public final Object invokeSuspend(Object value) {
        this.result = value;
        // The top bit marks a resumption. processQueue is static, so the service is passed in
        // explicitly.
        this.label |= Integer.MIN_VALUE;
        return DownloadService.processQueue(service, this);
    }

}
