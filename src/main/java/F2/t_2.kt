package F2

import app.text.FileBrowserAction

/**
 * One-argument lambda chosen by `kind`. The group's cases are already written in
 * [FileBrowserAction] (kind 4: the folder actions of FavoritesManagerActivity, 5: the rows of
 * StoragePicker, 9: the live-now title of a channel, ...), so this class hands every call to it.
 */
class t_2(kind: Int, captured: Any?) : (Any?) -> Any? by FileBrowserAction(kind, captured)
