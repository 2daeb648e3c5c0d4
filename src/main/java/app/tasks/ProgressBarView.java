/*
 * Custom view that draws a rounded progress bar with a centered label whose color flips where the
 * filled part ends. onDraw builds a rounded clip from the view size and the activity's dp
 * conversion, paints the track and the filled width, draws the label twice under opposite clips,
 * then strokes the border outside the clip. progress is a public field read on each draw; nothing
 * here redraws when it changes.
 */
package app.tasks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import de.melsaren.ui.StreamPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarView extends View {

    /**
     * Fraction of the width to fill; 0.25 on a 400 px wide view fills 100 px.
     */
    public float progress;

    public final StreamPlayerActivity activity;

    public final String label;

    public final Paint fillPaint;

    public final Paint textPaint;

    public final Path clipPath;

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");

        StreamPlayerActivity activity = this.activity;
        float stroke = activity.dpToPx(3.0F);
        float radius = activity.dpToPx(10.0F);
        float w = (float) this.getWidth();
        float h = (float) this.getHeight();
        float fill = w * this.progress;
        // Insetting by half the stroke keeps the border drawn at the end fully inside the view.
        float inset = stroke / 2;
        RectF rect =  new RectF(inset, inset, w - inset, h - inset);
        Path clipPath = this.clipPath;
        // Reset before adding the rect so shapes from earlier draws do not pile up in the reused
        // path.
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // This outer save is matched by the last restore below, which removes the rounded clip
        // before the border is stroked.
        canvas.save();
        canvas.clipPath(clipPath);
        Paint fillPaint = this.fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);

        fillPaint.setColor(-855310);
        canvas.drawRect(0.0F, 0.0F, w, h, fillPaint);
        // The track is painted across the full width first, then the filled part is painted over
        // it from the left edge.
        fillPaint.setColor(-12829636);
        canvas.drawRect(0.0F, 0.0F, fill, h, fillPaint);
        float cx = w / 2.0F;
        Paint textPaint = this.textPaint;
        float fontH = textPaint.descent();
        // Centers the text vertically: with ascent -20, descent 5 and a height of 60, the baseline
        // is 30 - (-15)/2 = 37.5.
        float baseline = h / 2.0F - (fontH + textPaint.ascent()) / 2.0F;
        // Draw the label twice so it stays readable over both the empty and the filled part.
        canvas.save();
        canvas.clipRect(fill, 0.0F, w, h);
        textPaint.setColor(-15329770);
        String label = this.label;
        canvas.drawText(label, cx, baseline, textPaint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(0.0F, 0.0F, fill, h);
        textPaint.setColor(-1);
        canvas.drawText(label, cx, baseline, textPaint);
        canvas.restore();
        canvas.restore();

        // fillPaint is shared with the fills above, so its style is switched to stroke here and
        // set back to fill at the start of the next draw.
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(stroke);
        fillPaint.setColor(-855310);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }

    public ProgressBarView(StreamPlayerActivity context, String label) {

        super(context);
        this.activity = context;
        this.label = label;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded edges and the text.
        this.fillPaint = new Paint(1);
        Paint textPaint = new Paint(1);
        textPaint.setTextSize(context.dpToPx(18.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint = textPaint;
        this.clipPath = new Path();
        this.setFocusable(true);
        this.setClickable(true);
    }
}
