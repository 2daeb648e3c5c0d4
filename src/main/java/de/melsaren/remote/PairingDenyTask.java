/*
 * Denies a pending pairing request. It holds the PairingManager lock, which the grant task also
 * uses, while it records "denied" and the decision time, so a request can be answered only once.
 */
package de.melsaren.remote;

import android.os.SystemClock;

import app.diag.ChronicleLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PairingDenyTask extends Lambda implements Function0 {
    final PendingRequest request;

    public PairingDenyTask(PendingRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final Object invoke() {
        PairingManager pairingManager = PairingManager.INSTANCE;
        PendingRequest payload = this.request;
        synchronized (pairingManager) {
            // Only decide a request that is still the pending one and not yet answered.
            if (PairingManager.getPending() == payload && payload.getDecision() == null) {
                payload.setDecision("denied");
                // elapsedRealtime counts from boot and ignores wall-clock changes, so intervals
                // measured against it stay valid.
                payload.setDecidedAt(SystemClock.elapsedRealtime());
                ChronicleLog.INSTANCE.logGuarded("CAST", "Kopplung abgelehnt: " + payload.getName());
            }
            return Unit.INSTANCE;
        }
    }
}
