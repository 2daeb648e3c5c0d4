/*
 * Holds no state; its public constructor ignores the marker argument and just runs the private
 * one.
 */
package de.melsaren.data.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultsHolder {
    private DefaultsHolder() {
    }

    public DefaultsHolder(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
