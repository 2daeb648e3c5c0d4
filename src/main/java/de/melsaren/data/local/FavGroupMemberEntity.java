/*
 * Immutable value that links a category, identified by a string id within a playlist, to a
 * favorites folder at a given position. equals compares all four fields and hashCode draws on the
 * same four, so hashed collections treat equal values as the same entry.
 */
package de.melsaren.data.local;

import app.util.LogBuilder;

public final class FavGroupMemberEntity {

    private final long folderId;
    private final String categoryId;
    private final long playlistId;
    private final int position;

    /**
     * Only categoryId is null-checked; the other three fields are primitives.
     */
    public FavGroupMemberEntity(long folderId, String categoryId, long playlistId, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.folderId = folderId;
        this.categoryId = categoryId;
        this.playlistId = playlistId;
        this.position = position;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final long getFolderId() {
        return this.folderId;
    }

    public final long getPlaylistId() {
        return this.playlistId;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public final int hashCode() {
        // Chains folderId, categoryId and playlistId through LogBuilder with factor 31, then adds
        // the position's hash.
        return Integer.hashCode(this.position) + LogBuilder.combineLong(this.playlistId, LogBuilder.combineString((Long.hashCode(this.folderId) * 31), 31, this.categoryId), 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FavGroupMemberEntity)) {
            return false;
        } else {
            FavGroupMemberEntity that = (FavGroupMemberEntity) obj;
            if (!(this.folderId == that.folderId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categoryId, that.categoryId)) {
                return false;
            } else if (!(this.playlistId == that.playlistId)) {
                return false;
            } else {
                // This is reached only when folder, category and playlist all match, so position
                // alone decides the result.
                return this.position == that.position;
            }
        }
    }

    @Override
    public final String toString() {
        return "FavGroupMemberEntity(folderId=" + this.folderId + ", categoryId=" + this.categoryId + ", playlistId=" + this.playlistId + ", position=" + this.position + ")";
    }
}
