package de.melsaren.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** BackupData's companion holder; it has no members. */
public final class BackupDataCompanion {
    private BackupDataCompanion() {
    }

    public BackupDataCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
