/*
 * A one-argument callback that serves either the filter pickers or a settings lock toggle,
 * depending on branch. Branches 0 to 3 take the selected index, turn index 0 into no filter and
 * any other index into items[index - 1], store that in one field of a shared FilterState, and
 * rebind the labels through ItemInfoBuilder. The second constructor reuses the same Object fields
 * for a state setter, a coroutine scope, a refresh callback, hint and value callbacks, and a
 * PlaybackStore. Its branch 4 handles the toggle, checking the pro feature and the cache space
 * before the value reaches the store and the UI.
 */
package app.tasks;

import android.app.Activity;
import android.widget.TextView;

import app.util.Dialogs;

import de.melsaren.R;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.PlaybackStore;

import java.util.List;

public final class SettingsPickerLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 3 pick the genre, start year, end year or language filter. Any other value runs
     * the toggle case, which the second constructor selects with 4.
     */
    public final int branch;

    /**
     * Fields are typed Object because what they hold depends on branch; each case casts them back
     * to the types its constructor stored.
     */
    public final Object state;
    public final Object items;
    public final Activity activity;
    public final Object hint;
    public final Object valueView;
    public final Object statusView;
    public final Object label;

    public SettingsPickerLambda(
            FilterState filter,
            List list,
            Activity activity,
            TextView label,
            TextView hint,
            TextView valueView,
            TextView statusView,
            int branch
    ) {
        super(1);
        this.branch = branch;
        this.state = filter;
        this.items = list;
        this.activity = activity;
        this.label = label;
        this.hint = hint;
        this.valueView = valueView;
        this.statusView = statusView;
    }

    public SettingsPickerLambda(
            Activity activity,
            kotlin.jvm.functions.Function1 state,
            androidx.lifecycle.LifecycleCoroutineScope scope,
            kotlin.jvm.functions.Function0 label,
            kotlin.jvm.functions.Function1 hint,
            kotlin.jvm.functions.Function1 valueView,
            PlaybackStore statusView
    ) {
        super(1);
        this.branch = 4;
        this.activity = activity;
        this.state = state;
        this.items = scope;
        this.label = label;
        this.hint = hint;
        this.valueView = valueView;
        this.statusView = statusView;
    }

    @Override
    public final Object invoke(Object value) {
        switch (branch) {
            case 0: {
                String selectedGenre = null;

                // Index 0 clears the filter by storing null. Other indices are shifted by one
                // because position 0 has no entry in items. Example: index 3 selects items.get(2).
                int index = ((Number) value).intValue();

                if (index != 0) {
                    selectedGenre = (String) ((List) items).get(index - 1);
                }

                FilterState filter = (FilterState) state;
                filter.genre = selectedGenre;

                Object valueTextView = valueView;
                Object statusView = this.statusView;
                ItemInfoBuilder.bindItemLabels(
                        activity,
                        (TextView) label,
                        filter,
                        (TextView) hint,
                        (TextView) valueTextView,
                        (TextView) statusView
                );

                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                Integer selectedYear = null;

                int index = ((Number) value).intValue();

                // Uses the same index shift as the genre case; the list must hold Integers, or the
                // cast fails.
                if (index != 0) {
                    selectedYear = (Integer) ((List) items).get(index - 1);
                }

                FilterState filter = (FilterState) state;
                filter.yearFrom = selectedYear;

                Object valueTextView = valueView;
                Object statusView = this.statusView;
                ItemInfoBuilder.bindItemLabels(
                        activity,
                        (TextView) label,
                        filter,
                        (TextView) hint,
                        (TextView) valueTextView,
                        (TextView) statusView
                );

                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                Integer selectedYear = null;

                int index = ((Number) value).intValue();

                if (index != 0) {
                    selectedYear = (Integer) ((List) items).get(index - 1);
                }

                FilterState filter = (FilterState) state;
                // Only the end year changes; the start year set through branch 1 is kept as it is.
                filter.yearTo = selectedYear;

                Object valueTextView = valueView;
                Object statusView = this.statusView;
                ItemInfoBuilder.bindItemLabels(
                        activity,
                        (TextView) label,
                        filter,
                        (TextView) hint,
                        (TextView) valueTextView,
                        (TextView) statusView
                );

                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                String selectedLang = null;

                int index = ((Number) value).intValue();

                if (index != 0) {
                    selectedLang = (String) ((List) items).get(index - 1);
                }

                FilterState filter = (FilterState) state;
                // Stores the language picked from items, or null for index 0, and then rebinds the
                // same labels as the other filter cases.
                filter.lang = selectedLang;

                Object valueTextView = valueView;
                Object statusView = this.statusView;
                ItemInfoBuilder.bindItemLabels(
                        activity,
                        (TextView) label,
                        filter,
                        (TextView) hint,
                        (TextView) valueTextView,
                        (TextView) statusView
                );

                return kotlin.Unit.INSTANCE;
            }

            default: {
                // Switching on first requires the SETTINGS_LOCKED pro feature. If requireFeature
                // refuses, the state is set back to false, a ResetFlagJob runs on the store, the
                // refresh callback is invoked, and nothing else happens.
                boolean newValue = ((Boolean) value).booleanValue();

                Activity activity = this.activity;

                if (newValue) {
                    FeatureGate.INSTANCE.getClass();
                    boolean proFeatureAllowed = FeatureGate.requireFeature(
                    activity, ProFeature.SETTINGS_LOCKED
                    );

                    if (!proFeatureAllowed) {
                    ((kotlin.jvm.functions.Function1) state).invoke(Boolean.FALSE);

                    PlaybackStore settingsStore = (PlaybackStore) statusView;
                    kotlinx.coroutines.BuildersKt.launch(
                    (kotlinx.coroutines.CoroutineScope) items,
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new ResetFlagJob(settingsStore, null));

                    ((kotlin.jvm.functions.Function0) label).invoke();

                    return kotlin.Unit.INSTANCE;
                    }
                }

                // The cache warning is checked only when switching on; switching off always goes
                // straight on to the store.
                String cacheWarning = newValue
                    ? StorageUtilsKt.getCacheWarning(activity)
                    : null;

                // A non-null warning is shown in a dialog and the switch is forced back off.
                // ContentRefresher runs on the store instead of saving the new value.
                if (cacheWarning != null) {
                    String title = activity.getString(R.string.settings_cache_warning_title);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");

                    Dialogs.showMessage(activity, title, cacheWarning);

                    ((kotlin.jvm.functions.Function1) state).invoke(Boolean.FALSE);

                    PlaybackStore settingsStore = (PlaybackStore) statusView;
                    kotlinx.coroutines.BuildersKt.launch(
                    (kotlinx.coroutines.CoroutineScope) items,
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new ContentRefresher(settingsStore, null));

                    ((kotlin.jvm.functions.Function0) label).invoke();

                    return kotlin.Unit.INSTANCE;
                }

                // Kein Cache-Warning: Toggle durchreichen, an den Store geben,
                // die UI nachziehen
                ((kotlin.jvm.functions.Function1) state).invoke(Boolean.valueOf(newValue));

                PlaybackStore settingsStore = (PlaybackStore) statusView;
                // DataFlagSetter receives the new value and is launched in the scope passed to the
                // constructor, so it runs under that scope's lifecycle.
                kotlinx.coroutines.BuildersKt.launch(
                (kotlinx.coroutines.CoroutineScope) items,
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new DataFlagSetter(settingsStore, newValue, null));

                // Only switching on updates the hint text. Switching off leaves the hint unchanged
                // and reports false through the value callback.
                if (newValue) {
                    String lockedText = activity.getString(R.string.amp_settings_locked);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lockedText, "getString(...)");
                    ((kotlin.jvm.functions.Function1) hint).invoke(lockedText);
                }

                ((kotlin.jvm.functions.Function1) valueView).invoke(Boolean.valueOf(newValue));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
