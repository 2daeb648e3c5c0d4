package app.tasks

import android.os.SystemClock
import android.util.Log
import app.util.AppEnv
import de.melsaren.ui.VodActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Laedt die Eintraege einer VOD-Kategorie. Grosse Listen werden im Cache abgelegt;
 * angezeigt wird das Ergebnis nur, solange die Kategorie noch ausgewaehlt ist.
 */
suspend fun VodActivity.vodLoadJob(
    item: VodItem,
    isHd: Ref.BooleanRef,
    entry: VodListing?,
    askedAtMillis: Long,
) {
    val result = fetchListing(item)
    val isoTs = SystemClock.elapsedRealtime()
    // Only lists of 1000 items or more are cached, keyed cacheTag:categoryId.
    if (result.items.size >= 1000)
        STATE_LABELS.put(cacheTag + ":" + item.category.id(), result)
    // This is set even when the result is discarded below.
    isHd.element = true
    if (currentCategoryId != item.category.id()) return
    val listEqual = if (entry == null) false else
        withContext(Dispatchers.Default) { PlaylistDiff(entry, result) }
    val dEq = entry != null && entry.groups == result.groups && entry.labels == result.labels && entry.extras == result.extras
    // Die Kategorie kann waehrend des Vergleichs gewechselt haben
    if (currentCategoryId != item.category.id()) return
    if (entry == null) {
        // Focus is restored by post, after the grid applies the new listing.
        val restore = if (grid().hasFocus()) focusedIndex else -1
        applyListing(result, item)
        if (restore >= 0) grid().post(VodFocusTask(this, restore, 1))
    } else if (!listEqual) {
        applyListing(result, item)
    } else if (!dEq && !grid().hasFocus()) {
        applyListing(result, item)
    } else {
        // If nothing changed, or only metadata changed while the grid has focus, the data is
        // stored without redrawing.
        cachedItems = result.items
        cachedGroups = result.groups
        cachedLabels = result.labels
        cachedExtras = result.extras
    }
    val summary = "cat=" + item.category.name.take(24) +
        " n=" + result.items.size +
        " abfrage=" + (isoTs - askedAtMillis) + "ms cache=" + (entry != null) +
        " listeGleich=" + listEqual
    if (AppEnv.diagEnabled) Log.i("MELSAREN_VODLOAD", summary)
}

// The category row, the listing and the listing comparison under the names the VOD loaders use
typealias VodItem = CategoryItem
typealias VodListing = LibraryState
internal fun de.melsaren.data.local.VodCategoryEntity.id(): String = categoryId
private val VodListing.items get() = filme
private val VodListing.groups get() = favIds
private val VodListing.labels get() = dlIds
private val VodListing.extras get() = progress
/** Whether two listings hold the same films, item by item. */
private fun PlaylistDiff(entry: VodListing, result: VodListing): Boolean = entry.items == result.items
