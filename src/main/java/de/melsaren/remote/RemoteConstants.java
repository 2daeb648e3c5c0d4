/*
 * Holds no state; the private constructor prevents instances, and the marker overload only
 * delegates to it.
 */
package de.melsaren.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoteConstants {
    private RemoteConstants() {
    }

    public RemoteConstants(DefaultConstructorMarker marker) {
        this();
    }
}
