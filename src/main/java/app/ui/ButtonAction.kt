package app.ui

/** The name LiveCategoryLoadAction imports for [actions.ButtonAction]. */
typealias ButtonAction = actions.ButtonAction
