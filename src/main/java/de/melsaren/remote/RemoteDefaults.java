/*
 * Holds no state; outside code can build it only through the marker constructor.
 */
package de.melsaren.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoteDefaults {
   
    private RemoteDefaults() {
    }

    public RemoteDefaults(final DefaultConstructorMarker marker) {
        this();
    }

}
