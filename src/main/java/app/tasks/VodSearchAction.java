/*
 * Single-argument callback for the VOD screen whose kind is fixed by the constructor's argument
 * order. Kind 0 launches VodStartContinuation in the activity's lifecycle scope with the received
 * string and the stored keyword, and returns Unit. Kind 1 compares the received string with the
 * keyword. On a match it sets the activity's reload flag and launches RefreshVodCoroutine. Kind 1
 * returns the Boolean result of the comparison instead of Unit.
 */
package app.tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.ui.VodActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Search callbacks of the VOD screen.
 *
 * kind=0: launches VodStartContinuation for the given value.
 * kind=1: when the value equals the keyword, marks a reload and launches RefreshVodCoroutine.
 */
public final class VodSearchAction extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;
    public final VodActivity activity;
    public final String keyword;

    /**
     * The activity-first constructor selects kind 0, and the string-first constructor selects kind
     * 1.
     */
    public VodSearchAction(@NotNull VodActivity activity, @NotNull String query) {
        super(1);
        this.kind = 0;
        this.activity = activity;
        this.keyword = query;
    }

    public VodSearchAction(@NotNull String orig, @NotNull VodActivity activity) {
        super(1);
        this.kind = 1;
        this.keyword = orig;
        this.activity = activity;
    }

    @Override
    @NotNull
    public Object invoke(@Nullable Object p) {
        switch (kind) {
            // default shares the case 0 branch, so any kind other than 1 launches the start
            // continuation.
            default:
            case 0: {
                VodActivity act = activity;
                // The argument is cast to String, so a non-String argument throws before anything
                // is launched.
                BuildersKt.launch(
        LifecycleOwnerKt.getLifecycleScope(act),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new VodStartContinuation(act, (String) p, keyword, null)
    );
                return Unit.INSTANCE;
            }
            case 1: {
                // A null or non-String argument throws here. The match is exact and
                // case-sensitive: "News" does not equal "news".
                boolean same = ((String) p).equals(keyword);
                if (same) {
                    // The flag is set before the launch, so it is already true when
                    // RefreshVodCoroutine begins.
                    activity.setReloadPending(true);
                    BuildersKt.launch(
        LifecycleOwnerKt.getLifecycleScope(activity),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new RefreshVodCoroutine(activity, null)
    );
                }
                // The caller receives true only when a refresh was launched.
                return same;
            }
        }
    }
}
