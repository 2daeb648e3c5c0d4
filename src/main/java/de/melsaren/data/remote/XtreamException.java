/*
 * A checked exception carrying a message that must not be null.
 */
package de.melsaren.data.remote;

import kotlin.jvm.internal.Intrinsics;

public final class XtreamException extends Exception {
    public XtreamException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
