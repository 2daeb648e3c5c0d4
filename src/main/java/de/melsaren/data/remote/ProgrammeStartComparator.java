package de.melsaren.data.remote;

import java.util.Comparator;

/** Orders programmes by their start time. */
public final class ProgrammeStartComparator implements Comparator<XmltvProgramme> {
    @Override
    public final int compare(XmltvProgramme first, XmltvProgramme second) {
        // Only start times are compared, so programmes starting together tie.
        return m1.a_2.b(Long.valueOf(first.getStartSec()), Long.valueOf(second.getStartSec()));
    }
}
