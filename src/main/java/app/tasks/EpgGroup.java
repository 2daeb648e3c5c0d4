/*
 * Immutable value holding one named group of guide channels, plus flags that mark it as favorite,
 * all-channels, private, hidden or most-watched, and an optional favorite folder and category.
 * equals, hashCode and toString each cover all nine fields, so two groups built from equal inputs
 * compare and hash alike. The constructor takes a bit mask that resets selected arguments to their
 * defaults before any field is assigned.
 */
package app.tasks;

import java.util.List;

import de.melsaren.data.local.ChannelEntity;

import app.util.FlagHasher;
import kotlin.jvm.internal.Intrinsics;

public final class EpgGroup {
    public final String name;

    public final List<ChannelEntity> channels;

    public final boolean isFavorite;

    /**
     * Null when the group has no favorite folder; bit 8 of the constructor mask forces null.
     */
    public final Long favFolderId;

    /**
     * Nullable; bit 0x10 of the constructor mask forces null.
     */
    public final String categoryId;

    public final boolean isAll;

    public final boolean isPrivate;

    public final boolean isHidden;

    public final boolean isMostWatched;

    /**
     * Compares field by field in declaration order and returns false at the first difference.
     * Intrinsics.areEqual treats two nulls as equal, so groups with null favFolderId or categoryId
     * on both sides still match. channels is compared with List.equals, so both order and element
     * equality count.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EpgGroup)) {
            return false;
        } else {
            EpgGroup otherGroup = (EpgGroup)other;
            boolean sameName = Intrinsics.areEqual(this.name, otherGroup.name);

            if (!sameName) {
                return false;
            } else if (!Intrinsics.areEqual(this.channels, otherGroup.channels)) {
                return false;
            } else if (this.isFavorite != otherGroup.isFavorite) {
                return false;
            } else if (!Intrinsics.areEqual(this.favFolderId, otherGroup.favFolderId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.categoryId, otherGroup.categoryId)) {
                return false;
            } else if (this.isAll != otherGroup.isAll) {
                return false;
            } else if (this.isPrivate != otherGroup.isPrivate) {
                return false;
            } else if (this.isHidden != otherGroup.isHidden) {
                return false;
            } else {
                return this.isMostWatched == otherGroup.isMostWatched;
            }
        }
    }

    @Override
    public final int hashCode() {
        // name and channels are dereferenced without null checks; the constructor rejects null for
        // both, so this cannot throw for instances it built.
        int nameHash = this.name.hashCode();
        int channelsHash = this.channels.hashCode();
        // Follows the usual 31-multiplier chain: each step multiplies the running value by 31 and
        // adds the next field's hash, so a change in any field usually changes the result.
        int base = (nameHash * 31 + channelsHash) * 31;
        int withFavorite = FlagHasher.combine(base, 31, this.isFavorite);

        Long folderId = this.favFolderId;
        int categoryHash = 0;

        // A null favFolderId contributes 0, as does a null categoryId below.
        int result = (withFavorite + (folderId == null ? 0 : folderId.hashCode())) * 31;
        String category = this.categoryId;

        if (category != null) {
            categoryHash = category.hashCode();
        }

        int prime = 31;
        // isAll, isPrivate and isHidden are folded in by FlagHasher.combine with the same
        // multiplier; isMostWatched is then added last without a further multiply.
        result = FlagHasher.combine(FlagHasher.combine(FlagHasher.combine((result + categoryHash) * prime, prime, this.isAll),
                prime, this.isPrivate), prime, this.isHidden);

        return Boolean.hashCode(this.isMostWatched) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EpgGroup(name=");
        builder.append(this.name);
        builder.append(", channels=");
        builder.append(this.channels);
        builder.append(", isFavorite=");
        builder.append(this.isFavorite);
        builder.append(", favFolderId=");
        builder.append(this.favFolderId);
        builder.append(", categoryId=");
        builder.append(this.categoryId);
        builder.append(", isAll=");
        builder.append(this.isAll);
        builder.append(", isPrivate=");
        builder.append(this.isPrivate);
        builder.append(", isHidden=");
        builder.append(this.isHidden);
        builder.append(", isMostWatched=");
        builder.append(this.isMostWatched);
        builder.append(')');

        return builder.toString();
    }

    /**
     * Rejects a null name or channels before anything else. Bits 1 and 2 of defaultsMask are never
     * checked, so name and channels are always taken as passed; for example a mask of 0x0C resets
     * isFavorite to false and favFolderId to null while keeping every other argument.
     */
    public EpgGroup(String name, List channels, boolean isFavorite, Long favFolderId, String categoryId, boolean isAll,
                    boolean isPrivate, boolean isHidden, boolean isMostWatched, int defaultsMask) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(channels, "channels");
        // Each set bit in defaultsMask replaces the matching argument with its default value.
        boolean favorite = (defaultsMask & 4) != 0 ? false : isFavorite;
        Long folderId = (defaultsMask & 8) != 0 ? null : favFolderId;
        String category = (defaultsMask & 0x10) != 0 ? null : categoryId;
        boolean all = (defaultsMask & 0x20) != 0 ? false : isAll;
        boolean privateGroup = (defaultsMask & 0x40) != 0 ? false : isPrivate;
        boolean hidden = (defaultsMask & 0x80) != 0 ? false : isHidden;
        boolean mostWatched = (defaultsMask & 0x100) != 0 ? false : isMostWatched;
        this.name = name;
        this.channels = channels;
        this.isFavorite = favorite;
        this.favFolderId = folderId;
        this.categoryId = category;
        this.isAll = all;
        this.isPrivate = privateGroup;
        this.isHidden = hidden;
        this.isMostWatched = mostWatched;
    }
}
