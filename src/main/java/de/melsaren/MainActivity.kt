/*
 * onCreate shows the logo layout, takes a monotonic start time and passes it, with the activity
 * and its launch intent, to launchRouteCoroutine. The coroutine runs in lifecycleScope, so the
 * routing is cancelled if the activity is destroyed first.
 */
package de.melsaren

import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di.launchRouteCoroutine
import kotlinx.coroutines.launch

/**
 * The launcher: shows the logo while launchRouteCoroutine picks the live TV screen (stored
 * session) or the login screen, then finishes.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // elapsedRealtime does not jump when the wall clock changes. It is taken right after
        // setContentView, so it marks when the logo layout was set.
        val t0 = SystemClock.elapsedRealtime()
        lifecycleScope.launch { launchRouteCoroutine(t0, this@MainActivity, intent) }
    }
}
