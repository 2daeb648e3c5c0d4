/*
 * Holds one favorites folder as an immutable value: an id, a display name, a sort position and a
 * module type. The primary constructor rejects a null name or module type. A second constructor
 * fills in defaults from a bit mask and then delegates to the primary one. equals and hashCode
 * both draw on all four fields, so two instances with the same values match in sets and maps.
 */
package de.melsaren.data.local;

import app.util.LogBuilder;

public final class FavFolderEntity {

    private final long id;
    private final String name;
    private final int position;
    private final String moduleType;

    /**
     * Both string arguments are checked before any field is set, so a null stops construction.
     */
    public FavFolderEntity(long id, String name, int position, String moduleType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleType, "moduleType");
        this.id = id;
        this.name = name;
        this.position = position;
        this.moduleType = moduleType;
    }

    public final long getId() {
        return this.id;
    }

    public final String getModuleType() {
        return this.moduleType;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public final int hashCode() {
        // Folds id, name and position in turn through LogBuilder with factor 31, then adds the
        // module type's hash.
        return LogBuilder.combineInt(this.position, LogBuilder.combineString((Long.hashCode(this.id) * 31), 31, this.name), 31)
                + this.moduleType.hashCode();
    }

    // Mask bit 1 defaults id to 0, mask bit 8 defaults moduleType to "tv".
    public FavFolderEntity(long id, String name, int position, String moduleType, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask bits 2 and 4 are not checked, so name and position always come from the arguments.
        this(((mask & 1) != 0 ? 0L : id), name, position, ((mask & 8) != 0 ? "tv" : moduleType));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FavFolderEntity)) {
            return false;
        } else {
            FavFolderEntity that = (FavFolderEntity) obj;
            if (!(this.id == that.id)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!(this.position == that.position)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.moduleType, that.moduleType);
            }
        }
    }

    @Override
    public final String toString() {
        return "FavFolderEntity(id=" + this.id + ", name=" + this.name + ", position=" + this.position + ", moduleType=" + this.moduleType + ")";
    }
}
