/*
 * Each array is indexed by ordinal and gives a case number starting at 1. A switch can branch on
 * that number without relying on declaration order. An ordinal that is not listed keeps the
 * default 0.
 */
package app.recording;

/**
 * Ordinal lookup tables for switches over {@link DownloadStatus} and {@link DownloadAction}.
 */
public abstract class DownloadSwitchMaps {

    public static final int[] $SwitchMap$app$recording$DownloadStatus;
    public static final int[] $SwitchMap$app$recording$DownloadAction;

    static {
        // Case numbers are not the ordinals. DONE (0) gets 3, PAUSED (1) gets 2 and CANCELED (2)
        // gets 1, so the array ends as {3, 2, 1}.
        int[] statusMap = new int[DownloadStatus.values().length];
        try {
            statusMap[DownloadStatus.CANCELED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DownloadStatus.DONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$recording$DownloadStatus = statusMap;
        // NONE (0) maps to 4, FINISH (1) to 3, PAUSE (2) to 1 and CANCEL (3) to 2, giving {4, 3,
        // 1, 2}.
        int[] actionMap = new int[DownloadAction.values().length];
        try {
            actionMap[DownloadAction.PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[DownloadAction.CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[DownloadAction.FINISH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[DownloadAction.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$recording$DownloadAction = actionMap;
    }

}
