package de.melsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import app.recording.RecordingScheduler;
import app.recording.ScheduledRecording;
import app.tasks.ChannelExpiryDialogKt;
import app.tasks.ChannelManager;
import app.tasks.EpgGroup;
import app.tasks.EpgRow;
import app.tasks.EpgRowsAdapter;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.FavoriteFolderChannelsActivity;
import de.melsaren.ui.PlayerActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The programme guide of the live TV screen (landscape: the EPG column beside the channels, opened
 * by "open_epg") on the provider stand-in's EPG, programme details, and the Pro-gated catch-up,
 * timeshift and recording, which stop at the licence gate (tier FREE).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GuideTest {
    @BeforeClass
    public static void standIns() throws Exception {
        StartSupport.startStandIns();
    }

    @Before
    public void reset() throws Exception {
        StartSupport.reset();
    }

    /**
     * Set only by tvGuide; close pauses, stops and destroys it, while screens built by guide() are
     * left as they are.
     */
    private org.robolectric.android.controller.ActivityController<PlayerActivity> screen;

    /** Closes the screen opened by remote (tvGuide) and lets its pending work (stores, the player) settle before the next reset. */
    @After
    public void close() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        StartSupport.settle();
    }

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    /**
     * The live TV screen opened on its guide with channel 101 (the one with an archive), once the
     * guide lists the stand-in's programmes of that channel.
     */
    private static PlayerActivity guide() throws Exception {
        // Stores the session before building the screen. The wait needs both an adapter with no
        // pending updates and the text of a channel-101 programme, so the list is bound and not
        // merely filled.
        StartSupport.noBackend();
        StartSupport.storeSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("open_epg", true).putExtra("stream_id", 101L);
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        StartSupport.runUntil(() -> !a.getEpgView().hasPendingAdapterUpdates()
                && texts(a.getEpgView()).contains("Nachrichten Eins: Sendung"));
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<EpgRow> rows(PlayerActivity a) {
        // The adapter's state field is cast to AsyncListDiffer<EpgRow>; its current list is the
        // data the RecyclerView shows, so indexes here are adapter positions.
        return ((AsyncListDiffer<EpgRow>) a.getEpgAdapter().state).getCurrentList();
    }

    /** The first programme of the guide that matches. */
    private static EpgRow find(PlayerActivity a, Predicate<EpgRow> which) {
        // orElseThrow fails the test with NoSuchElementException when no programme matches.
        return rows(a).stream().filter(which).findFirst().orElseThrow();
    }

    /** The guide's line of [row], scrolled into view. */
    private static View shown(PlayerActivity a, EpgRow row) throws InterruptedException {
        // Scrolling alone does not create a view holder; the holder exists only after layout,
        // which runUntil waits for before the item view is returned.
        int index = rows(a).indexOf(row);
        a.getEpgView().scrollToPosition(index);
        StartSupport.runUntil(() -> a.getEpgView().findViewHolderForAdapterPosition(index) != null);
        return a.getEpgView().findViewHolderForAdapterPosition(index).itemView;
    }

    private static long now() {
        // Seconds, the unit of EpgRow start and end, so comparisons such as start > now() need no
        // conversion.
        return System.currentTimeMillis() / 1000;
    }

    private static String texts(View v) {
        // Depth-first, each TextView contributes its text plus a newline, and views that are
        // neither TextView nor ViewGroup add nothing, so contains() checks can match any label in
        // the tree.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The licence gate's message is shown (and nothing else opened). */
    private static void assertGate(PlayerActivity a) {
        // Reads the latest dialog of any kind, so it must be an AlertDialog that is still showing;
        // getNextStartedActivity returning null shows that the action opened no screen.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("licence gate shown", d instanceof AlertDialog && d.isShowing());
        assertEquals(a.getString(R.string.license_trial_ended_msg),
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    /**
     * A TV (landscape, not in touch mode) playing channel 101, the one with an archive, once the
     * stored guide data holds its programmes; RIGHT on the bare player then opens the guide, and
     * this waits until its rows hold their programmes and one of them has the focus.
     */
    private PlayerActivity tvGuide() throws Exception {
        StartSupport.noBackend();
        StartSupport.storeSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("stream_id", 101L);
        screen = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity a = screen.get();
        // Out of touch mode, views take focus from keys as on a TV, which the focus search in
        // press relies on.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        StartSupport.runUntil(() -> a.player != null && a.player.getCurrentMediaItem() != null && !stored(101L).isEmpty());
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        ChannelManager g = a.getEpgOverlay();
        // Ready when a guide row holds focus and every row of the EpgRowsAdapter has at least one
        // programme.
        StartSupport.runUntil(() -> focusedRow(a) >= 0 && ((EpgRowsAdapter) g.categoryList.getAdapter()).rows.stream().allMatch(r -> !r.programs.isEmpty()));
        return a;
    }

    private static List<?> stored(long streamId) {
        try {
            // Queries the EPG DAO directly for one stream; only whether the list is empty matters,
            // and InterruptedException is rethrown unchecked for use inside runUntil.
            return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> app.di.Migrations
                    .getContainer(RuntimeEnvironment.getApplication()).getDatabase().epgDao().getProgrammesByStream(streamId, c));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One press of [key] as the remote gives it: down and up through the screen; an arrow the screen
     * does not take moves the focus by the framework's focus search.
     */
    private static void press(PlayerActivity a, int key) throws InterruptedException {
        // When the screen does not consume the key-down, the key maps to a focus direction, for
        // instance DPAD_DOWN to FOCUS_DOWN, and the view found from the focused one takes focus;
        // DPAD_CENTER and BACK map to 0 and move nothing.
        if (!a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key))) {
            int dir = key == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : key == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                    : key == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : key == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
            View focus = a.getWindow().getDecorView().findFocus();
            View next = dir == 0 || focus == null ? null : focus.focusSearch(dir);
            if (next != null) next.requestFocus(dir);
        }
        // The key-up is sent in every case, so handlers that act on release still receive it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        // Five idles of 20 ms advance the main looper by 100 ms, so posted focus and adapter work
        // run before the next assertion.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** OK held past the long-press timeout, then let go. */
    private static void hold(PlayerActivity a) throws InterruptedException {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // Idling 50 ms past ViewConfiguration.getLongPressTimeout lets the long-press callback
        // fire while the key is still down; the 100 ms after the release lets the resulting
        // popover show.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The stream id of the guide row that has the focus, shown; -1 when none has it. */
    private static long focusedRow(PlayerActivity a) {
        // findContainingItemView gives null when focus is outside the rows list, and a row that is
        // attached but not shown also counts as none; otherwise the row's adapter position gives
        // the channel.
        RecyclerView list = a.getEpgOverlay().categoryList;
        View focus = a.getWindow().getDecorView().findFocus();
        View row = focus == null ? null : list.findContainingItemView(focus);
        if (row == null || !row.isShown()) return -1;
        return ((EpgRowsAdapter) list.getAdapter()).getChannelAt(list.getChildAdapterPosition(row)).getStreamId();
    }

    /** Shown and within the screen (the category panel slides in from off-screen). */
    private static boolean onScreen(View v) {
        // getGlobalVisibleRect is false when no part of the view lies inside the window, so a
        // panel still parked off-screen fails even while isShown is true.
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The info panel shows the programme from start to end with its title. */
    private static void assertInfo(ChannelManager g, String title, long start, long end) {
        assertTrue(g.getInfoPanel().isShown());
        assertEquals(title, g.getInfoTitle().getText().toString());
        // start and end are seconds, multiplied by 1000 for Date; the expected text joins the two
        // formatted times with an en dash between spaces.
        assertEquals(g.getTimeFormat().format(new java.util.Date(start * 1000)) + " – "
                + g.getTimeFormat().format(new java.util.Date(end * 1000)), g.getInfoTime().getText().toString());
    }

    @Test
    public void guideShowsStandInProgrammes() throws Exception {
        PlayerActivity a = guide();
        assertEquals(View.VISIBLE, a.getOverlay().getVisibility());
        // The expected title numbers programmes by half-hour slot modulo 100. If now() were 1800 ×
        // 12345 + 700, slot would be 22,221,000 and slot / 1800 would be 12345, so the running
        // programme would be "Sendung 45".
        long slot = now() / 1800 * 1800;
        assertTrue(texts(a.getEpgView()), texts(a.getEpgView()).contains("Nachrichten Eins: Sendung " + (slot / 1800 % 100)));
    }

    /** Moving onto a programme shows its details beside the guide: channel, title and description. */
    @Test
    public void programmeInfo() throws Exception {
        PlayerActivity a = guide();
        // The first programme starting after now is scrolled into view and focused; the side panel
        // updates asynchronously, so the wait is on its title.
        EpgRow r = find(a, p -> p.start > now());
        View v = shown(a, r);
        v.requestFocus();
        StartSupport.runUntil(() -> r.title.contentEquals(a.getEpgSideTitle().getText()));
        assertEquals(View.VISIBLE, a.getEpgSideInfo().getVisibility());
        assertEquals("Nachrichten Eins", a.getEpgSideChannel().getText().toString());
        assertEquals(r.title, a.getEpgSideTitle().getText().toString());
        assertEquals("Beschreibung " + r.title, a.getEpgSideDesc().getText().toString());
    }

    /** A past programme of the archive channel: catch-up is Pro, so the gate stops it. */
    @Test
    public void catchUpStopsAtGate() throws Exception {
        PlayerActivity a = guide();
        // end < now() picks a programme that is already over on channel 101, the channel with an
        // archive, so clicking it asks for catch-up.
        shown(a, find(a, r -> r.end < now())).performClick();
        assertGate(a);
    }

    /** Rewind on live TV would start timeshift: the gate stops it and the live stream plays on. */
    @Test
    public void timeshiftStopsAtGate() throws Exception {
        PlayerActivity a = guide();
        // The source URL is kept so the test can show that the player still plays the live stream
        // after the refused rewind.
        String live = a.currentSourceUrl;
        a.findViewById(R.id.tsRewind).performClick();
        assertGate(a);
        assertFalse(a.timeshiftActive);
        assertNull(a.timeshiftRecorder);
        assertEquals(live, a.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /**
     * Long press on a coming programme, then "record": the gate stops it, no schedule is stored.
     * The info bar's record button stops there too, and queues nothing.
     */
    @Test
    public void recordingStopsAtGate() throws Exception {
        PlayerActivity a = guide();
        // Long-clicks the first coming programme; once the popover is visible, its first entry is
        // the record action.
        shown(a, find(a, r -> r.start > now())).performLongClick();
        StartSupport.runUntil(() -> a.getPopover().visible);
        ((ViewGroup) a.getPopover().itemContainer).getChildAt(0).performClick();
        assertGate(a);
        // No "list" entry in the melsaren_recsched preferences means no schedule was written.
        assertNull(a.getSharedPreferences("melsaren_recsched", 0).getString("list", null));

        // The gate dialog is dismissed first, so the second assertGate, which needs a showing
        // dialog, must see one raised by the record button itself.
        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.tsRecord).performClick();
        assertGate(a);
        // pendingRecordTime stays 0, so no record time was held back for later either.
        assertEquals(0L, a.pendingRecordTime);
    }

    /**
     * Long press on a coming programme already scheduled (stored while recording was allowed): the
     * menu offers to remove the schedule, which drops it and its start and stop alarms.
     */
    @Test
    public void scheduledProgrammeIsRemovedFromItsMenu() throws Exception {
        PlayerActivity a = guide();
        EpgRow r = find(a, p -> p.start > now());
        ArrayList<ScheduledRecording> list = new ArrayList<>();
        // Playlist id 1L; start and end are the row's seconds times 1000, the milliseconds the
        // schedule stores.
        list.add(new ScheduledRecording(7L, 101L, 1L, "Nachrichten Eins", r.title, null, r.start * 1000, r.end * 1000, -1L));
        RecordingScheduler.saveSchedules(a, list);
        // Both alarms are armed by hand so that removal has something to cancel; afterwards the
        // alarm list must be empty.
        RecordingScheduler.setAlarm(a, 7L, r.start * 1000, "start");
        RecordingScheduler.setAlarm(a, 7L, r.end * 1000, "stop");
        shown(a, r).performLongClick();
        StartSupport.runUntil(() -> a.getPopover().visible);
        TextView entry = (TextView) ((ViewGroup) a.getPopover().itemContainer).getChildAt(0);
        // With a schedule stored for this programme, the first popover entry is schedule_remove
        // rather than the record action.
        assertEquals(a.getString(R.string.schedule_remove), entry.getText().toString());
        entry.performClick();
        assertTrue(RecordingScheduler.loadSchedules(a).isEmpty());
        assertTrue(Shadows.shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertEquals(a.getString(R.string.schedule_removed), ShadowToast.getTextOfLatestToast());
    }

    /** The guide holds its side navigation bar: the entries to the other screens, shown with the guide. */
    @Test
    public void guideShowsNavigationBar() throws Exception {
        PlayerActivity a = guide();
        app.tasks.NavigationBar bar = a.getEpgOverlay().navigationBar;
        // Each pair in bar.items holds the entry view first and its target activity class second;
        // one entry must lead to VodActivity.
        assertTrue(bar.items.stream().anyMatch(e -> e.getSecond() == de.melsaren.ui.VodActivity.class));
        assertTrue(bar.items.get(0).getFirst().isShown());
    }

    /**
     * "open_epg" (the navigation bar's TV-Guide entry) also opens the guide overlay, whose channel
     * rows get the stand-in's programmes; Back leaves it.
     */
    @Test
    public void guideOverlayShowsStandInProgrammes() throws Exception {
        PlayerActivity a = guide();
        ChannelManager g = a.getEpgOverlay();
        // guide() already opened with open_epg, so the overlay is open without any key.
        assertTrue(a.epgOpen);
        assertEquals(View.VISIBLE, g.getOverlayRoot().getVisibility());
        java.util.function.BooleanSupplier listed = () -> g.categoryList.getAdapter() instanceof EpgRowsAdapter
                && ((EpgRowsAdapter) g.categoryList.getAdapter()).rows.stream().anyMatch(r -> r.channel.getStreamId() == 101L
                        && r.programs.stream().anyMatch(p -> p.getTitle().startsWith("Nachrichten Eins: Sendung")));
        StartSupport.runUntil(listed);
        assertTrue("guide rows hold the stand-in's programmes", listed.getAsBoolean());
        // Back closes the overlay: epgOpen goes false and its root becomes GONE.
        a.onBackPressed();
        assertFalse(a.epgOpen);
        assertEquals(View.GONE, g.getOverlayRoot().getVisibility());
    }

    /**
     * The channel menu's "Erinnern" on the running programme (ChannelExpiryDialog) stores it as a
     * schedule, which starts a recording: the gate stops it and nothing is stored.
     */
    @Test
    public void reminderStopsAtGate() throws Exception {
        // The entry needs a programme running over 30 s more: in a slot's last 30 s the next one is awaited.
        while (now() % 1800 >= 1770) Thread.sleep(1000);
        // The loop above ends once now() % 1800 is below 1770, that is more than 30 s before the
        // slot ends; at 1785 it sleeps about 15 s into the next slot.
        PlayerActivity a = guide();
        ChannelEntity ch = a.currentChannel2;
        // channelExpiryDialog is a suspend function, run here through runBlocking on the channel
        // that is playing; it fills the popover, whose second entry is the reminder.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ChannelExpiryDialogKt.channelExpiryDialog(a, ch, c));
        StartSupport.runUntil(() -> a.getPopover().visible);
        TextView entry = (TextView) ((ViewGroup) a.getPopover().itemContainer).getChildAt(1);
        // menu_set_reminder is formatted with only the title's prefix and compared with
        // startsWith, since the full title ends in the slot number.
        assertTrue(entry.getText().toString(), entry.getText().toString().startsWith(a.getString(R.string.menu_set_reminder, "Nachrichten Eins: Sendung")));
        entry.performClick();
        assertGate(a);
        assertTrue(RecordingScheduler.loadSchedules(a).isEmpty());
    }

    /** Long press on a favourites folder in the guide's groups, then "Bearbeiten": the folder's channel editor opens. */
    @Test
    public void editOnFavouritesFolderOpensItsEditor() throws Exception {
        // The folder is created before the guide opens, so its group is among the overlay's
        // groups, where it is then found by favFolderId.
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> app.di.Migrations
                .getContainer(RuntimeEnvironment.getApplication()).getPlaylistRepository().createFavFolder("Abends", "tv", c));
        PlayerActivity a = guide();
        ChannelManager g = a.getEpgOverlay();
        StartSupport.runUntil(() -> g.getGroups().stream().anyMatch(x -> Long.valueOf(id).equals(x.favFolderId)));
        EpgGroup folder = g.getGroups().stream().filter(x -> Long.valueOf(id).equals(x.favFolderId)).findFirst().orElseThrow();
        // The long press is made by calling onGroupLongPress directly rather than through a view;
        // the popover's second entry must be folder_edit.
        g.onGroupLongPress(folder);
        StartSupport.runUntil(() -> a.getPopover().visible);
        TextView entry = (TextView) ((ViewGroup) a.getPopover().itemContainer).getChildAt(1);
        assertEquals(a.getString(R.string.folder_edit), entry.getText().toString());
        entry.performClick();
        Intent next = StartSupport.nextStarted(a);
        assertEquals(FavoriteFolderChannelsActivity.class.getName(), StartSupport.className(next));
        // The editor gets the folder's id and name as extras; -1L is only the default when
        // folder_id is missing.
        assertEquals(id, next.getLongExtra("folder_id", -1L));
        assertEquals("Abends", next.getStringExtra("folder_name"));
    }

    /** RIGHT on the bare player opens the guide, the playing channel's row focused. */
    @Test
    public void rightOnPlayerOpensGuideOnPlayingRow() throws Exception {
        PlayerActivity a = tvGuide();
        assertTrue(a.epgOpen);
        // 101L is the stream the intent started, so the playing channel's row holds the focus.
        assertEquals(101L, focusedRow(a));
    }

    /** RIGHT on the bare player opens the guide with the playing channel's running programme, and its time, in the header. */
    @Test
    public void rightOnPlayerShowsRunningProgrammeInHeader() throws Exception {
        PlayerActivity a = tvGuide();
        ChannelManager g = a.getEpgOverlay();
        // getNowSeconds is the overlay's own clock, used instead of now() so the expected slot
        // comes from the same clock as the header.
        long slot = g.getNowSeconds() / 1800 * 1800;
        assertTrue(g.getCurrentTitle().isShown());
        assertEquals("Nachrichten Eins", g.getChannelTitle().getText().toString());
        assertEquals("Nachrichten Eins: Sendung " + (slot / 1800 % 100), g.getCurrentTitle().getText().toString());
        assertEquals(g.getTimeFormat().format(new java.util.Date(slot * 1000)) + " – "
                + g.getTimeFormat().format(new java.util.Date((slot + 1800) * 1000)), g.getCurrentTime().getText().toString());
    }

    /** UP and DOWN step through the guide's rows; OK on a row plays its channel. */
    @Test
    public void rowsByKeysAndOkPlays() throws Exception {
        PlayerActivity a = tvGuide();
        // DOWN from 101 must land on another channel's row, whose id is kept; UP comes back to
        // 101, and DOWN then OK switches playback to that channel's live URL, a .ts file under
        // /live/.
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        long next = focusedRow(a);
        assertTrue(next >= 0 && next != 101L);
        press(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(101L, focusedRow(a));
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        String live = StartSupport.provider.baseUrl() + "/live/demo/demo/" + next + ".ts";
        StartSupport.runUntil(() -> live.equals(String.valueOf(a.player.getCurrentMediaItem().localConfiguration.uri)));
        assertEquals(live, String.valueOf(a.player.getCurrentMediaItem().localConfiguration.uri));
    }

    /**
     * RIGHT enters the programme grid on the running programme, its title and time in the info
     * panel; RIGHT and LEFT step, LEFT before the first programme leaves the grid; UP and DOWN
     * there select the other channel's programme at the same time.
     */
    @Test
    public void programmeGridByKeys() throws Exception {
        PlayerActivity a = tvGuide();
        ChannelManager g = a.getEpgOverlay();
        long slot = g.getNowSeconds() / 1800 * 1800;
        // RIGHT from the focused row enters the grid on the running slot. Each further RIGHT adds
        // 1800 s, and DOWN keeps the time while channelIndex moves to the next channel.
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertInfo(g, "Nachrichten Eins: Sendung " + (slot / 1800 % 100), slot, slot + 1800);
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertInfo(g, "Nachrichten Eins: Sendung " + ((slot + 1800) / 1800 % 100), slot + 1800, slot + 3600);
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        String other = ((EpgRowsAdapter) g.categoryList.getAdapter()).getChannelAt(g.channelIndex).getName();
        assertInfo(g, other + ": Sendung " + ((slot + 1800) / 1800 % 100), slot + 1800, slot + 3600);
        press(a, KeyEvent.KEYCODE_DPAD_UP);
        press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertInfo(g, "Nachrichten Eins: Sendung " + (slot / 1800 % 100), slot, slot + 1800);
        // programIndex counts the LEFT presses still needed to reach the first programme, where
        // the info panel stays up; one more LEFT then leaves programme mode and returns to the row
        // of 101.
        for (int i = g.programIndex; i > 0; i--) press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(g.getInfoPanel().isShown());
        press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(g.programMode);
        assertFalse(g.getInfoPanel().isShown());
        assertEquals(101L, focusedRow(a));
    }

    /** OK on a past programme of channel 101 in the grid: catch-up is Pro, so the gate stops it. */
    @Test
    public void catchUpByKeysStopsAtGate() throws Exception {
        PlayerActivity a = tvGuide();
        // RIGHT then LEFT lands on the programme before the running one, a past programme of 101,
        // so OK asks for catch-up.
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(a.getEpgOverlay().getInfoPanel().isShown());
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertGate(a);
    }

    /**
     * LEFT on the channel rows slides in the category panel with the navigation bar; DOWN there
     * switches the group and its rows show; RIGHT closes the panel, and so does BACK.
     */
    @Test
    public void categoryPanelByKeys() throws Exception {
        PlayerActivity a = tvGuide();
        ChannelManager g = a.getEpgOverlay();
        press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        // 300 ms of looper time lets the category panel's slide-in finish before the on-screen
        // checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(onScreen(g.navigationBar.items.get(0).getFirst()));
        View focus = a.getWindow().getDecorView().findFocus();
        assertTrue(g.itemList.hasFocus() && onScreen(focus));
        // The focused item in the groups list must show the label of the group at categoryIndex.
        assertEquals(g.getGroups().get(g.categoryIndex).name, ((TextView) focus.findViewById(R.id.group_item_label)).getText().toString());
        EpgGroup before = g.getSelectedGroup();
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        EpgGroup now = g.getSelectedGroup();
        assertTrue(now != before);
        // Switching the group rebinds the rows; the wait is for the adapter's channels to equal
        // the new group's and for row 0 to have a view holder.
        StartSupport.runUntil(() -> ((EpgRowsAdapter) g.categoryList.getAdapter()).getChannels().equals(now.channels)
                && g.categoryList.findViewHolderForAdapterPosition(0) != null);
        assertEquals(now.channels, ((EpgRowsAdapter) g.categoryList.getAdapter()).getChannels());
        assertTrue(onScreen(g.categoryList.findViewHolderForAdapterPosition(0).itemView));
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // RIGHT slides the panel out: neither the group list nor the first navigation entry may
        // still be visible, and focus goes back to a row of the new group.
        assertFalse(g.itemList.isShown() || onScreen(g.navigationBar.items.get(0).getFirst()));
        assertTrue(now.channels.stream().anyMatch(c -> c.getStreamId() == focusedRow(a)));
        press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(g.itemList.isShown());
        // BACK with the panel open closes only the panel; the guide stays open with a focused row.
        press(a, KeyEvent.KEYCODE_BACK);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(g.itemList.isShown());
        assertTrue(a.epgOpen && focusedRow(a) >= 0);
    }

    /**
     * A long OK on a channel row opens its channel menu; a long OK on a favourites folder in the
     * category panel opens the group menu, whose "Bearbeiten" opens the folder's editor.
     */
    @Test
    public void longOkOpensChannelAndGroupMenus() throws Exception {
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> app.di.Migrations
                .getContainer(RuntimeEnvironment.getApplication()).getPlaylistRepository().createFavFolder("Abends", "tv", c));
        PlayerActivity a = tvGuide();
        ChannelManager g = a.getEpgOverlay();
        // On the focused channel row, a held OK opens the channel menu titled with the channel
        // name; BACK closes it again.
        hold(a);
        assertTrue(a.getPopover().popoverView.isShown());
        assertEquals("Nachrichten Eins", a.getPopover().titleView.getText().toString());
        press(a, KeyEvent.KEYCODE_BACK);
        assertFalse(a.getPopover().popoverView.isShown());
        press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        // Presses UP at most five times in the category panel, stopping early once the selected
        // group is the folder created above.
        for (int i = 0; i < 5 && !Long.valueOf(id).equals(g.getSelectedGroup().favFolderId); i++) press(a, KeyEvent.KEYCODE_DPAD_UP);
        hold(a);
        assertTrue(a.getPopover().popoverView.isShown());
        assertEquals("Abends", a.getPopover().titleView.getText().toString());
        // DOWN from the menu's first entry moves the focus to folder_edit, and OK on it starts the
        // folder editor.
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        View focus = a.getWindow().getDecorView().findFocus();
        assertEquals(a.getString(R.string.folder_edit), ((TextView) focus).getText().toString());
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = StartSupport.nextStarted(a);
        assertEquals(FavoriteFolderChannelsActivity.class.getName(), StartSupport.className(next));
        assertEquals(id, next.getLongExtra("folder_id", -1L));
    }
}
