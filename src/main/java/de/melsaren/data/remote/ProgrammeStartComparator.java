/*
 * Sorts ascending by startSec alone; programmes with equal starts compare as 0, so a stable sort
 * keeps them in input order.
 */
package de.melsaren.data.remote;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Orders programmes by their start time. */
public final class ProgrammeStartComparator implements Comparator<XmltvProgramme> {
    @Override
    public final int compare(XmltvProgramme first, XmltvProgramme second) {
        return ComparisonsKt.compareValues(Long.valueOf(first.getStartSec()), Long.valueOf(second.getStartSec()));
    }
}
