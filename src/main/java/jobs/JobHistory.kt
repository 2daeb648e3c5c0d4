/*
 * Passes a job name and a note straight to ChronicleLog.log.
 */
package jobs

import android.app.Application
import app.diag.ChronicleLog

/** Notes in the diagnostics chronicle that a job was run again (E_2 kind 8). */
object JobHistory
{
    fun record(app: Application, job: String, note: String) = ChronicleLog.log(job, note)
}
