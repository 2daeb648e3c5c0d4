package de.melsaren.data.repo;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

// Sortiert absteigend nach dem Double-Wert second.
public final class DescendingScoreComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        // obj2 is passed before obj, which reverses the order of compareValues and sorts the largest second value
        // first.
        return ComparisonsKt.compareValues((Double) ((Pair) obj2).getSecond(), (Double) ((Pair) obj).getSecond());
    }
}
