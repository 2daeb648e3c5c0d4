/*
 * Drives the settings sidebar of PlayerActivity and RecordingsActivity under Robolectric, against
 * the backend that StartSupport starts once for the class and resets before each test. Most tests
 * call open(), which builds the live TV screen on a stored session, waits until its playlist is in
 * the Room database and active, and then opens the sidebar through the quick menu. From there
 * page, click and pick press entries, rows and popover items, and press sends remote keys. Results
 * are read back from ServiceLocator's repositories through blocking coroutine calls (await), and
 * from shadow dialogs, toasts and started intents. The fields screen, a and recordings are shared
 * with close(), which must destroy the screens before the next reset runs.
 */
package de.melsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.di.Migrations;
import app.di.ServiceLocator;
import app.tasks.AppLocale;
import app.tasks.SidebarPanel;
import app.vpn.selfheal.VpnSelfHeal;
import de.melsaren.data.BackupRepository;
import de.melsaren.data.PlaybackStore;
import de.melsaren.data.SettingsRepository;
import de.melsaren.data.local.MelsaRenDatabase;
import de.melsaren.data.local.PlaylistEntity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RecordingsActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings sidebar (live TV screen, and the recordings screen): it shows its entries and pages and
 * the remote walks them; each entry opens and does its job, or stops at the licence gate (tier FREE).
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    /**
     * The live TV activity under test. It is reassigned from screen after the language change
     * recreates the screen, because the old instance is finished by then.
     */
    private PlayerActivity a;
    /**
     * Stays null in tests that build only the recordings screen, which is why close() checks it
     * before destroying.
     */
    private ActivityController<PlayerActivity> screen;
    /**
     * Set only by the recordings test; null everywhere else.
     */
    private ActivityController<RecordingsActivity> recordings;

    @BeforeClass
    public static void standIns() throws Exception {
        StartSupport.startStandIns();
    }

    @Before
    public void reset() throws Exception {
        StartSupport.reset();
    }

    /**
     * Closes the screen so that no store write of its coroutines waits for the main looper while
     * the next test's reset blocks it; forgets the language a test chose.
     */
    @After
    public void close() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        if (recordings != null) recordings.pause().stop().destroy();
        StartSupport.settle();
        AppLocale.cachedLanguage = null;
        // The default locale is JVM-wide and outlives the test, so it is put back to US here.
        java.util.Locale.setDefault(java.util.Locale.US);
    }

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    /** The live TV screen on a stored session, its playlist taken over, its sidebar opened (openSidebar). */
    private void open() throws Exception {
        StartSupport.activityClass("de.melsaren.ui.PlayerActivity");
        StartSupport.noBackend();
        StartSupport.storeSession();
        // setup() runs the activity through create, start, resume and visible, and the window
        // focus lets focus and key dispatch behave as on a device.
        screen = Robolectric.buildActivity(PlayerActivity.class).setup().windowFocusChanged(true);
        a = screen.get();
        // The import of the stored session runs asynchronously, so the test waits for exactly one
        // playlist and a non-zero active id. After the last playlist is deleted, activeId reads 0.
        StartSupport.runUntil(() -> playlists().size() == 1 && activeId() != 0);
        openSidebar();
    }

    /** On a TV (not in touch mode): MENU shows the quick menu, whose "Settings" opens the sidebar. */
    private void openSidebar() {
        // Outside touch mode, views that are focusable but not focusable in touch mode can take
        // focus, which the remote-driven checks rely on.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        press(a, KeyEvent.KEYCODE_MENU);
        assertTrue(a.findViewById(R.id.qmSettings).isShown());
        a.findViewById(R.id.qmSettings).performClick();
        ShadowLooper.idleMainLooper();
        // State 1 is the main menu, the same value that menuShown expects.
        assertEquals(1, a.settings.state);
    }

    private static ServiceLocator c() {
        return Migrations.getContainer(RuntimeEnvironment.getApplication());
    }

    /**
     * Lets Java call Kotlin suspend functions. runBlocking blocks the test thread until the lambda
     * finishes, and the lambda passes its continuation k on to the suspend DAO or repository call.
     */
    private static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> f) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, f);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<PlaylistEntity> playlists() {
        return await((s, k) -> c().getDatabase().playlistDao().getAllPlaylists(k));
    }

    private static long activeId() {
        // The type witness is needed because the lambda returns Object. The Long is unboxed into
        // the long result.
        return SidebarTest.<Long>await((s, k) -> c().getAccountRepository().readActivePlaylistId(k));
    }

    /** Clicks a sidebar entry. */
    private void page(int entry) {
        a.findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls through runUntil until a direct child TextView of g starts with start; nested views
     * are not searched. Matching by prefix lets rows whose label carries an appended value still
     * match. If several rows match, the last one wins. The row must also be shown, not merely
     * present.
     */
    private static View find(ViewGroup g, String start) throws InterruptedException {
        // A one-element array holds the match, because the lambda cannot assign a local variable.
        View[] v = new View[1];
        StartSupport.runUntil(() -> {
            for (int i = 0; i < g.getChildCount(); i++) {
                View ch = g.getChildAt(i);
                if (ch instanceof TextView && ((TextView) ch).getText().toString().startsWith(start)) v[0] = ch;
            }
            return v[0] != null;
        });
        assertNotNull("no row " + start, v[0]);
        assertTrue("row not shown: " + start, v[0].isShown());
        return v[0];
    }

    private void click(String row) throws InterruptedException {
        // Rows live in the sidebar's listLayout, while pick searches the popover's itemContainer.
        find(a.settings.listLayout, row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void pick(String item) throws InterruptedException {
        find(a.popover.itemContainer, item).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The licence dialog was shown (and is closed again); the popover stayed shut. */
    private void stoppedAtGate() {
        // The latest dialog is taken no matter when it was created. It is dismissed at the end, so
        // that a later call passes only if a new dialog has appeared and is showing.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d != null && d.isShowing());
        assertEquals(a.getString(R.string.license_trial_ended_title), Shadows.shadowOf(d).getTitle().toString());
        // The gate replaces the row's own popover, so a popover that opened would mean the row
        // ran.
        assertFalse(a.popover.visible);
        d.dismiss();
    }

    @Test
    public void settingsPageStoresRowsAndGatesProRows() throws Exception {
        open();
        page(R.id.sidebar_item_settings);
        // State 7 is the settings page, as pageShown also checks in byRemote.
        assertEquals(7, a.settings.state);
        click(a.getString(R.string.settings_keep_menu_open));
        // The store write is asynchronous, so the test waits for it before asserting.
        StartSupport.runUntil(() -> SidebarTest.<Boolean>await((s, k) -> c().getAccountRepository().readKeepMenuOpen(k)));
        assertTrue(SidebarTest.<Boolean>await((s, k) -> c().getAccountRepository().readKeepMenuOpen(k)));
        assertTrue(a.isEpgVisible);

        click(a.getString(R.string.settings_timeshift));
        stoppedAtGate();
        // The FREE tier refused the switch, so nothing was stored.
        assertFalse(SidebarTest.<Boolean>await((s, k) -> c().getAccountRepository().readTimeshiftEnabled(k)));
        // The refused switch shows the stored value again.
        assertFalse(((android.widget.CheckedTextView) find(a.settings.listLayout, a.getString(R.string.settings_timeshift))).isChecked());

        // Formatting settings_buffer with an empty argument keeps only the text before its value,
        // which find matches as the start of the row. Each gated row must raise a fresh dialog,
        // because stoppedAtGate dismisses the previous one.
        for (String gated : new String[] {a.getString(R.string.group_most_watched), a.getString(R.string.settings_buffer, ""), a.getString(R.string.settings_lock), a.getString(R.string.backup_title)}) {
            click(gated);
            stoppedAtGate();
        }
        // Of the gated rows, only the most-watched switch is checked in the store.
        assertFalse(SidebarTest.<Boolean>await((s, k) -> c().getAccountRepository().readMostWatchedEnabled(k)));

        // The device speaks English (Robolectric's en-US), which "system" keeps; French recreates the screen in French.
        click(a.getString(R.string.settings_language, a.getString(R.string.language_system)));
        pick("Fran\u00e7ais");
        // The controller's activity changes once the screen is recreated. Until then, a still
        // points at the old, finished instance.
        StartSupport.runUntil(() -> screen.get() != a);
        assertEquals("fr", await((s, k) -> c().getAccountRepository().readAppLanguage(k)));
        a = screen.get();
        // The new instance is entered through the quick menu's Settings entry directly, without
        // the MENU key.
        a.findViewById(R.id.qmSettings).performClick();
        page(R.id.sidebar_item_settings);
        // A literal French label is used because getString on the new instance would follow its
        // locale anyway, so only a fixed string proves that the French resources are in use.
        find(a.settings.listLayout, "Garder le menu ouvert");
    }

    @Test
    public void playlistsPageDeletesSwitchesAndGatesNewPlaylist() throws Exception {
        open();
        PlaylistEntity first = playlists().get(0);
        // The id that Room returns is kept to compare with the active id after the switch.
        long second = insertPlaylist("Zweite");
        insertPlaylist("Dritte");
        page(R.id.sidebar_item_playlists);
        assertEquals(8, a.settings.state);
        // The taken-over playlist is the active one and is listed with a prefix of its own.
        // Inactive rows start with three spaces instead, as the clicks below use.
        find(a.settings.listLayout, "\u25b6  " + first.getName());

        // New playlist is the gated row on this page.
        click(a.getString(R.string.settings_new_playlist));
        stoppedAtGate();

        click("   Dritte");
        pick(a.getString(R.string.playlist_delete));
        // Deletion is asynchronous; the count drops from three to two once it is done.
        StartSupport.runUntil(() -> playlists().size() == 2);
        assertFalse(playlists().stream().anyMatch(p -> p.getName().equals("Dritte")));

        click("   Zweite");
        pick(a.getString(R.string.playlist_use));
        // Choosing "use" stores the playlist as active. The test waits for the write.
        StartSupport.runUntil(() -> activeId() == second);
        assertEquals(second, activeId());
    }

    /** Editing a playlist with a password the provider refuses stops with the error toast and saves nothing. */
    @Test
    public void playlistEditWithRefusedLoginSavesNothing() throws Exception {
        open();
        page(R.id.sidebar_item_playlists);
        click("\u25b6  " + playlists().get(0).getName());
        pick(a.getString(R.string.playlist_edit));
        List<TextView> fields = new java.util.ArrayList<>();
        collectTexts(a.popover.popoverView, fields);
        // collectTexts walks the views depth-first, and skip(3) takes the fourth EditText in that
        // order, which is the field this test treats as the password.
        fields.stream().filter(f -> f instanceof android.widget.EditText).skip(3).findFirst().get().setText("falsch");
        // The apply button is found by its text among the collected views; Buttons are TextViews,
        // so they are collected too.
        fields.stream().filter(f -> a.getString(R.string.sub_apply).contentEquals(f.getText())).findFirst().get().performClick();
        // The toast must equal network_error formatted with an empty detail.
        String error = a.getString(R.string.network_error, "");
        StartSupport.runUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // The stored password is still the "demo" the session was created with, so the failed
        // login wrote nothing.
        assertEquals("demo", playlists().get(0).getPassword());
    }

    /**
     * Pre-order traversal. Because the instanceof check sits in the loop condition, the loop ends
     * at once for a view that is not a ViewGroup.
     */
    private static void collectTexts(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Deleting the only playlist clears the session and the playlists and returns to the login screen. */
    @Test
    public void deletingLastPlaylistReturnsToLogin() throws Exception {
        open();
        page(R.id.sidebar_item_playlists);
        click("\u25b6  " + playlists().get(0).getName());
        pick(a.getString(R.string.playlist_delete));
        // Deleting the only playlist leads straight to the login screen; the next started intent
        // must name LoginActivity.
        assertEquals("de.melsaren.ui.LoginActivity", StartSupport.className(StartSupport.nextStarted(a)));
        assertTrue(playlists().isEmpty());
        // A null server config shows that the session was cleared along with the playlists.
        assertNull(await((s, k) -> c().getStreamRepository().loadServerConfig(k)));
        assertEquals(0L, activeId());
    }

    private static long insertPlaylist(String name) {
        // Points the playlist at StartSupport.provider's port on localhost with the same demo
        // credentials. The id that Room returns is this method's result.
        return SidebarTest.<Long>await((s, k) -> c().getDatabase().playlistDao().insertPlaylist(
                new PlaylistEntity(0L, name, "127.0.0.1", "demo", "demo", "http", StartSupport.provider.port(), 0, 0, true), k));
    }

    /** The restore row (its label says so) hands the picked backup file to the restore. */
    @Test
    public void backupRestoreRowRestoresPickedBackup() throws Exception {
        open();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A separate in-memory database exports a backup that holds only "Gesichert", so its
        // arrival proves that the restore read the picked file.
        MelsaRenDatabase db = androidx.room.Room.inMemoryDatabaseBuilder(app, MelsaRenDatabase.class).build();
        await((s, k) -> db.playlistDao().insertPlaylist(new PlaylistEntity(0L, "Gesichert", "127.0.0.1", "demo", "demo", "http", StartSupport.provider.port(), 0, 0, true), k));
        String json = await((s, k) -> new BackupRepository(app, db, new SettingsRepository(app), new PlaybackStore(app)).exportToJson(false, k));
        // The backup is written into the cache directory so that the picker's answer can carry a
        // plain file Uri.
        File file = new File(app.getCacheDir(), "picked.tvb");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));

        page(R.id.sidebar_item_settings);
        click(a.getString(R.string.backup_restore));
        // The restore row opens a document picker first. The test answers as the user would, with
        // the file's Uri.
        Intent picker = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The restore runs asynchronously; the restored playlist appears once it is done.
        StartSupport.runUntil(() -> playlists().stream().anyMatch(p -> p.getName().equals("Gesichert")));
        assertTrue(playlists().stream().anyMatch(p -> p.getName().equals("Gesichert")));
    }

    /** The settings page's location row, system picker: the picked folder becomes the recordings and downloads location. */
    @Test
    public void locationRowStoresTheFolderOfTheSystemPicker() throws Exception {
        open();
        page(R.id.sidebar_item_settings);
        click(a.getString(R.string.settings_recording_location));
        pick(a.getString(R.string.storage_system_picker));
        Intent picker = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // A document-tree Uri like the one the system picker returns. The test expects its string
        // form to be stored unchanged.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAufnahmen");
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        StartSupport.runUntil(() -> tree.toString().equals(await((s, k) -> c().getAccountRepository().readRecordingTreeUri(k))));
        assertEquals(tree.toString(), await((s, k) -> c().getAccountRepository().readRecordingTreeUri(k)));
    }

    /** The settings page's favourite-folders row opens the folder manager (ungated, as the manager is). */
    @Test
    public void favouriteFoldersRowOpensTheFolderManager() throws Exception {
        open();
        page(R.id.sidebar_item_settings);
        click(a.getString(R.string.folder_toggle_favorite));
        Intent manager = StartSupport.nextStarted(a);
        assertEquals("de.melsaren.ui.FavoritesManagerActivity", StartSupport.className(manager));
        // resolveActivity proves that the manager activity is declared, so the intent would start
        // in the app.
        assertNotNull(a.getPackageManager().resolveActivity(manager, 0));
    }

    /**
     * The backup export (behind SETTINGS_LOCKED, reached by the test's own call): the document saved
     * in the system's picker goes to the export's after-save callback (PlayerLambda 8), which reads
     * it back as a backup and restarts the screen.
     */
    @Test
    public void backupExportRunsItsAfterSaveCallback() throws Exception {
        open();
        // The row is gated at tier FREE, so the export is started on the panel's host directly.
        a.settings.host.export();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] saver = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The saver array carries the started request out of the lambda. The document intent
        // appears only after the export has produced its content.
        StartSupport.runUntil(() -> (saver[0] = Shadows.shadowOf(a).getNextStartedActivityForResult()) != null);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, saver[0].intent.getAction());
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.tvb");
        // Robolectric's own stream for a file: document fails on close under Java 17, so the copy goes through a plain one.
        Shadows.shadowOf(a.getContentResolver()).registerOutputStream(Uri.fromFile(saved), new java.io.FileOutputStream(saved));
        Shadows.shadowOf(a).receiveResult(saver[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
        // Finishing is how the screen's restart shows; the toast reports the backup read back.
        StartSupport.runUntil(a::isFinishing);
        assertEquals(a.getString(R.string.backup_imported), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** About lists the free licence; hidden categories (PIN) stop at the gate; the connection page stores the self-heal switch. */
    @Test
    public void aboutParentalAndConnectionPages() throws Exception {
        open();
        page(R.id.sidebar_item_about);
        // State 9 is the about page.
        assertEquals(9, a.settings.state);
        find(a.settings.listLayout, a.getString(R.string.about_license_free));

        // Parental is a main-menu entry, so the page is left first.
        a.settings.handleBack();
        page(R.id.sidebar_item_parental);
        stoppedAtGate();

        page(R.id.sidebar_item_connection);
        click(a.getString(R.string.selfheal_beta));
        // Checked right after the click, with no wait for a write.
        assertTrue(VpnSelfHeal.isBetaEnabled(a));
    }

    private static int programmes() {
        return SidebarTest.<Integer>await((s, k) -> c().getDatabase().epgDao().countProgrammes(k));
    }

    /** The sync popover of the entry just clicked shows its step's progress ("… %") and ends with its done mark, then closes. */
    private void popoverEndsWithDoneMark() throws InterruptedException {
        assertTrue(a.popover.visible);
        // Children 1 and 4 of the popover's item list are the done mark and the detail text. The
        // test depends on that order.
        View check = a.popover.itemContainer.getChildAt(1);
        TextView detail = (TextView) a.popover.itemContainer.getChildAt(4);
        StartSupport.runUntil(() -> check.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, check.getVisibility());
        // The text is passed as the message so that a failure shows the detail actually displayed.
        assertTrue(detail.getText().toString(), detail.getText().toString().endsWith("%"));
        // The popover closes by itself after its done mark.
        StartSupport.runUntil(() -> !a.popover.visible);
        assertFalse(a.popover.visible);
    }

    /**
     * Channel list refresh runs the sync to its end, which the screen reports; the EPG page's reload
     * fills the emptied guide with the stand-in's programmes. Both popovers end with their done mark.
     */
    @Test
    public void refreshEntriesSyncToTheEnd() throws Exception {
        open();
        page(R.id.sidebar_item_refresh);
        popoverEndsWithDoneMark();
        String done = a.getString(R.string.playlist_success_done);
        StartSupport.runUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());

        // The guide is emptied once the screen's own first EPG load has filled it.
        StartSupport.runUntil(() -> programmes() == 57);
        await((s, k) -> c().getDatabase().epgDao().clearAll(k));
        // Brings the sidebar back to its main menu so the EPG entry can be clicked.
        a.settings.showMainMenu(null);
        page(R.id.sidebar_item_epg_refresh);
        popoverEndsWithDoneMark();
        // The reload refills the guide to the same 57 programmes.
        assertEquals(57, programmes());
        String loaded = a.getString(R.string.player_reloadbackground);
        StartSupport.runUntil(() -> loaded.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(loaded, ShadowToast.getTextOfLatestToast());
    }

    /** An M3U playlist (the stand-in's get.php) as the active one: its full refresh ends with the done mark. */
    @Test
    public void m3uFullRefreshEndsWithDoneMark() throws Exception {
        // No session is stored here. The M3U playlist is created, imported and made active before
        // the screen is built, so the screen starts on it.
        StartSupport.noBackend();
        PlaylistEntity m3u = await((s, k) -> c().getPlaylistRepository().getOrCreateM3uPlaylist(
                StartSupport.provider.baseUrl() + "/get.php?username=demo&password=demo&type=m3u_plus", "M3U", k));
        await((s, k) -> c().getPlaylistRepository().importPlaylist(m3u, k));
        await((s, k) -> c().getAccountRepository().writeActivePlaylistId(m3u.getId(), k));
        screen = Robolectric.buildActivity(PlayerActivity.class).setup().windowFocusChanged(true);
        a = screen.get();
        // Waits for the screen to load the M3U channels before opening the sidebar.
        StartSupport.runUntil(() -> !a.channelList.isEmpty());
        openSidebar();
        page(R.id.sidebar_item_refresh);
        popoverEndsWithDoneMark();
    }

    /** One press of [key] as the remote gives it: down and up through the window's view root (the screen, then the framework's focus search). */
    private static void press(Activity on, int key) {
        // Sending keys through the view root takes them along the same path as a remote, so a key
        // the screen does not consume reaches the framework's focus search.
        android.view.ViewRootImpl root = on.getWindow().getDecorView().getViewRootImpl();
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        // Five idles of 20 ms each advance the looper by 100 ms in total, so posted work and short
        // delays after the key run.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** The main menu's entries; the connection entry shows in diagnostics mode only, the transparency entry on the support page. */
    private static final int[] MENU = {R.id.sidebar_item_playlists, R.id.sidebar_item_refresh, R.id.sidebar_item_epg_refresh, R.id.sidebar_item_settings,
            R.id.sidebar_item_parental, R.id.sidebar_item_account_sync, R.id.sidebar_item_device_name, R.id.sidebar_item_support, R.id.sidebar_item_about};

    /** The sidebar shows its title and the main menu's entries, each with its label. */
    private static void menuShown(SidebarPanel s) {
        assertEquals(1, s.state);
        assertTrue(s.titleView.isShown());
        assertEquals(s.getText(R.string.sidebar_menu_title), s.titleView.getText().toString());
        for (int id : MENU) {
            TextView entry = s.activity.findViewById(id);
            // Every entry must be shown with a non-empty label, not merely present.
            assertTrue(entry.isShown());
            assertFalse(entry.getText().toString().isEmpty());
        }
    }

    /** The page [state] shows its title and, in place of the entries, its rows, the first one focused. */
    private static void pageShown(SidebarPanel s, int state, int title) throws InterruptedException {
        assertEquals(state, s.state);
        assertEquals(s.getText(title), s.titleView.getText().toString());
        // The rows are built and focused asynchronously, so the test waits for both.
        StartSupport.runUntil(() -> s.listLayout.getChildCount() > 0 && s.listLayout.getChildAt(0).isFocused());
        TextView row = (TextView) s.listLayout.getChildAt(0);
        assertTrue(row.isShown() && row.isFocused());
        assertFalse(row.getText().toString().isEmpty());
        // itemSeries must not show while a page is up.
        assertFalse(s.itemSeries.isShown());
    }

    /**
     * The remote in the main menu, which opens on "Settings": DOWN and UP move through the entries,
     * OK opens the settings page, BACK returns to the menu on its entry; UP to "Playlists" and OK open
     * the playlists page; BACK returns to the menu and BACK again closes the sidebar.
     */
    private static void byRemote(Activity on, SidebarPanel s) throws InterruptedException {
        View settings = on.findViewById(R.id.sidebar_item_settings);
        StartSupport.runUntil(settings::isFocused);
        press(on, KeyEvent.KEYCODE_DPAD_DOWN);
        // One DOWN from settings lands on the next entry, parental.
        assertEquals(R.id.sidebar_item_parental, on.getWindow().getDecorView().findFocus().getId());
        press(on, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(settings.isFocused());
        press(on, KeyEvent.KEYCODE_DPAD_CENTER);
        pageShown(s, 7, R.string.settings_title);
        press(on, KeyEvent.KEYCODE_BACK);
        menuShown(s);
        // After BACK, focus returns to the entry the page was opened from.
        StartSupport.runUntil(settings::isFocused);
        assertTrue(settings.isFocused());
        for (int i = 0; i < 3; i++) press(on, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.sidebar_item_playlists, on.getWindow().getDecorView().findFocus().getId());
        press(on, KeyEvent.KEYCODE_DPAD_CENTER);
        pageShown(s, 8, R.string.playlist_title);
        press(on, KeyEvent.KEYCODE_BACK);
        menuShown(s);
        press(on, KeyEvent.KEYCODE_BACK);
        // State 0 means the sidebar is closed, and its header is gone with it.
        assertEquals(0, s.state);
        assertFalse(s.headerView.isShown());
    }

    /** Live TV: the sidebar, opened from the quick menu, shows its entries with their labels; the remote walks it and its pages (byRemote). */
    @Test
    @Config(qualifiers = "land")
    public void liveTvSidebarShowsEntriesAndPagesByRemote() throws Exception {
        open();
        menuShown(a.settings);
        byRemote(a, a.settings);
    }

    /**
     * Recordings: LEFT twice opens the navigation bar on the screen's own entry, DOWN moves to its last
     * entry, "Settings", and OK opens the sidebar, which shows its entries with their labels; the remote
     * walks it and its pages (byRemote).
     */
    @Test
    @Config(qualifiers = "land")
    public void recordingsSidebarShowsEntriesAndPagesByRemote() throws Exception {
        StartSupport.noBackend();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        recordings = Robolectric.buildActivity(RecordingsActivity.class).setup().windowFocusChanged(true);
        RecordingsActivity r = recordings.get();
        press(r, KeyEvent.KEYCODE_DPAD_LEFT);
        press(r, KeyEvent.KEYCODE_DPAD_LEFT);
        List<kotlin.Pair<View, Class<?>>> nav = r.sidebar.items;
        // The bar opens on the entry whose target class is RecordingsActivity, so its index is
        // looked up.
        int at = nav.indexOf(nav.stream().filter(p -> p.getSecond() == RecordingsActivity.class).findFirst().get());
        assertTrue(nav.get(at).getFirst().isFocused());
        // Presses DOWN (size - 1 - at) times. For example, with at 2 and five entries, two presses
        // move focus from 2 to 4, the last entry.
        for (int i = at; i < nav.size() - 1; i++) press(r, KeyEvent.KEYCODE_DPAD_DOWN);
        ViewGroup entry = (ViewGroup) nav.get(nav.size() - 1).getFirst();
        // Child 1 of the entry is its label.
        TextView label = (TextView) entry.getChildAt(1);
        assertTrue(entry.isFocused() && label.isShown());
        assertEquals(r.getString(R.string.nav_settings), label.getText().toString());
        press(r, KeyEvent.KEYCODE_DPAD_CENTER);
        // The recordings screen holds its own SidebarPanel, which takes the same checks as the
        // live TV one.
        SidebarPanel s = r.settingsAtt.panel;
        menuShown(s);
        byRemote(r, s);
    }
}
