/*
 * Compares Pairs by their Double second value with the arguments swapped, so sorting puts the
 * highest first. Because compareValues ranks null lowest, null values end up last.
 */
package de.melsaren.data.repo;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

// Sortiert absteigend nach dem Double-Wert n.
public final class DescendingScoreComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues((Double) ((Pair) obj2).getSecond(), (Double) ((Pair) obj).getSecond());
    }
}
