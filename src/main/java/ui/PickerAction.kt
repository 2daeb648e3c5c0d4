package ui

/**
 * The storage picker's row actions (FileBrowserAction kind 5) under the name kind 5 calls them:
 * FolderNavigator (0 opens a storage root, 1 goes up, 2 and 3 open a directory, 4 picks the open
 * directory, 5 picks a file).
 */
typealias PickerAction = app.tasks.FolderNavigator
