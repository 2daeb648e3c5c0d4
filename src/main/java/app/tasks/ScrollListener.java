package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll callbacks. Kind 0 targets a CategoryGridActivity; other kinds target a k1.v_2 whose thumb
 * fields are recomputed.
 */
public final class ScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {

    public final int kind;

    public final Object target;

    public ScrollListener(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(rv, "rv");
                // Focus is restored only when i is 0; any other value is ignored.
                if (i == 0) {
                    ((CategoryGridActivity) this.target).restorePendingFocus();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(rv, "rv");
                ((CategoryGridActivity) this.target).restorePendingFocus();
                return;
            default:
/* library-internal (RecyclerView FastScroller listener merged here by R8): not public API, and no app code uses this kind
                int horizontalOffset = rv.computeHorizontalScrollOffset();
                int verticalOffset = rv.computeVerticalScrollOffset();
                k1.v_2 scroller = (k1.v_2) this.target;
                int verticalRange = scroller.s.computeVerticalScrollRange();
                int height = scroller.r;
                int minSize = scroller.a;
                // A bar is needed only when the content exceeds the viewport and the viewport is
                // at least minSize.
                scroller.t = verticalRange - height > 0 && height >= minSize;
                int horizontalRange = scroller.s.computeHorizontalScrollRange();
                int width = scroller.q;
                scroller.u = horizontalRange - width > 0 && width >= minSize;
                boolean verticalNeeded = scroller.t;
                if (verticalNeeded || scroller.u) {
                    if (verticalNeeded) {
                        float f = (float) height;
                        // Example: height 400, range 1600, offset 200 gives l = (200 + 200) * 400
                        // / 1600 = 100 and k = min(400, 400 * 400 / 1600) = 100.
                        scroller.l = (int) ((f / 2.0F + verticalOffset) * f / verticalRange);
                        scroller.k = Math.min(height, (height * height) / verticalRange);
                    }
                    if (scroller.u) {
                        float f2 = (float) width;
                        scroller.o = (int) ((f2 / 2.0F + horizontalOffset) * f2 / horizontalRange);
                        scroller.n = Math.min(width, (width * width) / horizontalRange);
                    }
                    int state = scroller.v;
                    // Only states 0 and 1 are moved to 1; other states are left untouched. j(0)
                    // runs only when no bar is needed and the state is not already 0.
                    if (state == 0 || state == 1) {
                        scroller.j(1);
                    }
                } else if (scroller.v != 0) {
                    scroller.j(0);
                }
*/
                return;
        }
    }
}
