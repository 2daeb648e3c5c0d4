/*
 * Resume point for SeriesActivity.loadCategories. When resumed, it stores the result and sets the
 * top bit of suspendFlags. It then hands itself back to loadCategories, which continues from the
 * fields saved here.
 */
package app.tasks;

import app.diag.LruCache;
import de.melsaren.data.repo.ChannelRepository;
import de.melsaren.ui.SeriesActivity;

import java.util.List;

public final class SeriesLoadContinuation4 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final SeriesActivity activity;

    /**
     * These fields keep the repository, activity and lists across a suspension of loadCategories.
     */
    public ChannelRepository savedRepository;
    public SeriesActivity savedActivity;
    public List savedItems;
    public List savedList;

    public SeriesLoadContinuation4(SeriesActivity activity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        LruCache categoryCache = SeriesActivity.categoryCache;
        return activity.loadCategories(this);
    }
}
