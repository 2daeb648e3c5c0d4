package de.melsaren.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import k1.Y_2;

/**
 * Handles left and right focus moves itself, stepping exactly one item in the row.
 */
public final class RowFocusLinearLayoutManager extends LinearLayoutManager {

    public RowFocusLinearLayoutManager(int orientation) {
        super(orientation);
    }

    // Moves focus to the neighbouring item on left (17) and right (66) moves
    @Override
    public final View g0(View focused, int direction) {
        // Every other direction returns null.
        if (direction != 17 && direction != 66) {
            return null;
        }

        // Get the item view containing the focused view
        View holderView = r(focused);
        if (holderView == null) return null;

        int currentRow = Y_2.N(holderView);
        if (currentRow == -1) return null;

        // Determine target row
        int targetRow = currentRow + (direction == 66 ? 1 : -1);
        if (targetRow >= 0 && targetRow < H()) {
            // Try to get view at target row
            View nextView = s(targetRow);

            if (nextView != null && nextView.hasFocusable()) {
                // Can focus directly
                return nextView;
            }

            // Scroll to the target row
            F0(targetRow);
        }

        // Stay at current row
        return focused;
    }
}
