package app.diag

import app.di.ServiceLocator

/**
 * Returns readDeviceId's result directly; its exceptions reach the caller uncaught.
 */
suspend fun ClearDatabaseJob(database: ServiceLocator) = database.accountRepository.readDeviceId()
