/*
 * Grants a pending pairing request while holding the PairingManager lock, which the deny task also
 * uses. It creates a random token, stores it with the device name in shared preferences and hands
 * it to the request. It then marks the request granted with a timestamp, logs the pairing and
 * shows a toast.
 */
package de.melsaren.remote;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import de.melsaren.R;

import java.security.SecureRandom;

import app.diag.ChronicleLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PairingGrantTask extends Lambda implements Function0 {
    final PendingRequest request;
    final Context appContext;

    public PairingGrantTask(PendingRequest request, Context appContext) {
        super(0);
        this.request = request;
        this.appContext = appContext;
    }

    @Override
    public final Object invoke() {
        PairingManager pairingManager = PairingManager.INSTANCE;
        PendingRequest payload = this.request;
        Context appContext = this.appContext;
        synchronized (pairingManager) {
            // Only decide a request that is still the pending one and not yet answered.
            if (PairingManager.getPending() == payload && payload.getDecision() == null) {
                // Random 16-byte token, stored hex-encoded under the paired device's name.
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                // With an empty separator, prefix and postfix and a limit of -1, all 16 bytes are
                // joined without truncation into 32 hex characters; for example the bytes 0x0a and
                // 0xff give "0aff".
                String hex = kotlin.collections.ArraysKt.joinToString(bytes, "", "", "", -1, "...", ByteToHexFormatter.INSTANCE);
                // The token forms the key, so looking up a token yields its device name. apply
                // writes to disk in the background, but the in-memory preferences hold the value
                // at once.
                appContext.getSharedPreferences("melsaren_remote_paired", 0).edit().putString("tok_" + hex, payload.getName()).apply();
                payload.setToken(hex);
                payload.setDecision("granted");
                payload.setDecidedAt(SystemClock.elapsedRealtime());
                ChronicleLog.INSTANCE.logGuarded("CAST", "Fernbedienung gekoppelt: " + payload.getName());
                Toast.makeText(appContext, appContext.getString(R.string.remote_granted_device, payload.getName()), Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }
    }
}
