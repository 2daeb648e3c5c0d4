/*
 * Acts as a static relay between import code and one listener. beginStep and reportStep turn the
 * start and the completion of a step into UI actions posted through that listener. beginStep also
 * hands out a StepProgressFunction that does the same for progress counts. listener and
 * manualSession are volatile statics, so a value set on one thread is seen by readers on another.
 * While manualSession is false or listener is null, nothing is posted, and each call simply
 * returns.
 */
package de.melsaren.data.repo;

import app.tasks.LoadingBarAction;
import app.tasks.LoadingStateAction;
import app.tasks.StatusUpdater;
import kotlin.jvm.functions.Function2;

// Leitet Beginn, Fortschritt und Ende von Importschritten an den Listener weiter,
// solange eine manuelle Sitzung läuft.
public final class ImportProgress {

    public static final String STEP_SERIES = "series";

    public static final String STEP_EPG = "epg";

    public static final String STEP_LIVE = "live";

    public static final String STEP_VOD = "vod";

    private static volatile ProgressListener listener;

    private static volatile boolean manualSession;

    public static final ImportProgress INSTANCE = new ImportProgress();

    private ImportProgress() { }

    /**
     * Returns the caller's callback when it is non-null; otherwise it returns a new
     * StepProgressFunction for the step, so callers always receive a usable callback. The start
     * action is posted in both cases.
     */
    public static Function2 beginStep(String str, Function2 callback) {
        if (manualSession) {
            ProgressListener current = listener;
            if (current != null) {
                // The listener must in fact be a StatusUpdater; any other ProgressListener makes
                // this cast throw ClassCastException.
                StatusUpdater updater = (StatusUpdater) current;
                updater.postToUi(new LoadingBarAction(updater.seen, str, updater.progressState, updater.active,
                        updater.host, updater.poller, updater.statusView, updater.progressBar,
                        updater.indeterminateBar, updater.percentView));
            }
        }
        return callback == null ? new StepProgressFunction(str) : callback;
    }

    public static void reportStep(String str, boolean success) {
        // Checking the flag first means that, outside a manual session, the listener is never read
        // or cast.
        if (!manualSession) return;
        ProgressListener current = listener;
        if (current != null) {
            StatusUpdater updater = (StatusUpdater) current;
            updater.postToUi(new LoadingStateAction(updater.progressState, updater.active, updater.seen, str,
                    updater.completeState, success, updater.host, updater.progressBar, updater.indeterminateBar,
                    updater.percentView, updater.pendingKeys, updater.hintView, updater.poller,
                    updater.session, updater.statusView));
        }
    }

    public static ProgressListener getListener() {
        return listener;
    }

    public static boolean isManualSession() {
        return manualSession;
    }

    public static void setListener(ProgressListener progressListener) {
        listener = progressListener;
    }

    public static void setManualSession(boolean manual) {
        manualSession = manual;
    }
}
