/*
 * Continuation object for the suspending SeriesActivity.excludeCategory call: it keeps the resume
 * result and a label word, and each resume re-enters excludeCategory with itself.
 */
package app.tasks;

import de.melsaren.ui.SeriesActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeriesLoadContinuation2 extends ContinuationImpl {
    public final SeriesActivity activity;

    public Object result;

    public int labelState;

    public SeriesActivity seriesActivity;

    public SeriesLoadContinuation2(SeriesActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(Object suspendingSeasons) {
        this.result = suspendingSeasons;
        // Sets the sign bit of labelState, then calls excludeCategory with null and this
        // continuation; whatever that call returns, including a suspension marker, goes back to
        // the resumer.
        this.labelState |= Integer.MIN_VALUE;
        return SeriesActivity.excludeCategory(this.activity, null, this);
    }
}
