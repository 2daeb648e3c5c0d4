/*
 * Folder-tree steps for a StoragePicker: each invoke either updates selectedRoot or currentDir and
 * calls showCurrentPath, or dismisses the popover. Mode 0 selects a root, mode 1 goes up a level,
 * and modes 2 and 3 set currentDir to the file. Mode 4 and the default dismiss the popover and
 * pass the file to onPicked. The two-argument constructor always yields mode 1.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

/**
 * Navigieren in den [StoragePicker]-Ordnerbaum.
 */
public final class FolderNavigator extends Lambda implements Function0 {
    public final int mode;
    public final StoragePicker owner;
    public final File file;

    public FolderNavigator(StoragePicker owner, File file, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
        this.file = file;
    }

    public FolderNavigator(File file, StoragePicker owner) {
        super(0);
        this.mode = 1;
        this.file = file;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
        case 0:
            StoragePicker storagePicker = owner;
            File file = this.file;
            storagePicker.selectedRoot = file;
            storagePicker.currentDir = file;
            storagePicker.showCurrentPath();
            break;
        case 1:
            File file2 = this.file;
            String absolutePath = file2.getAbsolutePath();
            StoragePicker storagePicker2 = owner;
            File file3 = storagePicker2.selectedRoot;
            // Paths are compared as absolute-path strings, so going up from the selected root
            // leaves the root instead of moving to its parent. A null selectedRoot compares
            // against null and never matches.
            if (Intrinsics.areEqual(absolutePath, file3 != null ? file3.getAbsolutePath() : null)) {
                // With a single root, leaving it closes the popover; otherwise both fields are
                // cleared before showCurrentPath runs.
                if (storagePicker2.singleRoot) {
                    storagePicker2.popover.dismiss();
                } else {
                    storagePicker2.selectedRoot = null;
                    storagePicker2.currentDir = null;
                    storagePicker2.showCurrentPath();
                }
            } else {
                // getParentFile returns null for a path with no parent, which leaves currentDir
                // null.
                storagePicker2.currentDir = file2.getParentFile();
                storagePicker2.showCurrentPath();
            }
            break;
        case 2:
            StoragePicker storagePicker3 = owner;
            storagePicker3.currentDir = this.file;
            storagePicker3.showCurrentPath();
            break;
        case 3:
            StoragePicker storagePicker4 = owner;
            storagePicker4.currentDir = this.file;
            storagePicker4.showCurrentPath();
            break;
        case 4:
            StoragePicker storagePicker5 = owner;
            // The popover is dismissed before onPicked runs, so the callback sees it already
            // closed.
            storagePicker5.popover.dismiss();
            storagePicker5.onPicked.invoke(this.file);
            break;
        default:
            StoragePicker storagePicker6 = owner;
            storagePicker6.popover.dismiss();
            storagePicker6.onPicked.invoke(this.file);
            break;
        }
        return Unit.INSTANCE;
    }
}
