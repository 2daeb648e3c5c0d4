/*
 * Value object for one favourite folder in a backup: its name, its position and the stream,
 * playlist and group ids it holds. The name, stream ids and group ids must be non-null, but
 * playlist ids may be null. copyWithPlaylistIds builds a copy that swaps only the playlist list.
 * The mask constructor fills omitted lists with empty ones. equals, hashCode and toString all
 * cover the same five fields.
 */
package de.melsaren.data;

import java.util.ArrayList;
import java.util.List;
import app.util.LogBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FavFolderBackupItem {
    private final String name;
    private final int position;
    private final List<String> memberGroupIds;
    private final List<Long> memberPlaylistIds;
    private final List<Long> memberStreamIds;

    /**
     * memberPlaylistIds is the only list left unchecked, so null is accepted here and later
     * handled by hashCode and equals. All lists are stored as given, not copied.
     */
    public FavFolderBackupItem(String name, int position, List<Long> memberStreamIds, List<Long> memberPlaylistIds, List<String> memberGroupIds) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(memberStreamIds, "memberStreamIds");
        Intrinsics.checkNotNullParameter(memberGroupIds, "memberGroupIds");
        this.name = name;
        this.position = position;
        this.memberStreamIds = memberStreamIds;
        this.memberPlaylistIds = memberPlaylistIds;
        this.memberGroupIds = memberGroupIds;
    }

    /**
     * Returns a new item that keeps name, position, stream ids and group ids and takes playlistIds
     * as its playlist list; the source item is left unchanged. playlistIds may be null because the
     * constructor does not check it. The repeated null checks always pass, since every instance
     * went through the checked constructor.
     */
    public static FavFolderBackupItem copyWithPlaylistIds(FavFolderBackupItem favFolderBackupItem, ArrayList playlistIds) {
        String name = favFolderBackupItem.name;
        int position = favFolderBackupItem.position;
        List<Long> memberStreamIds = favFolderBackupItem.memberStreamIds;
        List<String> memberGroupIds = favFolderBackupItem.memberGroupIds;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(memberStreamIds, "memberStreamIds");
        Intrinsics.checkNotNullParameter(memberGroupIds, "memberGroupIds");
        return new FavFolderBackupItem(name, position, memberStreamIds, playlistIds, memberGroupIds);
    }

    public final List<String> getMemberGroupIds() {
        return this.memberGroupIds;
    }

    public final List<Long> getMemberPlaylistIds() {
        return this.memberPlaylistIds;
    }

    public final List<Long> getMemberStreamIds() {
        return this.memberStreamIds;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public final int hashCode() {
        // Folds name, position, stream ids, playlist ids and group ids in that order, multiplying
        // by 31 between steps. A null playlist list contributes 0.
        int positionHash = LogBuilder.combineInt(this.position, this.name.hashCode() * 31, 31);
        int streamHash = (this.memberStreamIds.hashCode() + positionHash) * 31;
        int playlistHash = (streamHash + (this.memberPlaylistIds == null ? 0 : this.memberPlaylistIds.hashCode())) * 31;
        return this.memberGroupIds.hashCode() + playlistHash;
    }

    /**
     * Defaults lists by mask bit: bit 4 empties the stream ids, bit 8 the playlist ids and bit 16
     * the group ids, whatever was passed. With mask 12 (4 + 8), the stream and playlist lists
     * become empty and the passed group list is kept. marker is never read.
     */
    public FavFolderBackupItem(String name, int position, List memberStreamIds, List memberPlaylistIds, List memberGroupIds, int mask, DefaultConstructorMarker marker) {
        this(name, position, (mask & 4) != 0 ? CollectionsKt.emptyList() : memberStreamIds, (mask & 8) != 0 ? CollectionsKt.emptyList() : memberPlaylistIds, (mask & 16) != 0 ? CollectionsKt.emptyList() : memberGroupIds);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavFolderBackupItem)) {
            return false;
        }
        FavFolderBackupItem favFolderBackupItem = (FavFolderBackupItem) obj;
        if (!Intrinsics.areEqual(this.name, favFolderBackupItem.name)) {
            return false;
        }
        // Lists are compared with List.equals, so the same ids in a different order make two items
        // unequal. A null playlist list equals only another null.
        return this.position == favFolderBackupItem.position && Intrinsics.areEqual(this.memberStreamIds, favFolderBackupItem.memberStreamIds) && Intrinsics.areEqual(this.memberPlaylistIds, favFolderBackupItem.memberPlaylistIds) && Intrinsics.areEqual(this.memberGroupIds, favFolderBackupItem.memberGroupIds);
    }

    @Override
    public final String toString() {
        String name = this.name;
        int position = this.position;
        List memberStreamIds = this.memberStreamIds;
        List memberPlaylistIds = this.memberPlaylistIds;
        List memberGroupIds = this.memberGroupIds;
        return "FavFolderBackupItem(name=" + name + ", position=" + position + ", memberStreamIds=" + memberStreamIds
                + ", memberPlaylistIds=" + memberPlaylistIds + ", memberGroupIds=" + memberGroupIds + ")";
    }
}
