package app.tasks;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Storage picker: collects the available storage roots and shows the
 * current path in a popover.
 */
public final class StoragePicker {

    /**
     * Field meanings below follow the constructor's arguments; onCancel is always null in this
     * constructor.
     */
    public final de.melsaren.ui.HostActivity activity;
    public final PopoverMenu popover;
    public final boolean selectable;
    public final String title;
    public final String subtitle;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onPicked;

    /** Known storage roots as (label, directory) pairs. */
    public final ArrayList storageRoots;
    /** Currently browsed directory. */
    public File currentDir;
    /** The storage root that contains the current directory. */
    public File selectedRoot;
    /** True when only one root was found and there is no cancel callback. */
    public final boolean singleRoot;

    /**
     * Storage roots are built here, in insertion order, so the primary storage comes first
     * whenever it is found.
     */
    public StoragePicker(de.melsaren.ui.HostActivity activity, PopoverMenu popover,
                         boolean selectable, String title, File currentDir,
                         String subtitle, F2.t_2 onPicked) {
        this.activity = activity;
        this.popover = popover;
        this.selectable = selectable;
        this.title = title;
        this.subtitle = subtitle;
        this.onCancel = null;
        this.onPicked = onPicked;

        // Collect storage roots: primary external storage plus the volume roots
        // of the app-specific external dirs. Keyed by absolute path so each root
        // appears only once.
        var roots = new LinkedHashMap<String, String>(); // path → label
        try {
            // Primary external storage first
            File primary = Environment.getExternalStorageDirectory();
            // Primary storage is only added if it exists as a directory; a null or missing path is
            // skipped.
            if (primary != null && primary.isDirectory()) {
                roots.put(primary.getAbsolutePath(), activity.getString(2131886399));
            }
        } catch (Throwable error) {
            kotlin.ResultKt.createFailure(error);
        }
        try {
            // Cut each app-specific dir at "/Android/" to get its volume root.
            for (File d : activity.getExternalFilesDirs(null)) {
                if (d == null) continue;
                String raw = d.getAbsolutePath();
                int idx = kotlin.text.StringsKt.indexOf(raw, "/Android/", 0, false);
                // Paths without "/Android/", or starting with it, give no usable root and are
                // skipped.
                if (idx > 0) {
                    String root = raw.substring(0, idx);
                    // A root already collected keeps its first label, so primary storage is not
                    // listed twice.
                    if (roots.containsKey(root)) continue;
                    String label;
                    File rootDir = new File(root);
                    // Emulated and /sdcard roots get the primary label; other volumes use their
                    // folder name, e.g. "/storage/usb1" gives "usb1".
                    if (kotlin.text.StringsKt.contains(root, "emulated", false) || root.equalsIgnoreCase("/sdcard")) {
                        label = activity.getString(2131886399);
                    } else {
                        label = activity.getString(2131886401, rootDir.getName());
                    }
                    roots.put(root, label);
                }
            }
        } catch (Throwable error) { kotlin.ResultKt.createFailure(error); }
        // if all else fails, show at least primary storage
        if (roots.isEmpty()) {
            // The fallback adds primary storage without the directory check, so the list is only
            // empty when that path is null too.
            File primary = Environment.getExternalStorageDirectory();
            if (primary != null) roots.put(primary.getAbsolutePath(), activity.getString(2131886399));
        }

        storageRoots = new ArrayList<>(roots.size());
        for (Map.Entry<String, String> e : roots.entrySet()) {
            storageRoots.add(new kotlin.Pair(e.getValue(), new File(e.getKey())));
        }

        // determine selectedRoot from currentDir
        if (currentDir != null) {
            ArrayList rootDirs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(storageRoots, 10));
            for (Object root : storageRoots) {
                rootDirs.add((File) ((kotlin.Pair) root).getSecond());
            }
            File found = null;
            // The first root in insertion order that matches wins; selectedRoot stays null when
            // none matches.
            for (Object r : rootDirs) {
                File rootDir = (File) r;
                if (kotlin.text.StringsKt.startsWith(currentDir.getAbsolutePath(), rootDir.getAbsolutePath(), false)) {
                    found = rootDir;
                    break;
                }
            }
            selectedRoot = found;
        } else {
            selectedRoot = null;
        }
        this.currentDir = currentDir;
        // Because onCancel is always null here, this is true exactly when one root was found.
        this.singleRoot = storageRoots.size() == 1 && onCancel == null;
        // with no current directory and a single root, start in that root
        if (this.currentDir == null && this.singleRoot) {
            this.selectedRoot = (File) ((kotlin.Pair) storageRoots.get(0)).getSecond();
            this.currentDir = (File) ((kotlin.Pair) storageRoots.get(0)).getSecond();
        }
    }

    public final int dpToPx(int dp) {
        // Truncates toward zero: 10 dp at density 1.5 gives 15 px, 3 dp gives 4 px (4.5 cut).
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    public final void showCurrentPath() {
        String path = currentDir != null ? currentDir.getAbsolutePath() : null;
        // Without a current directory a fixed string resource is shown instead of a path.
        if (path == null) path = activity.getString(2131886397);
        var body = new F2.t_2(5, this);
        popover.show(path, true, body);
    }
}
