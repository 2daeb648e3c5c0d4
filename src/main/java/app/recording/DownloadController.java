/*
 * Holds download state for the whole process: a state flow with the latest DownloadState, the id
 * of the active recording, and a pending DownloadAction. isDownloading reads the flow, reset
 * clears the id and the action, and startDownloadService launches DownloadService as a foreground
 * service.
 */
package app.recording;

import android.content.Context;
import android.content.Intent;

import de.melsaren.download.DownloadService;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadController {

    public static final MutableStateFlow<DownloadState> downloadFlow = StateFlowKt.MutableStateFlow(null);
    /**
     * Second name for the same flow object, so writes through either field are seen by readers of
     * both.
     */
    public static final MutableStateFlow<DownloadState> downloadFlowRef = downloadFlow;

    /**
     * -1 means no recording is active; reset puts this back together with the NONE action.
     */
    public static volatile long activeRecordingId = -1L;
    public static volatile DownloadAction currentAction = DownloadAction.NONE;

    public static void reset() {
        activeRecordingId = -1L;
        currentAction = DownloadAction.NONE;
    }

    public static boolean isDownloading() {
        DownloadState state = (DownloadState) downloadFlow.getValue();
        // A null state, or any status other than exactly "downloading", counts as not downloading.
        return state != null ? Intrinsics.areEqual(state.status, "downloading") : false;
    }

    public static void startDownloadService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContextCompat.startForegroundService(context, new Intent(context, DownloadService.class));
    }

}
