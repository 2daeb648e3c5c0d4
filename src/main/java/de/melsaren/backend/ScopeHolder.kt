package de.melsaren.backend

/** The name PushUploadTask and ProvisioningUpdateTask use for [UpdateProgressListener]. */
typealias ScopeHolder = UpdateProgressListener
