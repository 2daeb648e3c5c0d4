package de.melsaren;

import android.app.Activity;
import android.content.Intent;
import app.di.Migrations;
import de.melsaren.data.XtreamCredentials;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import stubs.BackendStandIn;
import stubs.ProviderStandIn;

/**
 * The stand-ins and the waiting the start tests share. The app runs as the manifest names it
 * (MelsaRenApp); its backend calls go to the backend stand-in through the system property
 * melsaren.backend.url (read by each backend call), or to no backend at all (noBackend).
 */
final class StartSupport {
    /**
     * Null until startStandIns sets them; stopStandIns closes whichever of the two exists.
     */
    static ProviderStandIn provider;
    static BackendStandIn backend;

    private StartSupport() {}

    static void startStandIns() throws Exception {
        // The provider starts first because the backend is built with the provider's base URL;
        // both accept user and password demo.
        provider = new ProviderStandIn(0, "demo", "demo");
        backend = new BackendStandIn(0, provider.baseUrl(), "demo", "demo");
        System.setProperty("melsaren.backend.url", backend.baseUrl());
    }

    /**
     * Points the backend at a loopback port where nothing listens: its syncs fail at once, so no
     * managed playlist is taken over and no sync races the screen under test.
     */
    static void noBackend() throws java.io.IOException {
        int port;
        // Binding to port 0 lets the system pick a free port, and the socket is closed at once, so
        // the URL names a port where connections are refused.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("melsaren.backend.url", "http://127.0.0.1:" + port);
    }

    static void useBackend() {
        System.setProperty("melsaren.backend.url", backend.baseUrl());
    }

    static void stopStandIns() {
        System.clearProperty("melsaren.backend.url");
        if (backend != null) backend.close();
        if (provider != null) provider.close();
    }

    /** The activity class by name; the test is skipped while the class is not in the build. */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // assumeNoException throws JUnit's assumption exception, so the test is reported as
            // skipped and the null return is never reached.
            Assume.assumeNoException(name + " is not in the build yet", e);
            return null;
        }
    }

    static <T extends Activity> T launch(String name) {
        // setup() drives the activity through create, start and resume; the unchecked cast holds
        // only when the caller's type matches the named class.
        return (T) Robolectric.buildActivity(activityClass(name)).setup().get();
    }

    /**
     * Forgets what an earlier test stored: the stores' DataStore instances outlive a test's
     * application (Robolectric keeps the classes loaded), so the session, the recordings location
     * and the database are cleared through the app's container, with the backend state that points
     * into the database.
     */
    static void reset() throws InterruptedException {
        // The container comes from the current test's application, so the stores cleared are the
        // ones the app itself uses.
        app.di.ServiceLocator c = Migrations.getContainer(RuntimeEnvironment.getApplication());
        // A backend sync an earlier test started ends first (it would store a taken-over session again).
        runUntil(() -> !de.melsaren.backend.AccountSync.INSTANCE.getMutex().isLocked());
        // So does a sync that an earlier test's sidebar started: its progress would reach the next popover.
        runUntil(() -> !de.melsaren.data.SyncState.getInFlight());
        // All clears run on one worker thread: Room refuses clearAllTables on the main thread, and
        // a blocking runBlocking there would stop the looper the writes may need.
        offMainThread(() -> {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> c.getStreamRepository().clearSettings(cont));
            // The backend state: the managed playlists' ids (in the database cleared below) and the last
            // sync's time, so that each test's first sync is due.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> c.getAccountRepository().clearCurrentPlaylist(cont));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> c.getAccountRepository().writeLastProvisioningAt(0L, cont));
            // A recordings location chosen by a test is forgotten too: downloads go to the app's folder.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> c.getAccountRepository().writeRecordingTreeUri(null, cont));
            // And a UI language chosen by a test.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> c.getAccountRepository().writeAppLanguage("system", cont));
            c.getDatabase().clearAllTables();
        });
    }

    /** A test's store write; it throws as runBlocking does. */
    interface Write {
        void run() throws InterruptedException;
    }

    /**
     * Runs [write] off the main thread while the main looper turns: a store write that the app's
     * start or an earlier screen queued from a main-thread coroutine runs its change on the main
     * thread first (it would wait for a blocked main thread).
     */
    static void offMainThread(Write write) throws InterruptedException {
        Thread t = new Thread(() -> {
            try {
                write.run();
            } catch (InterruptedException e) {
                // The Runnable cannot throw a checked exception, so an interrupt is rethrown
                // unchecked and ends the thread.
                throw new RuntimeException(e);
            }
        });
        t.start();
        // Polling instead of join alone keeps the main looper turning; join then only confirms the
        // end and makes the thread's writes visible here.
        runUntil(() -> !t.isAlive());
        t.join();
    }

    /**
     * Lets the work that a test's screens queued run before the test ends: Robolectric drops what is
     * left in the main looper's queue, and a store write waiting there would never end, so that every
     * later write to that store (the next reset's among them) would wait for ever.
     */
    static void settle() throws InterruptedException {
        // Ten rounds give the looper 500 ms of its clock and the worker threads about 200 ms of
        // real time.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Stores a valid provider session (the provider stand-in, user and password demo). */
    static void storeSession() throws InterruptedException {
        XtreamCredentials c = new XtreamCredentials("127.0.0.1", "demo", "demo", "http", provider.port());
        offMainThread(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                Migrations.getContainer(RuntimeEnvironment.getApplication()).getStreamRepository().saveServerConfig(c, cont)));
    }

    /** Lets the main looper and the I/O threads run until [done] holds or 20 s pass. */
    static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper by 50 ms and sleeps 20 ms so I/O threads progress;
        // 400 rounds make the 20 s. On timeout the loop just ends and the caller checks the
        // outcome.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The activity [from] starts next (waits for it), or null. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep what it read; getNextStartedActivity takes
        // the intent off the shadow's queue, so each call sees the next one.
        runUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static String className(Intent intent) {
        // An intent without a component, such as an implicit one, yields null like a missing
        // intent.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
