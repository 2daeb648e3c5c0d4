package de.melsaren.backend

import android.app.Activity
import android.os.Looper
import de.melsaren.data.PlaybackStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.zip.GZIPOutputStream

/** The backend calls against stubs/BackendStandIn ([StandIn]), started in-process on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendTest {
    private lateinit var standIn: StandIn

    @Before
    fun start() {
        standIn = StandIn()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, standIn.baseUrl())
    }

    @After
    fun stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
        standIn.close()
    }

    /** Runs [block] off the main thread while the main looper keeps running (the code posts to Main). */
    private fun <T> onIo(block: suspend CoroutineScope.() -> T): T {
        // The main looper is idled every 5 ms until the job completes; the await that follows
        // returns at once, handing back the block's value or rethrowing its failure.
        val job = CoroutineScope(Dispatchers.IO).async(block = block)
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { job.await() }
    }

    @Test
    fun registerAndSyncKeepsTheDeviceFree() {
        val ctx = RuntimeEnvironment.getApplication()
        val api = ApiClient()
        val store = PlaybackStore(ctx)
        onIo {
            assertNull(DeviceSyncer(api, "dev-1", 0, 0, null).sync())
            assertTrue(api.isLastSyncUnknownDevice())
            assertTrue(DeviceRegistrar(api, "dev-1", null).register())
            val result = DeviceSyncer(api, "dev-1", 0, 0, null).sync()!!
            assertEquals(2, result.provisionings!!.size)
            assertEquals("MelsaRen Wohnzimmer", result.label)
            // The stand-in's ticket is unsigned: no key verifies it, so the tier stays FREE.
            assertNull(LicenseManager.verifyLicenseToken(result.licenseTicket!!))
            store.writeLicenseTicket(result.licenseTicket!!)
            LicenseManager.syncLicense(store, "dev-1")
        }
        assertTrue(standIn.registered().containsKey("dev-1"))
        assertEquals(LicenseTier.FREE, LicenseManager.tier.value)
        assertFalse(LicenseStatus.isLicensed())
    }

    @Test
    fun gatedActionIsRefused() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain Activity is enough: the gate returns false and shows an alert dialog, which the
        // shadow reports as the latest one.
        assertFalse(FeatureGate.requireFeature(activity, ProFeature.RECORDING))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun updateIsDownloadedAndRefusedByThePackageCheck() {
        val ctx = RuntimeEnvironment.getApplication()
        val store = PlaybackStore(ctx)
        val latest = onIo { LatestVersionFetcher(ApiClient()).fetch() }!!
        assertEquals(161, latest.versionCode)
        onIo { AppUpdater.checkAndPrompt(ctx, latest, store) }
        val apk = AppUpdater.getCurrentApk()!!
        assertEquals(64 * 1024L, apk.length())
        // The downloaded update is offered in the update notice.
        assertEquals(UpdateNoticeActivity::class.java.name, shadowOf(ctx).nextStartedActivity.component!!.className)
        // With installs allowed, that permission cannot be what stops promptInstall, so the empty
        // session list points to the package check.
        shadowOf(ctx.packageManager).setCanRequestPackageInstalls(true)
        AppUpdater.promptInstall(ctx)
        // The file is no package of this app: refused before any installer session was opened.
        assertTrue(ctx.packageManager.packageInstaller.allSessions.isEmpty())
        assertFalse(AppUpdater.isInstallGestartetPending())
    }

    @Test
    fun diagnosticsUploadReachesTheBackend() {
        val ctx = RuntimeEnvironment.getApplication()
        val pack = File(ctx.cacheDir, "diag.gz")
        GZIPOutputStream(pack.outputStream()).use { it.write("log line\n".toByteArray()) }
        val ok = onIo { DiagnosticUploadTask("dev-1", "job-1", pack, ApiClient(), "note").upload() }
        assertTrue(ok)
        assertEquals(1, standIn.diagUploads().size)
        assertEquals("dev-1", standIn.diagUploads()[0]["deviceCode"])
    }
}
