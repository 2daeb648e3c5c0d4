package de.melsaren.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Handles left and right focus moves itself, stepping exactly one item in the row.
 */
public final class RowFocusLinearLayoutManager extends LinearLayoutManager {

    public RowFocusLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    // Moves focus to the neighbouring item on left (17) and right (66) moves
    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        // Every other direction returns null.
        if (direction != 17 && direction != 66) {
            return null;
        }

        // Get the item view containing the focused view
        View holderView = findContainingItemView(focused);
        if (holderView == null) return null;

        int currentRow = getPosition(holderView);
        if (currentRow == -1) return null;

        // Determine target row
        int targetRow = currentRow + (direction == 66 ? 1 : -1);
        if (targetRow >= 0 && targetRow < getItemCount()) {
            // Try to get view at target row
            View nextView = findViewByPosition(targetRow);

            if (nextView != null && nextView.hasFocusable()) {
                // Can focus directly
                return nextView;
            }

            // Scroll to the target row
            scrollToPosition(targetRow);
        }

        // Stay at current row
        return focused;
    }
}
