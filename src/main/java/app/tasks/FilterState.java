/*
 * Holds four optional filter values, where null means that value is unset. copy makes a separate
 * instance with the same values, and equals and hashCode compare all four fields by value, so two
 * states can be compared to see whether anything differs.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;


public final class FilterState {

    public String genre;

    public Integer yearFrom;

    public Integer yearTo;

    public String lang;

    public FilterState(String genre, Integer yearFrom, Integer yearTo, String lang) {
        this.genre = genre;
        this.yearFrom = yearFrom;
        this.yearTo = yearTo;
        this.lang = lang;
    }

    public static FilterState copy(FilterState state) {
        return new FilterState(state.genre, state.yearFrom, state.yearTo, state.lang);
    }

    /**
     * False only when all four fields are null.
     */
    public final boolean hasAnyValue() {
        return this.genre != null || this.yearFrom != null || this.yearTo != null || this.lang != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterState)) {
            return false;
        }
        FilterState other = (FilterState) obj;
        return Intrinsics.areEqual(this.genre, other.genre) && Intrinsics.areEqual(this.yearFrom, other.yearFrom) && Intrinsics.areEqual(this.yearTo, other.yearTo) && Intrinsics.areEqual(this.lang, other.lang);
    }

    /**
     * Null fields count as 0 in the usual 31-multiplier chain, so an all-null state hashes to 0;
     * with only genre set to "x" the result is "x".hashCode() * 29791, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        String str = this.genre;
        int hashCode = 0;
        int hashCode2 = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.yearFrom;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.yearTo;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str2 = this.lang;
        if (str2 != null) {
            hashCode = str2.hashCode();
        }
        return hashCode4 + hashCode;
    }

    @Override
    public final String toString() {
        String str = this.genre;
        Integer num = this.yearFrom;
        Integer num2 = this.yearTo;
        String str2 = this.lang;
        // The text starts with "State(", not with the class name.
        return "State(genre=" + str + ", yearFrom=" + num + ", yearTo=" + num2 + ", lang=" + str2 + ")";
    }
}
