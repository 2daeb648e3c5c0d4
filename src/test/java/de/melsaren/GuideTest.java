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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.AsyncListDiffer;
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
import java.util.function.Predicate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    /**
     * The live TV screen opened on its guide with channel 101 (the one with an archive), once the
     * guide lists the stand-in's programmes of that channel.
     */
    private static PlayerActivity guide() throws Exception {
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
        return ((AsyncListDiffer<EpgRow>) a.getEpgAdapter().state).getCurrentList();
    }

    /** The first programme of the guide that matches. */
    private static EpgRow find(PlayerActivity a, Predicate<EpgRow> which) {
        return rows(a).stream().filter(which).findFirst().orElseThrow();
    }

    /** The guide's line of [row], scrolled into view. */
    private static View shown(PlayerActivity a, EpgRow row) throws InterruptedException {
        int index = rows(a).indexOf(row);
        a.getEpgView().scrollToPosition(index);
        StartSupport.runUntil(() -> a.getEpgView().findViewHolderForAdapterPosition(index) != null);
        return a.getEpgView().findViewHolderForAdapterPosition(index).itemView;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The licence gate's message is shown (and nothing else opened). */
    private static void assertGate(PlayerActivity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("licence gate shown", d instanceof AlertDialog && d.isShowing());
        assertEquals(a.getString(R.string.license_trial_ended_msg),
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void guideShowsStandInProgrammes() throws Exception {
        PlayerActivity a = guide();
        assertEquals(View.VISIBLE, a.getOverlay().getVisibility());
        long slot = now() / 1800 * 1800;
        assertTrue(texts(a.getEpgView()), texts(a.getEpgView()).contains("Nachrichten Eins: Sendung " + (slot / 1800 % 100)));
    }

    /** Moving onto a programme shows its details beside the guide: channel, title and description. */
    @Test
    public void programmeInfo() throws Exception {
        PlayerActivity a = guide();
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
        shown(a, find(a, r -> r.end < now())).performClick();
        assertGate(a);
    }

    /** Rewind on live TV would start timeshift: the gate stops it and the live stream plays on. */
    @Test
    public void timeshiftStopsAtGate() throws Exception {
        PlayerActivity a = guide();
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
        shown(a, find(a, r -> r.start > now())).performLongClick();
        StartSupport.runUntil(() -> a.getPopover().visible);
        ((ViewGroup) a.getPopover().itemContainer).getChildAt(0).performClick();
        assertGate(a);
        assertNull(a.getSharedPreferences("melsaren_recsched", 0).getString("list", null));

        ShadowDialog.getLatestDialog().dismiss();
        a.findViewById(R.id.tsRecord).performClick();
        assertGate(a);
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
        list.add(new ScheduledRecording(7L, 101L, 1L, "Nachrichten Eins", r.title, null, r.start * 1000, r.end * 1000, -1L));
        RecordingScheduler.saveSchedules(a, list);
        RecordingScheduler.setAlarm(a, 7L, r.start * 1000, "start");
        RecordingScheduler.setAlarm(a, 7L, r.end * 1000, "stop");
        shown(a, r).performLongClick();
        StartSupport.runUntil(() -> a.getPopover().visible);
        TextView entry = (TextView) ((ViewGroup) a.getPopover().itemContainer).getChildAt(0);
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
        assertTrue(a.epgOpen);
        assertEquals(View.VISIBLE, g.getOverlayRoot().getVisibility());
        java.util.function.BooleanSupplier listed = () -> g.categoryList.getAdapter() instanceof EpgRowsAdapter
                && ((EpgRowsAdapter) g.categoryList.getAdapter()).rows.stream().anyMatch(r -> r.channel.getStreamId() == 101L
                        && r.programs.stream().anyMatch(p -> p.getTitle().startsWith("Nachrichten Eins: Sendung")));
        StartSupport.runUntil(listed);
        assertTrue("guide rows hold the stand-in's programmes", listed.getAsBoolean());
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
        PlayerActivity a = guide();
        ChannelEntity ch = a.currentChannel2;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ChannelExpiryDialogKt.channelExpiryDialog(a, ch, c));
        StartSupport.runUntil(() -> a.getPopover().visible);
        TextView entry = (TextView) ((ViewGroup) a.getPopover().itemContainer).getChildAt(1);
        assertTrue(entry.getText().toString(), entry.getText().toString().startsWith(a.getString(R.string.menu_set_reminder, "Nachrichten Eins: Sendung")));
        entry.performClick();
        assertGate(a);
        assertTrue(RecordingScheduler.loadSchedules(a).isEmpty());
    }

    /** Long press on a favourites folder in the guide's groups, then "Bearbeiten": the folder's channel editor opens. */
    @Test
    public void editOnFavouritesFolderOpensItsEditor() throws Exception {
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> app.di.Migrations
                .getContainer(RuntimeEnvironment.getApplication()).getPlaylistRepository().createFavFolder("Abends", "tv", c));
        PlayerActivity a = guide();
        ChannelManager g = a.getEpgOverlay();
        StartSupport.runUntil(() -> g.getGroups().stream().anyMatch(x -> Long.valueOf(id).equals(x.favFolderId)));
        EpgGroup folder = g.getGroups().stream().filter(x -> Long.valueOf(id).equals(x.favFolderId)).findFirst().orElseThrow();
        g.onGroupLongPress(folder);
        StartSupport.runUntil(() -> a.getPopover().visible);
        TextView entry = (TextView) ((ViewGroup) a.getPopover().itemContainer).getChildAt(1);
        assertEquals(a.getString(R.string.folder_edit), entry.getText().toString());
        entry.performClick();
        Intent next = StartSupport.nextStarted(a);
        assertEquals(FavoriteFolderChannelsActivity.class.getName(), StartSupport.className(next));
        assertEquals(id, next.getLongExtra("folder_id", -1L));
        assertEquals("Abends", next.getStringExtra("folder_name"));
    }
}
