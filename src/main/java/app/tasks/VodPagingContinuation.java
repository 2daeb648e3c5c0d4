/*
 * Continuation state for VodActivity.loadVodPage. Resuming stores the result, sets the top bit of
 * stateBits and re-enters loadVodPage with this object. That lets the method continue from its
 * saved state.
 */
package app.tasks;

import de.melsaren.data.repo.ChannelRepository;
import de.melsaren.ui.VodActivity;
import app.diag.LruCache;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class VodPagingContinuation extends ContinuationImpl {

    public Object lastResult;

    public int stateBits;

    public List items;

    public ChannelRepository repository;

    public VodActivity vodHost;

    public List pending;

    public final VodActivity activity;

    public VodPagingContinuation(VodActivity vodActivity, Continuation continuation) {
        super(continuation);
        this.activity = vodActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Or-ing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of
        // stateBits unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        LruCache lruCache = VodActivity.DEFAULT_CONFIG;
        return this.activity.loadVodPage(this);
    }
}
