/*
 * Dialog click handler that deletes one captured file whichever button it is attached to; the
 * boolean result of delete is ignored, and any thrown error is caught and dropped.
 */
package app.tasks;

import android.content.DialogInterface;

import java.io.File;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
    public final File $f;

    public DeleteFileListener(File file) {
        this.$f = file;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file = this.$f;
        Intrinsics.checkNotNullParameter(file, "$f");
        try {
            file.delete();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
