package de.melsaren.data.remote;

/**
 * Checked exception, so Java callers must declare or catch it.
 */
public final class XtreamException extends Exception {
    public XtreamException(String message) {
        super(message);
        y2.h_2.e(message, "message");
    }
}
