/*
 * Empty type whose only outside entry is the marker-taking constructor, which runs the private
 * one.
 */
package de.melsaren.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NonInstantiableHolderN {
    private NonInstantiableHolderN() {
    }
    public NonInstantiableHolderN(DefaultConstructorMarker marker) {
        this();
    }
}
