/*
 * Launches MainActivity and checks where it sends the user: with the backend off and nothing
 * stored it starts LoginActivity, and after StartSupport.storeSession it starts PlayerActivity.
 */
package de.melsaren;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's route: login screen without a stored session, live TV with one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRouteTest {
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

    @Test
    public void nothingStoredRoutesToLogin() throws Exception {
        // With no backend reachable, only what is stored on the device decides the route.
        StartSupport.noBackend();
        Activity main = StartSupport.launch("de.melsaren.MainActivity");
        assertEquals("de.melsaren.ui.LoginActivity", StartSupport.className(StartSupport.nextStarted(main)));
    }

    @Test
    public void storedSessionRoutesToPlayer() throws Exception {
        StartSupport.activityClass("de.melsaren.MainActivity");
        StartSupport.noBackend();
        // The session is stored before the launch because the route is read from the first
        // activity MainActivity starts.
        StartSupport.storeSession();
        Activity main = StartSupport.launch("de.melsaren.MainActivity");
        assertEquals("de.melsaren.ui.PlayerActivity", StartSupport.className(StartSupport.nextStarted(main)));
    }
}
