/*
 * Continuation state for SeriesDetailActivity.findSeasonForEpisode. On resume it stores the
 * result, sets the top bit of stateBits and calls that method again with itself. The method can
 * then tell that it is being resumed rather than called fresh.
 */
package app.tasks;

import de.melsaren.ui.SeriesDetailActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeriesLoadContinuation extends ContinuationImpl {

    public Object lastResult;

    public int stateBits;

    public SeriesDetailActivity screen;

    public String seriesId;

    public final SeriesDetailActivity activity;

    public SeriesLoadContinuation(SeriesDetailActivity seriesDetailActivity, Continuation continuation) {
        super(continuation);
        this.activity = seriesDetailActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return SeriesDetailActivity.findSeasonForEpisode(this.activity, this);
    }
}
