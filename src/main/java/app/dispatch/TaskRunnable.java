package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.DefaultTimeBar;

/*
import activity.DrawReportExecutor;
import analytics.EventCollector;
import analytics.EventSnapshot;
import analytics.ReleasedEvent;
import compat.RecreateCallbacks;
import compat.RecreateHelper;
*/
import app.diag.DiagnosticReporter;
/*
import emoji.MetadataRepository;
import engine.PlaybackMonitor;
import events.Completer;
import events.Subscription;
import events.SubscriptionListener;
import interaction.PendingAction;
import media.StreamSource;
import media.TrackSource;
import metadata.MetadataReader;
import player.PlayerListener;
import results.ResultCallback;
import support.ArgRunnable;
import support.FontResult;
import sync.PendingCounter;
*/
import app.tasks.PlayerGestureOverlay;
import app.tasks.PopoverMenu;
/*
import tracing.TraceSupport;
import typeface.TypefaceSupport;
import video.GlSurfaceController;
*/

import de.melsaren.remote.RemoteMarker;
import de.melsaren.ui.HostActivity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.SeriesActivity;
import de.melsaren.ui.VodActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;
import kotlin.text.Charsets;

/**
 * Runs one of several unrelated tasks picked by taskId. The target must have the type that case
 * casts it to, or run throws ClassCastException. Any id outside 0 to 21 treats the target as a
 * GlSurfaceController.
 */
public final class TaskRunnable implements Runnable {

    public final int taskId;
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

/*
    // Decrements the pending count and completes the counter once it reaches zero
    private final void countDown() {
        PendingCounter counter = (PendingCounter) this.target;
        synchronized (counter.lock) {
            // A closed counter ignores further count-downs.
            if (counter.closed) {
                return;
            }
            long remaining = counter.pendingCount - 1;
            counter.pendingCount = remaining;
            // Reaching exactly zero completes the counter. Going below zero records an
            // IllegalStateException as the failure instead of throwing. The nested lock is the
            // same monitor, so re-entering it cannot block.
            if (remaining <= 0) {
                if (remaining < 0) {
                    IllegalStateException illegalStateException = new IllegalStateException();
                    synchronized (counter.lock) {
                        counter.failure = illegalStateException;
                    }
                } else {
                    counter.complete();
                }
            }
        }
    }
*/

    @Override
    public final void run() {
        switch (this.taskId) {
/* library-internal (androidx/media3 runnables merged here by R8): not public API, and no app code posts these ids
            case 0: {
                FontMetadataLoader loader = (FontMetadataLoader) this.target;
                synchronized (loader.lock) {
                    // With no callback registered, the font is never fetched.
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult font = loader.retrieveFontInfo();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result goes to the catch below, so the callback gets onFailed
                    // instead of onLoaded.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepository repository;
                    try {
                        int level = TraceSupport.apiLevel;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontResult[] fonts = new FontResult[]{font};
                        Typeface typeface = TypefaceSupport.impl.createFromFontInfo(context, fonts, 0);
                        MappedByteBuffer byteBuffer = IoUtils.mapFile(loader.context, font.uri);
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repository = new MetadataRepository(typeface, MetadataReader.read(byteBuffer));
                        } finally {
                            // The inner trace section ends before the outer one, so sections stay
                            // properly nested even when repository creation throws.
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        ResultCallback callback = loader.callback;
                        if (callback != null) {
                            // The callback runs under the loader lock, so it cannot be cleared
                            // between the null check and the call.
                            callback.onLoaded(repository);
                        }
                    }
                    // cleanUp runs on both the success and the failure path.
                    loader.cleanUp();
                } catch (Throwable throwable) {
                    synchronized (loader.lock) {
                        ResultCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(throwable);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 1: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                int resumed = owner.resumedCounter;
                LifecycleRegistry lifecycle = owner.registry;
                // Pause is sent only when no activity is resumed. Stop additionally needs no
                // started activity and a pause already sent, so ON_STOP never comes before
                // ON_PAUSE.
                if (resumed == 0) {
                    owner.pauseSent = true;
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            }
*/
            case 2:
                ((HostActivity) this.target).invalidateOptionsMenu();
                return;
/*
            case 3: {
                DrawReportExecutor executor = (DrawReportExecutor) this.target;
                Runnable runnable = executor.pendingTask;
                if (runnable != null) {
                    // The task is cleared only after it returns. If it throws, it stays pending.
                    runnable.run();
                    executor.pendingTask = null;
                }
                return;
            }
            case 4:
                PendingAction.perform((PendingAction) this.target);
                return;
*/
            case 5: {
                RemoteMarker remote = (RemoteMarker) this.target;
                // Failures while showing the menu are wrapped and dropped rather than propagated.
                try {
                    ((PlayerActivity) remote).showOverlayMenu();
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                }
                return;
            }
            case 6: {
                Context app = (Application) this.target;
                try {
                    File diagDir = new File(app.getFilesDir(), "diag");
                    diagDir.mkdirs();
                    File logFile = new File(diagDir, "remote_log.txt");
                    // logcat prints only this process, starts with its most recent 800 lines, then
                    // keeps following new output.
                    Process process = Runtime.getRuntime()
                            .exec(new String[]{"logcat", "-v", "threadtime", "--pid",
                            String.valueOf(android.os.Process.myPid()), "-T", "800"});
                    // Published so the capture process can be reached from DiagnosticReporter
                    // while this loop blocks on reading.
                    DiagnosticReporter.INSTANCE.setCaptureProcess(process);
                    Date date = new Date();
                    int pid = android.os.Process.myPid();
                    FilesKt.appendText(logFile, "\n===== AUFZEICHNUNG ab " + date + " (Prozess " + pid + ") =====\n", Charsets.UTF_8);
                    InputStream inputStream = process.getInputStream();
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    try {
                        Sequence lines = TextStreamsKt.lineSequence(bufferedReader);
                        // The limit counts from the existing file size and adds characters plus
                        // one per newline. The check runs before each append, so the file can pass
                        // the limit by one line.
                        long length = logFile.length();
                        // Copy lines until the capture is stopped or the file exceeds 4 MiB
                        for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
                            String line = (String) iterator.next();
                            if (DiagnosticReporter.INSTANCE.getCaptureStopped() || length > 4194304L) {
                                break;
                            }
                            FilesKt.appendText(logFile, line + "\n", Charsets.UTF_8);
                            length += (long) (line.length() + 1);
                        }
                    } catch (Throwable throwable) {
                        CloseableKt.closeFinally(bufferedReader, throwable);
                        throw throwable;
                    }
                    // The reader is closed on both paths. An exception while copying is rethrown
                    // after closing and ends in the outer catch.
                    CloseableKt.closeFinally(bufferedReader, null);
                    try {
                        // A failure to destroy the process is recorded but does not stop the task.
                        process.destroy();
                    } catch (Throwable throwable) {
                        ResultKt.createFailure(throwable);
                    }
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                }
                return;
            }
/*
            case 7:
                ((DefaultTimeBar) this.target).stopScrubbing(false);
                return;
            case 8:
                ((StreamSource) this.target).update();
                return;
*/
            case 9: {
                LinearLayout linearLayout = (LinearLayout) this.target;
                // Focus moves only if the child at index 3 is a LinearLayout with at least one
                // child. Otherwise nothing happens.
                View child = linearLayout.getChildAt(3);
                ViewGroup row = child instanceof LinearLayout ? (LinearLayout) child : null;
                if (row != null) {
                    View first = row.getChildAt(0);
                    if (first != null) {
                        first.requestFocus();
                    }
                }
                return;
            }
            case 10: {
                PopoverMenu popoverMenu = (PopoverMenu) this.target;
                LinearLayout itemContainer3 = popoverMenu.itemContainer;
                // Existing focus inside the menu is kept. Focus moves to the first item only when
                // nothing in the container has it.
                if (itemContainer3.findFocus() == null) {
                    View first = itemContainer3.getChildAt(0);
                    if (first != null) {
                        first.requestFocus();
                    }
                }
                return;
            }
            case 11: {
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                seriesActivity.showItemList(seriesActivity.filteredCategories, null);
                return;
            }
            case 12: {
                PlayerGestureOverlay playerGestureOverlay = (PlayerGestureOverlay) this.target;
                View overlay = playerGestureOverlay.overlayLayout;
                if (overlay != null) {
                    // 8 is View.GONE, so the overlay also stops taking layout space.
                    overlay.setVisibility(8);
                }
                return;
            }
            case 13: {
                VodActivity vodActivity = (VodActivity) this.target;
                vodActivity.showStreams(2131886806, vodActivity.getStreams());
                return;
            }
/*
            case 14: {
                EventCollector collector = (EventCollector) this.target;
                EventSnapshot eventTime = collector.currentEventTime();
                // The release event is sent before the listeners are released, so they still
                // receive it.
                collector.sendEvent(eventTime, 1028, new ReleasedEvent(eventTime));
                collector.listeners.release();
                return;
            }
            case 15: {
                PlaybackMonitor monitor = (PlaybackMonitor) this.target;
                // After 300000 ms, which is 5 minutes, of elapsed time the session is refreshed
                // and the count starts over.
                if (monitor.elapsedMs >= 300000L) {
                    monitor.session.refresh();
                    monitor.elapsedMs = 0L;
                }
                return;
            }
            case 16: {
                Subscription subscription = (Subscription) this.target;
                // The released flag makes repeated runs no-ops. The listener is notified before
                // the subscription leaves its owner's list.
                if (!subscription.released) {
                    SubscriptionListener listener = subscription.listener;
                    if (listener != null) {
                        listener.onReleased(subscription.payload);
                    }
                    subscription.owner.subscriptions.remove(subscription);
                    subscription.released = true;
                }
                return;
            }
            case 17:
                ((Completer) this.target).complete(null);
                return;
            case 18:
                ((TrackSource) this.target).buildTrackGroups();
                return;
            case 19:
                countDown();
                return;
            case 20: {
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From SDK 28 a plain recreate is used. On 26 and 27 the relaunch path also
                    // needs relaunchMethod. Below 28 it needs one of the performStop handles.
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        boolean relaunchApi = sdk == 26 || sdk == 27;
                        Method method = RecreateHelper.relaunchMethod;
                        // Relaunch through the activity thread when the reflective handles are available
                        if ((!relaunchApi || method != null)
                                && (RecreateHelper.performStop2Method != null || RecreateHelper.performStop3Method != null)) {
                            try {
                                Object token = RecreateHelper.tokenField.get(activity);
                                // A null token or activity thread falls through to the plain
                                // recreate at the end.
                                if (token != null) {
                                    Object activityThread = RecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        // The callbacks are registered and a task is posted before
                                        // the relaunch. The finally block posts the follow-up even
                                        // when invoke throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateHelper.mainHandler;
                                        handler.post(new ArgRunnable(callbacks, 9, token));
                                        try {
                                            if (sdk == 26 || sdk == 27) {
                                                method.invoke(activityThread, token, null, null, 0, Boolean.FALSE,
                                                        null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                // Below 26 the recreate itself runs while the
                                                // callbacks are registered.
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new ArgRunnable(application, 10, callbacks));
                                        }
                                        // Returning here skips the plain recreate. Any exception
                                        // above, including one from invoke, ends in that recreate
                                        // instead.
                                        return;
                                    }
                                }
                            } catch (Throwable throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
*/
            case 21:
                // nothing to run for this target
                return;
/*
            default: {
                GlSurfaceController controller = (GlSurfaceController) this.target;
                Surface surface = controller.surface;
                if (surface != null) {
                    // Every player drops the surface as its video output before the surface is
                    // released.
                    for (PlayerListener listener : (CopyOnWriteArrayList<PlayerListener>) controller.surfaceListeners) {
                        listener.player.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = controller.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a second run a no-op.
                controller.surfaceTexture = null;
                controller.surface = null;
                return;
            }
*/
        }
    }
}
