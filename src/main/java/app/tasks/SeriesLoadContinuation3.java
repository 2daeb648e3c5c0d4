/*
 * Holds the suspended state of SeriesActivity.loadSeriesForCategory between suspension points.
 * When resumed, invokeSuspend stores the result and sets the top bit of label. It then calls that
 * method again with the activity, null and this continuation.
 */
package app.tasks;

import de.melsaren.ui.SeriesActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeriesLoadContinuation3 extends ContinuationImpl {
    public final SeriesActivity activity;
    public int label;
    public long offsetTime;
    public Object valueA;
    public Object valueB;
    public Object result;

    public SeriesLoadContinuation3(SeriesActivity seriesActivity, Continuation continuation) {
        super(continuation);
        this.activity = seriesActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SeriesActivity.loadSeriesForCategory(this.activity, null, this);
    }
}
