/*
 * Static Java entry points with no state of their own. Each call passes its arguments unchanged to
 * StreamDiagnostics, and the private constructor prevents instances.
 */
package app.diag;

import android.app.Activity;

/**
 * The live player's name for {@link StreamDiagnostics}: {@code record} is its configure and
 * {@code error} its error; {@code defaultTag} is its log tag.
 */
public final class DiagReporter {
    public static final String defaultTag = "MELSAREN_STREAM";

    private DiagReporter() {
    }

    public static void record(Activity activity, String host, String password) {
        StreamDiagnostics.configure(activity, host, password);
    }

    public static void error(String message, Throwable error) {
        StreamDiagnostics.error(message, error);
    }
}
