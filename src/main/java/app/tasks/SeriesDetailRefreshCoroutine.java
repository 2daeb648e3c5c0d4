/*
 * Calls SeriesDetailActivity.refreshProgress on the captured activity once when launched as a
 * coroutine. invoke builds a fresh instance through create, runs it and returns Unit.
 */
package app.tasks;

import de.melsaren.ui.SeriesDetailActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SeriesDetailRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SeriesDetailActivity activity;

    public SeriesDetailRefreshCoroutine(SeriesDetailActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine is resumed with a failure, so refreshProgress runs only on
        // success.
        kotlin.ResultKt.throwOnFailure(obj);

        SeriesDetailActivity.refreshProgress(activity);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SeriesDetailRefreshCoroutine(activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        SeriesDetailRefreshCoroutine coroutine = (SeriesDetailRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is always returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
