/*
 * Accepts only regular files whose names end in .tvb, and rejects directories and other entries.
 */
package app.tasks;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class TvbFileFilter implements FileFilter {

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        boolean matches = false;
        if (file.isFile()) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // Prüfung des Dateinamens auf ".tvb"
            if (kotlin.text.StringsKt.endsWith(name, ".tvb", false)) {
                matches = true;
            }
        }
        return matches;
    }
}
