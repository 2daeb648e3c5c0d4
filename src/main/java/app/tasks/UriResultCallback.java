/*
 * Handles results from FileSink's document pickers. Mode 0 handles the open result, and any other
 * mode handles the save result. Each branch takes the pending callback from FileSink and clears it
 * before checking the result. A callback therefore fires at most once, and a cancelled pick (null
 * Uri) discards it. The open path also asks for persistable read and write access to the Uri.
 */
package app.tasks;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import files.FileSink;

import kotlin.jvm.functions.Function1;

public final class UriResultCallback implements ActivityResultCallback {

    public final int mode;
    public final FileSink owner;

    public UriResultCallback(FileSink fileSink, int i) {
        this.mode = i;
        this.owner = fileSink;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                FileSink fileSink = this.owner;
                Function1 function1 = (Function1) fileSink.openCallback;
                // Cleared before the null check, so a cancelled picker also drops the stored
                // callback.
                fileSink.openCallback = null;
                if (((Uri) obj) != null && function1 != null) {
                    try {
                        ContentResolver contentResolver = ((de.melsaren.ui.HostActivity) fileSink.activity).getContentResolver();
                        // Flag 3 is read and write combined. Any throwable here is caught, so the
                        // callback still receives the Uri even without persisted access.
                        contentResolver.takePersistableUriPermission((Uri) obj, 3);
                    } catch (Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                    function1.invoke((Uri) obj);
                    return;
                }
                break;
            default:
                FileSink fileSink2 = this.owner;
                // The save path takes no persistable permission and only forwards the Uri.
                Function1 function12 = (Function1) fileSink2.saveCallback;
                fileSink2.saveCallback = null;
                if (((Uri) obj) != null && function12 != null) {
                    function12.invoke((Uri) obj);
                    return;
                }
                break;
        }
    }
}
