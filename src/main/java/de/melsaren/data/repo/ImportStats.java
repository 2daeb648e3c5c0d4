/*
 * Holds an immutable pair of counts with value equality. equals checks the type and then compares
 * both counts, and hashCode and toString are built from the same two fields.
 */
package de.melsaren.data.repo;

// Anzahl importierter Kategorien und Kanäle.
public final class ImportStats {

    private final int categories;

    private final int channels;

    public ImportStats(int categories, int channels) { this.categories = categories; this.channels = channels; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportStats)) {
            return false;
        }
        ImportStats stats = (ImportStats) obj;
        if (this.categories != stats.categories) {
            return false;
        }
        return this.channels == stats.channels;
    }

    @Override
    public final int hashCode() {
        // Example: categories 2 and channels 5 give 2 * 31 + 5 = 67. Swapping the two counts gives
        // 157, so the order of the fields matters.
        return Integer.hashCode(this.channels) + (Integer.hashCode(this.categories) * 31);
    }

    @Override
    public final String toString() {
        return "ImportStats(categories=" + this.categories + ", channels=" + this.channels + ")";
    }
}
