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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        if (cached != null) {
            touch = cached;
        } else {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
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
            if (in == null) {
                return null;
            }
            File file = File.createTempFile("import", null, cacheDir);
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
        String saved = context.getSharedPreferences("recent_items", 0).getString(type + ":" + ownerId + ":" + categoryId, null);
        if (saved == null) {
            return null;
        }
        ArrayList<String> items = new ArrayList<>();
        if (!saved.isEmpty()) {
            items.addAll(Arrays.asList(saved.split("\n")));
        }
        return items;
    }

    /** Saves items (one a line) for type, ownerId and categoryId; see loadRecentItems. */
    public static void saveRecentItems(Context context, String type, long ownerId, String categoryId, List<String> items) {
        context.getSharedPreferences("recent_items", 0).edit()
                .putString(type + ":" + ownerId + ":" + categoryId, TextUtils.join("\n", items)).apply();
    }

    /**
     * An EPG title as Xtream's short EPG sends it: Base64 of the UTF-8 text. A title that is not
     * Base64 is returned as it is.
     */
    public static String decodeEpgTitle(String title) {
        try {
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
        View focused = group.findFocus();
        if (focused == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View next = FocusFinder.getInstance().findNextFocus(group, focused, direction);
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

    /**
     * Called on resume while diagEnabled is set and no remote diagnostics job is pending. Its
     * caller implies no work, so it does none.
     */
    public static void diagnosticsHook(Activity activity) {
    }

    /**
     * A QR code of label (UTF-8, error correction level M) drawn black on white in a sizePx square
     * with a quiet zone of four modules; null when label is too long for version 9.
     */
    public static Bitmap labelBitmap(String label, int sizePx) {
        boolean[][] modules = QrCode.encode(label.getBytes(StandardCharsets.UTF_8));
        if (modules == null || sizePx <= 0) {
            return null;
        }
        int total = modules.length + 8;
        int scale = Math.max(1, sizePx / total);
        int offset = (sizePx - total * scale) / 2 + 4 * scale;
        int[] pixels = new int[sizePx * sizePx];
        for (int y = 0; y < sizePx; y++) {
            for (int x = 0; x < sizePx; x++) {
                int mx = Math.floorDiv(x - offset, scale);
                int my = Math.floorDiv(y - offset, scale);
                boolean dark = mx >= 0 && my >= 0 && mx < modules.length && my < modules.length && modules[my][mx];
                pixels[y * sizePx + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888);
    }

    /** QR code model 2 in byte mode, error correction level M, versions 1 to 9, mask 0. */
    static final class QrCode {
        private static final int[] ECC_PER_BLOCK = {0, 10, 16, 26, 18, 24, 16, 18, 22, 22};
        private static final int[] NUM_BLOCKS = {0, 1, 1, 1, 2, 2, 4, 4, 4, 5};

        private final int version;
        private final int size;
        private final boolean[][] modules;
        private final boolean[][] isFunction;

        private QrCode(int version) {
            this.version = version;
            this.size = version * 4 + 17;
            this.modules = new boolean[size][size];
            this.isFunction = new boolean[size][size];
        }

        /** The modules (row by row, true is dark), or null when data needs more than version 9. */
        static boolean[][] encode(byte[] data) {
            for (int version = 1; version < ECC_PER_BLOCK.length; version++) {
                int capacity = rawCodewords(version) - ECC_PER_BLOCK[version] * NUM_BLOCKS[version];
                if (4 + 8 + data.length * 8 <= capacity * 8) {
                    QrCode qr = new QrCode(version);
                    qr.draw(qr.interleave(codewords(data, capacity)));
                    return qr.modules;
                }
            }
            return null;
        }

        private static int rawCodewords(int version) {
            int bits = (16 * version + 128) * version + 64;
            if (version >= 2) {
                int numAlign = version / 7 + 2;
                bits -= (25 * numAlign - 10) * numAlign - 55;
                if (version >= 7) {
                    bits -= 36;
                }
            }
            return bits / 8;
        }

        /** Mode 0100, an 8-bit count, the bytes, the terminator and the pad bytes 0xEC 0x11. */
        private static byte[] codewords(byte[] data, int capacity) {
            byte[] result = new byte[capacity];
            int bit = 0;
            int[][] fields = new int[data.length + 2][];
            fields[0] = new int[] {4, 4};
            fields[1] = new int[] {data.length, 8};
            for (int i = 0; i < data.length; i++) {
                fields[i + 2] = new int[] {data[i] & 0xFF, 8};
            }
            for (int[] field : fields) {
                for (int i = field[1] - 1; i >= 0; i--, bit++) {
                    result[bit >>> 3] |= ((field[0] >>> i) & 1) << (7 - (bit & 7));
                }
            }
            bit = Math.min(bit + 4, capacity * 8);
            for (int i = (bit + 7) / 8, pad = 0xEC; i < capacity; i++, pad ^= 0xEC ^ 0x11) {
                result[i] = (byte) pad;
            }
            return result;
        }

        private byte[] interleave(byte[] data) {
            int numBlocks = NUM_BLOCKS[version];
            int eccLen = ECC_PER_BLOCK[version];
            int raw = rawCodewords(version);
            int numShort = numBlocks - raw % numBlocks;
            int shortLen = raw / numBlocks;
            byte[] divisor = divisor(eccLen);
            byte[][] blocks = new byte[numBlocks][];
            for (int i = 0, k = 0; i < numBlocks; i++) {
                byte[] dat = Arrays.copyOfRange(data, k, k + shortLen - eccLen + (i < numShort ? 0 : 1));
                k += dat.length;
                byte[] block = Arrays.copyOf(dat, shortLen + 1);
                byte[] ecc = remainder(dat, divisor);
                System.arraycopy(ecc, 0, block, block.length - eccLen, eccLen);
                blocks[i] = block;
            }
            byte[] result = new byte[raw];
            for (int i = 0, k = 0; i < shortLen + 1; i++) {
                for (int j = 0; j < numBlocks; j++) {
                    // Short blocks have no byte at the end of their data part.
                    if (i != shortLen - eccLen || j >= numShort) {
                        result[k++] = blocks[j][i];
                    }
                }
            }
            return result;
        }

        private static byte[] divisor(int degree) {
            byte[] result = new byte[degree];
            result[degree - 1] = 1;
            int root = 1;
            for (int i = 0; i < degree; i++) {
                for (int j = 0; j < degree; j++) {
                    result[j] = (byte) multiply(result[j] & 0xFF, root);
                    if (j + 1 < degree) {
                        result[j] ^= result[j + 1];
                    }
                }
                root = multiply(root, 0x02);
            }
            return result;
        }

        private static byte[] remainder(byte[] data, byte[] divisor) {
            byte[] result = new byte[divisor.length];
            for (byte b : data) {
                int factor = (b ^ result[0]) & 0xFF;
                System.arraycopy(result, 1, result, 0, result.length - 1);
                result[result.length - 1] = 0;
                for (int i = 0; i < result.length; i++) {
                    result[i] ^= (byte) multiply(divisor[i] & 0xFF, factor);
                }
            }
            return result;
        }

        /** Product in GF(2^8) with the polynomial 0x11D. */
        private static int multiply(int x, int y) {
            int z = 0;
            for (int i = 7; i >= 0; i--) {
                z = (z << 1) ^ ((z >>> 7) * 0x11D);
                z ^= ((y >>> i) & 1) * x;
            }
            return z;
        }

        private void draw(byte[] codewords) {
            for (int i = 0; i < size; i++) {
                set(6, i, i % 2 == 0);
                set(i, 6, i % 2 == 0);
            }
            finder(3, 3);
            finder(size - 4, 3);
            finder(3, size - 4);
            if (version >= 2) {
                int numAlign = version / 7 + 2;
                int step = (version * 8 + numAlign * 3 + 5) / (numAlign * 4 - 4) * 2;
                int[] pos = new int[numAlign];
                pos[0] = 6;
                for (int i = numAlign - 1, p = size - 7; i >= 1; i--, p -= step) {
                    pos[i] = p;
                }
                for (int i = 0; i < numAlign; i++) {
                    for (int j = 0; j < numAlign; j++) {
                        // The three corners with finder patterns get none.
                        if (!(i == 0 && j == 0 || i == 0 && j == numAlign - 1 || i == numAlign - 1 && j == 0)) {
                            for (int dy = -2; dy <= 2; dy++) {
                                for (int dx = -2; dx <= 2; dx++) {
                                    set(pos[i] + dx, pos[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                                }
                            }
                        }
                    }
                }
            }
            // Format: level M (00) and mask 0 (000); their BCH code is 0, and the mask pattern
            // 0x5412 is xored on.
            int format = 0x5412;
            for (int i = 0; i <= 5; i++) {
                set(8, i, bit(format, i));
            }
            set(8, 7, bit(format, 6));
            set(8, 8, bit(format, 7));
            set(7, 8, bit(format, 8));
            for (int i = 9; i < 15; i++) {
                set(14 - i, 8, bit(format, i));
            }
            for (int i = 0; i < 8; i++) {
                set(size - 1 - i, 8, bit(format, i));
            }
            for (int i = 8; i < 15; i++) {
                set(8, size - 15 + i, bit(format, i));
            }
            set(8, size - 8, true);
            if (version >= 7) {
                int v = version;
                for (int i = 0; i < 12; i++) {
                    v = (v << 1) ^ ((v >>> 11) * 0x1F25);
                }
                int bits = version << 12 | v;
                for (int i = 0; i < 18; i++) {
                    set(size - 11 + i % 3, i / 3, bit(bits, i));
                    set(i / 3, size - 11 + i % 3, bit(bits, i));
                }
            }
            // Codewords in the zigzag order, right to left in column pairs, with mask 0.
            int i = 0;
            for (int right = size - 1; right >= 1; right -= 2) {
                if (right == 6) {
                    right = 5;
                }
                for (int vert = 0; vert < size; vert++) {
                    for (int j = 0; j < 2; j++) {
                        int x = right - j;
                        int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                        if (!isFunction[y][x]) {
                            boolean dark = i < codewords.length * 8 && bit(codewords[i >>> 3], 7 - (i & 7));
                            modules[y][x] = dark ^ ((x + y) % 2 == 0);
                            i++;
                        }
                    }
                }
            }
        }

        private void finder(int x, int y) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int dist = Math.max(Math.abs(dx), Math.abs(dy));
                    if (x + dx >= 0 && x + dx < size && y + dy >= 0 && y + dy < size) {
                        set(x + dx, y + dy, dist != 2 && dist != 4);
                    }
                }
            }
        }

        private void set(int x, int y, boolean dark) {
            modules[y][x] = dark;
            isFunction[y][x] = true;
        }

        private static boolean bit(int value, int i) {
            return ((value >>> i) & 1) != 0;
        }
    }
}
