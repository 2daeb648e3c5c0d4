/*
 * A GridLayoutManager whose two requestChildRectangleOnScreen overloads return false without
 * scrolling, so a child asking to be brought on screen, such as when it gains focus, does not move
 * the grid.
 */
package de.melsaren.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that always returns false from the child rectangle hooks A0 and B0.
 */
public final class SnapTopGridLayoutManager extends GridLayoutManager {
    public SnapTopGridLayoutManager(int spanCount) {
        // Passes a null context together with the span count.
        super(null, spanCount);
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return false;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }
}
