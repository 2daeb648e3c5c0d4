package app.recording;

import K2.X_2;

import android.content.Context;
import android.content.Intent;

import de.melsaren.download.DownloadService;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;


public abstract class DownloadController {

    public static final X_2 downloadFlow = new X_2(L2.c_2.b);
    /**
     * Same instance as downloadFlow, not a copy.
     */
    public static final X_2 downloadFlowRef = downloadFlow;

    /**
     * -1 means no recording is active. volatile makes a write on one thread visible to readers on
     * other threads.
     */
    public static volatile long activeRecordingId = -1L;
    public static volatile DownloadAction currentAction = DownloadAction.NONE;

    public static void reset() {
        activeRecordingId = -1L;
        currentAction = DownloadAction.NONE;
    }

    public static boolean isDownloading() {
        // Returns false while no state is set. Only the status "downloading" returns true.
        DownloadState state = (DownloadState) downloadFlow.i();
        return state != null ? Intrinsics.areEqual(state.status, "downloading") : false;
    }

    public static void startDownloadService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContextCompat.startForegroundService(context, new Intent(context, DownloadService.class));
    }

}
