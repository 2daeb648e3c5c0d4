/*
 * Holds the reason text for a decision to fetch now. Equality and hash depend only on grund, so
 * two decisions with the same reason are equal. toString wraps the reason as Laden(grund=…).
 */
package de.melsaren.data;

import app.util.FlagHasher;
import kotlin.jvm.internal.Intrinsics;

public final class LoadDecision implements FetchDecision {
    private final String grund;

    public LoadDecision(String grund) {
        Intrinsics.checkNotNullParameter(grund, "grund");
        this.grund = grund;
    }

    public final String getGrund() {
        return this.grund;
    }

    @Override
    public final String toString() {
        return FlagHasher.concat3("Laden(grund=", this.grund, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadDecision)) {
            return false;
        }
        LoadDecision loadDecision = (LoadDecision) obj;
        return Intrinsics.areEqual(this.grund, loadDecision.grund);
    }

    @Override
    public final int hashCode() {
        return this.grund.hashCode();
    }
}
