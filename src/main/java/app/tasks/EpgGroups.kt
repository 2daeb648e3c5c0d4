package app.tasks

import de.melsaren.data.local.ChannelEntity

/**
 * [EpgGroup] with its default values, for the Kotlin callers that name the arguments
 * (ChannelManager's category column). The hidden-categories header is the group with [isPrivate].
 */
fun EpgGroup(
    name: String,
    channels: List<ChannelEntity>,
    isFavorite: Boolean = false,
    favFolderId: Long? = null,
    categoryId: String? = null,
    isAll: Boolean = false,
    isPrivate: Boolean = false,
    isHidden: Boolean = false,
    isMostWatched: Boolean = false,
): EpgGroup = EpgGroup(name, channels, isFavorite, favFolderId, categoryId, isAll, isPrivate, isHidden, isMostWatched, 0)
