package app.tasks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable title with start and end times in milliseconds; the title must not be null.
 */
public final class TitledTimeRange {
    public final String title;
    public final long startMs;
    public final long endMs;

    public TitledTimeRange(String title, long startMs, long endMs) {
        Intrinsics.checkNotNullParameter(title, "titel");
        this.title = title;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
