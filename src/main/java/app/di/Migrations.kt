/*
 * Supplies the ServiceLocator kept as graph on the MelsaRenApp application object, which the
 * launch and sync coroutines here use to reach repositories and the database. It also holds the
 * DatabaseMigration steps that ServiceFactory2 passes to the Room builder.
 */
package app.di

import android.content.Context
import de.melsaren.MelsaRenApp

/**
 * Database migrations from each schema version to the next.
 */
object Migrations {

    /**
     * Throws ClassCastException if the application object is not a MelsaRenApp.
     */
    @JvmStatic
    fun getContainer(context: Context): ServiceLocator = (context.applicationContext as MelsaRenApp).graph

    /**
     * The steps chain versions 1 to 24 with one step per consecutive pair, 23 in all, with none
     * skipped; the 22-to-23 step is declared after the 23-to-24 step.
     */
    val migration1To2 = DatabaseMigration(1, 2, 10)
    val migration2To3 = DatabaseMigration(2, 3, 15)
    val migration3To4 = DatabaseMigration(3, 4, 16)
    val migration4To5 = DatabaseMigration(4, 5, 17)
    val migration5To6 = DatabaseMigration(5, 6, 18)
    val migration6To7 = DatabaseMigration(6, 7, 19)
    val migration7To8 = DatabaseMigration(7, 8, 20)
    val migration8To9 = DatabaseMigration(8, 9, 21)
    val migration9To10 = DatabaseMigration(9, 10, 22)
    val migration10To11 = DatabaseMigration(10, 11, 0)
    val migration11To12 = DatabaseMigration(11, 12, 1)
    val migration12To13 = DatabaseMigration(12, 13, 2)
    val migration13To14 = DatabaseMigration(13, 14, 3)
    val migration14To15 = DatabaseMigration(14, 15, 4)
    val migration15To16 = DatabaseMigration(15, 16, 5)
    val migration16To17 = DatabaseMigration(16, 17, 6)
    val migration17To18 = DatabaseMigration(17, 18, 7)
    val migration18To19 = DatabaseMigration(18, 19, 8)
    val migration19To20 = DatabaseMigration(19, 20, 9)
    val migration20To21 = DatabaseMigration(20, 21, 11)
    val migration21To22 = DatabaseMigration(21, 22, 12)
    val migration23To24 = DatabaseMigration(23, 24, 14)
    val migration22To23 = DatabaseMigration(22, 23, 13)
}
