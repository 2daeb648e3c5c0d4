/*
 * Robolectric tests that drive PlayerActivity with a stored session: taps and list callbacks
 * through PlayerLambda, remote keys through dispatchKeyEvent, and the repositories through the app
 * container. The StartSupport services are started once per class and reset before every test. Two
 * @After methods destroy the open screen, pump the looper and call settle; JUnit fixes no order
 * between them. Suspend functions are called from Java through run, which blocks the test thread
 * in runBlocking. Most checks poll with StartSupport.runUntil because playback, loading and
 * storage finish asynchronously.
 */
package de.melsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.di.Migrations;
import app.tasks.ChannelGroup;
import app.tasks.PlayerGroupsLoadAction;
import app.tasks.PlayerLambda;
import de.melsaren.data.local.EpgNowEntity;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import java.util.List;
import java.util.Set;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live TV screen with a stored session against the provider stand-in: watching and
 * switching, the PIN-locked group, exit, and the Pro-gated favourites, move and channel edits,
 * which stop at the licence gate (the tier is FREE).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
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

    /**
     * JUnit creates a new instance for every test, so this field is null in tests that never call
     * open. open assigns it, and close tears it down.
     */
    private org.robolectric.android.controller.ActivityController<PlayerActivity> screen;

    /** Closes the screen and lets its pending work (stores, the player) settle before the next reset. */
    @org.junit.After
    public void close() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        // Twenty rounds advance the main looper by 1 s in total while sleeping about 400 ms for
        // real, so the destroyed screen's background work can finish before the next reset.
        for (int i = 0; i < 20; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    private static app.di.ServiceLocator app() {
        return Migrations.getContainer(RuntimeEnvironment.getApplication());
    }

    private static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws InterruptedException {
        // The lambda receives the continuation c and passes it on to the suspend call. runBlocking
        // returns that call's result boxed as Object, so callers cast it, for example to Long or
        // List.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** The screen with a stored session, once it plays a channel and shows its groups. */
    private PlayerActivity open() throws Exception {
        // The session is stored before the activity is built, so the screen starts straight into
        // playback rather than a login flow.
        StartSupport.noBackend();
        StartSupport.storeSession();
        screen = org.robolectric.Robolectric.buildActivity(PlayerActivity.class).setup();
        PlayerActivity a = screen.get();
        // The wait ends only once all three hold: the player exists, a media item is set and the
        // channel groups are loaded. Tests may therefore read currentChannel2 and channelList at
        // once.
        StartSupport.runUntil(() -> a.player != null && a.player.getCurrentMediaItem() != null && !a.channelList.isEmpty());
        return a;
    }

    private static String playing(PlayerActivity a) {
        // This is the URI the player was given, which the tests compare with live(id).
        return String.valueOf(a.player.getCurrentMediaItem().localConfiguration.uri);
    }

    private static String live(long id) {
        // For id 101 this gives the provider's base URL followed by /live/demo/demo/101.ts.
        return StartSupport.provider.baseUrl() + "/live/demo/demo/" + id + ".ts";
    }

    private static ChannelGroup group(PlayerActivity a, String name) {
        // The first group with an exactly equal name is returned, or null when there is none.
        for (ChannelGroup g : a.channelList) if (g.name.equals(name)) return g;
        return null;
    }

    /** A channel click as the list gives it: in portrait the first tap selects, the second plays. */
    private static void tap(PlayerActivity a, ChannelEntity ch) throws InterruptedException {
        new PlayerLambda(a, 12).invoke(ch);
        if (a.isPortrait()) new PlayerLambda(a, 12).invoke(ch);
    }

    private static View withText(View v, String text) {
        // contentEquals compares the characters, so a styled CharSequence from getText still
        // matches a plain String. The search is depth-first in child order and returns the first
        // match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The channel's favourites popover (long press), its row [label] clicked. */
    private static void favRow(PlayerActivity a, ChannelEntity ch, String label) throws InterruptedException {
        new PlayerLambda(a, 14).invoke(ch);
        // The popover's rows may appear only after the popover is filled, so the test waits for
        // the label. The click then searches for the row again rather than reusing the view from
        // the wait.
        StartSupport.runUntil(() -> withText(a.favPopoverList, label) != null);
        assertEquals(View.VISIBLE, a.favPopover.getVisibility());
        withText(a.favPopoverList, label).performClick();
    }

    private static void assertGate(PlayerActivity a) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("licence gate shown", d);
        // Checking the message means any other dialog fails the assertion. The dialog is then
        // dismissed so the following steps act on the screen itself.
        assertEquals(a.getString(R.string.license_trial_ended_msg), Shadows.shadowOf(d).getMessage().toString());
        d.dismiss();
    }

    @Test
    public void watchAndSwitchGroupAndChannel() throws Exception {
        PlayerActivity a = open();
        // open has already waited for a media item, so currentChannel2 is the channel the start
        // plays.
        assertEquals(live(a.currentChannel2.getStreamId()), playing(a));
        assertNotNull(group(a, "Sport"));
        ChannelGroup news = group(a, "Nachrichten");
        new PlayerLambda(a, 19).invoke(news);
        // Selecting the group fills the channel adapter with only that group's channels; this
        // group has two.
        assertEquals(2, a.channelAdapter.getItemCount());
        // One watch-time tick while the first channel plays; switching hands it to the watch statistics.
        ChannelEntity watched = a.currentChannel2;
        StartSupport.runUntil(() -> a.player.isPlaying());
        new app.tasks.PlayerTickTask(a, 7).run();
        tap(a, news.channels.get(0));
        assertEquals(live(101), playing(a));
        // The statistics are written asynchronously, so the test polls for them. It then expects
        // exactly one (streamId, playlistId) pair: the first channel, not channel 101, which was
        // playing for no tick.
        StartSupport.runUntil(() -> !recommended().isEmpty());
        assertEquals(List.of(new kotlin.Pair<>(watched.getStreamId(), watched.getPlaylistId())), recommended());
    }

    /** The most watched channels as the watch statistics give them. */
    private static List<?> recommended() {
        try {
            return (List<?>) run((s, c) -> app().getPlaylistRepository().getRecommendedVods(c));
        } catch (InterruptedException e) {
            // The checked exception is rethrown unchecked so callers, including the polling
            // lambdas, need not declare it.
            throw new RuntimeException(e);
        }
    }

    /**
     * The Pro parts of the player stop at the licence gate (FREE tier) and change nothing: adding
     * the channel to a favourites folder, moving it within the folder, taking over its EPG and logo
     * (channel editing) and the parental page (hidden groups, PIN) of the settings sidebar.
     */
    @Test
    public void proPartsStopAtGate() throws Exception {
        // The folder the app seeds on its first start (the seeded flag outlives the cleared database).
        String fav = RuntimeEnvironment.getApplication().getString(R.string.Favoriten);
        // The folder is created before open so that the favourites popover lists it as a row.
        run((s, c) -> app().getPlaylistRepository().createFavFolder(fav, "tv", c));
        PlayerActivity a = open();
        ChannelEntity ch = a.currentChannel2;
        favRow(a, ch, a.getString(R.string.Favoriten));
        assertGate(a);
        // getEpgRange is keyed by the channel's stream and playlist ids. In
        // clearAllFoldersStopsAtGateThenEmptiesThem it gives one entry per folder holding the
        // channel, so an empty list means the gated click put the channel in no folder.
        assertEquals(List.of(), run((s, c) -> app().getPlaylistRepository().getEpgRange(ch.getStreamId(), ch.getPlaylistId(), c)));

        // The row's label depends on hasPlayableSource, so the same label logic picks it here. A
        // null lastChannel3 afterwards shows nothing was taken over.
        favRow(a, ch, a.getString(PlayerActivity.hasPlayableSource(ch) ? R.string.fav_transfer_epg : R.string.fav_transfer_epg_disabled));
        assertGate(a);
        assertNull(a.lastChannel3);

        // The move row is sought while the favourites group is the one shown, so the channel is
        // listed inside the folder.
        new PlayerLambda(a, 19).invoke(group(a, a.getString(R.string.Favoriten)));
        favRow(a, ch, a.getString(R.string.fav_move_position));
        assertGate(a);

        a.findViewById(R.id.qmSettings).performClick();
        // The itemEpg entry of the sidebar is the one that must hit the gate.
        a.settings.itemEpg.performClick();
        assertGate(a);
    }

    @Test
    public void doubleBackLeaves() throws Exception {
        PlayerActivity a = open();
        String hint = a.getString(R.string.back_exit_hint);
        // Up to four presses are made, stopping as soon as the hint toast appears, so presses the
        // screen uses for other things do not fail the test. Exactly one more press must then
        // finish the activity.
        for (int i = 0; i < 4 && !hint.equals(ShadowToast.getTextOfLatestToast()); i++) a.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** A TV: landscape, not in touch mode (the remote's keys), the screen playing. */
    private PlayerActivity tv() throws Exception {
        PlayerActivity a = open();
        // Leaving touch mode makes key presses move focus as a remote does. The wait for
        // categoryItem ensures a group is selected before keys are sent.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        StartSupport.runUntil(() -> a.categoryItem != null);
        return a;
    }

    /** One press of [key] as the remote gives it: down and up through the screen. */
    private static void press(PlayerActivity a, int key) throws InterruptedException {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        // Five idle rounds of 20 ms let the handlers posted by the key events run before the
        // caller checks the result.
        for (int i = 0; i < 5; i++) org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The channel of the focused row of the channel column. */
    private static ChannelEntity focusedChannel(PlayerActivity a) {
        // findFocus may return a view inside a row, so findContainingItemView walks up to the row
        // itself. Its layout position indexes the adapter's items, and the cast to ChannelItem
        // throws if a non-channel row holds the focus.
        View row = a.channelsView.findContainingItemView(a.getWindow().getDecorView().findFocus());
        return ((app.tasks.ChannelItem) a.channelAdapter.items.get(a.channelsView.getChildLayoutPosition(row))).channel;
    }

    /** OK on the player shows the info bar, OK again opens the overlay on the playing channel's row; UP/DOWN move on. */
    @Test
    @Config(qualifiers = "land")
    public void okOpensOverlayOnChannelColumn() throws Exception {
        PlayerActivity a = tv();
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, a.infoBar.getVisibility());
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, a.overlay.getVisibility());
        // at is the playing channel's index: UP is pressed unless it is the first row, in which
        // case DOWN is, so the focus always has a row to move to (at 0 gives DOWN).
        int at = a.channelAdapter.indexOfChannel(a.currentChannel2.getStreamId());
        assertEquals(a.currentChannel2, focusedChannel(a));
        press(a, at > 0 ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(a.currentChannel2 != focusedChannel(a));
    }

    /** DOWN on the overlay's last channel row leaves the focus on that row, as UP on the first does. */
    @Test
    @Config(qualifiers = "land")
    public void downOnLastChannelRowKeepsFocus() throws Exception {
        PlayerActivity a = tv();
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        int rows = a.channelAdapter.getItemCount();
        // From whichever row the focus starts on, rows - 1 DOWN presses are enough to reach the
        // last row if each press moves at most one row and the last row keeps focus.
        for (int i = 1; i < rows; i++) press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        ChannelEntity last = ((app.tasks.ChannelItem) a.channelAdapter.items.get(rows - 1)).channel;
        assertEquals(last, focusedChannel(a));
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(last, focusedChannel(a));
    }

    /**
     * A long OK on the bare player (its long-press repeat, as the remote sends it) opens the playing
     * channel's menu; its reminder entry for the running programme stops at the RECORDING gate.
     */
    @Test
    @Config(qualifiers = "land")
    public void longOkOpensChannelMenuWithReminderAtGate() throws Exception {
        // The entry needs a programme running over 30 s more: in a slot's last 30 s the next one is awaited.
        while (System.currentTimeMillis() / 1000 % 1800 >= 1770) Thread.sleep(1000);
        PlayerActivity a = tv();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // This is a repeat of the down event: the arguments are downTime 0, eventTime 0,
        // ACTION_DOWN, the key, repeat count 1, meta state 0, device id -1, scan code 0 and
        // FLAG_LONG_PRESS. The up event follows.
        a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1, 0, -1, 0, KeyEvent.FLAG_LONG_PRESS));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // A height above zero means the menu's entries are laid out, so the following DOWN can
        // move the focus into them.
        StartSupport.runUntil(() -> a.getPopover().visible && a.getPopover().itemContainer.getHeight() > 0);
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        TextView entry = (TextView) a.getWindow().getDecorView().findFocus();
        assertTrue(entry.isShown());
        // The reminder entry is formatted with the channel name and the programme title.
        // startsWith allows further text after that prefix.
        String reminder = a.getString(R.string.menu_set_reminder, a.currentChannel2.getName() + ": Sendung");
        assertTrue(entry.getText().toString(), entry.getText().toString().startsWith(reminder));
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertGate(a);
        // No schedule is stored, so the gated entry scheduled nothing.
        assertTrue(app.recording.RecordingScheduler.loadSchedules(a).isEmpty());
    }

    /**
     * MENU shows the quick menu with the focus on its first entry; RIGHT steps to the films entry,
     * whose OK opens the films screen; BACK hides the bar; its settings entry opens the sidebar.
     */
    @Test
    @Config(qualifiers = "land")
    public void quickMenuByRemote() throws Exception {
        PlayerActivity a = tv();
        press(a, KeyEvent.KEYCODE_MENU);
        assertTrue(a.quickMenu.isShown());
        assertTrue(((ViewGroup) a.quickMenu).getChildAt(0).isFocused());
        View films = a.findViewById(R.id.qmVod);
        // The RIGHT presses are capped at ten, so a focus that never reaches the films entry fails
        // the assertion rather than looping forever.
        for (int i = 0; i < 10 && !films.isFocused(); i++) press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(films.isShown() && films.isFocused());
        assertEquals(a.getString(R.string.nav_movies), ((TextView) films).getText().toString());
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // The next started activity must be the films screen, compared by class name.
        assertEquals("de.melsaren.ui.VodActivity", StartSupport.className(StartSupport.nextStarted(a)));

        press(a, KeyEvent.KEYCODE_MENU);
        press(a, KeyEvent.KEYCODE_BACK);
        // The bar may take time to hide, so the test polls until it is GONE before checking
        // isShown.
        StartSupport.runUntil(() -> a.quickMenu.getVisibility() == View.GONE);
        assertFalse(a.quickMenu.isShown());

        press(a, KeyEvent.KEYCODE_MENU);
        View settings = a.findViewById(R.id.qmSettings);
        for (int i = 0; i < 10 && !settings.isFocused(); i++) press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(settings.isShown() && settings.isFocused());
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(a.settings.isShowing() && a.settings.headerView.isShown());
    }

    /**
     * LEFT on the player opens the overlay, LEFT again brings in the group column, DOWN moves to the
     * next group (its channels fill the channel column), RIGHT goes back to them, OK plays one.
     */
    @Test
    @Config(qualifiers = "land")
    public void groupAndChannelColumnsByKeys() throws Exception {
        PlayerActivity a = tv();
        press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        // The first LEFT both opens the overlay and puts the focus in the channel column.
        assertTrue(a.channelsView.hasFocus());
        press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(View.VISIBLE, a.groupsView.getVisibility());
        // The group column takes the focus only after it comes in, hence the wait.
        StartSupport.runUntil(() -> a.groupsView.hasFocus());
        ChannelGroup before = a.categoryItem;
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(a.groupsView.hasFocus());
        assertTrue(before != a.categoryItem);
        press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        ChannelEntity ch = focusedChannel(a);
        // After RIGHT, the focused channel must belong to the group the DOWN selected, not to the
        // one shown before.
        assertTrue(a.categoryItem.channels.contains(ch));
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(live(ch.getStreamId()), playing(a));
    }

    /** UP and DOWN on the bare player step the channel as the remote's zap does. */
    @Test
    @Config(qualifiers = "land")
    public void dpadOnPlayerZaps() throws Exception {
        PlayerActivity a = tv();
        List<ChannelEntity> list = a.categoryItem.channels;
        int at = list.indexOf(a.currentChannel2);
        press(a, KeyEvent.KEYCODE_DPAD_UP);
        // UP plays the next channel in list order and wraps around: with five channels and at = 4
        // it plays index 0. DOWN then returns to index at.
        assertEquals(live(list.get((at + 1) % list.size()).getStreamId()), playing(a));
        press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(live(list.get(at).getStreamId()), playing(a));
    }

    /** The channel zapped to is the one the next start plays. */
    @Test
    @Config(qualifiers = "land")
    public void nextStartPlaysLastChannel() throws Exception {
        PlayerActivity a = tv();
        press(a, KeyEvent.KEYCODE_DPAD_UP);
        long last = a.currentChannel2.getStreamId();
        // The last stream id is stored asynchronously, so the test polls it.
        // Long.valueOf(last).equals stays false while stored returns null or another id.
        StartSupport.runUntil(() -> Long.valueOf(last).equals(stored()));
        // The screen is destroyed here, and open then assigns a new controller to screen, so close
        // tears down the second instance.
        screen.pause().stop().destroy();
        assertEquals(live(last), playing(open()));
    }

    private static Object stored() {
        try {
            return run((s, c) -> app().getStreamRepository().getStreamId(c));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The navigation bar's "Live" entry (here on the recordings screen) brings live TV to the front. */
    @Test
    public void navigationBarOpensLiveTv() throws Exception {
        StartSupport.noBackend();
        // The recordings screen is launched directly, and only its sidebar entry mapped to
        // PlayerActivity is clicked.
        de.melsaren.ui.RecordingsActivity rec = StartSupport.launch("de.melsaren.ui.RecordingsActivity");
        for (kotlin.Pair<View, Class<?>> entry : rec.sidebar.items) {
            if (entry.getSecond() == PlayerActivity.class) entry.getFirst().performClick();
        }
        android.content.Intent next = StartSupport.nextStarted(rec);
        assertEquals(PlayerActivity.class.getName(), StartSupport.className(next));
        assertTrue(next.getBooleanExtra("from_nav", false));
        // The started intent must carry from_nav = true and FLAG_ACTIVITY_REORDER_TO_FRONT, which
        // brings an existing PlayerActivity forward instead of stacking a new one.
        assertTrue((next.getFlags() & android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    /**
     * "Aus allen Ordnern entfernen" stops at the licence gate as the folder rows do and changes
     * nothing; behind the gate (the test's own call) the channel leaves every folder.
     */
    @Test
    public void clearAllFoldersStopsAtGateThenEmptiesThem() throws Exception {
        PlayerActivity a = open();
        ChannelEntity ch = a.currentChannel2;
        for (String name : new String[] {"Abends", "Sport"}) {
            // The id returned by createFavFolder is used to add the channel to each folder, giving
            // two memberships.
            long id = (Long) run((s, c) -> app().getPlaylistRepository().createFavFolder(name, "tv", c));
            run((s, c) -> app().getPlaylistRepository().setFavMember(id, ch.getStreamId(), ch.getPlaylistId(), true, c));
        }
        favRow(a, ch, a.getString(R.string.fav_clear_all));
        assertGate(a);
        // The count of 2 matches the two folders just filled, so the gated row removed nothing.
        assertEquals(2, ((List<?>) run((s, c) -> app().getPlaylistRepository().getEpgRange(ch.getStreamId(), ch.getPlaylistId(), c))).size());

        // clearFavFolders is called directly on the activity, bypassing the gate, to show the
        // removal itself works.
        run((s, c) -> a.clearFavFolders(ch, c));
        assertEquals(List.of(), run((s, c) -> app().getPlaylistRepository().getEpgRange(ch.getStreamId(), ch.getPlaylistId(), c)));
        assertEquals(View.GONE, a.favPopover.getVisibility());
    }

    /**
     * The favourites popover's new-folder row (PlayerChannelClickListener's input mode) and the
     * group menu's "Verschieben" stop at the gate; behind it the move starts on that group.
     */
    @Test
    public void newFolderAndGroupMoveStopAtGate() throws Exception {
        PlayerActivity a = open();
        favRow(a, a.currentChannel2, a.getString(R.string.folder_new));
        assertGate(a);
        // After the gate the popover is still shown, so the test hides it before opening the
        // group's menu.
        assertEquals(View.VISIBLE, a.favPopover.getVisibility());
        a.hideFavPopover();

        ChannelGroup sport = group(a, "Sport");
        // The group's popover menu opens asynchronously, hence the wait for visible.
        new PlayerLambda(a, 20).invoke(sport);
        StartSupport.runUntil(() -> a.getPopover().visible);
        View move = withText(a.getPopover().itemContainer, a.getString(R.string.menu_move));
        assertNotNull(move);
        move.performClick();
        assertGate(a);
        // An inactive playback info means the gated move did not start.
        assertFalse(a.getPlaybackInfo().active);

        // Running the action directly on the Sport group starts the move that the gate blocked.
        run((s, c) -> new PlayerGroupsLoadAction(a, sport).run(c));
        StartSupport.runUntil(() -> a.getPlaybackInfo().active);
        assertTrue(a.getPlaybackInfo().active);
    }

    /**
     * The start's loadEpgNow (ChannelLoader) reads the stored now-programmes (epg_now) into what the
     * channel rows show (ChannelListAdapter asks getEpgProgress). The start's own XMLTV import
     * rewrites that table meanwhile, so the stored row is put in once the import is done and the
     * loader's call is made again.
     */
    @Test
    public void storedNowProgrammeShowsOnChannelRow() throws Exception {
        PlayerActivity a = open();
        // The test waits until the import has written some now-rows, so a later import pass does
        // not overwrite the inserted row.
        StartSupport.runUntil(() -> !nowRows().isEmpty());
        long now = System.currentTimeMillis() / 1000;
        // The programme runs from a minute ago to an hour ahead, so it covers the current time for
        // stream 101.
        run((s, c) -> app().getDatabase().epgDao().insertNow(new EpgNowEntity(101L, now - 60, now + 3600, "Gespeicherte Sendung", now), c));
        run((s, c) -> a.loadEpgNow(c));
        // getEpgProgress returns a pair whose first element is the programme title shown on the
        // row.
        assertEquals("Gespeicherte Sendung", a.getEpgProgress(101L).getFirst());
    }

    private static List<?> nowRows() {
        try {
            return (List<?>) run((s, c) -> app().getDatabase().epgDao().getNow(c));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The overlay opens on the playing channel's row: its title, drawn in the accent colour, stays
     * readable on the focused row's background (WCAG contrast at least 4.5).
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void playingRowReadableInOverlay() throws Exception {
        PlayerActivity a = tv();
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(a.currentChannel2, focusedChannel(a));
        View row = a.channelsView.findContainingItemView(a.getWindow().getDecorView().findFocus());
        TextView title = ((app.tasks.VodStreamViewHolder) a.channelsView.getChildViewHolder(row)).titleView;
        assertTrue(title.isShown() && title.getText().toString().contains(a.currentChannel2.getName()));
        // getCurrent picks the drawable for the row's current state, here focused, and its
        // GradientDrawable's colour list gives the default fill colour.
        int fill = ((android.graphics.drawable.GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor();
        // Contrast is (lighter + 0.05) / (darker + 0.05), taking the larger over the smaller so
        // the order does not matter: white on black gives 1.05 / 0.05 = 21, and the test requires
        // at least 4.5.
        double text = android.graphics.Color.luminance(title.getCurrentTextColor()) + 0.05, back = android.graphics.Color.luminance(fill) + 0.05;
        assertTrue(Math.max(text, back) / Math.min(text, back) >= 4.5);
    }
}
