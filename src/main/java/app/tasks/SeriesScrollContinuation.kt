/*
 * Loads the series categories, scrolls the list to the category matching an id and focuses its
 * row. A class wraps this call as a suspend lambda over a CoroutineScope.
 */
package app.tasks

import de.melsaren.ui.SeriesActivity

internal suspend fun SeriesActivity.scrollSeriesTo(categoryId: String) {
    loadCategories()
    val index = categories.indexOfFirst { it.cat.categoryId == categoryId }
    if (index >= 0) {
        categoryListView().scrollToPosition(index)
    }
    // Posting runs the view-holder lookup on a later pass of the view's message queue, after the
    // scroll request.
    categoryListView().post {
        val holder = categoryListView().findViewHolderForAdapterPosition(index)
        holder?.itemView?.requestFocus()
    }
}

/** The form MultiDelegate launches: runs activity.scrollSeriesTo; the continuation is not used. */
internal class SeriesScrollContinuation(val activity: SeriesActivity, val categoryId: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: SeriesActivity, categoryId: String, completion: kotlin.coroutines.Continuation<*>?) : this(activity, categoryId)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.scrollSeriesTo(categoryId)
}
