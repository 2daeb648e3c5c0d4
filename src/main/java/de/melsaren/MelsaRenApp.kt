package de.melsaren

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.video.E_2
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
import coil.Coil
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import kotlin.jvm.internal.Ref

/**
 * The Application: builds the service container ([graph], read through
 * app.di.Migrations.getContainer) and starts what runs from the app's start.
 */
class MelsaRenApp : Application() {
    lateinit var graph: ServiceLocator

    override fun onCreate() {
        super.onCreate()
        ChronicleLog.appContext = this
        graph = ServiceLocator(this)
        registerActivityLifecycleCallbacks(ActivityCounter())
        registerActivityLifecycleCallbacks(ForegroundTracker(this))
        registerActivityLifecycleCallbacks(DiagnosticsLifecycleCallbacks(this))
        registerActivityLifecycleCallbacks(WindowCallbackInstaller())
        // The remote server runs while activities exist; E_2 kind 4 stops it and clears the flag.
        val serverRunning = Ref.BooleanRef()
        registerActivityLifecycleCallbacks(
            IdleServerStopCallbacks(Handler(Looper.getMainLooper()), E_2(this, 4, serverRunning), Ref.IntRef(), serverRunning, this)
        )
        Coil.setImageLoader(
            ImageLoader.Builder(this)
                .memoryCache(CacheFactory(this, 0))
                .diskCache(CacheFactory(this, 1))
                .okHttpClient(OkHttpClient.Builder().addInterceptor(RequestInterceptor(0)).addInterceptor(RequestInterceptor(1)).build())
                .eventListener(CoverDiagnosticsListener())
                .components { add(AmazonImageUrlTransformer()) }
                .build()
        )
        val scope = graph.settingsStore
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = TimeshiftCleaner(this, null) as suspend CoroutineScope.() -> Unit)
        scope.launch { pauseDownloadsCoroutine(this@MelsaRenApp) }
        scope.launch { settingsSyncCoroutine(this@MelsaRenApp) }
    }

    companion object {
        /** Read by AmazonImageUrlTransformer; no mapper result stands for "none". */
        const val NONE = 0
    }
}
