package app.tasks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable title with start and end times in epoch seconds; the title must not be null.
 */
public final class TitledTimeRange {
    public final String title;
    public final long startSec;
    public final long endSec;

    public TitledTimeRange(String title, long startSec, long endSec) {
        Intrinsics.checkNotNullParameter(title, "titel");
        this.title = title;
        this.startSec = startSec;
        this.endSec = endSec;
    }
}
