package app.recording;

public enum DownloadStatus {

    DONE,
    PAUSED,
    CANCELED;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final s2.a_2 $ENTRIES = n.d_2.c(values());

    public static s2.a_2 getEntries() {
        return $ENTRIES;
    }

}
