/*
 * Its fields carry the recording of DownloadService.resolveSource across a suspension. result
 * takes the resumed value, and label marks the state to continue from.
 */
package app.recording;

import r2.c_2;

import de.melsaren.data.local.RecordingEntity;
import de.melsaren.download.DownloadService;

/** Suspension state for {@link DownloadService#resolveSource}. */
public final class RecordingStartContinuation extends c_2 {

    public RecordingEntity recording;
    public Object result;
    public int label;
    public final DownloadService service;

    public RecordingStartContinuation(DownloadService service, p2.d_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object u(Object value) {
        this.result = value;
        // Sets the sign bit of label, then re-enters resolveSource with a null first argument, so
        // the recording has to come from this object.
        this.label |= Integer.MIN_VALUE;
        int flags = DownloadService.DEFAULT_FLAGS;
        return service.resolveSource(null, this);
    }
}
