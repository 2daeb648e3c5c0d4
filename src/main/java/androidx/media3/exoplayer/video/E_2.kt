package androidx.media3.exoplayer.video

import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

/*
import c0.V_2
import c0.X_2
import c0.h0_2
*/

import de.melsaren.MelsaRenApp
import de.melsaren.data.local.ChannelEntity
import de.melsaren.remote.RemoteServerService
import de.melsaren.remote.RemoteServer
import de.melsaren.ui.FavoriteFolderChannelsActivity
import de.melsaren.ui.PlayerActivity
import de.melsaren.ui.RemoteActivity
import de.melsaren.ui.SearchActivity
import de.melsaren.ui.SeriesActivity
import de.melsaren.ui.VodActivity

/*
import j0.d0_2
import j0.f0_2
*/

import app.tasks.CatItem
import app.tasks.CategoryItem
import app.tasks.NavigationBar
import app.tasks.PopoverMenu
import app.tasks.SidebarPanel

import jobs.JobHistory
import app.timeshift.TimeshiftRecorder

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.Random

import kotlin.jvm.internal.Ref

// Runnable that runs one of several small tasks, chosen by `kind`.
class E_2(val target: Any, val kind: Int, val payload: Any?) : Runnable {
    /**
     * Each kind expects fixed target and payload types; a mismatch throws ClassCastException.
     */
    override fun run() {
        when (kind) {
/* library-internal (ExoPlayer, Room, ProfileInstaller, NetworkTypeObserver lambdas merged here by R8): not public API, and no app code posts these kinds
            0 -> {
                val o = target as I_2
                val videoSize = payload as h0_2
                val player = ((o.b as j0.A_2).m)
                player.g0 = videoSize
                val sourceInfo = j0.z_2(videoSize)
                player.l.e(25, sourceInfo)
            }
            1 -> run {
                val o = target as I_2
                val exception = payload as Exception
                val analyticsCollector = ((o.b as j0.A_2).m).r
                val t: k0.a_2 = analyticsCollector.R()
                analyticsCollector.S(t, 1030, D.i_2(t, exception))
            }
            2 -> run {
                val o = target as I_2
                val reason = payload as String
                val analyticsCollector = ((o.b as j0.A_2).m).r
                val t: k0.a_2 = analyticsCollector.R()
                analyticsCollector.S(t, 1019, k0.e_2(t, reason, 4))
            }
            3 -> run {
                val command = target as Runnable
                val owner = payload as androidx.room.A_2
                try {
                    command.run()
                } finally {
                    // a() on the owner runs even if the command throws.
                    owner.a()
                }
            }
*/
            4 -> {
                val self = target as MelsaRenApp
                val running = payload as Ref.BooleanRef
                runCatching {
                    self.stopService(Intent(self, RemoteServerService::class.java))
                }
                // The flag is cleared even when stopService throws, since runCatching swallows the
                // failure.
                running.element = false
            }
            5 -> {
                val context = target as Context
                val msg = payload as String
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, msg, 1).show()
            }
            6 -> {
                RemoteServer.acceptConnections(target as RemoteServer, payload as ServerSocket)
            }
/*
            7 -> {
                val source = target as f0.s_2
                val listener = payload as x0.e_2
                listener.a(source.c())
            }
*/
            8 -> run {
                val app = target as Application
                val job = payload as String
                JobHistory.record(app, job, "nachgeholt nach App-Neustart")
            }
/*
            9 -> run {
                val appContext = payload as Context
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    i1.h_2.a(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so the total delay falls between 5000 and 5999 ms.
                val delayMillis = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(i1.e_2(appContext, 0), (delayMillis + 5000).toLong())
            }
*/
            10 -> run {
                // Delete the trash directory and the files in it
                val trash = payload as File
                runCatching {
                    // listFiles returns null when the path is not a readable directory. Only
                    // direct children are deleted, so a non-empty subdirectory makes the final
                    // delete fail without an error.
                    trash.listFiles()?.forEach { it.delete() }
                    trash.delete()
                }
            }
            11 -> run {
                // Accept loop: one "ts-tee-client" daemon thread per client
                val g = target as TimeshiftRecorder
                val ss = payload as ServerSocket
                while (!g.cancelled) {
                    // A failed accept, for example on a closed socket, ends the loop. stopped is
                    // checked only between accepts.
                    val sock = runCatching { ss.accept() }.getOrNull() ?: break
                    // Daemon threads do not keep the JVM alive at shutdown.
                    Thread(
                        E_2(g, 12, sock),
                        "ts-tee-client"
                    ).apply { isDaemon = true }.start()
                }
            }
            12 -> run {
                // Serve the client, then close its socket
                val g = target as TimeshiftRecorder
                val sock = payload as Socket
                runCatching { g.serve(sock) }
                // The socket is closed even if serveClient throws.
                runCatching { sock.close() }
            }
/*
            13 -> run {
                val self = target as j0.D_2
                val change = payload as j0.G_2
                // Each change lowers the pending count G by change.c. The timeline update below
                // runs only once G is back to zero, but the d and f flags are recorded on every
                // change.
                self.G -= change.c
                val removedOnExternalChange = self.G
                if (change.d) {
                    self.H = change.e
                    self.I = true
                }
                if (change.f) self.J = change.g
                if (removedOnExternalChange == 0) {
                    var positionDiscontinuityReason = -1
                    var discontinuityWindowStartPositionUs = -9223372036854775807L
                    val timeline: X_2 = change.b.a
                    // When the timeline turns from non-empty to empty, j0_3 and k0 are reset to -1
                    // and 0.
                    if (!self.i0.a.q() && timeline.q()) {
                        self.j0_3 = -1
                        self.k0 = 0L
                    }
                    if (!timeline.q()) {
                        val timelines = (timeline as f0_2).h.asList()
                        f0.b_2.l(timelines.size == self.o.size)
                        // Timelines are matched to entries of o by index, so both lists must have
                        // the same size.
                        for (i in timelines.indices) {
                            self.o[i].b = timelines[i]
                        }
                    }
                    var isSeeking = false
                    if (self.I) {
                        if (change.b.b != self.i0.b || change.b.d != self.i0.r) {
                            isSeeking = true
                        }
                        if (isSeeking) {
                            // An empty timeline, or a period id whose b() is true, takes
                            // change.b.d as is. Otherwise period.e is added, from the period that
                            // h fills in for mediaPeriodId.a.
                            discontinuityWindowStartPositionUs = if (timeline.q() || change.b.b.b()) {
                                change.b.d
                            } else {
                                val mediaPeriodId = change.b.b
                                val period: V_2 = self.n
                                timeline.h(mediaPeriodId.a, period)
                                change.b.d + period.e
                            }
                        }
                    }
                    self.I = false
                    self.z0(
                        change.b,
                        1,
                        self.J,
                        isSeeking,
                        self.H,
                        discontinuityWindowStartPositionUs,
                        positionDiscontinuityReason,
                        false
                    )
                }
            }
            14 -> run {
                val message = payload as d0_2
                try {
                    synchronized(message) { }
                    try {
                        message.a.handleMessage(message.d, message.e)
                    } finally {
                        // b(true) runs even when handleMessage throws.
                        message.b(true)
                    }
                } catch (e: j0.l_2) {
                    f0.b_2.r("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw RuntimeException(e)
                }
            }
*/
            15 -> {
                val self = target as FavoriteFolderChannelsActivity
                val target = payload as Ref.IntRef
                // If E returns null, no view is focused.
                self.listView.findViewHolderForAdapterPosition(target.element)?.itemView?.requestFocus()
            }
            16 -> run {
                val view = target as View
                val imm = payload as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            17 -> {
                val self = target as NavigationBar
                val targetClass = payload as Class<*>
                // Marks only if the bar still has focus when this runs.
                if (self.bar.hasFocus()) self.focusItem(targetClass)
            }
            18 -> {
                val scroll = target as HorizontalScrollView
                val child = payload as View
                // Puts the child's left edge a third of the view width from the left, never below
                // 0. Example: left 1000 and width 900 give 700.
                val target = child.left - scroll.width / 3
                scroll.smoothScrollTo(if (target < 0) 0 else target, 0)
            }
            19 -> {
                val self = target as PlayerActivity
                val channel = payload as ChannelEntity
                self.playChannel(channel)
            }
            20 -> run {
                val rv = target as RecyclerView
                val self = payload as PlayerActivity
                val h = rv.height
                // Padding is applied only once the height is known and the top padding is still
                // under a quarter of it, so repeated runs leave it alone. Example: h 1000 at
                // density 2 gives itemH 60 and pad 440 on top and bottom.
                if (h > 0 && rv.paddingTop < h / 4) {
                    val itemH = (30 * self.resources.displayMetrics.density).toInt()
                    val pad = (h / 2 - itemH).coerceAtLeast(0)
                    // Lets items draw into the padded area.
                    rv.clipToPadding = false
                    rv.setPadding(rv.paddingLeft, pad, rv.paddingRight, pad)
                }
            }
            21 -> {
                val self = target as PlayerActivity
                val tv = payload as TextView
                // The previous animator is cancelled first, so only one scrolls the view.
                self.marqueeAnimator?.cancel()
                val layout = tv.layout ?: return
                val visibleH = tv.height - tv.paddingTop - tv.paddingBottom
                val textH = layout.height
                // Up to 4 px of overflow is tolerated without scrolling.
                if (visibleH <= 0 || textH <= visibleH + 4) return
                val overflow = textH - visibleH
                // Speed: ~16ms per scrolled px, but keep the band between 2.5s and 9s.
                val scrollMs = (overflow * 16L).coerceIn(2500L, 9000L)
                val pauseMs = 1300L
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = scrollMs + pauseMs
                    startDelay = 1500L
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    addUpdateListener { anim: ValueAnimator ->
                            val total = scrollMs + pauseMs
                            val scrollFraction = scrollMs.toFloat() / total
                            val f = anim.animatedValue as Float
                            // Each cycle scrolls down linearly, then holds at the bottom for
                            // pauseMs before restarting at the top. Example: overflow 100 px gives
                            // 1600 ms, clamped to 2500; the total is 3800 ms, so scrolling ends at
                            // f ≈ 0.66.
                            tv.scrollTo(0, if (f < scrollFraction) (overflow * f / scrollFraction).toInt() else overflow)
                        }
                    start()
                }
                self.marqueeAnimator = animator
            }
            22 -> run {
                val input = target as EditText
                val self = payload as PopoverMenu
                input.requestFocus()
                val imm = self.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
            23 -> run {
                val self = target as RemoteActivity
                val target = payload as View
                val strip = self.columnsScroll ?: return
                // Leaves a 16 dp margin before the tab.
                val left = target.left - self.dpToPx(16)
                strip.smoothScrollTo(if (left < 0) 0 else left, 0)
            }
            24 -> {
                val self = target as RemoteActivity
                @Suppress("UNCHECKED_CAST")
                val list = payload as List<Nothing>
                // A list is shown only if none is shown yet.
                if (self.remoteClient == null) self.showItemList(list)
            }
            25 -> run {
                val self = target as SearchActivity
                val item = payload as RecyclerView
                SearchActivity.focusRow(0, item, self)
            }
            26 -> {
                val self = target as SeriesActivity
                val item = payload as CatItem
                self.showCategory(item)
            }
            27 -> run {
                val input = target as EditText
                val self = payload as SidebarPanel
                input.requestFocus()
                val imm = self.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
            28 -> run {
                val button = target as View
                val tint = payload as ColorStateList
                // Scales up only if the button still has focus when this runs. The tint applies
                // only to an ImageButton.
                if (!button.isFocused) return
                button.animate().scaleX(1.3f).scaleY(1.3f).setDuration(140).start()
                if (button is ImageButton)
                    button.setImageTintList(tint)
            }
            else -> {
                val self = target as VodActivity
                val item = payload as CategoryItem
                self.showCategory(item)
            }
        }
    }
}
