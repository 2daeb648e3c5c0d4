package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Process-wide switches and device facts.
 */
public final class AppEnv {
    /** The diagnostics (verbose logging) switch. */
    public static boolean diagEnabled;

    /** Touchscreen and not leanback; null until first computed. */
    public static Boolean touchDevice;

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
}
