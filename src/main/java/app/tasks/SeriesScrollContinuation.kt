package app.tasks

import de.melsaren.ui.SeriesActivity

internal suspend fun SeriesActivity.scrollSeriesTo(categoryId: String) {
    loadCategories()
    // indexOfFirst yields -1 when no category id matches.
    val index = categories.indexOfFirst { it.cat.categoryId == categoryId }
    if (index >= 0) {
        categoryListView().scrollToPosition(index)
    }
    // Posted to run later; a null holder means nothing gets focus.
    categoryListView().post {
        val holder = categoryListView().findViewHolderForAdapterPosition(index)
        holder?.itemView?.requestFocus()
    }
}
