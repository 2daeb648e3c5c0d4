/*
 * Runnable whose behavior is fixed by variant at construction: 0 appends its text to a file, and
 * any other value sweeps the connection pools of the OkHttp clients held in
 * ClientConfigurator.pools, logs the result twice, then schedules DelayedTask(0) on
 * ClientConfigurator.handler. Both branches catch every Throwable from their I/O, so run returns
 * normally.
 */
package app.diag;

import android.util.Log;

import app.vpn.selfheal.ClientConfigurator;
import app.vpn.selfheal.DelayedTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import okhttp3.OkHttpClient;

/**
 * Variante 0 hängt {@link #str} an die Diagnosedatei an. Sonst werden die Verbindungs-Pools aller
 * registrierten Clients geleert; {@link #str} ist dann der Grund, der mit der Anzahl protokolliert wird.
 */
public final class CleanupTask implements Runnable {
    public final int variant;
    public final String str;

    public CleanupTask(String str, int variant) {
        this.variant = variant;
        this.str = str;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: {
                String str = this.str;
                try {
                    File file = DiagFile.file;
                    // When DiagFile.file is null, the text is dropped and nothing is written.
                    if (file != null) {
                        FilesKt.appendText(file, str, Charsets.UTF_8);
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return;
            }
            default: {
                String str = this.str;
                int i2 = 0;
                // Cleared references are skipped. The counter is raised after the catch, so a live
                // client whose evictAll threw is still counted.
                for (WeakReference reference : ClientConfigurator.pools) {
                    OkHttpClient client = (OkHttpClient) reference.get();
                    if (client != null) {
                        try {
                            client.connectionPool().evictAll();
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                        i2++;
                    }
                }
                Log.i("NetzBesen", str + " — " + i2 + " Pools geleert");
                ChronicleLog.INSTANCE.logUnguarded("NETZ", "Besen: " + str + " — " + i2 + " Verbindungs-Pools geleert");
                // The follow-up task is posted rather than run inline, so it runs later on the
                // handler's thread, after the sweep and both log lines.
                ClientConfigurator.handler.post(new DelayedTask(0));
                return;
            }
        }
    }
}
