/*
 * Carries one category as Gson decodes it from "category_id", "category_name" and "parent_id", all
 * of them nullable. Instances compare, hash and print by those three values in that order. Only
 * the id and the name have getters; the parent id takes part in equality and output.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryDto {
    @SerializedName("category_id")
    private final String categoryId;
    @SerializedName("category_name")
    private final String categoryName;
    @SerializedName("parent_id")
    private final Long parentId;

    /**
     * Mask 7 sets bits 1, 2 and 4, so every field starts null; Gson can use this no-argument
     * constructor, and keys absent from the JSON then stay null.
     */
    public CategoryDto() {
        this((String) null, (String) null, (Long) null, 7, (DefaultConstructorMarker) null);
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public CategoryDto(String categoryId, String categoryName, Long parentId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
    }

    /**
     * Each set bit in i replaces its argument with null: 1 for categoryId, 2 for categoryName, 4
     * for parentId. The marker argument is not read.
     */
    public CategoryDto(String categoryId, String categoryName, Long parentId, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : categoryId, (i & 2) != 0 ? null : categoryName, (i & 4) != 0 ? null : parentId);
    }

    public final String toString() {
        String categoryId = this.categoryId;
        String categoryName = this.categoryName;
        Long parentId = this.parentId;
        // parentId is appended on its own as an object, so a null Long prints as "null".
        StringBuilder builder = LogBuilder.newBuilder("CategoryDto(categoryId=", categoryId, ", categoryName=", categoryName, ", parentId=");
        builder.append(parentId);
        builder.append(")");
        return builder.toString();
    }

    public final int hashCode() {
        int nameHash;
        String categoryId = this.categoryId;
        int parentHash = 0;
        int idHash = (categoryId == null ? 0 : categoryId.hashCode()) * 31;
        String categoryName = this.categoryName;
        if (categoryName == null) {
            nameHash = 0;
        } else {
            nameHash = categoryName.hashCode();
        }
        // The result is (hash(id) * 31 + hash(name)) * 31 + hash(parentId), with each null
        // counting as 0; for example, all three null gives 0.
        int i = (idHash + nameHash) * 31;
        Long parentId = this.parentId;
        if (parentId != null) {
            parentHash = parentId.hashCode();
        }
        return i + parentHash;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryDto)) {
            return false;
        }
        CategoryDto categoryDto = (CategoryDto) other;
        if (!Intrinsics.areEqual(this.categoryId, categoryDto.categoryId) || !Intrinsics.areEqual(this.categoryName, categoryDto.categoryName) || !Intrinsics.areEqual(this.parentId, categoryDto.parentId)) {
            return false;
        }
        return true;
    }
}
