/*
 * Menu action for a recording in RecordingsActivity, with behaviour chosen by mode. Mode 0
 * launches DeleteRecordingTask. Mode 1 shows a confirmation popover whose confirm entry is a mode
 * 0 instance of this class, so deletion runs only after confirmation. Any other mode derives a
 * series name and launches OpenSeriesDetailCoroutine. Both coroutines run in the activity's
 * lifecycleScope, so they are cancelled when the activity's lifecycle is destroyed.
 */
package app.tasks;

import settings.HttpRequestBuilder;
import de.melsaren.R;
import de.melsaren.data.local.RecordingEntity;
import de.melsaren.ui.RecordingsActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordingsMenuAction extends Lambda implements Function0 {
    public final RecordingsActivity activity;
    public final RecordingEntity entity;
    public final int mode;

    public RecordingsMenuAction(RecordingsActivity activity, RecordingEntity entity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                int index = RecordingsActivity.defaultIndex;
                RecordingsActivity recordingsActivity = this.activity;
                RecordingEntity entity = this.entity;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recordingsActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteRecordingTask(entity, recordingsActivity, null));
                return unit;
            }
            case 1: {
                RecordingEntity entity = this.entity;
                HttpRequestBuilder attachment = this.activity.settingsAtt;
                // settingsAtt must be initialised before mode 1 runs; otherwise an
                // UninitializedPropertyAccessException is thrown.
                if (attachment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsAtt");
                    throw null;
                }
                RecordingsActivity recordingsActivity = this.activity;
                String string = recordingsActivity.getString(R.string.player_delete_recording_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Pair[] options = new Pair[2];
                String string1 = recordingsActivity.getString(R.string.player_delete_recording_msg);
                Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                // The confirm entry is labelled with the message string and runs mode 0. The back
                // entry uses ConstantSupplier.VARIANT_4.
                options[0] = new Pair(string1, new RecordingsMenuAction(recordingsActivity, entity, 0));
                String string2 = recordingsActivity.getString(R.string.nav_back);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                options[1] = new Pair(string2, ConstantSupplier.VARIANT_4);
                List menu = kotlin.collections.CollectionsKt.listOf(options);
                // The currently focused view is stored as the anchor before showing the menu;
                // getCurrentFocus can return null.
                attachment.anchor = ((de.melsaren.ui.HostActivity) attachment.activity).getCurrentFocus();
                ((PopoverMenu) attachment.popup).show(string, menu);
                return unit;
            }
            default: {
                int index = RecordingsActivity.defaultIndex;
                RecordingsActivity recordingsActivity = this.activity;
                RecordingEntity entity = this.entity;
                String subtitle = entity.getSubtitle();
                String seriesName;
                if (subtitle != null) {
                    // Nur den Teil vor dem ersten " · " verwenden
                    int separator = kotlin.text.StringsKt.indexOf(subtitle, " \u00b7 ", 0, false);
                    if (separator != -1) {
                        subtitle = subtitle.substring(0, separator);
                        Intrinsics.checkNotNullExpressionValue(subtitle, "substring(...)");
                    }
                    seriesName = kotlin.text.StringsKt.trim(subtitle).toString();
                    if (seriesName != null) {
                        // A subtitle that is null, or blank after trimming, falls back to the
                        // recording title.
                        if (kotlin.text.StringsKt.isBlank(seriesName)) {
                            seriesName = null;
                        }
                        if (seriesName == null) {
                            seriesName = entity.getTitle();
                        }
                    } else {
                        seriesName = entity.getTitle();
                    }
                } else {
                    seriesName = entity.getTitle();
                }
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(recordingsActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenSeriesDetailCoroutine(recordingsActivity, entity, seriesName, null));
                return unit;
            }
        }
    }
}
