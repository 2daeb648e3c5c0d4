/*
 * Holds one pending request. The client id, name and creation time are fixed at construction,
 * while the token, decision, decision time and popover flag start as null, null, zero and false
 * and are set later. The mutable fields are volatile so a value written on one thread is seen by
 * reads on another, though nothing here makes two related updates atomic.
 */
package de.melsaren.remote;

public final class PendingRequest {
    private final String clientId;
    private volatile String token;
    private final String name;
    /**
     * Stored as free text; nothing in this class limits it to a fixed set of values.
     */
    private volatile String decision;
    private volatile long decidedAt;
    private volatile boolean popoverShown;
    private final long since;

    public PendingRequest(final String clientId, final String name, final long since) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clientId, "clientId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.clientId = clientId;
        this.name = name;
        this.since = since;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final long getDecidedAt() {
        return this.decidedAt;
    }

    public final String getDecision() {
        return this.decision;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isPopoverShown() {
        return this.popoverShown;
    }

    public final long getSince() {
        return this.since;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setDecidedAt(final long decidedAt) {
        this.decidedAt = decidedAt;
    }

    public final void setDecision(final String decision) {
        this.decision = decision;
    }

    public final void setPopoverShown(final boolean popoverShown) {
        this.popoverShown = popoverShown;
    }

    public final void setToken(final String token) {
        this.token = token;
    }
}
