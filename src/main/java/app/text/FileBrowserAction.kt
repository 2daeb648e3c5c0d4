/*
 * Runs one of several one-argument callbacks chosen by the integer kind. Each branch casts the
 * captured object and the argument to the types it expects, so a mismatched kind and captured pair
 * fails with ClassCastException. The branches cover text and map lookups, a semaphore release,
 * equalizer level saving, a folder options dialog, toasts, file Uris and an actor search. Kind 5
 * builds the storage picker list through addOptionRow. addOptionRow records the first enabled row
 * in a shared Ref holder that is later used to choose which view gets focus. Kind 1 and the else
 * branch return Unit without using their inputs.
 */
package app.text

import actions.OpenRootAction
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.local.ChannelEntity
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.ui.FavoritesManagerActivity
import de.melsaren.ui.SearchActivity
import de.melsaren.ui.VodDetailActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import app.tasks.EqualizerPresenter
import app.tasks.FixedHeightScrollView
import app.tasks.FocusRunnable4
import app.tasks.FolderMenuListener
import ui.PickerAction
import app.tasks.PlayerBridge
import app.tasks.SortComparator
import app.tasks.StoragePicker
import app.tasks.ThresholdSaveJob
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * One-argument function whose behaviour is chosen by [kind]; [captured] is the object each branch works on.
 */
class FileBrowserAction(val kind: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val p0: Any? = p1
        when (kind) {
            0 -> {
                val p0IntRange2 = p0 as IntRange
                // Uses the argument as an index range into the captured text, so 2..4 on "kotlin"
                // gives "tli"; a range past the end throws IndexOutOfBoundsException.
                return (captured as CharSequence).substring(p0IntRange2)
            }
            1 -> {
/* library-internal (DataStoreImpl lambda merged here by R8): not public API, and no app code uses this kind
                val p0Throwable0 = p0 as Throwable?
                val n = captured as L.P_2
                // Only a non-null throwable is reported; u is closed either way, but only if it
                // reports being initialized.
                if (p0Throwable0 != null) {
                    n.s.N(L.Q_2(p0Throwable0))
                }
                if (n.u.isInitialized()) {
                    (n.u.value as N.i_2).close()
                }
*/
                return Unit
            }
            2 -> {
                val p0Throwable = p0 as Throwable?
                (captured as Semaphore).release()
                return Unit
            }
            3 -> {
                val p0Float2 = (p0 as Number).toFloat()
                val n = captured as EqualizerPresenter
                val p0Float = p0Float2
                // Clamps the requested level before storing it, so 1.4 becomes 1.0 and 0 becomes
                // 0.05.
                n.processor.targetLevel = p0Float.coerceIn(0.05f, 1.0f)
                // Reads the level back from the processor rather than reusing the local, so the
                // save job gets the value the processor holds.
                val p1Float = n.processor.targetLevel
                // launch returns at once, so the save job may still be running when this branch
                // returns.
                n.scope.launch { ThresholdSaveJob(n, p1Float).run() }
                return Unit
            }
            4 -> {
                val p0FavFolderEntity = p0 as FavFolderEntity
                val n = captured as FavoritesManagerActivity
                // setItems passes the clicked position to FolderMenuListener, so the order of this
                // array is the index order that listener sees.
                val items = arrayOf<CharSequence>(n.getString(2131886371), n.getString(2131886370), n.getString(2131886377), n.getString(2131886357), n.getString(2131886355))
                val b = AlertDialog.Builder(n).setTitle(p0FavFolderEntity.name)
                val b2 = FolderMenuListener(n, p0FavFolderEntity, 0)
                b.setItems(items, b2)
                b.show()
                return Unit
            }
            5 -> {
                val layoutLinearLayout = p0 as LinearLayout
                val n = captured as StoragePicker
                val subtitle = n.subtitle
                val activity = n.activity
                // A null, empty or whitespace-only subtitle adds no line.
                if (subtitle != null && !subtitle.isBlank()) {
                    val sub = TextView(activity)
                    sub.text = n.subtitle
                    sub.setTextColor(-6311744)
                    sub.setTextSize(13.0f)
                    sub.setPadding(n.dpToPx(4), 0, n.dpToPx(4), n.dpToPx(8))
                    layoutLinearLayout.addView(sub)
                }

                val list = LinearLayout(activity)
                list.orientation = LinearLayout.VERTICAL
                val scroll = FixedHeightScrollView(n, activity)
                scroll.isFillViewport = false
                // The rows go into the inner list inside the scroll view, while the subtitle and
                // the optional button sit directly in the outer layout.
                scroll.addView(list)
                layoutLinearLayout.addView(scroll)

                val dir = n.currentDir
                // addOptionRow fills this holder with the first enabled row, which is the second
                // focus fallback.
                val rowHolder = Ref.ObjectRef<View?>()
                val selectable = n.selectable
                var firstFile: View? = null

                // With no current directory the picker lists the storage roots, and it adds a
                // grant-access row when that action is set.
                if (dir == null) {
                    for (e in n.roots) {
                        val first = e.first
                        val second = e.second
                        addOptionRow(n, list, rowHolder, first, true, PickerAction(n, second, 0))
                    }
                    if (n.unlockOption != null) {
                        addOptionRow(n, list, rowHolder, "\ud83d\udd13  " + activity.getString(2131886394), true, OpenRootAction(7, n))
                    }
                } else {
                    val parentLabel = activity.getString(2131886403)
                    addOptionRow(n, list, rowHolder, parentLabel, true, PickerAction(dir, n))
                    // listFiles returns null for unreadable paths and may throw; both cases become
                    // an empty list, which leads to the empty-folder row.
                    val children = runCatching { dir.listFiles() }.getOrNull().orEmpty()
                    // Only directories are filtered for dot-prefixed names; dot files still appear
                    // in the file list.
                    val subDirs = children.filter { it.isDirectory && !it.name.startsWith(".") }
                        .sortedWith(SortComparator(1))

                    // In selectable mode file rows come before folder rows, so the first file row
                    // can take focus.
                    if (selectable) {
                        val files = children.filter { f -> f.isFile && (n.fileSuffix == null || f.name.endsWith(n.fileSuffix!!)) }
                            .sortedWith(SortComparator(2))
                        for (f in files) {
                            val r = addOptionRow(n, list, rowHolder, "\ud83d\udcc4  " + f.name, true, PickerAction(n, f, 5))
                            if (firstFile == null) firstFile = r
                        }
                        for (d in subDirs) {
                            addOptionRow(n, list, rowHolder, "\ud83d\udcc1  " + d.name, true, PickerAction(n, d, 2))
                        }
                        // The placeholder row is disabled, so it never becomes the first focusable
                        // row.
                        if (subDirs.isEmpty() && files.isEmpty()) {
                            addOptionRow(n, list, rowHolder, activity.getString(2131886393), false, null)
                        }
                    } else {
                        // In folder-only mode the folder rows use a different PickerAction kind
                        // than in selectable mode.
                        for (d in subDirs) {
                            addOptionRow(n, list, rowHolder, "\ud83d\udcc1  " + d.name, true, PickerAction(n, d, 3))
                        }
                        if (subDirs.isEmpty()) {
                            addOptionRow(n, list, rowHolder, activity.getString(2131886393), false, null)
                        }
                    }
                }

                // The confirm button appears only when choosing a folder inside a directory, and
                // it is handed that directory.
                if (!selectable && dir != null) {
                    val btn = n.popover.createButton(activity.getString(2131886392), PickerAction(n, dir, 4))
                    // The cast requires createButton to give its button LinearLayout.LayoutParams.
                    val btnLp = btn.layoutParams as LinearLayout.LayoutParams
                    btnLp.topMargin = n.dpToPx(8)
                    layoutLinearLayout.addView(btn)
                }

                // Prefer the first file row, then the first focusable row, then the first child of the content.
                val focusView: View? = firstFile ?: rowHolder.element ?: layoutLinearLayout.getChildAt(0)
                // Posting queues the focus request so it runs after the views just added have been
                // attached.
                focusView?.post(FocusRunnable4(focusView, 0))
                return Unit
            }
            6 -> {
                val urlDir = p0 as String
                val n = captured as PlayerBridge
                n.activity.showToast(urlDir)
                return Unit
            }
            7 -> {
                val p0Pair = p0 as Pair<*, *>
                val n = captured as ChannelEntity

                val first = n.getStreamId()
                val second = n.getPlaylistId()
                // Matches when the argument equals the channel's (stream id, playlist id) pair;
                // the element order counts.
                return p0Pair == Pair(first, second)
            }
            8 -> {
                val fileDir = p0 as File
                val uri = Uri.fromFile(fileDir)
                val n = captured as (Uri) -> Unit
                // Uri.fromFile gives a file-scheme Uri, which is passed to the captured callback.
                n.invoke(uri)
                return Unit
            }
            9 -> {
                val p0ChannelEntity3 = p0 as ChannelEntity
                val streamId = p0ChannelEntity3.getStreamId()
                // Returns null when the stream id has no entry.
                return (captured as Map<Long?, String?>).get(streamId)
            }
            10 -> {
                val p0String = p0 as String
                val n = captured as VodDetailActivity
                // The search screen opens only when the feature check passes.
                if (FeatureGate.requireFeature(n, ProFeature.ACTOR_SEARCH)) {
                    n.startActivity(
                        Intent(n, SearchActivity::class.java)
                            .putExtra("actor", p0String),
                    )
                }
                return Unit
            }
            11 -> {
                // Compares by identity, so a collection that contains itself prints a placeholder
                // instead of recursing.
                return if (p0 === captured) "(this Collection)" else p0.toString()
            }
            12 -> {
                val p0Object = p0 as String
                (captured as ArrayList<String>).add(p0Object)
                return Unit
            }
            else -> {
/* library-internal (coil DiskLruCache lambda merged here by R8): not public API, and no app code uses this kind
                val p0IOException = p0 as IOException
                (captured as x1.f).w = true
*/
                return Unit
            }
        }
    }

    companion object {
        /**
         * Adds a clickable or disabled option row; the first focusable row is remembered in [firstFocusable].
         */
        @JvmStatic
        fun addOptionRow(
            picker: StoragePicker,
            layout: LinearLayout,
            firstFocusable: Ref.ObjectRef<View?>,
            text: String?,
            enabled: Boolean,
            onClick: (() -> Any?)?,
        ): TextView {
            val row = TextView(picker.activity)
            row.text = text
            // Disabled rows also get no background, no focus and no click listener.
            row.setTextColor(if (enabled) -2038035 else -9734525)
            row.setTextSize(16f)
            row.isFocusable = enabled
            row.setPadding(picker.dpToPx(10), picker.dpToPx(12), picker.dpToPx(10), picker.dpToPx(12))
            if (enabled) row.setBackgroundResource(2131230810)
            if (enabled && onClick != null) row.setOnClickListener { onClick() }
            // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, so each row fills the
            // width and is as tall as its text.
            val lp = LinearLayout.LayoutParams(-1, -2)
            lp.topMargin = picker.dpToPx(2)
            row.layoutParams = lp
            layout.addView(row)
            // Only the first enabled row is stored; later rows leave the holder unchanged.
            if (firstFocusable.element == null && enabled) firstFocusable.element = row
            return row
        }
    }
}

// StoragePicker's members under the names kind 5 reads: the roots as (label, directory) pairs,
// the grant-access action (probably onCancel, null in its only constructor) and the file-name
// suffix filter, which StoragePicker does not take (null: every file is listed).
@Suppress("UNCHECKED_CAST")
private val StoragePicker.roots: List<Pair<String, File>> get() = storageRoots as List<Pair<String, File>>
private val StoragePicker.unlockOption: Function0<*>? get() = onCancel
private val StoragePicker.fileSuffix: String? get() = null
