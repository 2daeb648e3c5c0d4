package de.melsaren.data

/** The name SeriesLoadJob and PlaylistMatchJob give the stored server login (SettingsRepository.loadServerConfig). */
typealias ServerConfig = XtreamCredentials
