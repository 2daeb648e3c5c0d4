/*
 * Immutable value holding a series category together with four row flags: favourite, favourite
 * folder id, parental header and hidden. The constructor takes a bitmask that resets chosen flags
 * to their defaults. equals, hashCode and toString all cover the same five fields, so two items
 * with the same category and flags compare equal and hash alike. The getters at the end expose the
 * category, folder id and parental flag under the names the series list loader uses.
 */
package app.tasks;

import de.melsaren.data.local.SeriesCategoryEntity;

import kotlin.jvm.internal.Intrinsics;

import app.util.FlagHasher;


public final class CatItem {
    public final SeriesCategoryEntity cat;
    public final Long favFolderId;
    public final boolean isFav;
    public final boolean isHidden;
    public final boolean isParental;

    /**
     * Each set bit of i replaces the matching argument with its default: 2 clears isFav, 4 nulls
     * favFolderId, 8 clears isParental and 16 clears isHidden. Bit 1 is not read, so cat is always
     * taken. For example, i = 6 gives isFav false and favFolderId null, while isParental and
     * isHidden keep z2 and z3.
     */
    public CatItem(SeriesCategoryEntity seriesCategoryEntity, boolean z, Long l, boolean z2, boolean z3, int i) {
        this.cat = seriesCategoryEntity;
        this.isFav = (i & 2) != 0 ? false : z;
        this.favFolderId = (i & 4) != 0 ? null : l;
        this.isParental = (i & 8) != 0 ? false : z2;
        this.isHidden = (i & 16) != 0 ? false : z3;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits to true. Otherwise every field must match, and the
        // category and folder id are compared by value, so two null folder ids count as equal.
        if (this != other) {
            if (!(other instanceof CatItem)) {
                return false;
            }
            CatItem catItem = (CatItem) other;
            if (!Intrinsics.areEqual(this.cat, catItem.cat) || this.isFav != catItem.isFav || !Intrinsics.areEqual(this.favFolderId, catItem.favFolderId) || this.isParental != catItem.isParental || this.isHidden != catItem.isHidden) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them. A null favFolderId adds 0, and
        // isHidden is added last without another multiply, so items that are equal by equals get
        // the same hash.
        int iCombine = FlagHasher.combine(this.cat.hashCode() * 31, 31, this.isFav);
        Long l = this.favFolderId;
        return Boolean.hashCode(this.isHidden) + FlagHasher.combine((iCombine + (l == null ? 0 : l.hashCode())) * 31, 31, this.isParental);
    }

    @Override
    public final String toString() {
        SeriesCategoryEntity seriesCategoryEntity = this.cat;
        boolean z = this.isFav;
        Long l = this.favFolderId;
        boolean z2 = this.isParental;
        boolean z3 = this.isHidden;
        StringBuilder sb = new StringBuilder();
        sb.append("CatItem(cat=");
        sb.append(seriesCategoryEntity);
        sb.append(", isFav=");
        sb.append(z);
        sb.append(", favFolderId=");
        sb.append(l);
        sb.append(", isParental=");
        sb.append(z2);
        sb.append(", isHidden=");
        sb.append(z3);
        sb.append(")");
        return sb.toString();
    }

    // Members the SeriesListLoader callers use
    /** The category entity under SeriesListLoader's name. */
    public final SeriesCategoryEntity getEntity() {
        return this.cat;
    }

    /** A favourite folder's row: its series are the folder's (by favFolderId), not a category's. */
    public final Long getPresetItems() {
        return this.favFolderId;
    }

    /** The parental header: a row of its own with no series behind it. */
    public final boolean isVirtual() {
        return this.isParental;
    }
}
