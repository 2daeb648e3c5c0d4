/*
 * Wraps one nullable VodInfo as a value class; two responses are equal when their infos are equal
 * or both null.
 */
package de.melsaren.data.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VodInfoResponse {
    /**
     * May be null; hashCode then returns 0 and toString prints info=null.
     */
    private final VodInfo info;

    public VodInfoResponse() {
        // Mask 1 selects the default for info, so this builds a response whose info is null.
        this(null, 1, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VodInfoResponse)) {
            return false;
        }
        VodInfoResponse vodInfoResponse = (VodInfoResponse) other;
        if (!Intrinsics.areEqual(this.info, vodInfoResponse.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        VodInfo vodInfo = this.info;
        return vodInfo == null ? 0 : vodInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "VodInfoResponse(info=" + this.info + ")";
    }

    // Default-argument constructor: bit 0 of the mask replaces info with null.
    public VodInfoResponse(VodInfo vodInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : vodInfo);
    }

    public VodInfoResponse(VodInfo vodInfo) {
        this.info = vodInfo;
    }

    public final VodInfo getInfo() {
        return this.info;
    }
}
