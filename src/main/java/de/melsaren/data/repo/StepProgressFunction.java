/*
 * Two-argument progress callback bound to one step name. Each call converts both numbers to long.
 * Only while a manual session runs and a listener is set does it post a DownloadProgressUpdater
 * for that step. The session state is read fresh on every call, so ending the session stops
 * further updates.
 */
package de.melsaren.data.repo;

import app.tasks.DownloadProgressUpdater;
import app.tasks.StatusUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Meldet den Fortschritt eines Importschritts an den registrierten Listener.
public final class StepProgressFunction extends Lambda implements Function2 {

    final String step;

    public StepProgressFunction(String str) {
        super(2);
        this.step = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Number instances; longValue drops any fractional part.
        long firstValue = ((Number) obj).longValue();
        long secondValue = ((Number) obj2).longValue();
        if (ImportProgress.isManualSession()) {
            ProgressListener current = ImportProgress.getListener();
            if (current != null) {
                String step = this.step;
                StatusUpdater updater = (StatusUpdater) current;
                Intrinsics.checkNotNullParameter(step, "step");
                // The order is reversed here: the second argument is passed before the first.
                updater.postToUi(new DownloadProgressUpdater(updater.seen, step, updater.progressState, updater.progressBar,
                        updater.indeterminateBar, updater.percentView, secondValue, firstValue));
            }
        }
        return Unit.INSTANCE;
    }
}
