/*
 * Receives the result of a PixelCopy request and analyses the copied bitmap in one of two modes,
 * fixed by the constructor used. Mode 0 averages luminance over a fixed 96x54 region and passes
 * the mean brightness and the dark-pixel percentage to a Function2 callback. Mode 1 converts the
 * whole frame to gray, compares it with the previous frame stored on the StreamPlayerActivity, and
 * updates that activity's counters. Those counters show or withdraw the next-episode button when
 * dark, nearly still frames with some bright text recur. Both modes recycle the bitmap before
 * returning, so it must not be used once the copy has finished.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.PixelCopy;

import de.melsaren.ui.StreamPlayerActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppEnv;

public final class FrameSampleListener implements PixelCopy.OnPixelCopyFinishedListener {
    /**
     * Set only by the constructors: 0 selects the brightness-callback path, and any other value
     * takes the activity path.
     */
    public final int mode;
    public final Bitmap bitmap;
    /**
     * Holds the Function2 callback in mode 0 or the StreamPlayerActivity in mode 1, and is cast
     * back according to mode when the copy finishes.
     */
    public final Object target;

    public FrameSampleListener(Bitmap bitmap, FrameBrightnessLogger target) {
        this.mode = 0;
        this.bitmap = bitmap;
        this.target = target;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        switch (this.mode) {
            case 0: {
                Bitmap bmp = this.bitmap;
                Intrinsics.checkNotNullParameter(bmp, "$bmp");
                Function2 callback = (Function2) this.target;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // 0 is PixelCopy.SUCCESS. On a failure no callback is made, but the bitmap is
                // still recycled below.
                if (result == 0) {
                    // The sample size is fixed, so the bitmap must be at least 96x54 or getPixels
                    // throws. Of a larger bitmap, only the top-left corner is read.
                    int w = 96, h = 54;
                    int[] px = new int[w * h];
                    bmp.getPixels(px, 0, w, 0, 0, w, h);
                    long sum = 0;
                    int dark = 0;
                    for (int color : px) {
                        int rVal = (color >> 16) & 0xff;
                        int gVal = (color >> 8) & 0xff;
                        int bVal = color & 0xff;
                        // Integer luma with weights 0.3, 0.6 and 0.1. For example, pure white
                        // gives (765+1530+255)/10 = 255.
                        int lum = (rVal * 3 + gVal * 6 + bVal) / 10;
                        sum += lum;
                        if (rVal < 30 && gVal < 30 && bVal < 30) dark++;
                    }
                    // Passes the mean luminance (0..255) and the dark percentage. For example,
                    // 2592 dark pixels out of 5184 gives 50.
                    callback.invoke((int) (sum / px.length), dark * 100 / px.length);
                }
                bmp.recycle();
                return;
            }
            default: {
                StreamPlayerActivity activity = (StreamPlayerActivity) this.target;
                Bitmap bmp = this.bitmap;
                Intrinsics.checkNotNullParameter(activity, "$this_runCatching");
                Intrinsics.checkNotNullParameter(bmp, "$bmp");
                if (result != 0) {
                    bmp.recycle();
                    return;
                }
                int w = bmp.getWidth();
                int h = bmp.getHeight();
                int len = w * h;
                int[] pixels = new int[len];
                bmp.getPixels(pixels, 0, w, 0, 0, w, h);
                int[] gray = new int[len];
                int dark = 0;
                int highlights = 0;
                for (int index = 0; index < len; index++) {
                    int p = pixels[index];
                    // Uses the same 3/6/1 luma as mode 0. Below 40 counts as dark and above 110
                    // counts as a highlight.
                    int g = (((p >> 8) & 0xff) * 6 + ((p >> 16) & 0xff) * 3 + (p & 0xff)) / 10;
                    gray[index] = g;
                    if (g < 40) dark++;
                    if (g > 110) highlights++;
                }
                // Stays -1 when there is no previous frame or its size differs. Such a frame can
                // then never match below, because a match needs diff >= 0.
                int diff = -1;
                int[] previous = activity.lastLumaFrame;
                // The current frame replaces the stored one before the comparison, so the next
                // call diffs against this frame.
                activity.lastLumaFrame = gray;
                if (previous != null && previous.length == len) {
                    long acc = 0;
                    for (int index = 0; index < len; index++) {
                        acc += Math.abs(gray[index] - previous[index]);
                    }
                    diff = (int) (acc / len);
                }
                int darkRatio = dark * 100 / len;
                // Per mille, not percent. For example, 11 bright pixels in 5184 gives 11000/5184 =
                // 2, which is enough to count as text.
                int highlightRatio = highlights * 1000 / len;
                // A five-bit shift register of the last five frames' text flags. textRecent needs
                // at least three of those bits set.
                activity.textBits = ((activity.textBits << 1) | (highlightRatio >= 2 ? 1 : 0)) & 0x1F;
                boolean textRecent = Integer.bitCount(activity.textBits) >= 3;
                // A matching frame is at least 90% dark and differs from the previous frame by
                // less than 21 gray levels on average.
                boolean abspannFrame = darkRatio >= 90 && diff >= 0 && diff < 21;
                if (activity.creditsDetected && activity.nextEpisodeButton != null) {
                    // Both counters reset on a good frame and grow on consecutive bad ones. The
                    // button is withdrawn after 2 non-matching frames in a row, or after 3 frames
                    // in a row without text.
                    activity.missCount = abspannFrame ? 0 : activity.missCount + 1;
                    activity.noTextCount = (highlightRatio >= 2) ? 0 : activity.noTextCount + 1;
                    String msg = "[DIAG-ABSPANN] dunkel=" + darkRatio + "% text=" + highlightRatio + "pm diff=" + diff
                            + " REUE fehl=" + activity.missCount + " textlos=" + activity.noTextCount;
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    if (AppEnv.diagEnabled) Log.i("MELSAREN_VOD", msg);
                    if (activity.missCount >= 2 || activity.noTextCount >= 3) {
                        activity.removeNextButton();
                        activity.creditsDetected = false;
                        activity.hitCount = 0;
                        activity.missCount = 0;
                        activity.noTextCount = 0;
                        activity.textBits = 0;
                        if (AppEnv.diagEnabled) Log.i("MELSAREN_VOD", "[DIAG-ABSPANN] Knopf zurueckgezogen (keine Abspann-Signatur mehr)");
                    }
                } else {
                    // Also reached when creditsDetected is set but no button exists. Only
                    // consecutive matches count, and detection needs 4 in a row plus recent text.
                    activity.hitCount = abspannFrame ? activity.hitCount + 1 : 0;
                    String msg = "[DIAG-ABSPANN] dunkel=" + darkRatio + "% text=" + highlightRatio + "pm diff=" + diff
                            + " treffer=" + activity.hitCount + " textBits=" + Integer.bitCount(activity.textBits);
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    if (AppEnv.diagEnabled) Log.i("MELSAREN_VOD", msg);
                    if (activity.hitCount >= 4 && textRecent) {
                        activity.creditsDetected = true;
                        activity.missCount = 0;
                        activity.noTextCount = 0;
                        activity.showNextButton();
                    }
                }
                bmp.recycle();
                return;
            }
        }
    }

    public FrameSampleListener(StreamPlayerActivity target, Bitmap bitmap) {
        this.mode = 1;
        this.target = target;
        this.bitmap = bitmap;
    }
}
