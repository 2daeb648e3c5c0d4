/*
 * Stateless class whose only outside way in is the marker constructor.
 */
package de.melsaren.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoteAux {
   
    private RemoteAux() {
    }

    public RemoteAux(final DefaultConstructorMarker marker) {
        this();
    }
}
