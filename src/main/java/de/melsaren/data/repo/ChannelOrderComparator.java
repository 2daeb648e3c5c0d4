/*
 * Compares IndexedValue elements by a position. The position is the order map's value for the
 * element's id; if the id is absent, it is base plus the element's original index.
 */
package de.melsaren.data.repo;

import java.util.Comparator;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.IndexedValue;

// Sortiert nach gespeicherter Reihenfolge; Einträge ohne Eintrag folgen ab base in Originalreihenfolge.
public final class ChannelOrderComparator implements Comparator {

    final Map order;

    final Function1 idOf;

    final int base;

    public ChannelOrderComparator(Map map, Function1 idOf, int base) {
        this.order = map;
        this.idOf = idOf;
        this.base = base;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int firstIndex = ((IndexedValue) obj).getIndex();
        Integer num = (Integer) this.order.get(this.idOf.invoke(((IndexedValue) obj).getValue()));
        // Example: with base 10, an unlisted item at index 2 gets position 12 and sorts after
        // every stored position below 10. If base is not above the stored positions, unlisted
        // items interleave with listed ones.
        int firstPosition = num != null ? num.intValue() : this.base + firstIndex;
        int secondIndex = ((IndexedValue) obj2).getIndex();
        Integer num2 = (Integer) this.order.get(this.idOf.invoke(((IndexedValue) obj2).getValue()));
        return ComparisonsKt.compareValues(firstPosition, num2 != null ? num2.intValue() : this.base + secondIndex);
    }
}
