package app.tasks

import de.melsaren.data.local.ChannelEntity

/**
 * One entry of the live player's group column: a favourite folder (a sub-folder names its parent
 * folder in [parentFav]), a category of a playlist, "most watched", the private or hidden group, or
 * a playlist header row ([isPlaylistHeader], folded when [collapsed]). Java reads the fields
 * directly.
 */
data class ChannelGroup(
    @JvmField val name: String,
    @JvmField val channels: List<ChannelEntity>,
    @JvmField val isFavorite: Boolean = false,
    @JvmField val favFolderId: Long? = null,
    @JvmField val favHasChildren: Boolean = false,
    @JvmField val parentFav: Long? = null,
    @JvmField val isPrivate: Boolean = false,
    @JvmField val isHidden: Boolean = false,
    @JvmField val isMostWatched: Boolean = false,
    @JvmField val isPlaylistHeader: Boolean = false,
    @JvmField val headerPlaylistId: Long? = null,
    @JvmField val categoryId: String? = null,
    @JvmField val categoryName: String? = null,
    @JvmField val playlistId: Long? = null,
    @JvmField val collapsed: Boolean = false,
) {
    /** [channels] under the name PlayerActivityAction reads. */
    @JvmField val playListsINCategories: List<ChannelEntity> = channels
}
