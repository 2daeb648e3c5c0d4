/*
 * Names the four commands a running download can be sent, with the entries list built once from
 * values().
 */
package app.recording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadAction {

    NONE,
    FINISH,
    PAUSE,
    CANCEL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
