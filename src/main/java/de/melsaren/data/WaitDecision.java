/*
 * Holds the reason text for a decision to wait. Equality and hash depend only on grund, so two
 * waits with the same reason are equal. toString wraps the reason as Warten(grund=…).
 */
package de.melsaren.data;

import app.util.FlagHasher;
import kotlin.jvm.internal.Intrinsics;

public final class WaitDecision implements FetchDecision {
    private final String grund;

    public WaitDecision(String grund) {
        Intrinsics.checkNotNullParameter(grund, "grund");
        this.grund = grund;
    }

    public final String getGrund() {
        return this.grund;
    }

    @Override
    public final String toString() {
        return FlagHasher.concat3("Warten(grund=", this.grund, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WaitDecision)) {
            return false;
        }
        WaitDecision waitDecision = (WaitDecision) obj;
        return Intrinsics.areEqual(this.grund, waitDecision.grund);
    }

    @Override
    public final int hashCode() {
        return this.grund.hashCode();
    }
}
