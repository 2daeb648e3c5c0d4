/*
 * Custom-drawn five-band equalizer with a threshold slider across the top, vertical gain sliders
 * on the left, and a preset card and a limiter card stacked on the right. Each onDraw pass
 * recomputes the hit rectangles and the band geometry (bandsLeft, bandWidth, graphTop,
 * graphBottom, zeroY), and the key and touch handlers read those cached values, so touch hits only
 * work after a draw. D-pad keys move the selected index between targets and step gains or the
 * threshold, while touch drags go through updateGain and updateThreshold. User edits are reported
 * through the four listener functions; the set methods change state from outside without calling
 * them.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import de.melsaren.R;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

import app.util.AppEnv;

public final class EqualizerView extends View {

    /**
     * The gain range is symmetric, -12..+12 dB. It scales the dot positions in onDraw and clamps
     * every key or touch edit.
     */
    public final float maxGainDb = 12f;

    /**
     * The drawn labels come from freqLabels, not from these values. Like gains, they are indexed
     * by band 0..4.
     */
    public float[] freqs = {60f, 230f, 910f, 3600f, 14000f};
    public final String[] freqLabels = {"60", "230", "910", "3.6k", "14k"};
    /**
     * There is one entry per band, indexed by the same 0..4 that selected uses for the bands.
     */
    public float[] gains = new float[5]; // dB
    public boolean limiterOn;
    public String presetName = "";
    public float threshold = 0.5f; // 0.05..1

    /**
     * Every size in onDraw is multiplied by this density, so the layout is expressed in dp.
     */
    public final float d = getResources().getDisplayMetrics().density;

    // Level markers drawn on the threshold slider (0..1).
    public float markerPos = 0f;
    /**
     * This is the fraction 0..1 of the slider where the level bar ends. Past the threshold, that
     * stretch is drawn in the peak colour.
     */
    public float limiterPos = 0f;

    /**
     * p draws shapes and t draws text. Both are reconfigured step by step inside onDraw (colour,
     * size, style, alignment), so each step sets what it needs instead of relying on earlier
     * state.
     */
    public final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint t = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These hit rectangles are refreshed on every onDraw and tested in onTouchEvent.
     */
    public final RectF presetRect = new RectF();

    // The layout is D-pad oriented (preset/limiter are cards); on a touchscreen device
    // that isn't a leanback (TV) device it also reacts to touch: drag the bands/threshold,
    // tap the cards.
    public final boolean touchTarget;
    public final RectF threshRect = new RectF();
    public final RectF bandsRect = new RectF();
    public final RectF limiterRect = new RectF();
    /**
     * This band geometry is cached by onDraw for updateGain and for the band hit test on
     * ACTION_DOWN.
     */
    public float bandsLeft, bandWidth;
    public float graphTop, graphBottom, zeroY;
    /**
     * Holds the target captured on ACTION_DOWN, using the same numbering as selected. It is -1
     * while no gesture is active.
     */
    public int dragging = -1;

    // Selectable targets: bands 0..4, 5 preset, 6 limiter, 7 threshold.
    public int selected = 0;
    /**
     * The accent colour marks the selected target, the switched-on limiter, and the level bar up
     * to the threshold.
     */
    public final int mColor = 0xFF1E88E5;
    public final int mSub = 0xFF8A93A0;
    public final int mTrack = 0xFF2A3038;
    public final int mWhite = 0xFFFFFFFF;
    public final int mLimiterPeak = 0xFFE53935;

    /**
     * Any of these listeners may be null, and every call site checks before invoking.
     */
    public kotlin.jvm.functions.Function2<? super Integer, ? super Float, Unit> onGainChanged;
    public kotlin.jvm.functions.Function1<? super Float, Unit> onThresholdChanged;
    public kotlin.jvm.functions.Function0<Unit> onPresetOpen;
    public kotlin.jvm.functions.Function0<Unit> onLimiterToggle;

    public EqualizerView(Context ctx) {
        super(ctx);
        t.setTextAlign(Paint.Align.CENTER);
        // cached once per process
        Boolean cached = AppEnv.touchDevice;
        boolean touch;
        if (cached != null) {
            touch = cached;
        } else {
            PackageManager packageManager = ctx.getApplicationContext().getPackageManager();
            touch = packageManager.hasSystemFeature("android.hardware.touchscreen")
                    && !packageManager.hasSystemFeature("android.software.leanback");
            AppEnv.touchDevice = touch;
        }
        touchTarget = touch;
        // The view is focusable in both modes so it can receive D-pad key events.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
    }

    /**
     * Copies into a new five-element array: a longer input is truncated and a shorter one is
     * padded with 0 dB. gains therefore always stays five long and never aliases the caller's
     * array.
     */
    public final void setGains(float[] g) {
        gains = Arrays.copyOf(g, gains.length);
        invalidate();
    }

    public final void setPresetName(String name) {
        presetName = name;
        invalidate();
    }

    public final void setLimiter(boolean on) {
        limiterOn = on;
        invalidate();
    }

    public final void setThreshold(float th) {
        // Clamps to 0.05..1, so 1.3 becomes 1 and 0 becomes 0.05. No listener is called.
        threshold = RangesKt.coerceIn(th, 0.05f, 1f);
        invalidate();
    }

    /**
     * Stores the array as is, without a redraw.
     */
    public final void setFreqs(float[] f) {
        freqs = f;
    }

    public final void setOnGainChanged(kotlin.jvm.functions.Function2<? super Integer, ? super Float, Unit> l) { onGainChanged = l; }
    public final void setOnThresholdChanged(kotlin.jvm.functions.Function1<? super Float, Unit> l) { onThresholdChanged = l; }
    public final void setOnPresetOpen(kotlin.jvm.functions.Function0<Unit> l) { onPresetOpen = l; }
    public final void setOnLimiterToggle(kotlin.jvm.functions.Function0<Unit> l) { onLimiterToggle = l; }

    public final kotlin.jvm.functions.Function2<? super Integer, ? super Float, Unit> getOnGainChanged() { return onGainChanged; }
    public final kotlin.jvm.functions.Function1<? super Float, Unit> getOnThresholdChanged() { return onThresholdChanged; }
    public final kotlin.jvm.functions.Function0<Unit> getOnPresetOpen() { return onPresetOpen; }
    public final kotlin.jvm.functions.Function0<Unit> getOnLimiterToggle() { return onLimiterToggle; }

    public final float[] getFreqs() { return freqs; }
    public final RectF getPresetRect() { return presetRect; }


    @Override public final void onDraw(Canvas c) {
        float w = getWidth(), h = getHeight();
        // pad is the outer margin; at density 2 it is 28 px.
        float pad = 14 * d;

        // ---- top: threshold slider
        boolean thF = selected == 7;
        float ty = pad + 16 * d;
        // The track is drawn from ty to tBot, which is 32 dp tall. threshRect reaches 16 dp above
        // and below it, so touches on the label and on the percentage text also hit the slider.
        float tTop = ty - 16 * d, tBot = ty + 32 * d;
        threshRect.set(pad, tTop, w - pad, tBot + 16 * d);
        float tl = pad, tr = w - pad;
        p.setColor(mTrack);
        p.setStyle(Paint.Style.FILL);
        c.drawRoundRect(tl, ty, tr, tBot, 4 * d, 4 * d, p);
        // Gives the threshold x. For example, with tl 28, tr 1052 and threshold 0.5 it is 28 +
        // 1024 * 0.5 = 540.
        float thx = tl + (tr - tl) * RangesKt.coerceIn(threshold, 0f, 1f);
        // level up to the threshold in the accent colour, anything beyond it in red
        float clx = tl + (tr - tl) * RangesKt.coerceIn(limiterPos, 0f, 1f);
        p.setColor(mColor);
        // The accent fill ends at whichever of level and threshold is smaller. It is never
        // narrower than 2 dp, so a zero level still shows a sliver.
        c.drawRoundRect(tl, ty, Math.max(tl + 2 * d, Math.min(clx, thx)), tBot, 4 * d, 4 * d, p);
        if (clx > thx) {
            p.setColor(mLimiterPeak);
            c.drawRect(thx, ty, clx, tBot, p);
        }
        // A thin marker line for markerPos is drawn over the fill.
        float mx = tl + (tr - tl) * RangesKt.coerceIn(markerPos, 0f, 1f);
        p.setColor(0xFFB0BEC5);
        p.setStrokeWidth(2 * d);
        c.drawLine(mx, ty, mx, tBot, p);
        // The threshold handle becomes thicker and accent-coloured when it is selected (index 7).
        p.setColor(thF ? mColor : 0xFFFFFFFF);
        p.setStrokeWidth(thF ? 4 * d : 2 * d);
        c.drawLine(thx, ty - 6 * d, thx, tBot + 6 * d, p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(thF ? mColor : 0xFFFFFFFF);
        c.drawCircle(thx, ty - 6 * d, thF ? 5 * d : 3.5f * d, p);
        t.setColor(mSub);
        t.setTextSize(10 * d);
        t.setTextAlign(Paint.Align.LEFT);
        c.drawText(getContext().getString(R.string.eq_threshold), tl + 0 * d, ty - 8 * d, t);
        // Alignment goes back to CENTER because the percentage and band labels are centred on
        // their x.
        t.setTextAlign(Paint.Align.CENTER);
        t.setColor(thF ? mColor : 0xFFC2CAD6);
        t.setTextSize(11 * d);
        // keep the percentage label inside the slider's right edge
        float lx = thx + 16 * d;
        if (lx > tr - 2 * d) lx = tr - 2 * d;
        // The percentage is truncated, so 0.579 shows as 57%.
        c.drawText((int) (threshold * 100) + "%",
                lx, tBot + 16 * d, t);

        // ---- middle: bands + preset/limiter cards
        float preTop = tBot + 26 * d;
        float bot = h - 10 * d;
        // The bands column gets 58% of the inner width. For example, with w 1080 and pad 28, split
        // = 28 + 1024 * 0.58 ≈ 621.9.
        float split = pad + (w - 2 * pad) * 0.58f;

        // bands column
        float ey = preTop + 14 * d, by = bot - 16 * d;
        // Each band gets a fifth of the column. mid is the 0 dB line, halfway between ey and by.
        float bw = (split - pad) / 5f, mid = ey + (by - ey) / 2f;
        bandsRect.set(pad, preTop, split, bot);
        // These values are saved for touch handling. updateGain maps y against zeroY and the
        // half-height, and ACTION_DOWN picks a band from bandsLeft and bandWidth.
        bandsLeft = pad; bandWidth = bw;
        graphTop = ey; graphBottom = by; zeroY = mid;
        // 0 dB reference
        p.setColor(0x33FFFFFF);
        p.setStrokeWidth(1f * d);
        c.drawLine(pad, mid, split, mid, p);
        for (int i = 0; i < 5; i++) {
            float x = pad + bw * (i + 0.5f);
            boolean bSel = (selected == i);
            // track
            p.setColor(mTrack);
            p.setStrokeWidth(4 * d);
            // The round cap stays set on p for the rest of this pass.
            p.setStrokeCap(Paint.Cap.ROUND);
            c.drawLine(x, ey, x, by, p);
            // gain dot
            float gy = mid - RangesKt.coerceIn(gains[i] / maxGainDb, -1f, 1f) * (by - ey) / 2f;
            p.setColor(bSel ? mColor : mSub);
            c.drawLine(x, mid, x, gy, p);
            p.setStyle(Paint.Style.FILL);
            p.setColor(bSel ? mColor : 0xFFC2CAD6);
            c.drawCircle(x, gy, bSel ? 8 * d : 6 * d, p);
            // dB value above the track
            t.setColor(bSel ? 0xFFFFFFFF : mSub);
            t.setTextSize(11 * d);
            float db = gains[i];
            // Positive values get an explicit plus sign, negatives keep their own minus, and zero
            // prints without a sign.
            c.drawText(db > 0 ? String.format("+%.0f", db) : String.format("%.0f", db), x, ey - 7 * d, t);
            // frequency label below the track
            c.drawText(freqLabels[i], x, by + 16 * d, t);
        }

        // ---- preset + limiter cards (stacked on the right half)
        float cl = split + 14 * d, cr = w - pad;
        float gap = 10 * d;
        float ch = (bot - preTop - gap) / 2f;
        presetRect.set(cl, preTop, cr, preTop + ch);
        limiterRect.set(cl, preTop + ch + gap, cr, bot);
        String presetLbl = getContext().getString(R.string.eq_preset);
        String presetVal = presetName + "  \u25be";
        boolean pF = selected == 5;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(pF ? 2.5f * d : 1f * d);
        p.setColor(pF ? mColor : mTrack);
        c.drawRoundRect(new RectF(cl, preTop, cr, preTop + ch), 6 * d, 6 * d, p);
        p.setStyle(Paint.Style.FILL);
        t.setTextAlign(Paint.Align.LEFT);
        t.setColor(mSub);
        t.setTextSize(9 * d);
        c.drawText(presetLbl, cl + 8 * d, preTop + 15 * d, t);
        t.setColor(pF ? 0xFFFFFFFF : 0xFFE0E6ED);
        t.setTextSize(13 * d);
        c.drawText(presetVal, cl + 8 * d, preTop + ch - 10 * d, t);
        t.setTextAlign(Paint.Align.CENTER);
        boolean on = limiterOn;
        boolean lF = selected == 6;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(lF ? 2.5f * d : 1f * d);
        p.setColor(lF ? mColor : mTrack);
        c.drawRoundRect(new RectF(cl, preTop + ch + gap, cr, bot), 6 * d, 6 * d, p);
        p.setStyle(Paint.Style.FILL);
        t.setTextAlign(Paint.Align.LEFT);
        t.setColor(mSub);
        t.setTextSize(9 * d);
        String lLbl = getContext().getString(R.string.eq_limiter);
        c.drawText(lLbl, cl + 8 * d,
                preTop + ch + gap + 15 * d, t);
        // toggle switch
        float swW = 40 * d, swH = 16 * d;
        // The switch is centred vertically in the limiter card and then shifted 2 dp down.
        float sx = cr - 12 * d - swW, sy = 2 * d + ((preTop + ch + gap + bot) / 2f - swH / 2);
        p.setColor(on ? mColor : 0xFF3A424D);
        c.drawRoundRect(new RectF(sx, sy, sx + swW, sy + swH), swH / 2, swH / 2, p);
        p.setColor(0xFFFFFFFF);
        // The knob sits at the right end of the switch when on and at the left end when off.
        float kx = on ? sx + swW - swH / 2 : sx + swH / 2;
        c.drawCircle(kx, sy + swH / 2, swH / 2 - 2 * d, p);
        t.setColor(on ? mColor : mSub);
        t.setTextSize(12 * d);
        c.drawText(getContext().getString(on ? R.string.on : R.string.off), cl + 8 * d, bot - 10 * d, t);
        // Alignment is left at CENTER, matching the constructor's setting for the next pass.
        t.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Selection moves like a small grid: left from a card goes to band 4, right from band 4 goes
     * to the preset card, and up from the preset card reaches the threshold. Left/right on the
     * threshold step it by 0.04, and up/down on a band step its gain by 1 dB. Every handled D-pad
     * key returns true, even when nothing changes, so these keys never move focus out of the view.
     */
    @Override public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (selected >= 1 && selected < 5) selected--;
                else if (selected == 5 || selected == 6) selected = 4;
                else if (selected == 7) { threshold = RangesKt.coerceIn(threshold - 0.04f, 0.05f, 1f);
                    if (onThresholdChanged != null) onThresholdChanged.invoke(threshold); }
                invalidate(); return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (selected >= 0 && selected < 4) selected++;
                else if (selected == 4) selected = 5;
                else if (selected == 7) { threshold = RangesKt.coerceIn(threshold + 0.04f, 0.05f, 1f);
                    if (onThresholdChanged != null) onThresholdChanged.invoke(threshold); }
                invalidate(); return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (selected >= 0 && selected < 5) {
                    // At +12 dB a further step stays at 12, and the listener is still called with
                    // 12.
                    gains[selected] = RangesKt.coerceIn(gains[selected] + 1, -maxGainDb, maxGainDb);
                    if (onGainChanged != null) onGainChanged.invoke(selected, gains[selected]);
                } else if (selected == 5) selected = 7;
                else if (selected == 6) selected = 5;
                invalidate(); return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (selected >= 0 && selected < 5) {
                    gains[selected] = RangesKt.coerceIn(gains[selected] - 1, -maxGainDb, maxGainDb);
                    if (onGainChanged != null) onGainChanged.invoke(selected, gains[selected]);
                } else if (selected == 5) selected = 6;
                else if (selected == 7) selected = 5;
                invalidate(); return true;
            // Confirm keys only act on the two cards; on a band or the threshold they are consumed
            // with no effect.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
                if (selected == 5 && onPresetOpen != null)
                    onPresetOpen.invoke();
                else if (selected == 6 && onLimiterToggle != null)
                    onLimiterToggle.invoke();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public final boolean onTouchEvent(MotionEvent e) {
        // Non-touch devices: D-pad only, no touch handling.
        if (!touchTarget) return super.onTouchEvent(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int target = -1;
                // The hit test checks the bands first, then the threshold, then the cards.
                // bandWidth > 0 guards the division before the first draw.
                if (bandsRect.contains(x, y) && bandWidth > 0) {
                    // Picks the column from x. For example, with bandsLeft 28, bandWidth 118.8 and
                    // x 300, 272 / 118.8 ≈ 2.29 gives band 2. The clamp maps the column's right
                    // edge to band 4.
                    int bi = RangesKt.coerceIn((int) ((x - bandsLeft) / bandWidth), 0, 4);
                    target = bi;
                } else if (threshRect.contains(x, y)) {
                    target = 7;
                } else if (presetRect.contains(x, y)) {
                    target = 5;
                } else if (limiterRect.contains(x, y)) {
                    target = 6;
                }
                dragging = target;
                // Returning false on a miss means this view receives no further events from that
                // gesture.
                if (target == -1) return false;
                selected = target;
                // Band and threshold touches take effect on down; cards act only on a matching up.
                if (target >= 0 && target < 5) {
                    updateGain(target, y);
                } else if (target == 7) {
                    updateThreshold(x);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0 && dragging < 5) {
                    updateGain(dragging, y);
                    invalidate();
                } else if (dragging == 7) {
                    updateThreshold(x);
                    invalidate();
                }
                // Moves are consumed only while a gesture is active.
                return dragging != -1;
            case MotionEvent.ACTION_UP:
                // A clean tap (down and up on the same card) triggers it like the
                // D-pad's center key would. Moving off the card cancels instead.
                if (dragging == 5 && onPresetOpen != null && presetRect.contains(x, y))
                    onPresetOpen.invoke();
                else if (dragging == 6 && onLimiterToggle != null && limiterRect.contains(x, y))
                    onLimiterToggle.invoke();
                boolean consumed = dragging != -1;
                dragging = -1;
                return consumed;
            // Cancel ends the gesture without triggering a card.
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Maps y to whole dB: the distance above zeroY over the half-height, clamped to ±1, times 12,
     * rounded. For example, with half 100, zeroY 400 and y 340 this gives 0.6 → 7.2 → 7 dB. The
     * listener fires only when the rounded value changes.
     */
    public final void updateGain(int band, float y) {
        float half = (graphBottom - graphTop) / 2f;
        // A half-height of zero or less (before layout) leaves the gain unchanged.
        if (half <= 0) return;
        float ratio = RangesKt.coerceIn((zeroY - y) / half, -1f, 1f);
        float g = RangesKt.coerceIn(Math.round(ratio * maxGainDb), -maxGainDb, maxGainDb);
        if (g != gains[band]) {
            gains[band] = g;
            if (onGainChanged != null) onGainChanged.invoke(band, g);
        }
    }

    /**
     * x is measured across threshRect, which spans the full track width, and clamped to 0.05..1.
     * For example, l 28, r 1052 and x 28 gives 0, which becomes 0.05. Unlike updateGain, the
     * listener is called on every call, even when the value is unchanged.
     */
    public final void updateThreshold(float x) {
        float l = threshRect.left, r = threshRect.right;
        float span = r - l;
        if (span <= 0) return;
        threshold = RangesKt.coerceIn((x - l) / span, 0.05f, 1f);
        if (onThresholdChanged != null) onThresholdChanged.invoke(threshold);
    }
}
