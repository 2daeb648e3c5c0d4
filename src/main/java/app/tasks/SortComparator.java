package app.tasks;

import de.melsaren.data.local.EpgProgrammeEntity;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sortier-Komparatoren für EPG-Programme, Dateien, Strings und Paare.
 * [mode] wählt die jeweilige Variante.
 */
public final class SortComparator implements Comparator {
    /**
     * Selects the comparison in compare(). Each mode casts both arguments to its own type, so
     * mixing element types in one sort throws ClassCastException.
     */
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0:
                // Vergleicht die Startzeit zweier EPG-Programme für chronologische Reihenfolge.
                return ComparisonsKt.compareValues(((EpgProgrammeEntity) a).getStart(), ((EpgProgrammeEntity) b).getStart());
            case 1:
                {
                    // Vergleicht zwei Dateinamen ohne Beachtung der Groß-/Kleinschreibung.
                    String nameA = ((File) a).getName();
                    // Locale.ROOT keeps the order the same whatever the device language is.
                    String lowerA = nameA.toLowerCase(Locale.ROOT);
                    String nameB = ((File) b).getName();
                    String lowerB = nameB.toLowerCase(Locale.ROOT);
                    return ComparisonsKt.compareValues(lowerA, lowerB);
                }
            case 2:
                // Sortiert Dateien nach Änderungsdatum absteigend (neueste zuerst).
                return ComparisonsKt.compareValues(((File) b).lastModified(), ((File) a).lastModified());
            case 3:
                // Mode 3 orders exactly like mode 2, with the newest modification time first.
                return ComparisonsKt.compareValues(((File) b).lastModified(), ((File) a).lastModified());
            case 4:
                {
                    // Vergleicht zwei Strings ohne Beachtung der Groß-/Kleinschreibung.
                    Locale locale = Locale.ROOT;
                    String lowerA = ((String) a).toLowerCase(locale);
                    String lowerB = ((String) b).toLowerCase(locale);
                    return ComparisonsKt.compareValues(lowerA, lowerB);
                }
            case 5:
                // Sortiert Paare absteigend nach ihrem zweiten Wert.
                return ComparisonsKt.compareValues((Double) ((Pair) b).getSecond(), (Double) ((Pair) a).getSecond());
            case 6:
                {
                    // Vergleicht Strings als Ganzzahlen; nicht lesbare zählen als 0.
                    Integer vA = StringsKt.toIntOrNull((String) a);
                    // Strings that cannot be parsed count as 0, so "abc" ties with "0", sorts
                    // after "-5" and sorts before "1".
                    int numA = vA != null ? vA.intValue() : 0;
                    Integer vB = StringsKt.toIntOrNull((String) b);
                    return ComparisonsKt.compareValues(numA, vB != null ? vB.intValue() : 0);
                }
            default:
                // Unknown modes fall back to mode 5, with larger second values first, e.g. 0.9
                // before 0.4.
                return ComparisonsKt.compareValues((Double) ((Pair) b).getSecond(), (Double) ((Pair) a).getSecond());
        }
    }
}
