/*
 * Immutable value holding a VOD category entity plus its favourite, favourite-folder, parental and
 * hidden flags, with equals, hashCode and toString over those five values. The constructor takes a
 * bitmask that resets selected arguments to defaults, and stores the entity in both cat and
 * category.
 */
package app.tasks;

import de.melsaren.data.local.VodCategoryEntity;

import app.util.FlagHasher;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem {
    public final VodCategoryEntity cat;
    public final boolean isFav;
    public final Long favFolderId;
    public final boolean isParental;
    public final boolean isHidden;
    public final VodCategoryEntity category;

    /**
     * Bits 2, 4, 8 and 16 map to isFav, favFolderId, isParental and isHidden; bit 1 has no effect.
     * Example: defaults = 6 gives isFav false and favFolderId null, keeping the parental and
     * hidden arguments as passed.
     */
    public CategoryItem(VodCategoryEntity vodCategoryEntity, boolean isFav, Long favFolderId, boolean isParental, boolean isHidden, int defaults) {
        // Each set bit of defaults replaces the matching argument with its default value.
        boolean fav = (defaults & 2) != 0 ? false : isFav;
        Long folderId = (defaults & 4) != 0 ? null : favFolderId;
        boolean parental = (defaults & 8) != 0 ? false : isParental;
        boolean hidden = (defaults & 16) != 0 ? false : isHidden;
        this.cat = vodCategoryEntity;
        this.isFav = fav;
        this.favFolderId = folderId;
        this.isParental = parental;
        this.isHidden = hidden;
        // category is the same reference as cat, so equals and hashCode leave it out without
        // losing anything.
        this.category = vodCategoryEntity;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        else if (!(object instanceof CategoryItem)) {
            return false;
        }
        else if (!Intrinsics.areEqual(this.cat, ((CategoryItem) object).cat)) {
            return false;
        }
        else if (this.isFav != ((CategoryItem) object).isFav) {
            return false;
        }
        else if (!Intrinsics.areEqual(this.favFolderId, ((CategoryItem) object).favFolderId)) {
            return false;
        }
        else if (this.isParental != ((CategoryItem) object).isParental) {
            return false;
        }
        return this.isHidden == ((CategoryItem) object).isHidden;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order equals checks them, each step multiplying by 31.
        // cat.hashCode() is called directly, so hashing needs a non-null cat, while a null
        // favFolderId counts as 0.
        int result = FlagHasher.combine(this.cat.hashCode() * 31, 31, this.isFav);
        Long folderId = this.favFolderId;
        int withParental = FlagHasher.combine((result + (folderId == null ? 0 : folderId.hashCode())) * 31, 31, this.isParental);
        return Boolean.hashCode(this.isHidden) + withParental;
    }

    @Override
    public final String toString() {
        return "CatItem(cat=" + this.cat + ", isFav=" + this.isFav + ", favFolderId=" + this.favFolderId + ", isParental=" + this.isParental + ", isHidden=" + this.isHidden + ")";
    }
}
