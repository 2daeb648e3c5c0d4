/*
 * Exercises the remote-control server that the app starts with its first activity. The service is
 * started by hand and reached over loopback with RemoteClient to check hello replies, pairing,
 * paired commands and the RemoteActivity screen that controls a TV. Client calls run on a worker
 * thread while the main looper turns, since the server's answers can need main-thread work such as
 * the pairing prompt. Each test resets StartSupport with the backend off, clears RemoteHub's
 * trackerInstalled flag, and destroys its service afterwards.
 */
package de.melsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.tasks.RemoteItemViewModel;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.remote.PairingDecision;
import de.melsaren.remote.PairingManager;
import de.melsaren.remote.RemoteClient;
import de.melsaren.remote.RemoteDevice;
import de.melsaren.remote.RemoteHub;
import de.melsaren.remote.RemoteResponse;
import de.melsaren.remote.RemoteServer;
import de.melsaren.remote.RemoteServerService;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RemoteActivity;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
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
import org.robolectric.shadows.ShadowDialog;

/** The TV's remote server (started with the app, on loopback), pairing, its commands, and the controlling screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    /**
     * Set by startServer and destroyed in stopServer; it stays null in tests that never start a
     * server.
     */
    private ServiceController<RemoteServerService> service;
    /**
     * The port the running RemoteServer listens on, read by reflection so that RemoteDevice can
     * address it.
     */
    private int port;

    @BeforeClass
    public static void standIns() throws Exception {
        StartSupport.startStandIns();
    }

    @AfterClass
    public static void stop() {
        StartSupport.stopStandIns();
    }

    @Before
    public void reset() throws Exception {
        StartSupport.reset();
        StartSupport.noBackend();
        // The activity tracker is installed once per process; each test has a new Application.
        Field f = RemoteHub.class.getDeclaredField("trackerInstalled");
        // setAccessible allows the reflective write, and null is the target because the field is
        // static.
        f.setAccessible(true);
        f.set(null, false);
    }

    @After
    public void stopServer() throws Exception {
        // Guarded because a test may fail, or never call startServer, before the controller is
        // assigned.
        if (service != null) service.destroy();
        StartSupport.settle();
    }

    /** The app's start as the launcher runs it: the first started activity asks for the server service, which then runs. */
    private void startServer() throws Exception {
        StartSupport.launch("de.melsaren.MainActivity");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records started services, so the intent is taken from the shadow, and
        // the service is built and started by hand with startId 1.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(RemoteServerService.class.getName(), StartSupport.className(started));
        service = Robolectric.buildService(RemoteServerService.class, started).create().startCommand(0, 1);
        RemoteServer server = RemoteHub.getServer();
        assertNotNull(server);
        Field f = RemoteServer.class.getDeclaredField("port");
        f.setAccessible(true);
        port = f.getInt(server);
    }

    /** A TV: the server runs and live TV shows the provider's channels (the remote controller). */
    private PlayerActivity tv() throws Exception {
        // The session is stored first so that PlayerActivity loads the provider's channels;
        // allChannels fills in the background, hence the wait.
        StartSupport.storeSession();
        startServer();
        PlayerActivity p = StartSupport.launch(PlayerActivity.class.getName());
        StartSupport.runUntil(() -> !p.allChannels.isEmpty());
        assertFalse(p.allChannels.isEmpty());
        return p;
    }

    private static boolean showsText(android.view.View v, String text) {
        // Only shown TextViews count, and groups are searched depth-first, so any visible
        // descendant with exactly that text matches.
        if (v instanceof android.widget.TextView) return v.isShown() && text.equals(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (showsText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private RemoteDevice device() {
        // The loopback address plus the port found in startServer, which is the server running in
        // this test process.
        return new RemoteDevice("TV", "127.0.0.1", port);
    }

    /** Runs [call] off the main thread while the main looper turns (the server waits for the screen). */
    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        // A FutureTask keeps the result or the exception; get() rethrows a failure wrapped in
        // ExecutionException.
        new Thread(task).start();
        // Turning the main looper while waiting lets the server's main-thread work go on; blocking
        // on get() here would stall it.
        StartSupport.runUntil(task::isDone);
        return task.get();
    }

    private RemoteResponse send(String params) throws Exception {
        RemoteClient client = new RemoteClient(device(), RuntimeEnvironment.getApplication());
        return offMain(() -> client.sendCommand(params));
    }

    /** A client this TV paired earlier: the TV's stored token, and the client's copy for this host. */
    private static void storePairing() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("melsaren_remote_paired", 0).edit().putString("tok_phone-token", "Phone").commit();
        app.getSharedPreferences("melsaren_remote_pair_client", 0).edit().putString("host_127.0.0.1", "phone-token").commit();
    }

    private static void pressYes() throws InterruptedException {
        AlertDialog[] prompt = new AlertDialog[1];
        // Polls every shown dialog; the loop keeps the last showing AlertDialog, so the newest
        // prompt wins if several are up.
        StartSupport.runUntil(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) prompt[0] = (AlertDialog) d;
            }
            return prompt[0] != null;
        });
        prompt[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void serverStartsWithAppAndGreetsUnpairedClient() throws Exception {
        startServer();
        RemoteResponse hello = send("action=hello");
        assertTrue(hello.isOk());
        // An unpaired client still gets a hello, marked unpaired and unlicensed; other actions
        // such as get_groups come back with the error pairing_required.
        assertEquals(Boolean.FALSE, hello.getPaired());
        assertEquals(Boolean.FALSE, hello.getLicensed());
        assertEquals("pairing_required", send("action=get_groups").getError());
    }

    /** The name stored on the About page is the one a client's hello gets after the server starts again. */
    @Test
    public void restartedServerKeepsTheStoredDeviceName() throws Exception {
        // The name set in memory first must be replaced by the stored label once the server has
        // started, which is why the wait compares against Wohnzimmer.
        RemoteHub.setDeviceName("Modell");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> app.di.Migrations.getContainer(RuntimeEnvironment.getApplication())
                .getAccountRepository().writeDeviceLabel("Wohnzimmer", true, cont));
        startServer();
        StartSupport.runUntil(() -> "Wohnzimmer".equals(RemoteHub.getDeviceName()));
        assertTrue(send("action=hello").toString().contains("name=Wohnzimmer"));
    }

    @Test
    public void clientPairsWhenTvConfirms() throws Exception {
        tv();
        Application app = RuntimeEnvironment.getApplication();
        // awaitPairDecision waits up to 20000 ms for the answer, so it runs on its own thread
        // while pressYes answers the prompt on the main looper.
        FutureTask<Object> pairing = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> PairingManager.INSTANCE.awaitPairDecision(app, device(), 20000L, cont)));
        new Thread(pairing).start();
        pressYes();
        StartSupport.runUntil(pairing::isDone);
        assertEquals(PairingDecision.GRANTED, pairing.get());
        // The pairing was stored: a fresh client's hello now reports paired.
        assertEquals(Boolean.TRUE, send("action=hello").getPaired());
    }

    @Test
    public void pairedClientReadsStateAndGroupsAndPlaysChannel() throws Exception {
        PlayerActivity p = tv();
        storePairing();
        // With storePairing in place the client is paired at once, with no prompt.
        assertEquals(Boolean.TRUE, send("action=hello").getPaired());
        assertTrue(send("action=get_state").isOk());
        StartSupport.runUntil(() -> !p.channelList.isEmpty());
        assertFalse(p.channelList.isEmpty());
        // channelList holds one entry per group, each with its channels as the next test uses, so
        // the reply's group count must equal its size.
        assertEquals(p.channelList.size(), send("action=get_groups").getGroups().size());
        // The last channel of the full list is requested by streamId; both the reply's state and
        // the player itself must then show it.
        ChannelEntity other = p.allChannels.get(p.allChannels.size() - 1);
        RemoteResponse played = send("action=play&streamId=" + other.getStreamId());
        assertEquals(Long.valueOf(other.getStreamId()), played.getState().getStreamId());
        assertTrue(p.isCurrentChannel(other));
        // Editing favourites is a Pro feature: the FREE tier is refused.
        assertEquals("license_required", send("action=create_folder&name=X").getError());
    }

    @Test
    public void remoteActivityListsGroupsAndChannelsOfPairedTv() throws Exception {
        PlayerActivity p = tv();
        RemoteActivity r = StartSupport.launch(RemoteActivity.class.getName());
        r.showItemList(Collections.singletonList(device()));
        ((android.view.ViewGroup) r.contentFrame.getChildAt(0)).getChildAt(1).performClick();
        // The listed TV is not yet paired, so choosing it brings up the TV's prompt, which
        // pressYes confirms.
        pressYes();
        // The wait also requires the first item to be a RemoteItemViewModel, so left-column items
        // of any other kind are not counted as the TV's groups.
        StartSupport.runUntil(() -> !r.leftAdapter.items.isEmpty() && r.leftAdapter.items.get(0) instanceof RemoteItemViewModel);
        assertEquals(p.channelList.size(), r.leftAdapter.items.size());
        RecyclerView left = r.leftColumn;
        StartSupport.runUntil(() -> left.getChildCount() > 0);
        left.getChildAt(0).performClick();
        StartSupport.runUntil(() -> !r.items.isEmpty());
        // Clicking the first group fills items with that group's channels, which must match the
        // TV's first group.
        assertEquals(p.channelList.get(0).channels.size(), r.items.size());
        // A group's channel rows show the programme running now.
        StartSupport.runUntil(() -> left.getChildCount() > 1);
        left.getChildAt(1).performClick();
        StartSupport.runUntil(() -> !r.items.isEmpty());
        ChannelEntity first = (ChannelEntity) r.items.get(0);
        // The programme running now is looked up through the same app container the TV side uses,
        // passing null as the second argument and the current time.
        Object running = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> app.di.Migrations.getContainer(RuntimeEnvironment.getApplication())
                .getPlaylistRepository().loadCurrentProgramme(first.getStreamId(), null, System.currentTimeMillis(), cont));
        String title = ((de.melsaren.data.local.EpgProgrammeEntity) running).getTitle();
        // The first middle row must show that title while visible, which shows that channel rows
        // bind their current programme.
        StartSupport.runUntil(() -> r.middleColumn.getChildCount() > 0 && showsText(r.middleColumn.getChildAt(0), title));
        assertTrue(showsText(r.middleColumn.getChildAt(0), title));
    }
}
