package app.tasks;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.remote.EpisodeDto;
import de.melsaren.ui.SearchActivity;
import de.melsaren.ui.SeriesDetailActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;

/**
 * Lambda class with 3 branches.
 *
 * kind=0: open search with the actor name.
 * kind=1: play an episode.
 * kind=2: launch SeriesPopoverBuilder for an episode.
 */
public final class SeriesDetailAction extends Lambda<Object> implements Function1<Object, Object> {

    /** Selects the action branch: 0=actor select, 1=episode select, 2=episode focus. */
    public final int kind;
    /** The host activity. */
    public final SeriesDetailActivity activity;

    public SeriesDetailAction(@NotNull SeriesDetailActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    @NotNull
    public Object invoke(@NotNull Object t) {
        Unit unit = Unit.INSTANCE;
        SeriesDetailActivity act = activity;

        // Kinds other than 0 and 1 fall through to the popover branch. t must match the branch's
        // type or the cast throws.
        switch (kind) {
            /* Branch 0: open search page filtered by this actor name. */
            case 0: {
                String name = (String) t;
                /* Actor search is gated by FeatureGate. */
                if (FeatureGate.requireFeature(act, ProFeature.ACTOR_SEARCH)) {
                    act.startActivity(new Intent(act, SearchActivity.class).putExtra("actor", name));
                }
                return unit;
            }
            /* Branch 1: play an episode from the list. */
            case 1: {
                EpisodeDto ep = (EpisodeDto) t;
                act.playEpisode(ep);
                return unit;
            }
            /* Branch 2: open the episode popover. */
            default: {
                EpisodeDto ep = (EpisodeDto) t;
                /* Only when the episode has an ID. */
                String epId = ep.getId();
                // An episode without an id is ignored: no popover is shown and lastFocused is left
                // unchanged.
                if (epId != null) {
                    // Recorded before the popover coroutine launches, while focus is still on the
                    // originating view.
                    act.lastFocused = act.getCurrentFocus();

                    BuildersKt.launch(
                            LifecycleOwnerKt.getLifecycleScope(act),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new SeriesPopoverBuilder(act, epId, ep, null)
                    );
                }
                return unit;
            }
        }
    }
}
