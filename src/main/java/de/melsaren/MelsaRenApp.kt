/*
 * onCreate runs once per process before any activity, so its order matters: the static contexts
 * and the diagnostics switch are set first, so that code started afterwards finds them set. It
 * then builds the ServiceLocator, registers the activity lifecycle callbacks and installs the
 * single Coil ImageLoader that all image requests use. Last, it starts the background coroutines
 * on the settings store's scope and resumes a pending diagnostics run. graph is lateinit, so
 * reading it before onCreate throws.
 */
package de.melsaren

import android.app.Application
import android.content.Context
import app.di.ActivityCounter
import app.di.AmazonImageUrlTransformer
import app.di.CacheFactory
import app.di.CoverDiagnosticsListener
import app.di.DiagnosticsLifecycleCallbacks
import app.di.ForegroundTracker
import app.di.IdleServerStopCallbacks
import app.di.RequestInterceptor
import app.di.ServiceLocator
import app.di.TimeshiftCleaner
import app.di.WindowCallbackInstaller
import app.di.pauseDownloadsCoroutine
import app.di.settingsSyncCoroutine
import app.diag.ChronicleLog
import app.diag.DiagnosticReporter
import app.diag.DiagFile
import app.util.AppEnv
import app.vpn.selfheal.VpnSelfHeal
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.video.E_2
import kotlin.jvm.internal.Ref
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import coil.map.Mapper
import coil.memory.MemoryCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.io.File

/**
 * The Application: builds the service container ([graph], read through
 * app.di.Migrations.getContainer) and starts what runs from the app's start.
 */
class MelsaRenApp : Application() {
    lateinit var graph: ServiceLocator

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so logging and self-heal code run from the later steps already
        // have a context.
        ChronicleLog.appContext = this
        VpnSelfHeal.appContext = this
        // The developer diagnostics switch (SettingsAction, DiagnosticReporter) is kept in these prefs.
        AppEnv.diagEnabled = getSharedPreferences("melsaren_dev", Context.MODE_PRIVATE).getBoolean("diag_enabled", false)
        // If getExternalFilesDir returns null, File(null, name) resolves to a relative
        // net_diag.log.
        DiagFile.file = File(getExternalFilesDir(null), "net_diag.log")
        // Built before any callback is registered, and before graph.settingsStore is read below.
        graph = ServiceLocator(this)
        registerActivityLifecycleCallbacks(ActivityCounter())
        registerActivityLifecycleCallbacks(DiagnosticsLifecycleCallbacks(this))
        registerActivityLifecycleCallbacks(ForegroundTracker(this))
        registerActivityLifecycleCallbacks(WindowCallbackInstaller())
        // The remote server runs while an activity is started; E_2 kind 4 stops it once none is.
        val serverRunning = Ref.BooleanRef()
        // The Ref.IntRef starts at 0 and is held only by the callbacks.
        registerActivityLifecycleCallbacks(IdleServerStopCallbacks(Handler(Looper.getMainLooper()), E_2(this, 4, serverRunning), Ref.IntRef(), serverRunning, this))
        // Installs one global loader. Its memory and disk caches come from CacheFactory modes 0
        // and 1, built on first use. Its OkHttp client runs RequestInterceptor 0 and then 1, and
        // it adds the cover event listener and a mapper registered for String data.
        @Suppress("UNCHECKED_CAST")
        Coil.setImageLoader(
            ImageLoader.Builder(this)
                .memoryCache { CacheFactory(this, 0).invoke() as MemoryCache }
                .diskCache { CacheFactory(this, 1).invoke() as DiskCache }
                .okHttpClient(OkHttpClient.Builder().addInterceptor(RequestInterceptor(0)).addInterceptor(RequestInterceptor(1)).build())
                .eventListener(CoverDiagnosticsListener())
                .components { add(AmazonImageUrlTransformer() as Mapper<String, Any>, String::class.java) }
                .build()
        )
        // The settings store serves as the CoroutineScope for app-wide jobs, so these jobs are not
        // tied to any activity.
        val scope = graph.settingsStore
        // TimeshiftCleaner is cast to a suspend block over the scope. The three jobs are launched
        // independently and may run in any order.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = TimeshiftCleaner(this, null) as suspend CoroutineScope.() -> Unit)
        scope.launch { pauseDownloadsCoroutine(this@MelsaRenApp) }
        scope.launch { settingsSyncCoroutine(this@MelsaRenApp) }
        // A diagnostics run the backend asked for (AccountSync stored rdiag_job and restarted) goes on here.
        DiagnosticReporter.resumeDiagnostics(this)
    }

    companion object {
        /** Read by AmazonImageUrlTransformer; no mapper result stands for "none". */
        const val NONE = 0
    }
}
