/*
 * Zero-argument callback whose kind, fixed at construction, picks one of two results on invoke.
 * Kind 0 returns a new StringListAdapter wired to a kind-0 SeriesDetailAction on the same
 * activity. Any other kind starts RecordingsActivity and returns Unit.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

import de.melsaren.ui.RecordingsActivity;
import de.melsaren.ui.SeriesDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Two-way callback of the series detail screen.
 *
 * kind=0: builds a StringListAdapter whose clicks start an actor search.
 * other kinds: opens RecordingsActivity.
 */
public final class CompletedAction extends Lambda implements Function0 {

    public final int kind;
    public final SeriesDetailActivity activity;

    /**
     * Arity 0 matches Function0, since invoke takes no arguments.
     */
    public CompletedAction(@NotNull SeriesDetailActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    @NotNull
    public Object invoke() {
        switch (kind) {
            case 0: {
                SeriesDetailActivity ctx = activity;
                // The adapter's callback shares this activity. Kind 0 of SeriesDetailAction is the
                // branch that takes a String name.
                SeriesDetailAction onActorSelect = new SeriesDetailAction(ctx, 0);
                return new StringListAdapter(onActorSelect);
            }
            default: {
                Context apl = activity;
                // The activity itself is the Context, so this explicit Intent needs no
                // FLAG_ACTIVITY_NEW_TASK.
                apl.startActivity(new Intent(apl, RecordingsActivity.class));
                return Unit.INSTANCE;
            }
        }
    }
}
