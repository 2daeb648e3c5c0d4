/*
 * Sorts VodStreamEntity objects by getNum in ascending order using compareValues, which places
 * null before any non-null value.
 */
package de.melsaren.data.repo;

import de.melsaren.data.local.VodStreamEntity;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class VodStreamIdComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((VodStreamEntity) obj).getNum(), ((VodStreamEntity) obj2).getNum());
    }
}
