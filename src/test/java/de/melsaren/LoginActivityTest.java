/*
 * Drives the login screen under Robolectric through each way into live TV: an Xtream host and
 * account, an M3U URL, a playlist the backend offers, and a restored backup file. It also covers a
 * refused password and a diagnostics job pushed by the backend. Every test starts from
 * StartSupport.reset and picks noBackend or useBackend to decide whether the backend answers
 * before LoginActivity is launched. Success is read from the next activity the screen starts, and
 * database checks go through the app's own container from Migrations.getContainer.
 */
package de.melsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.di.Migrations;
import de.melsaren.data.BackupRepository;
import de.melsaren.data.PlaybackStore;
import de.melsaren.data.SettingsRepository;
import de.melsaren.data.local.MelsaRenDatabase;
import de.melsaren.data.local.PlaylistEntity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each way into the app from the login screen, and wrong credentials. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String LOGIN = "de.melsaren.ui.LoginActivity";
    private static final String PLAYER = "de.melsaren.ui.PlayerActivity";

    /**
     * StartSupport's shared servers are started once for the whole class and stopped in stop();
     * every test reuses them.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        StartSupport.startStandIns();
    }

    @Before
    public void reset() throws Exception {
        StartSupport.reset();
    }

    @After
    public void letQueuedWorkRun() throws Exception {
        StartSupport.settle();
    }

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    /** The login screen once its status (stored login, backend sync) is shown; nothing started yet. */
    private static Activity open() throws InterruptedException {
        // Waiting for loginStatus to get text means the screen has finished its start checks; only
        // then does the null check show that nothing was opened on its own.
        Activity a = StartSupport.launch(LOGIN);
        TextView status = a.findViewById(R.id.loginStatus);
        StartSupport.runUntil(() -> status.getText().length() > 0);
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        return a;
    }

    private static Activity xtreamLogin(String pass) throws Exception {
        // Without the backend the screen keeps the form; with it, an offered playlist would open
        // live TV before the form is used, as managedPlaylistOpensLiveTv shows.
        StartSupport.noBackend();
        Activity a = open();
        a.findViewById(R.id.login_care_focus).performClick();
        ((EditText) a.findViewById(R.id.login_host)).setText(StartSupport.provider.baseUrl());
        ((EditText) a.findViewById(R.id.login_user)).setText("demo");
        ((EditText) a.findViewById(R.id.login_pass)).setText(pass);
        // Returns right after the click, so callers read either the next started activity or the
        // form status.
        a.findViewById(R.id.login_button).performClick();
        return a;
    }

    /** The login opens live TV; its films and series load into the playlist it stored, once. */
    @Test
    public void xtreamLoginOpensLiveTv() throws Exception {
        assertEquals(PLAYER, StartSupport.className(StartSupport.nextStarted(xtreamLogin("demo"))));
        MelsaRenDatabase db = Migrations.getContainer(RuntimeEnvironment.getApplication()).getDatabase();
        // A one-element array lets the wait's lambda keep the last query result, since a lambda
        // cannot assign a local; the wait ends once some playlist has a count of 1.
        String[] rows = new String[1];
        StartSupport.runUntil(() -> (rows[0] = perPlaylist(db, "series_item")).contains("=1"));
        // "1=1" reads as playlist id 1 with one series row; "1=3" on the next line means three
        // films, all in that same playlist and in no other.
        assertEquals("1=1", rows[0]);
        assertEquals("1=3", perPlaylist(db, "vod_stream"));
    }

    /**
     * Formats per-playlist row counts as id=count pairs joined by commas, in query order: one
     * playlist with id 1 and three rows gives "1=3", and an empty table gives an empty result. The
     * table name is spliced into the SQL, so only fixed table names are passed.
     */
    private static String perPlaylist(MelsaRenDatabase db, String table) {
        StringBuilder b = new StringBuilder();
        try (android.database.Cursor q = db.query("SELECT playlistId, COUNT(*) FROM " + table + " GROUP BY playlistId", null)) {
            while (q.moveToNext()) b.append(b.length() > 0 ? "," : "").append(q.getLong(0)).append('=').append(q.getInt(1));
        }
        return b.toString();
    }

    @Test
    public void wrongCredentialsAreRefused() throws Exception {
        Activity a = xtreamLogin("wrong");
        TextView status = a.findViewById(R.id.login_form_status);
        // The expected status is the server_unreachable text with "login refused" filled in, so
        // the refusal must be shown through that format.
        String refused = a.getString(R.string.server_unreachable, "login refused");
        StartSupport.runUntil(() -> refused.contentEquals(status.getText()));
        assertEquals(refused, status.getText().toString());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void m3uUrlOpensLiveTv() throws Exception {
        StartSupport.noBackend();
        Activity a = open();
        a.findViewById(R.id.login_care_focus).performClick();
        // Switches the form to the URL field; the URL is an m3u_plus playlist link on the provider
        // server with the demo account.
        a.findViewById(R.id.login_mode_m3u).performClick();
        ((EditText) a.findViewById(R.id.login_url)).setText(StartSupport.provider.baseUrl() + "/get.php?username=demo&password=demo&type=m3u_plus");
        a.findViewById(R.id.login_button).performClick();
        assertEquals(PLAYER, StartSupport.className(StartSupport.nextStarted(a)));
    }

    /** The backend stand-in offers a managed playlist that is new to the device: it is taken over at once. */
    @Test
    public void managedPlaylistOpensLiveTv() throws Exception {
        StartSupport.useBackend();
        // Launched directly rather than through open(), whose check that nothing started would
        // fail here, because the offered playlist makes the screen move on by itself.
        Activity a = StartSupport.launch(LOGIN);
        assertEquals(PLAYER, StartSupport.className(StartSupport.nextStarted(a)));
        assertEquals(1, playlists());
    }

    /** Refuses the app's process exit (AccountSync's restart) and notes that it was asked for. */
    private static final class ExitRefused extends SecurityManager {
        /**
         * volatile because the exit may be asked for on a worker thread while the test thread
         * polls this flag.
         */
        volatile boolean asked;

        @Override
        public void checkPermission(java.security.Permission perm) {}

        @Override
        public void checkExit(int status) {
            asked = true;
            // Throwing keeps System.exit from ending the test JVM; the app gets a
            // SecurityException in place of the exit.
            throw new SecurityException("exit " + status);
        }
    }

    /**
     * The backend stand-in asks for a diagnostics run: the sync stores the job and restarts the app,
     * the next start begins the capture, and a start after the run's end uploads it to the stand-in.
     */
    @Test
    public void diagnosticsPushIsCapturedAndUploaded() throws Exception {
        StartSupport.useBackend();
        // Job id diag-7 with 2, the same number that later fills toast_diag_capture_started.
        StartSupport.backend.offerDiagnostics("diag-7", 2);
        ExitRefused exit = new ExitRefused();
        // Must be installed before the launch, because the sync may ask for the exit as soon as
        // the screen starts.
        System.setSecurityManager(exit);
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            StartSupport.launch(LOGIN);
            StartSupport.runUntil(() -> exit.asked);
            SharedPreferences prefs = app.getSharedPreferences("melsaren_dev", 0);
            // The sync left the job id in the melsaren_dev preferences; the restarts below find
            // the job there.
            assertEquals("diag-7", prefs.getString("rdiag_job", null));
            boolean restarted = false;
            // Drains every started activity from the application's record. The restart counts only
            // as a MainActivity intent carrying FLAG_ACTIVITY_CLEAR_TASK, so a plain start of
            // MainActivity would not pass.
            for (Intent i; (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                restarted |= "de.melsaren.MainActivity".equals(StartSupport.className(i)) && (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            }
            assertTrue(restarted);

            app.onCreate(); // the next start
            String started = app.getString(R.string.toast_diag_capture_started, 2);
            // The toast text is built from the same resource and argument, so only the toast for
            // this job's capture start matches.
            StartSupport.runUntil(() -> started.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(started, ShadowToast.getTextOfLatestToast());

            // The run's minutes have passed: the next start uploads what was captured.
            prefs.edit().putLong("rdiag_until", System.currentTimeMillis() - 1).commit();
            app.onCreate();
            // Waits until the backend has recorded at least one upload; the first must carry the
            // job id and a "file" entry that parses to a positive number.
            StartSupport.runUntil(() -> !StartSupport.backend.diagUploads.isEmpty());
            assertEquals("diag-7", StartSupport.backend.diagUploads.get(0).get("id"));
            assertTrue(Integer.parseInt(StartSupport.backend.diagUploads.get(0).get("file")) > 0);
        } finally {
            // Runs even when an assertion fails: it clears diagPush on the shared backend and
            // allows exits again for later tests.
            StartSupport.backend.diagPush = null;
            System.setSecurityManager(null);
        }
    }

    @Test
    public void backupRestoreOpensLiveTv() throws Exception {
        StartSupport.activityClass(LOGIN);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A separate in-memory database only produces a real export: one playlist pointing at the
        // provider with the demo account is inserted, then exported to JSON through runBlocking.
        MelsaRenDatabase db = androidx.room.Room.inMemoryDatabaseBuilder(app, MelsaRenDatabase.class).build();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                db.playlistDao().insertPlaylist(new PlaylistEntity(0L, "P", "127.0.0.1", "demo", "demo", "http", StartSupport.provider.port(), 0, 0, true), cont));
        String json = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                new BackupRepository(app, db, new SettingsRepository(app), new PlaybackStore(app)).exportToJson(false, cont));
        StartSupport.noBackend();
        // The file goes into the app's external backups folder under a .tvb name, where the login
        // screen's restore list finds it.
        File dir = new File(app.getExternalFilesDir(null), "backups");
        dir.mkdirs();
        Files.write(new File(dir, "test.tvb").toPath(), json.getBytes(StandardCharsets.UTF_8));

        Activity a = open();
        // These two clicks bring up the AlertDialog whose first list item is clicked next; since
        // test.tvb is the only file written to that folder, that item restores it.
        a.findViewById(R.id.login_more).performClick();
        a.findViewById(R.id.login_panel_focus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(PLAYER, StartSupport.className(StartSupport.nextStarted(a)));
        // The app's own database, not the in-memory one, must now hold exactly one playlist, taken
        // from the backup.
        assertEquals(1, playlists());
    }

    /** How many playlists the app's database holds. */
    private static int playlists() throws InterruptedException {
        return ((java.util.List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                Migrations.getContainer(RuntimeEnvironment.getApplication()).getDatabase().playlistDao().getAllPlaylists(cont))).size();
    }
}
