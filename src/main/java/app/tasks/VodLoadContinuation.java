/*
 * Continuation state for VodActivity.loadVods. Resuming stores the result, sets the top bit of
 * stateBits and re-enters loadVods with a null first argument and this object.
 */
package app.tasks;

import de.melsaren.data.repo.ChannelRepository;
import de.melsaren.ui.VodActivity;
import app.diag.LruCache;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VodLoadContinuation extends ContinuationImpl {

    public Object lastResult;

    public int stateBits;

    public ChannelRepository repository;

    public long startTime;

    public final VodActivity activity;

    public VodLoadContinuation(VodActivity vodActivity, Continuation continuation) {
        super(continuation);
        this.activity = vodActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Integer.MIN_VALUE sets only the sign bit, so the lower bits of stateBits are left
        // intact.
        this.stateBits |= Integer.MIN_VALUE;
        LruCache lruCache = VodActivity.DEFAULT_CONFIG;
        return this.activity.loadVods(null, this);
    }
}
