/*
 * Custom view that paints a horizontally scrolled strip of program segments, each a rounded bar
 * with up to two lines of ellipsized title text. Segment positions are in content coordinates;
 * scrollPx shifts the canvas so the visible window starts at scrollPx, and segments far outside
 * that window are skipped. One segment, chosen by its position in the list, can be highlighted
 * with a fixed fill, full opacity and an outline. Each setter invalidates the view so the next
 * draw reflects the new state.
 */
package de.melsaren.ui;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.EpgSegment;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class EpgProgramsView extends View {
    /**
     * Corner radius of 3 density-independent pixels, shared by the fill and the outline.
     */
    public final float cornerRadius;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final TextPaint textPaint;
    /**
     * Segments are drawn in list order; selectedIndex counts over the whole list, including
     * segments culled from drawing.
     */
    public List segments;
    /**
     * -1 means no segment is highlighted.
     */
    public int selectedIndex;
    public float scrollPx;

    public EpgProgramsView(final Context context, final AttributeSet set) {
        super(context, set);
        Intrinsics.checkNotNullParameter(context, "context");
        this.cornerRadius = this.getResources().getDisplayMetrics().density * 3.0f;
        this.fillPaint = new Paint(1);
        (this.textPaint = new TextPaint(1)).setTextSize(this.getResources().getDisplayMetrics().scaledDensity * 11.0f);
        this.segments = CollectionsKt.emptyList();
        this.selectedIndex = -1;
        final Paint strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(-14776091);
        strokePaint.setStrokeWidth(this.getResources().getDisplayMetrics().density * 2.5f);
        this.strokePaint = strokePaint;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        final float height = this.getHeight();
        canvas.translate(-this.scrollPx, 0.0f);
        // Only segments inside the visible range plus a small margin are drawn.
        final float visibleStart = this.scrollPx - 50.0f;
        final float visibleEnd = this.scrollPx + this.getWidth() + 50.0f;
        final Iterator iterator = this.segments.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            final EpgSegment epgSegment = (EpgSegment) iterator.next();
            final float x = epgSegment.x;
            final float width = epgSegment.width;
            // A segment is drawn unless its right edge lies before visibleStart or its left edge
            // after visibleEnd, so partly visible bars are kept.
            if (!(x + width < visibleStart) && !(x > visibleEnd)) {
                final boolean selected = index == this.selectedIndex;
                final Paint fillPaint = this.fillPaint;
                final int color = epgSegment.color;
                fillPaint.setColor(selected ? -14776091 : color);
                final float alpha = epgSegment.alpha;
                // Unselected bars scale their color's own alpha by the segment alpha: color alpha
                // 255 with segment alpha 0.5 gives 127.
                fillPaint.setAlpha(selected ? 255 : (int) (Color.alpha(color) * alpha));
                final float x2 = epgSegment.x;
                final float top = epgSegment.top;
                final float cornerRadius = this.cornerRadius;
                // The bar spans from top to height minus top, so it is inset equally at the top
                // and the bottom.
                canvas.drawRoundRect(x2, top, x2 + width, height - top, cornerRadius, cornerRadius, fillPaint);
                if (selected) {
                    final float x3 = epgSegment.x;
                    final float top2 = epgSegment.top;
                    final Paint strokePaint = this.strokePaint;
                    final float strokeRadius = this.cornerRadius;
                    canvas.drawRoundRect(x3, top2, x3 + width, height - top2, strokeRadius, strokeRadius, strokePaint);
                }
                final StaticLayout staticLayout = epgSegment.layout;
                final TextPaint textPaint = this.textPaint;
                final float padding = epgSegment.padding;
                // The title layout is built on first draw and cached on the segment, so later
                // draws reuse it.
                if (staticLayout == null) {
                    final String text = epgSegment.title;
                    if (text != null) {
                        // Padding is taken from both sides; a 30-pixel bar with padding 20 gives
                        // -10, which is raised to the minimum width of 1.
                        int layoutWidth = (int) (width - 2 * padding);
                        if (layoutWidth < 1) {
                            layoutWidth = 1;
                        }
                        epgSegment.layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, layoutWidth).setMaxLines(2).setEllipsize(TextUtils.TruncateAt.END).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0.0f, 1.0f).build();
                    }
                }
                final Layout textLayout = epgSegment.layout;
                if (textLayout != null) {
                    textPaint.setColor(selected ? -1 : epgSegment.textColor);
                    int textAlpha = 255;
                    if (!selected) {
                        textAlpha = (int) (255 * alpha);
                    }
                    textPaint.setAlpha(textAlpha);
                    // Centers the text vertically but never above the segment top: height 60 with
                    // a layout of 30 gives 15; with a layout of 56 it gives 2, raised to a top of
                    // 5.
                    final float clamp = RangesKt.coerceAtLeast((height - textLayout.getHeight()) / 2.0f, epgSegment.top);
                    canvas.save();
                    canvas.translate(epgSegment.x + padding, clamp);
                    textLayout.draw(canvas);
                    canvas.restore();
                }
            }
            // Incremented for every segment, drawn or not, so it stays aligned with selectedIndex.
            index++;
        }
    }

    public final void setScrollPx(final float scrollPx) {
        if (scrollPx != this.scrollPx) {
            this.scrollPx = scrollPx;
            this.invalidate();
        }
    }

    /**
     * Replacing the list clears the highlight, since the old index may point at a different
     * segment.
     */
    public final void setSegments(final List<EpgSegment> segments) {
        Intrinsics.checkNotNullParameter(segments, "list");
        this.selectedIndex = -1;
        this.segments = segments;
        this.invalidate();
    }

    public final void setSelected(final int selectedIndex) {
        if (selectedIndex != this.selectedIndex) {
            this.selectedIndex = selectedIndex;
            this.invalidate();
        }
    }
}
