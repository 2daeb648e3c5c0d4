/*
 * Drives the film, series, search, favourite-folder and recordings screens against the provider's
 * catalogue, checking what they list, what they start and where the free tier stops. Before each
 * test, synced() resets StartSupport, stores a session, syncs the provider's playlist and marks it
 * active, leaving the container, credentials and playlist id in static fields. Helpers wait for
 * RecyclerView rows, click or read the first fitting view in a subtree, and check the licence
 * dialog; press sends D-pad keys through a window's view root. Repository calls go through call,
 * which drives one suspend function with runBlocking.
 */
package de.melsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di.Migrations;
import app.di.ServiceLocator;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.local.RecordingEntity;
import de.melsaren.ui.FavoriteFolderChannelsActivity;
import de.melsaren.ui.FavoritesManagerActivity;
import de.melsaren.ui.SeriesActivity;
import de.melsaren.ui.SeriesDetailActivity;
import de.melsaren.ui.StreamPlayerActivity;
import de.melsaren.ui.VodActivity;
import de.melsaren.ui.VodDetailActivity;
import java.io.File;
import java.util.List;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * The film, series, search, favourite-folder and recordings screens on the provider stand-in's
 * catalogue (synced into the app's database before each test, as the login does). The tier is free:
 * the gated parts are checked to stop at the licence dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Reassigned in every synced(), because each test runs with a new Application and therefore a
     * new container.
     */
    private static ServiceLocator c;
    private static XtreamCredentials creds;
    /**
     * Id of the synced playlist; screens launched with extras receive it as playlist_id.
     */
    private static long pid;

    @BeforeClass
    public static void standIns() throws Exception {
        StartSupport.startStandIns();
    }

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    @Before
    public void synced() throws Exception {
        StartSupport.reset();
        StartSupport.noBackend();
        StartSupport.storeSession();
        c = Migrations.getContainer(RuntimeEnvironment.getApplication());
        creds = new XtreamCredentials("127.0.0.1", "demo", "demo", "http", StartSupport.provider.port());
        // The sync fills the database with the provider's catalogue; getOrCreatePlaylist then
        // gives that playlist's row, whose id is made active so the screens show it.
        call(k -> c.getPlaylistRepository().syncPlaylist(creds, k));
        pid = ((de.melsaren.data.local.PlaylistEntity) call(k -> c.getPlaylistRepository().getOrCreatePlaylist(creds, k))).getId();
        call(k -> c.getAccountRepository().writeActivePlaylistId(pid, k));
    }

    @After
    public void letQueuedWorkRun() throws Exception {
        StartSupport.settle();
    }

    private static Object call(Function<Continuation<Object>, Object> f) throws InterruptedException {
        // f receives the Continuation and must return what the suspend call returns; the result
        // comes back untyped, so callers cast it.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> f.apply(k));
    }

    private static <T extends Activity> T launch(Class<T> cls, Intent extras) {
        // Unlike StartSupport.launch, this passes the given extras. setClass changes the caller's
        // Intent itself, and setup() takes the activity through create, start and resume before
        // returning it.
        return Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The row at [pos] once the list has laid it out. */
    private static View row(RecyclerView list, int pos) throws InterruptedException {
        // findViewHolderForAdapterPosition stays null until layout has bound that position, so the
        // wait also covers rows that are still loading.
        StartSupport.runUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks the view, or the first view inside it that takes clicks. */
    private static boolean click(View v) {
        // Depth-first: the first view with a click listener is clicked and ends the search; false
        // means nothing in the subtree takes clicks.
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** The texts shown in [v] and below it. */
    private static String texts(View v) {
        // Each TextView adds its text and a "|" in tree order, children after their parent: a row
        // holding TextViews with A and B gives "A|B|".
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** All rows' texts once the list shows [count] rows. */
    private static String rows(RecyclerView list, int count) throws InterruptedException {
        // Waits for the adapter to report exactly count items; the assert then fails with both
        // numbers if the wait ended without them.
        StartSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter().getItemCount());
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count; i++) b.append(texts(row(list, i)));
        return b.toString();
    }

    /** The licence dialog is the one showing. */
    private static void assertGate(Activity a) {
        // The newest dialog must be showing and carry license_trial_ended_msg as its message; any
        // other dialog fails the check.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        assertEquals(a.getString(R.string.license_trial_ended_msg), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    /** Lets the screen's posted work and I/O run for a moment. */
    private static void settle() throws InterruptedException {
        int[] n = {0};
        // The condition first holds on its 26th evaluation, so the wait lasts as many looper turns
        // as runUntil takes for that many polls.
        StartSupport.runUntil(() -> ++n[0] > 25);
    }

    private static androidx.appcompat.app.AlertDialog latest() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText editText(View v) {
        // Depth-first search for the first EditText, returning null when the subtree has none; it
        // is used on a dialog's decor view to reach the dialog's input.
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private static int position(List<?> items, Function<Object, String> name, String wanted) throws InterruptedException {
        // Waits until some item's name equals wanted, then returns the first such index, so lists
        // filled in the background are covered.
        StartSupport.runUntil(() -> items.stream().map(name).anyMatch(wanted::equals));
        for (int i = 0; i < items.size(); i++) if (wanted.equals(name.apply(items.get(i)))) return i;
        // Reached only if no item matches after the wait.
        throw new AssertionError(wanted + " not listed");
    }

    @Test
    public void filmsByCategoryOpenTheirDetail() throws Exception {
        VodActivity vod = StartSupport.launch("de.melsaren.ui.VodActivity");
        // Waiting for more than two categories lets the provider's categories arrive before Drama
        // is looked up.
        StartSupport.runUntil(() -> vod.getCategories().size() > 2);
        int drama = position(vod.getCategories(), i -> ((app.tasks.CategoryItem) i).cat.getName(), "Drama");
        click(row(vod.getCategoriesView(), drama));
        String films = rows(vod.getGridView(), 2);
        assertTrue(films, films.contains("Der lange Weg") && films.contains("Stille Wasser"));
        // The film at grid position 1 is clicked twice before the started intent is read; that
        // intent must carry stream id 302.
        click(row(vod.getGridView(), 1));
        click(row(vod.getGridView(), 1));
        Intent detail = StartSupport.nextStarted(vod);
        assertEquals(VodDetailActivity.class.getName(), StartSupport.className(detail));
        assertEquals(302L, detail.getLongExtra("stream_id", 0));
    }

    @Test
    public void sortAndFilterStopAtTheGate() throws Exception {
        VodActivity vod = StartSupport.launch("de.melsaren.ui.VodActivity");
        vod.sortBtn.performClick();
        assertGate(vod);
        // Sort mode 0 after the gate shows that the refused sort changed nothing.
        assertEquals(0, vod.getSortMode());
        // Clears Robolectric's dialog record, so the next assertGate cannot pass on the sort
        // attempt's dialog still being the latest.
        ShadowDialog.reset();
        vod.filterBtn.performClick();
        assertGate(vod);
    }

    @Test
    public void filmPlaysInTheFilmPlayer() throws Exception {
        VodDetailActivity detail = launch(VodDetailActivity.class, new Intent().putExtra("stream_id", 302L).putExtra("title", "Stille Wasser").putExtra("ext", "wav").putExtra("playlist_id", pid));
        StartSupport.runUntil(() -> detail.catalog != null);
        TextView castHeading = detail.findViewById(R.id.vodCastLabel);
        StartSupport.runUntil(() -> castHeading.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.vod_cast_heading), castHeading.getText().toString());
        detail.findViewById(R.id.play_button).performClick();
        Intent play = StartSupport.nextStarted(detail);
        // The play URL is the base URL, /movie, user, password, then streamId.ext, which gives
        // demo/demo/302.wav from the extras above.
        String url = StartSupport.provider.baseUrl() + "/movie/demo/demo/302.wav";
        assertEquals(url, play.getStringExtra("url"));
        // The started intent is launched unchanged, so the player gets exactly the URL the detail
        // screen put in it.
        StreamPlayerActivity player = launch(StreamPlayerActivity.class, play);
        StartSupport.runUntil(() -> player.player != null);
        // The player must have loaded that same URL as its current media item.
        assertEquals(url, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void filmExtrasStopAtTheGate() throws Exception {
        VodDetailActivity detail = launch(VodDetailActivity.class, new Intent().putExtra("stream_id", 302L).putExtra("title", "Stille Wasser").putExtra("playlist_id", pid));
        detail.findViewById(R.id.extras_button).performClick();
        assertGate(detail);
        ShadowDialog.getLatestDialog().dismiss();
        // Behind the gate (a test's own call) the favourite toggle's toast says what it did.
        call(k -> app.tasks.VodFavoriteToggleKt.vodFavoriteToggle(detail, k));
        assertEquals(detail.getString(R.string.favoriteAdded), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A second toggle removes the favourite again, so the repository check at the end sees
        // only what the grid menu stored.
        call(k -> app.tasks.VodFavoriteToggleKt.vodFavoriteToggle(detail, k));
        assertEquals(detail.getString(R.string.favoriteRemoved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The grid's item menu: its favourite entry stops there too.
        VodActivity vod = StartSupport.launch("de.melsaren.ui.VodActivity");
        StartSupport.runUntil(() -> vod.getCategories().size() > 2);
        click(row(vod.getCategoriesView(), position(vod.getCategories(), i -> ((app.tasks.CategoryItem) i).cat.getName(), "Drama")));
        // Waits for row 0 so the menu has an item; the popover's first entry is the favourite one
        // clicked below.
        row(vod.getGridView(), 0);
        vod.showItemMenu(0);
        StartSupport.runUntil(() -> vod.getPopover().visible);
        ((ViewGroup) vod.getPopover().itemContainer).getChildAt(0).performClick();
        assertGate(vod);
        settle();
        // No favourite film in this playlist: the gated menu entry stored nothing.
        assertEquals(0, ((List<?>) call(k -> c.getPlaylistRepository().favoriteVodIds(pid, k))).size());
    }

    @Test
    public void seriesByCategoryOpenTheirDetail() throws Exception {
        SeriesActivity series = StartSupport.launch("de.melsaren.ui.SeriesActivity");
        StartSupport.runUntil(() -> series.getCategories().size() > 2);
        int krimi = position(series.getCategories(), i -> ((app.tasks.CatItem) i).cat.getName(), "Krimi");
        click(row(series.getCategoriesView(), krimi));
        // Krimi lists the single series Hafenwache, whose detail start must carry series id 401.
        assertTrue(rows(series.getGridView(), 1).contains("Hafenwache"));
        click(row(series.getGridView(), 0));
        click(row(series.getGridView(), 0));
        Intent detail = StartSupport.nextStarted(series);
        assertEquals(SeriesDetailActivity.class.getName(), StartSupport.className(detail));
        assertEquals(401L, detail.getLongExtra("series_id", 0));
    }

    /** The film and the series screen each list their own module's favourite folders. */
    @Test
    public void filmAndSeriesScreensListTheirOwnFolders() throws Exception {
        // One folder each for tv, vod and series; each screen must list only the folder of its own
        // module.
        for (String module : new String[] {"tv", "vod", "series"}) call(k -> c.getPlaylistRepository().createFavFolder("Ordner " + module, module, k));
        SeriesActivity series = StartSupport.launch("de.melsaren.ui.SeriesActivity");
        StartSupport.runUntil(() -> series.getCategories().size() > 2);
        position(series.getCategories(), i -> ((app.tasks.CatItem) i).cat.getName(), "\u2605  Ordner series");
        assertEquals(1, series.getCategories().stream().filter(i -> ((app.tasks.CatItem) i).cat.getName().startsWith("\u2605")).count());
        VodActivity vod = StartSupport.launch("de.melsaren.ui.VodActivity");
        StartSupport.runUntil(() -> vod.getCategories().size() > 2);
        position(vod.getCategories(), i -> ((app.tasks.CategoryItem) i).cat.getName(), "\u2605  Ordner vod");
        assertEquals(1, vod.getCategories().stream().filter(i -> ((app.tasks.CategoryItem) i).cat.getName().startsWith("\u2605")).count());
    }

    /** The category menu's "hide" (parental) stops at the licence gate and hides nothing. */
    @Test
    public void seriesCategoryHideStopsAtTheGate() throws Exception {
        SeriesActivity series = StartSupport.launch("de.melsaren.ui.SeriesActivity");
        StartSupport.runUntil(() -> series.getCategories().size() > 2);
        series.showCategoryMenu(position(series.getCategories(), i -> ((app.tasks.CatItem) i).cat.getName(), "Krimi"));
        StartSupport.runUntil(() -> series.getPopover().visible);
        ViewGroup items = (ViewGroup) series.getPopover().itemContainer;
        for (int i = 0; i < items.getChildCount(); i++) {
            // The hide entry is found by its label rather than by its position in the menu.
            if (series.getString(R.string.menu_hide_category).contentEquals(((TextView) items.getChildAt(i)).getText())) items.getChildAt(i).performClick();
        }
        assertGate(series);
        settle();
        assertEquals(0, ((java.util.Set<?>) call(k -> c.getAccountRepository().readSeriesHiddenCategories(k))).size());
    }

    @Test
    public void seriesDetailListsSeasonsAndPlaysAnEpisode() throws Exception {
        SeriesDetailActivity detail = launch(SeriesDetailActivity.class, new Intent().putExtra("series_id", 401L).putExtra("title", "Hafenwache").putExtra("playlist_id", pid));
        // Hafenwache has two seasons, and the first one shown has two episodes.
        StartSupport.runUntil(() -> detail.getSeasons().size() == 2);
        assertEquals(2, detail.getSeasons().size());
        StartSupport.runUntil(() -> detail.getEpisodeAdapter() != null && detail.getEpisodeAdapter().getItemCount() == 2);
        assertTrue(texts(row(detail.episodesView, 0)).contains("Hafenwache S1E1"));
        // The title view an episode download is named after.
        assertEquals("Hafenwache", ((TextView) detail.findViewById(R.id.seriesTitle)).getText().toString());
        click(row(detail.episodesView, 0));
        Intent play = StartSupport.nextStarted(detail);
        assertEquals(StreamPlayerActivity.class.getName(), StartSupport.className(play));
        assertTrue(play.getStringExtra("url"), play.getStringExtra("url").startsWith(StartSupport.provider.baseUrl() + "/series/demo/demo/"));
        // Marking the last episode is a Pro step: free stores nothing; behind the gate (a test's own call) it is stored.
        assertEquals(null, call(k -> c.getAccountRepository().readLastSeriesEpisode(401L, pid, k)));
        call(k -> new app.tasks.SeriesDetailLoadTask(detail, "4011").run(k));
        assertEquals("4011", call(k -> c.getAccountRepository().readLastSeriesEpisode(401L, pid, k)));
    }

    /** A TV (960×540 dp, landscape, not in touch mode): the stand-in's series page, loaded, the focus on its header. */
    private static SeriesDetailActivity seriesPage() throws InterruptedException {
        // Out of touch mode, views take focus as they do with a remote; the wait needs the header
        // focused before any key is sent.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SeriesDetailActivity detail = launch(SeriesDetailActivity.class, new Intent().putExtra("series_id", 401L).putExtra("title", "Hafenwache").putExtra("playlist_id", pid));
        View header = detail.findViewById(R.id.seriesRoot);
        StartSupport.runUntil(() -> detail.getEpisodeAdapter() != null && detail.getEpisodeAdapter().getItemCount() == 2 && header.isFocused());
        assertTrue(header.isFocused());
        return detail;
    }

    /**
     * One press of [key] as the remote gives it: down and up into the window that shows [in] (the
     * top one, which has the input focus), through its view root, which moves the focus where no view
     * takes the key.
     */
    private static void press(View in, int key) throws InterruptedException {
        android.view.ViewRootImpl window = in.getRootView().getViewRootImpl();
        // A window without focus is told it has it, so the key events below are delivered and can
        // move the focus.
        if (!in.hasWindowFocus()) window.windowFocusChanged(true);
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) window.dispatchInputEvent(new KeyEvent(action, key));
        int[] n = {0};
        // Gives the looper six polls for the focus moves and clicks the keys cause.
        StartSupport.runUntil(() -> ++n[0] > 5);
    }

    /** The adapter position of the focused episode, or -1. */
    private static int focusedEpisode(SeriesDetailActivity detail) {
        // findContainingItemView gives null when the focus is outside the list, hence -1.
        View row = detail.episodesView.findContainingItemView(detail.getWindow().getDecorView().findFocus());
        return row == null ? -1 : detail.episodesView.getChildAdapterPosition(row);
    }

    /** DOWN from the header reaches the season button; OK there and season 2 picked by keys shows season 2's episodes. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void seriesSeasonByRemote() throws Exception {
        SeriesDetailActivity detail = seriesPage();
        View page = detail.getWindow().getDecorView();
        press(page, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(detail.btnSeasons.isFocused() && detail.btnSeasons.isShown());
        press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        ListPopupWindow seasons = ShadowListPopupWindow.getLatestListPopupWindow();
        // The popup's list exists only once it is showing, so both are waited for; seasons is the
        // latest ListPopupWindow at the time of the OK.
        StartSupport.runUntil(() -> seasons != null && seasons.isShowing() && seasons.getListView() != null);
        View second = seasons.getListView().getChildAt(1);
        assertTrue(second.isShown());
        assertEquals(detail.getString(R.string.season_name_format, "2"), ((TextView) second).getText().toString());
        // Keys now go to the popup's own window: DOWN moves to the second row, season 2, and OK
        // picks it.
        press(seasons.getListView(), KeyEvent.KEYCODE_DPAD_DOWN);
        press(seasons.getListView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(seasons.isShowing());
        assertTrue(detail.btnSeasons.getText().toString().contains("2"));
        assertTrue(texts(row(detail.episodesView, 0)).contains("Hafenwache S2E1"));
        assertTrue(row(detail.episodesView, 0).isShown());
    }

    /**
     * In landscape the episodes are a row showing more than one: DOWN, DOWN reaches the first, RIGHT
     * the second, OK plays it (ep_index 1); UP returns to the header, whose OK plays the first.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void seriesEpisodesByRemote() throws Exception {
        SeriesDetailActivity detail = seriesPage();
        View page = detail.getWindow().getDecorView();
        press(page, KeyEvent.KEYCODE_DPAD_DOWN);
        press(page, KeyEvent.KEYCODE_DPAD_DOWN);
        // Two DOWNs: from the header to the season button, then from the season button to the
        // first episode.
        assertEquals(0, focusedEpisode(detail));
        // Both episodes of the season in view side by side.
        View second = row(detail.episodesView, 1);
        android.graphics.Rect inList = new android.graphics.Rect();
        // The visible rect's width equals the row's width only when the row is not clipped, so the
        // second episode is fully on screen beside the first.
        assertTrue(second.isShown() && second.getGlobalVisibleRect(inList) && inList.width() == second.getWidth());
        press(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, focusedEpisode(detail));
        press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent play = StartSupport.nextStarted(detail);
        assertEquals(1, play.getIntExtra("ep_index", -1));
        // Episode index 1 plays 40112.wav and index 0 plays 40111.wav, both under
        // /series/demo/demo/.
        assertEquals(StartSupport.provider.baseUrl() + "/series/demo/demo/40112.wav", play.getStringExtra("url"));
        View header = detail.findViewById(R.id.seriesRoot);
        press(page, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(header.isFocused());
        // Back on the header, the call to action reads hero_watch_first_episode, and its OK starts
        // index 0.
        assertEquals(detail.getString(R.string.hero_watch_first_episode), ((TextView) detail.findViewById(R.id.hero_watch_cta)).getText().toString());
        press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        play = StartSupport.nextStarted(detail);
        assertEquals(0, play.getIntExtra("ep_index", -1));
        assertEquals(StartSupport.provider.baseUrl() + "/series/demo/demo/40111.wav", play.getStringExtra("url"));
    }

    /** The empty hint is hidden beside a season's episodes and shows for a season without any. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void seriesEmptyHintOnlyWithoutEpisodes() throws Exception {
        SeriesDetailActivity detail = seriesPage();
        TextView hint = detail.findViewById(R.id.tv_empty_hint);
        StartSupport.runUntil(() -> hint.getText().length() > 0);
        assertFalse(hint.isShown());
        // A season the provider lists with no episodes.
        java.util.Map<String, List<de.melsaren.data.remote.EpisodeDto>> bySeason = new java.util.LinkedHashMap<>(detail.getEpisodesBySeason());
        bySeason.put("3", List.of());
        detail.setEpisodesBySeason(bySeason);
        detail.selectSeason("3");
        assertTrue(hint.isShown());
        assertEquals(detail.getString(R.string.series_no_episodes), hint.getText().toString());
        assertEquals(0, detail.episodesView.getAdapter().getItemCount());
    }

    /** WCAG contrast of [title]'s colour on [row]'s background as the row's state draws it now. */
    private static double contrast(TextView title, View row) {
        // Relative luminance plus 0.05 for each colour, larger over smaller: white on black gives
        // 1.05 / 0.05 = 21, and equal colours give 1.
        double a = Color.luminance(title.getCurrentTextColor()) + 0.05, b = Color.luminance(fill(row)) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    private static int fill(View row) {
        // getCurrent() takes the drawable for the row's present state, so a focused row reports
        // its focus colour; the cast fails unless that drawable is a GradientDrawable.
        return ((GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /**
     * On a TV the selected (focused) category of the series and the film column keeps its title
     * readable on its background; in the favourite-folder manager the "new folder" button shows its
     * word and DOWN marks the first folder row.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void selectedRowsReadableAndFolderRowMarked() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SeriesActivity series = StartSupport.launch("de.melsaren.ui.SeriesActivity");
        // The category column takes the focus by itself on a TV. The category TextView is the row
        // itself, so it is both the text and the background for the contrast.
        StartSupport.runUntil(() -> series.getCategories().size() > 2 && series.getCategoriesView().hasFocus());
        TextView category = (TextView) series.getCategoriesView().getFocusedChild();
        assertTrue(category.isShown());
        // 4.5:1 is the WCAG AA minimum for text of normal size.
        assertTrue(contrast(category, category) >= 4.5);

        VodActivity vod = StartSupport.launch("de.melsaren.ui.VodActivity");
        StartSupport.runUntil(() -> vod.getCategories().size() > 2);
        // On the film screen, one DOWN puts the focus into the category column.
        press(vod.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_DOWN);
        category = (TextView) vod.getCategoriesView().getFocusedChild();
        assertTrue(category.isShown());
        assertTrue(contrast(category, category) >= 4.5);

        for (String name : new String[] {"Abends", "Morgens"}) call(k -> c.getPlaylistRepository().createFavFolder(name, "tv", k));
        FavoritesManagerActivity manager = StartSupport.launch("de.melsaren.ui.FavoritesManagerActivity");
        rows(manager.foldersView, 2);
        TextView add = manager.findViewById(R.id.fav_add_folder);
        // On opening, the new-folder button holds the focus; one DOWN from it must focus folder
        // row 0.
        assertTrue(add.isShown() && add.isFocused());
        assertEquals(manager.getString(R.string.folder_new), add.getText().toString());
        press(add, KeyEvent.KEYCODE_DPAD_DOWN);
        TextView first = (TextView) row(manager.foldersView, 0);
        assertTrue(first.isFocused());
        // The focused row's fill must differ from the unfocused second row's, be fully opaque and
        // keep 4.5:1 against its text.
        assertNotEquals(fill(row(manager.foldersView, 1)), fill(first));
        assertTrue(Color.alpha(fill(first)) == 255 && contrast(first, first) >= 4.5);
    }

    @Test
    public void searchStopsAtTheGate() throws Exception {
        Activity search = StartSupport.launch("de.melsaren.ui.SearchActivity");
        EditText input = search.findViewById(R.id.searchInput);
        input.setText("Wasser");
        // Sends the keyboard's search action, as pressing search on the keyboard does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertGate(search);
        settle();
        // No films row appears, because the search stays stopped at the gate.
        assertNotEquals(View.VISIBLE, search.findViewById(R.id.rowFilms).getVisibility());
    }

    @Test
    public void favouriteFoldersAreMadeOrderedAndFilled() throws Exception {
        FavoritesManagerActivity manager = StartSupport.launch("de.melsaren.ui.FavoritesManagerActivity");
        for (int n = 1; n <= 2; n++) {
            String name = n == 1 ? "Abends" : "Morgens";
            manager.findViewById(R.id.fav_add_folder).performClick();
            androidx.appcompat.app.AlertDialog d = latest();
            // The name is typed into the dialog's first EditText before its positive button
            // creates the folder; the wait for n rows confirms each creation.
            editText(d.getWindow().getDecorView()).setText(name);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            rows(manager.foldersView, n);
        }
        assertEquals("Abends|Morgens|", rows(manager.foldersView, 2).replace("\u2605  ", ""));
        click(row(manager.foldersView, 1));
        // Item 2 of Morgens' menu moves it ahead of Abends, as the wait for Morgens followed by
        // Abends shows.
        latest().getListView().performItemClick(null, 2, 2);
        StartSupport.runUntil(() -> texts(manager.foldersView).contains("Morgens|\u2605  Abends"));
        assertEquals("Morgens|Abends|", rows(manager.foldersView, 2).replace("\u2605  ", ""));

        // folders holds the new order, so index 0 is Morgens.
        long folder = ((de.melsaren.data.local.FavFolderEntity) manager.folders.get(0)).getId();
        // Filling is the live-TV screen's channel menu (gated there); the stand-in fills through the repository.
        for (long stream : new long[] {101L, 201L}) call(k -> c.getPlaylistRepository().setFavMember(folder, stream, pid, true, k));
        click(row(manager.foldersView, 0));
        latest().getListView().performItemClick(null, 0, 0);
        Intent open = StartSupport.nextStarted(manager);
        FavoriteFolderChannelsActivity channels = launch(FavoriteFolderChannelsActivity.class, open);
        // The regex drops the numbering in front of each name (a digit, a dot and two spaces):
        // stream 101 shows as Nachrichten Eins and 201 as Sport Live.
        assertEquals("Nachrichten Eins|Sport Live|", rows(channels.listView, 2).replaceAll("\\d\\.  ", ""));
        click(row(channels.listView, 0));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        row(channels.listView, 0).requestFocus();
        // Only the key-down is sent, to the activity, with row 0 focused; it moves Nachrichten
        // Eins below Sport Live.
        channels.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        settle();
        // A second activity from the same intent reads the folder again, so the swapped order must
        // have been stored.
        assertEquals("Sport Live|Nachrichten Eins|", rows(launch(FavoriteFolderChannelsActivity.class, open).listView, 2).replaceAll("\\d\\.  ", ""));
    }

    @Test
    public void recordingsLibraryListsARow() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "302.wav");
        // The file is created so the recording's uri points at a file that exists.
        file.createNewFile();
        // A completed download of film 302 in the synced playlist, whose uri is the file just
        // created.
        call(k -> c.getDatabase().recordingDao().updateRecording(new RecordingEntity(0L, "download", "Stille Wasser", null, null, "movie", "302", 0L, pid,
                file.toURI().toString(), "wav", "completed", 100, 10L, 10L, 0L, 1L, null), k));
        Activity rec = StartSupport.launch("de.melsaren.ui.RecordingsActivity");
        assertTrue(rows(rec.findViewById(R.id.rec_grid), 1).contains("Stille Wasser"));
    }
}
