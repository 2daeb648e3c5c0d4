/*
 * Its fields carry the service and sync marker of DownloadService.processQueue across suspensions.
 * result holds the resumed value, and label marks where to resume.
 */
package app.recording;

import de.melsaren.data.local.SyncMarker;
import de.melsaren.download.DownloadService;

import r2.c_2;

/** Suspension state for {@link DownloadService#processQueue}. */
public final class ServiceStopContinuation extends c_2 {

    public DownloadService serviceRef;
    public SyncMarker entityRef;
    public Object result;
    public int label;
    public final DownloadService service;

    public ServiceStopContinuation(DownloadService service, p2.d_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override public final Object u(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // processQueue is static, so the service is passed explicitly together with this object.
        return DownloadService.processQueue(service, this);
    }

}
