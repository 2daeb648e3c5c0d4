package app.tasks;

public interface ReorderableKeyedList {
    void clearSelection();
    void moveItem(int from, int to);
    /**
     * Returns null for positions that are not part of the ordered list.
     */
    String keyAt(int position);
    void refresh();
    int getCount();
    void selectKey(String key);

    /**
     * -1 clears the drag position.
     */
    void setDragPosition(int position);

    // Members the j2 partition's callers use
    /** Called by FocusController once a reorder has started (ListBridge shows the move hint). */
    default void onReorderStarted() {
    }
}
