/*
 * A zero-argument function that builds one service from the given ServiceLocator, chosen by kind:
 * 0 backup repository, 1 settings, 2 the Room database, 3 channel repository, any other value the
 * playback store.
 */
package app.di

import androidx.room.Room
import de.melsaren.data.PlaybackStore
import de.melsaren.data.SettingsRepository
import de.melsaren.data.local.MelsaRenDatabase
import de.melsaren.data.repo.ChannelRepository
import de.melsaren.data.BackupRepository
import kotlin.jvm.internal.Lambda

internal class ServiceFactory2(
    val container: ServiceLocator,
    val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Each call constructs a new object; invoke keeps nothing between calls.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> BackupRepository(container.appContext, container.database, container.streamRepository, container.accountRepository)
            1 -> SettingsRepository(container.appContext)
            // Opens melsaren.db with every Migrations step and a DatabaseCallback;
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when no step
            // chain covers an upgrade, so stored data is lost instead of the build failing.
            2 -> Room.databaseBuilder(container.appContext, MelsaRenDatabase::class.java, "melsaren.db")
                .addMigrations(
                    Migrations.migration1To2, Migrations.migration2To3, Migrations.migration3To4,
                    Migrations.migration4To5, Migrations.migration5To6, Migrations.migration6To7,
                    Migrations.migration7To8, Migrations.migration8To9, Migrations.migration9To10,
                    Migrations.migration10To11, Migrations.migration11To12, Migrations.migration12To13, Migrations.migration13To14,
                    Migrations.migration14To15, Migrations.migration15To16, Migrations.migration16To17, Migrations.migration17To18,
                    Migrations.migration18To19, Migrations.migration19To20, Migrations.migration20To21, Migrations.migration21To22,
                    Migrations.migration22To23, Migrations.migration23To24,
                )
                .addCallback(DatabaseCallback(container))
                .fallbackToDestructiveMigration()
                .build()
            3 -> ChannelRepository(container.remoteClient, container.database)
            else -> PlaybackStore(container.appContext)
        }
}
