/*
 * Sorts SeriesItemEntity objects in ascending order of getNum using compareValues. Passing any
 * other element type makes the cast throw ClassCastException.
 */
package de.melsaren.data.repo;

import de.melsaren.data.local.SeriesItemEntity;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SeriesItemOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((SeriesItemEntity) obj).getNum(), ((SeriesItemEntity) obj2).getNum());
    }
}
