/*
 * Gathers static helpers and process-wide fields, and no instances are made. touchDevice is filled
 * lazily by isTvDevice and then reused for the life of the process. diagEnabled and
 * launchSessionId are plain fields without synchronisation. The recent-item methods form a pair
 * that must agree on the key and the line format. The other methods each turn Android or ZXing
 * inputs into a file, a string, a focus move or a bitmap.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide switches and device facts.
 */
public final class AppEnv {
    /** The diagnostics (verbose logging) switch. */
    public static boolean diagEnabled;

    /** Touchscreen and not leanback; null until first computed. */
    public static Boolean touchDevice;

    /** Counts the player's launches in this process; the player keeps the value of its launch. */
    public static int launchSessionId;

    private AppEnv() {
    }

    /** A TV device is one that is not a touch device (see touchDevice). */
    public static boolean isTvDevice(Context context) {
        Boolean cached = touchDevice;
        boolean touch;
        // The cache has no lock. Two threads racing here both ask the package manager and store
        // the same value.
        if (cached != null) {
            touch = cached;
        } else {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // A device counts as touch only with a touchscreen and without leanback, so a leanback
            // device that also reports a touchscreen is still a TV.
            touch = packageManager.hasSystemFeature("android.hardware.touchscreen")
                    && !packageManager.hasSystemFeature("android.software.leanback");
            touchDevice = touch;
        }
        return !touch;
    }

    /** Copies the content of uri into a new file in cacheDir; null when it cannot be read. */
    public static File copyUriToCache(ContentResolver resolver, Uri uri, File cacheDir) {
        try {
            InputStream in = resolver.openInputStream(uri);
            // openInputStream can return null, and that case is treated like a failed read.
            if (in == null) {
                return null;
            }
            // The file gets a unique name with prefix import and the default .tmp suffix in
            // cacheDir. The caller owns the file and has to delete it.
            File file = File.createTempFile("import", null, cacheDir);
            // Both streams are closed even when a read or write throws; the outer catch then turns
            // the failure into null.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The list saved by saveRecentItems for type ("series" or "vod"), ownerId and categoryId; null
     * when none was saved.
     */
    public static ArrayList<String> loadRecentItems(Context context, String type, long ownerId, String categoryId) {
        // The key joins the three parts with colons: vod, owner 7 and category 12 give vod:7:12.
        // Mode 0 is MODE_PRIVATE.
        String saved = context.getSharedPreferences("recent_items", 0).getString(type + ":" + ownerId + ":" + categoryId, null);
        if (saved == null) {
            return null;
        }
        ArrayList<String> items = new ArrayList<>();
        // An empty saved string is what join writes for no items, and it stands for an empty list.
        // Splitting it would give one empty entry instead.
        if (!saved.isEmpty()) {
            items.addAll(Arrays.asList(saved.split("\n")));
        }
        return items;
    }

    /** Saves items (one a line) for type, ownerId and categoryId; see loadRecentItems. */
    public static void saveRecentItems(Context context, String type, long ownerId, String categoryId, List<String> items) {
        // Items must not contain a newline, because loadRecentItems splits on it. apply writes
        // asynchronously, so this returns before the data is on disk.
        context.getSharedPreferences("recent_items", 0).edit()
                .putString(type + ":" + ownerId + ":" + categoryId, TextUtils.join("\n", items)).apply();
    }

    /**
     * An EPG title as Xtream's short EPG sends it: Base64 of the UTF-8 text. A title that is not
     * Base64 is returned as it is.
     */
    public static String decodeEpgTitle(String title) {
        try {
            // Only invalid Base64 falls back to the raw title. The decoded bytes are read as
            // UTF-8, and the String constructor replaces malformed sequences.
            return new String(Base64.decode(title, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return title;
        }
    }

    /**
     * Moves the focus for a D-pad key to the next view inside group, so that the key does not
     * leave the list. Returns false for other keys and when nothing in group has the focus.
     */
    public static boolean dispatchListKey(ViewGroup group, KeyEvent event) {
        int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            default:
                return false;
        }
        // When the focus is outside group, findFocus gives null, and the key is left to normal
        // handling.
        View focused = group.findFocus();
        if (focused == null) {
            return false;
        }
        // Only the press moves the focus, but the release is consumed as well (true), so neither
        // half of the key leaves the list.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View next = FocusFinder.getInstance().findNextFocus(group, focused, direction);
            // At the edge of the list FocusFinder finds nothing, so the focus stays put while the
            // key is still consumed.
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        return true;
    }

    /**
     * Called for every activity when it is created and when it is resumed. Its callers imply no
     * work, so it does none.
     */
    public static void onActivityShown(Activity activity) {
    }

    /** The diagnostics call on resume (while diagEnabled is set): notes the activity in the chronicle. */
    public static void diagnosticsHook(Activity activity) {
        // Passes the tag UI and the activity's simple class name, such as MainActivity, to
        // ChronicleLog.logGuarded.
        app.diag.ChronicleLog.INSTANCE.logGuarded("UI", activity.getClass().getSimpleName());
    }

    /**
     * A QR code of label (UTF-8, error correction level M) drawn black on white in a sizePx square
     * with a quiet zone of four modules; null when it cannot be encoded.
     */
    public static Bitmap labelBitmap(String label, int sizePx) {
        // A zero or negative size could not give a pixel array or bitmap, so it returns null
        // before encoding.
        if (sizePx <= 0) {
            return null;
        }
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            // ZXing returns a matrix at least sizePx wide and high, so every (x, y) read below is
            // in range.
            matrix = new QRCodeWriter().encode(label, BarcodeFormat.QR_CODE, sizePx, sizePx, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[sizePx * sizePx];
        for (int y = 0; y < sizePx; y++) {
            for (int x = 0; x < sizePx; x++) {
                // Pixels are stored row by row at index y * sizePx + x: for 200 px, pixel (3, 1)
                // is entry 203. A set module is opaque black and any other is opaque white.
                pixels[y * sizePx + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888);
    }
}
