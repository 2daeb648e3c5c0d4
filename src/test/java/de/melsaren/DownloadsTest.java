package de.melsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di.Migrations;
import app.recording.DownloadController;
import app.recording.RecordingScheduler;
import app.recording.ScheduledRecording;
import de.melsaren.data.local.PlaylistEntity;
import de.melsaren.data.local.RecordingDao;
import de.melsaren.data.local.RecordingEntity;
import de.melsaren.download.DownloadService;
import de.melsaren.ui.PlayerActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Downloads and recordings. The tier is FREE: the screens' download and record actions
 * stop at the licence gate. The code behind the gate runs where the program reaches it without a
 * screen: DownloadService works off the stored queue, and a stored schedule's alarms (re-armed on
 * boot) start a recording run.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @BeforeClass
    public static void standIns() throws Exception {
        StartSupport.startStandIns();
    }

    @Before
    public void reset() throws Exception {
        StartSupport.reset();
        StartSupport.noBackend();
        StartSupport.storeSession();
    }

    @After
    public void forgetDownloadRequests() throws Exception {
        DownloadController.reset();
        StartSupport.settle();
    }

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    @Test
    public void filmDownloadStopsAtTheLicenceGate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartSupport.activityClass("de.melsaren.ui.VodDetailActivity"))
                .putExtra("stream_id", 301L).putExtra("title", "Der lange Weg").putExtra("ext", "wav").putExtra("playlist_id", playlist());
        // The activity class is looked up by name through StartSupport.activityClass, and setup
        // takes it through create, start and resume before the download button is clicked.
        android.app.Activity vod = Robolectric.buildActivity(StartSupport.activityClass("de.melsaren.ui.VodDetailActivity"), intent).setup().get();
        vod.findViewById(R.id.extras_button_download).performClick();
        // The dialog can appear only after queued main-thread work, so runUntil polls for any
        // latest alert dialog; assertGateShown then checks that it carries the licence message.
        StartSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertGateShown();
        assertNothingQueued();
    }

    @Test
    public void episodeDownloadStopsAtTheLicenceGate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartSupport.activityClass("de.melsaren.ui.SeriesDetailActivity"))
                .putExtra("series_id", 401L).putExtra("title", "Die Serie").putExtra("playlist_id", playlist());
        android.app.Activity series = Robolectric.buildActivity(StartSupport.activityClass("de.melsaren.ui.SeriesDetailActivity"), intent).setup().get();
        RecyclerView episodes = series.findViewById(R.id.episodes_list);
        // The episode list fills after the screen starts, so the long press waits until the
        // RecyclerView has laid out at least one row.
        StartSupport.runUntil(() -> episodes.getChildCount() > 0);
        episodes.getChildAt(0).performLongClick();
        String label = series.getString(R.string.episode_dl_start);
        // A one-element array lets the runUntil lambda keep the entry it found, because a lambda
        // may only capture effectively final locals; withText returns null until the popover lists
        // the entry labelled episode_dl_start, so the wait goes on until then.
        View[] item = new View[1];
        StartSupport.runUntil(() -> (item[0] = withText(series.findViewById(R.id.season_popover_list), label)) != null);
        item[0].performClick();
        StartSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertGateShown();
        assertNothingQueued();
    }

    @Test
    public void queuedFilmDownloadsToItsFileAndTheServiceStops() throws Exception {
        // Puts a queued row in the database directly, which skips the screens and so the gate,
        // then runs DownloadService by hand to show that the queue itself is still worked off.
        long playlist = playlist();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl/Der_lange_Weg_301.wav");
        // Gives the download folder 1 << 20 (1,048,576) blocks in total, free and available, so
        // any StatFs query made on that folder reports plenty of room.
        ShadowStatFs.registerStats(file.getParentFile(), 1 << 20, 1 << 20, 1 << 20);
        // A paused download re-queued: its partial file is there, the stand-in answers the Range
        // request with the whole body (200), so the file is rewritten, not appended to.
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), new byte[1000]);
        // Passes id 0L, status "queued" and the partial file's Uri as localUri; the test then
        // reads the only row back as recordings().get(0).
        RecordingEntity queued = new RecordingEntity(0L, "download", "Der lange Weg", null, null, "movie", "301", 0L,
                playlist, Uri.fromFile(file).toString(), "wav", "queued", 0, 0L, 0L, 0L, System.currentTimeMillis(), null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao().updateRecording(queued, c));

        // Calls create, then onStartCommand with flags 0 and start id 1; the work runs off the
        // test thread, so runUntil polls until the service has called stopSelf.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        StartSupport.runUntil(() -> Shadows.shadowOf(service.get()).isStoppedBySelf());

        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());
        RecordingEntity done = recordings().get(0);
        assertEquals("completed", done.getStatus());
        assertEquals(44 + 32000, file.length());
        // The row's byte count must agree with what actually reached disk.
        assertEquals(file.length(), done.getBytesDownloaded());
    }

    @Test
    public void scheduledRecordingIsReArmedOnBootAndRunsToItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // A schedule stored while recording was allowed (the screens refuse new ones under FREE).
        ArrayList<ScheduledRecording> list = new ArrayList<>();
        // Start is one minute ahead of now and end one hour ahead, both in milliseconds. The last
        // argument is -1L; once the start alarm fires, the stored schedule's recordingId equals
        // the queued row's id, as checked below.
        list.add(new ScheduledRecording(7L, 101L, playlist(), "Nachrichten Eins", "Abendschau", null, now + 60_000L, now + 3_600_000L, -1L));
        RecordingScheduler.saveSchedules(app, list);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Nothing observable marks the re-arming as done, so a condition that never holds makes
        // runUntil run pending work for its whole span; runUntil returns without failing here,
        // since the test goes on.
        StartSupport.runUntil(() -> false);
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm takes the earliest alarm off the shadow's list, so this one is the
        // start alarm and the later call below yields the stop alarm.
        ShadowAlarmManager.ScheduledAlarm start = alarms.getNextScheduledAlarm();
        assertNotNull(start);
        assertEquals(now + 60_000L, start.getTriggerAtMs());

        // Sending the alarm's PendingIntent stands for the trigger time: the run it causes queues
        // a row and starts DownloadService, as the checks below require.
        start.operation.send();
        Intent[] started = new Intent[1];
        StartSupport.runUntil(() -> (started[0] = Shadows.shadowOf(app).getNextStartedService()) != null);
        assertEquals(DownloadService.class.getName(), StartSupport.className(started[0]));
        // Resolving the started intent through the package manager fails unless the service is
        // declared in the manifest.
        assertNotNull("the manifest registers the service", app.getPackageManager().resolveService(started[0], 0));
        RecordingEntity queued = recordings().get(0);
        assertEquals("queued", queued.getStatus());
        assertEquals(queued.getId(), RecordingScheduler.loadSchedules(app).get(0).recordingId);

        // The queued row's localUri is a file Uri; its path is the file the service writes, and
        // that file's folder then gets the same StatFs stats as above.
        File file = new File(Uri.parse(queued.getLocalUri()).getPath());
        ShadowStatFs.registerStats(file.getParentFile(), 1 << 20, 1 << 20, 1 << 20);
        // The service is built from the exact intent the alarm run started, so any extras that
        // intent carries reach onStartCommand.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started[0]).create().startCommand(0, 1);
        StartSupport.runUntil(() -> Shadows.shadowOf(service.get()).isStoppedBySelf());
        assertEquals("completed", recordings().get(0).getStatus());
        assertEquals(44 + 32000, file.length());

        // The stop alarm, armed on boot too, ends the schedule.
        ShadowAlarmManager.ScheduledAlarm stop = alarms.getNextScheduledAlarm();
        // Trigger is now + 3,600,000 ms, the schedule's end; sending it makes the run drop the
        // stored schedule, which the wait below sees as an empty list.
        assertEquals(now + 3_600_000L, stop.getTriggerAtMs());
        stop.operation.send();
        StartSupport.runUntil(() -> RecordingScheduler.loadSchedules(app).isEmpty());
        assertTrue(RecordingScheduler.loadSchedules(app).isEmpty());

        // The finished recording shows in the recordings library.
        android.app.Activity library = StartSupport.launch("de.melsaren.ui.RecordingsActivity");
        // withTextDeep matches substrings anywhere under the decor view, so the row passes even if
        // the title sits inside a longer label.
        StartSupport.runUntil(() -> withTextDeep(library.getWindow().getDecorView(), "Abendschau"));
        assertTrue(withTextDeep(library.getWindow().getDecorView(), "Abendschau"));
    }

    /**
     * The live screen's settings page: the location row's in-app folder browser picks a storage
     * root; a recording then queued (as its schedule's start alarm does behind the gate) is written
     * into that folder.
     */
    @Test
    public void recordingIsWrittenToTheFolderPickedInTheBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built without an intent; the clicks walk the screen's own menu path: quick menu, sidebar
        // settings, the recording-location row, then the folder browser's storage choice, internal
        // storage and select-folder.
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        a.findViewById(R.id.qmSettings).performClick();
        a.findViewById(R.id.sidebar_item_settings).performClick();
        withText(a.settings.listLayout, a.getString(R.string.settings_recording_location)).performClick();
        withText(a.getPopover().itemContainer, a.getString(R.string.fs_choose_storage)).performClick();
        withTextIn(a.getPopover().itemContainer, a.getString(R.string.fs_internal_storage)).performClick();
        withText(a.getPopover().itemContainer, a.getString(R.string.fs_select_folder)).performClick();
        // Under Robolectric this is the emulated external storage directory; its file Uri is what
        // the internal-storage choice must leave in the account store.
        File dir = Environment.getExternalStorageDirectory();
        // The choice is saved asynchronously, so the test polls the stored tree Uri until it
        // matches.
        StartSupport.runUntil(() -> Uri.fromFile(dir).toString().equals(treeUri()));
        assertEquals(Uri.fromFile(dir).toString(), treeUri());

        long now = System.currentTimeMillis();
        ArrayList<ScheduledRecording> list = new ArrayList<>();
        // The start time is now, so the recording is due at once; enqueueRecording is then called
        // directly with schedule id 7, without passing any screen.
        list.add(new ScheduledRecording(7L, 101L, playlist(), "Nachrichten Eins", "Abendschau", null, now, now + 3_600_000L, -1L));
        RecordingScheduler.saveSchedules(app, list);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> RecordingScheduler.INSTANCE.enqueueRecording(app, 7L, c));
        File file = new File(Uri.parse(recordings().get(0).getLocalUri()).getPath());
        // The queued row's file must sit directly in the picked folder, not in the app's files dir
        // as in the download test.
        assertEquals(dir, file.getParentFile());
        ShadowStatFs.registerStats(dir, 1 << 20, 1 << 20, 1 << 20);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        StartSupport.runUntil(() -> Shadows.shadowOf(service.get()).isStoppedBySelf());
        assertEquals("completed", recordings().get(0).getStatus());
        assertEquals(44 + 32000, file.length());
    }

    /**
     * Reads the stored recording tree Uri through the account repository; runBlocking's
     * InterruptedException is rethrown unchecked, so the method can be called inside runUntil's
     * BooleanSupplier.
     */
    private static String treeUri() {
        try {
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) ->
                    Migrations.getContainer(RuntimeEnvironment.getApplication()).getAccountRepository().readRecordingTreeUri(c));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void assertGateShown() {
        // Only the most recent alert dialog is read, and its message must equal
        // license_trial_ended_msg exactly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.license_trial_ended_msg),
                Shadows.shadowOf(dialog).getMessage().toString());
    }

    private static void assertNothingQueued() throws InterruptedException {
        // getNextStartedService removes each intent it returns, so the loop drains every service
        // start made during the test and fails on the first one aimed at DownloadService; with no
        // starts, the loop ends at once.
        assertTrue(recordings().isEmpty());
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertNotEquals(DownloadService.class.getName(), StartSupport.className(next));
        }
    }

    private static View withText(ViewGroup group, String text) {
        // Looks only at direct children and returns the first TextView whose text equals the label
        // exactly, or null; rows nested deeper need withTextIn.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    /** The first view under [v] showing [text] (the folder browser's rows sit in a scroll view). */
    private static View withTextIn(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withTextIn(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean withTextDeep(View v, String text) {
        // Unlike withTextIn, this matches a substring, walks the whole tree, and answers only
        // whether a match exists.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (withTextDeep(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static RecordingDao dao() {
        return Migrations.getContainer(RuntimeEnvironment.getApplication()).getDatabase().recordingDao();
    }

    @SuppressWarnings("unchecked")
    private static List<RecordingEntity> recordings() throws InterruptedException {
        // runBlocking returns Object to Java callers, hence the unchecked cast of the DAO's list.
        return (List<RecordingEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao().getAllRecordings(c));
    }

    /** The provider stand-in as a stored playlist (what a login stores); returns its id. */
    private static long playlist() throws InterruptedException {
        PlaylistEntity p = new PlaylistEntity(0L, "demo", "127.0.0.1", "demo", "demo", "http", StartSupport.provider.port(), 0, 0, true);
        return (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) ->
                Migrations.getContainer(RuntimeEnvironment.getApplication()).getDatabase().playlistDao().insertPlaylist(p, c));
    }
}
