/*
 * Takes the result of a PixelCopy of a frame and measures the dark bands at its top and bottom to
 * suggest a crop. The variant chosen at construction picks the row test: 0 uses
 * PlayerActivity.isDarkFrame and casts the host to PlayerActivity, while any other value uses
 * StreamPlayerActivity.isMostlyDark with a StreamPlayerActivity host. Both branches scan rows
 * inward from each edge, recycle the bitmap and pass the callback one float. That float is the
 * smaller band as a fraction of the height, or -1 when the copy failed or the bands are too large.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.StreamPlayerActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import de.melsaren.ui.HostActivity;

public final class CropDetectListener implements PixelCopy.OnPixelCopyFinishedListener {
    /**
     * 0 selects the PlayerActivity branch and every other value the StreamPlayerActivity branch,
     * so the host must be of the matching type or its cast throws ClassCastException.
     */
    public final int variant;
    public final HostActivity target;
    public final Bitmap bitmap;
    public final Function1 callback;

    public CropDetectListener(HostActivity hostActivity, Bitmap bitmap, Lambda lambda, int i) {
        this.variant = i;
        this.target = hostActivity;
        this.bitmap = bitmap;
        this.callback = (Function1) lambda;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        // Stays -1 unless the copy succeeded and the bands leave enough of the picture.
        float ratio = -1.0f;
        Function1 function1 = this.callback;
        Bitmap bitmap = this.bitmap;
        HostActivity hostActivity = this.target;
        switch (this.variant) {
            case 0: {
                int flags = PlayerActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter((PlayerActivity) hostActivity, "$this_runCatching");
                Intrinsics.checkNotNullParameter(bitmap, "$bmp");
                Intrinsics.checkNotNullParameter(function1, "$callback");
                // 0 is PixelCopy.SUCCESS; on any error code no rows are scanned and -1 is sent.
                if (result == 0) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // One row-sized buffer is reused by every row test instead of being allocated
                    // per row.
                    int[] stripPixels = new int[width];
                    // Count dark rows from the top and from the bottom, each at most 2/5 of the height
                    int limit = (height * 2) / 5;
                    int top = 0;
                    while (top < limit && PlayerActivity.isDarkFrame(bitmap, stripPixels, width, top)) {
                        top++;
                    }
                    int bottom = 0;
                    while (bottom < limit && PlayerActivity.isDarkFrame(bitmap, stripPixels, width, (height - 1) - bottom)) {
                        bottom++;
                    }
                    // Example with height 1080: the limit is 432 and this bound is 810; bands of
                    // 140 and 138 rows sum to 278, so the ratio is 138 / 1080, about 0.128. An
                    // all-dark frame stops both scans at 432, the sum of 864 fails this test, and
                    // -1 is sent.
                    if (top + bottom < (height * 3) / 4) {
                        ratio = (float) Math.min(top, bottom) / height;
                    }
                }
                // The bitmap is recycled before the callback runs, so nothing may use it after
                // this point.
                bitmap.recycle();
                function1.invoke(ratio);
                return;
            }
            default: {
                int index = StreamPlayerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter((StreamPlayerActivity) hostActivity, "$this_runCatching");
                Intrinsics.checkNotNullParameter(bitmap, "$bmp");
                Intrinsics.checkNotNullParameter(function1, "$callback");
                // Same scan and bounds as the first branch, with isMostlyDark as the row test.
                if (result == 0) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] stripPixels = new int[width];
                    int limit = (height * 2) / 5;
                    int top = 0;
                    while (top < limit && StreamPlayerActivity.isMostlyDark(bitmap, stripPixels, width, top)) {
                        top++;
                    }
                    int bottom = 0;
                    while (bottom < limit && StreamPlayerActivity.isMostlyDark(bitmap, stripPixels, width, (height - 1) - bottom)) {
                        bottom++;
                    }
                    if (top + bottom < (height * 3) / 4) {
                        ratio = (float) Math.min(top, bottom) / height;
                    }
                }
                bitmap.recycle();
                function1.invoke(ratio);
                return;
            }
        }
    }
}
