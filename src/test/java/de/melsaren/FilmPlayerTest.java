package de.melsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import app.di.Migrations;
import de.melsaren.ui.StreamPlayerActivity;
import de.melsaren.ui.VodDetailActivity;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Films and episodes in StreamPlayerActivity, played from the provider stand-in (tier FREE). */
@RunWith(RobolectricTestRunner.class)
public class FilmPlayerTest {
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
    public void letQueuedWorkRun() throws Exception {
        StartSupport.settle();
    }

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    private static String streamUrl(String kind, long id) {
        return StartSupport.provider.baseUrl() + "/" + kind + "/demo/demo/" + id + ".wav";
    }

    private static String playing(StreamPlayerActivity a) {
        ExoPlayer p = a.player;
        // Null while the player is not built yet or has no current item, so it can sit in a
        // polling condition before playback starts.
        return p == null || p.getCurrentMediaItem() == null ? null
                : String.valueOf(p.getCurrentMediaItem().localConfiguration.uri);
    }

    /** Opens the film 301 from its detail screen's play button; returns the player's controller. */
    private static ActivityController<StreamPlayerActivity> openFilm() throws Exception {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), VodDetailActivity.class)
                .putExtra("stream_id", 301L).putExtra("title", "Der lange Weg").putExtra("ext", "wav");
        VodDetailActivity d = Robolectric.buildActivity(VodDetailActivity.class, detail).setup().get();
        // The play button is clicked only once the detail screen has its catalog; the started
        // intent is then taken off the started-activity list.
        StartSupport.runUntil(() -> d.catalog != null);
        d.findViewById(R.id.play_button).performClick();
        Intent play = StartSupport.nextStarted(d);
        assertEquals(StreamPlayerActivity.class.getName(), StartSupport.className(play));
        return start(play);
    }

    private static ActivityController<StreamPlayerActivity> start(Intent play) throws Exception {
        ActivityController<StreamPlayerActivity> c = Robolectric.buildActivity(StreamPlayerActivity.class, play).setup();
        StreamPlayerActivity a = c.get();
        // Player.STATE_READY is 3 and STATE_ENDED is 4, so >= also accepts a stream that has
        // already played to its end.
        StartSupport.runUntil(() -> a.player != null && a.player.getPlaybackState() >= Player.STATE_READY);
        return c;
    }

    @Test
    public void filmFromDetailScreenPlaysItsStream() throws Exception {
        StreamPlayerActivity a = openFilm().get();
        assertEquals(streamUrl("movie", 301), playing(a));
        assertTrue(a.player.getPlayWhenReady());
        assertTrue(a.player.getPlaybackState() >= Player.STATE_READY);
        assertEquals("Der lange Weg", ((android.widget.TextView) a.findViewById(R.id.vod_player_title)).getText().toString());
    }

    @Test
    public void episodeQueuePlaysClickedEpisodeAndNextButtonTheFollowingOne() throws Exception {
        // The url, key and title lists are index-aligned, and ep_index 0 picks the first entry;
        // moving to the next episode means index 1 in all three.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(streamUrl("series", 40111), streamUrl("series", 40112)));
        ArrayList<String> keys = new ArrayList<>(Arrays.asList("ep:1:40111", "ep:1:40112"));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("Hafenwache S1E1", "Hafenwache S1E2"));
        Intent play = new Intent(RuntimeEnvironment.getApplication(), StreamPlayerActivity.class)
                .putExtra("url", urls.get(0)).putExtra("title", titles.get(0)).putExtra("resume_key", keys.get(0))
                .putExtra("cast_kind", "series").putExtra("cast_episode_id", "40111").putExtra("cast_ext", "wav")
                .putStringArrayListExtra("ep_urls", urls).putStringArrayListExtra("ep_keys", keys)
                .putStringArrayListExtra("ep_titles", titles).putExtra("ep_index", 0);
        StreamPlayerActivity a = start(play).get();
        assertEquals(urls.get(0), playing(a));
        // At the end the next-episode countdown is Pro (VOD_EXTRAS): no button, no autoplay.
        StartSupport.runUntil(() -> a.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(Player.STATE_ENDED, a.player.getPlaybackState());
        // nextEpisodeButton stays null and the index stays 0, so nothing advances by itself; the
        // click on vod_next_episode below is what moves on.
        assertNull(a.nextEpisodeButton);
        assertEquals(0, a.episodeIndex);
        a.findViewById(R.id.vod_next_episode).performClick();
        StartSupport.runUntil(() -> urls.get(1).equals(playing(a)));
        assertEquals(urls.get(1), playing(a));
        assertEquals(1, a.episodeIndex);
        assertEquals("Hafenwache S1E2", ((android.widget.TextView) a.findViewById(R.id.vod_player_title)).getText().toString());
    }

    @Test
    public void menusActOnThePlayer() throws Exception {
        StreamPlayerActivity a = openFilm().get();
        // Each control is checked by its effect: play/pause clears playWhenReady, action6 sets the
        // volume to 0, subtitles and audio report by toast, and action10 starts VodActivity and
        // finishes the player.
        a.findViewById(R.id.vod_play_pause).performClick();
        assertTrue(!a.player.getPlayWhenReady());
        a.findViewById(R.id.vod_btn_action6).performClick();
        assertEquals(0f, a.player.getVolume(), 0f);
        a.findViewById(R.id.vod_btn_subtitles).performClick();
        assertEquals(a.getString(R.string.subtitles) + ": " + a.getString(R.string.state_off), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.vod_btn_audio).performClick();
        assertEquals(a.getString(R.string.single_audio_track), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.vod_btn_action10).performClick();
        assertEquals("de.melsaren.ui.VodActivity", StartSupport.className(StartSupport.nextStarted(a)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void proPartsStopAtTheGate() throws Exception {
        String key = "movie:1:301";
        // Stores resume times 60000 and 120000 under the film's key before opening, so a zero
        // resumePosition below shows the stored point was ignored rather than absent.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, cont) ->
                Migrations.getContainer(RuntimeEnvironment.getApplication()).getAccountRepository().writeResumeTimes(key, 60000L, 120000L, cont));
        StreamPlayerActivity a = openFilm().get();
        // Resume (VOD_EXTRAS): a stored point is not applied.
        assertEquals(0L, a.resumePosition);
        // Picture format and equalizer: the licence dialog, nothing changed.
        a.findViewById(R.id.vod_btn_format).performClick();
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(gate);
        // playbackState 0 shows that the format control left the picture state unchanged.
        assertEquals(0, a.playbackState);
        gate.dismiss();
        a.findViewById(R.id.vod_btn_eq).performClick();
        // A new latest dialog after the first was dismissed shows that the equalizer raised its
        // own gate dialog, and no overlay view was created.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != gate);
        assertNull(a.eqOverlayView);
    }
}
