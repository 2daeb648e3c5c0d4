/*
 * Resume point for VodDetailActivity.startDownload. It records the result and sets the top bit of
 * suspendFlags. It then calls startDownload with the activity, two null arguments and itself.
 */
package app.tasks;

import de.melsaren.data.local.SyncMarker;
import de.melsaren.ui.VodDetailActivity;

public final class VodDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final VodDetailActivity activity;

    /**
     * savedRecord, savedActivity, savedTitle and savedState carry values across a suspension of
     * startDownload.
     */
    public SyncMarker savedRecord;
    public VodDetailActivity savedActivity;
    public String savedTitle;
    public Object savedState;

    public VodDetailContinuation(VodDetailActivity activity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return VodDetailActivity.startDownload(activity, null, null, this);
    }
}
