/*
 * Holds a library snapshot: a list of VodStreamEntity items, the favIds and dlIds id sets, and a
 * progress map from string keys to floats. The constructor rejects null for each argument and
 * keeps the given collections by reference.
 */
package app.tasks;

import de.melsaren.data.local.VodStreamEntity;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/** Library-Zustand. */
public final class LibraryState {
    public final List<VodStreamEntity> filme;
    public final Set<Long> favIds;
    public final Set<Long> dlIds;
    public final Map<String, Float> progress;

    public LibraryState(
            List filme,
            Set favIds,
            HashSet dlIds,
            Map progress
    ) {
        Intrinsics.checkNotNullParameter(filme, "filme");
        Intrinsics.checkNotNullParameter(favIds, "favIds");
        Intrinsics.checkNotNullParameter(dlIds, "dlIds");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.filme = filme;
        this.favIds = favIds;
        this.dlIds = dlIds;
        this.progress = progress;
    }
}
