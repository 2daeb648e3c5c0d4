/*
 * Vertical list layout manager that, whenever a child asks to be brought on screen, scrolls the
 * list so the child's vertical center sits on the center of the padded viewport rather than doing
 * the minimal scroll. The four-argument request passes on to the five-argument one, which does the
 * scrolling.
 */
package de.melsaren.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CenteringLinearLayoutManager extends LinearLayoutManager {
    public CenteringLinearLayoutManager(final Context context) {
        super(context, 1, false);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Always reports the request as handled, so the default minimal scroll is not applied as well.
     */
    @Override
    public final boolean requestChildRectangleOnScreen(final RecyclerView parent, final View child, final Rect rect, final boolean isImmediate) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(rect, "rect");
        this.requestChildRectangleOnScreen(parent, child, rect, isImmediate, false);
        return true;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(final RecyclerView recyclerView, final View view, final Rect rect, final boolean isImmediate, final boolean focusedChildVisible) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(view, "child");
        Intrinsics.checkNotNullParameter(rect, "rect");
        // Scrolls so that the child's center lands on the center of the padded area.
        final int top = this.getPaddingTop();
        // Example: height 1000 with padding 40 top and 60 bottom gives 900 / 2 + 40 = 490; a child
        // at top 700 with height 100 has center 750, so an offset of 260 scrolls the content up by
        // 260.
        final int center = (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) / 2 + top;
        final int childCenter = view.getTop() + view.getHeight() / 2;
        final int offset = childCenter - center;
        if (offset != 0) {
            recyclerView.scrollBy(0, offset);
        }
        return true;
    }

    public CenteringLinearLayoutManager(final int orientation) {
        super(null, orientation, false);
    }
}
