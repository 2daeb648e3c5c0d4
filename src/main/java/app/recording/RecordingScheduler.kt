/*
 * Keeps scheduled live-stream recordings as one JSON array string in shared preferences and arms a
 * start and a stop alarm for each entry through AlarmManager. Each write reloads the list, changes
 * it and stores the whole array again, so that string is the only state shared between calls.
 * Alarms are broadcast PendingIntents whose request code comes from the schedule id and kind, so
 * cancelling can rebuild a matching intent. Enqueueing inserts a queued recording row, stores its
 * id in the entry and starts the download service, while cancelling asks DownloadController to
 * finish that recording.
 */
package app.recording

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.di.Migrations
import app.storage.DownloadPaths
import de.melsaren.data.local.RecordingEntity
import de.melsaren.download.RecordingAlarmReceiver
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

internal object RecordingScheduler {

    @JvmStatic
    fun loadSchedules(context: Context): List<ScheduledRecording> {
        val store = context.getSharedPreferences("melsaren_recsched",0)
        // With nothing stored yet, the list is empty and no parsing happens.
        val json = store.getString("list", null) ?: return emptyList()
        // Malformed stored data yields an empty list.
        return try {
            val arr = JSONArray(json)
            List(arr.length()) { i ->
                val o = arr.getJSONObject(i)
                // A missing or JSON-null poster becomes null, and a missing recId becomes -1,
                // which marks an entry that has no recording row yet.
                ScheduledRecording(
                    o.getLong("schedId"),
                    o.getLong("streamId"),
                    o.getLong("playlistId"),
                    o.getString("name"),
                    o.getString("title"),
                    if (o.has("poster") && !o.isNull("poster")) o.getString("poster") else null,
                    o.getLong("startAt"),
                    o.getLong("stopAt"),
                    o.optLong("recId", -1L)
                )
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Cancels both alarms of a schedule, asks a running recording to finish
     * and removes the entry from the saved list.
     */
    @JvmStatic
    fun cancelSchedule(context: Context, scheduleId: Long) {
        // The entry is read before it is removed so that its recording id is still available to
        // signal.
        val existing = loadSchedules(context).find { it.scheduleId == scheduleId }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(buildAlarmIntent(context, scheduleId, "start"))
        alarmManager.cancel(buildAlarmIntent(context, scheduleId, "stop"))
        // Only entries that enqueueRecording has already handled carry a non-negative id, so a
        // schedule that has not started yet leaves the controller untouched.
        if (existing != null && existing.recordingId >= 0L) {
            DownloadController.activeRecordingId = existing.recordingId
            DownloadController.currentAction = DownloadAction.FINISH
        }
        val updated = ArrayList(loadSchedules(context).filterNot { it.scheduleId == scheduleId })
        saveSchedules(context, updated)
    }

    fun buildAlarmIntent(context: Context, scheduleId: Long, kind: String): PendingIntent {
        val intent = Intent(context, RecordingAlarmReceiver::class.java)
            .putExtra("schedId", scheduleId)
            .putExtra("kind", kind)
        // The request code puts both alarms of one schedule in separate slots: id 7 gives 14 for
        // start and 15 for stop, so they never replace each other. A repeated call lands on the
        // same slot, where FLAG_UPDATE_CURRENT refreshes the extras.
        return PendingIntent.getBroadcast(
            context,
            scheduleId.toInt() * 2 + (if (kind == "stop") 1 else 0),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Drops entries whose stopAt passed more than a minute ago and re-arms
     * the start / stop alarms that still lie in the future.
     */
    @JvmStatic
    fun rescheduleUpcoming(context: Context) {
        val now = System.currentTimeMillis()
        // Entries get one minute of grace. With now at 1_000_000 the cutoff is 940_000, so an
        // entry with stopAt 950_000 is kept and one with 930_000 is dropped.
        val cleaned = ArrayList(loadSchedules(context).filter { it.stopAt > now - 60_000L })
        saveSchedules(context, cleaned)
        // An entry whose start has already passed but whose stop has not only gets its stop alarm
        // re-armed.
        cleaned.forEach { rec ->
            if (rec.startAt > now) {
                setAlarm(context, rec.scheduleId, rec.startAt, "start")
            }
            if (rec.stopAt > now) {
                setAlarm(context, rec.scheduleId, rec.stopAt, "stop")
            }
        }
    }

    @JvmStatic
    fun saveSchedules(context: Context, list: ArrayList<ScheduledRecording>) {
        val store = context.getSharedPreferences("melsaren_recsched",0)
        val arr = JSONArray()
        list.forEach { r ->
            arr.put(JSONObject().apply {
                put("schedId", r.scheduleId)
                put("streamId", r.streamId)
                put("playlistId", r.playlistId)
                put("name", r.name)
                put("title", r.title)
                // org.json removes the key when the value is null, which is why the loader checks
                // has() before reading poster.
                put("poster", r.poster)
                put("startAt", r.startAt)
                put("stopAt", r.stopAt)
                put("recId", r.recordingId)
            })
        }
        // apply() updates the in-memory preferences at once, so a loadSchedules call right after
        // this sees the new list.
        store.edit().putString("list", arr.toString()).apply()
    }

    @JvmStatic
    fun setAlarm(context: Context, scheduleId: Long, triggerAt: Long, kind: String) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pi  = buildAlarmIntent(context,scheduleId,kind)
        // Falls back to an inexact alarm when exact scheduling is refused.
        val res = runCatching {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,triggerAt,pi)
        }
        // A plain set() may be delivered later than triggerAt when the device is idle.
        if (res.isFailure) {
            am.set(AlarmManager.RTC_WAKEUP,triggerAt,pi)
        }
    }

    /**
     * Creates a queued recording row for the schedule, stores its id in the
     * schedule entry and starts the download service.
     */
    suspend fun enqueueRecording(context: Context, scheduleId: Long) {
        // An unknown schedule id returns without creating any row.
        val sched = loadSchedules(context).find { it.scheduleId == scheduleId } ?: return
        val playlistId = Migrations.getContainer(context).accountRepository.readRecordingTreeUri()
        val raw = sched.name + "_" + sched.title
        // Each run of disallowed characters becomes one underscore, so "News 24" and
        // "Évening/Show" give "News_24__vening_Show".
        val safe = Pattern.compile("[^A-Za-z0-9._-]+").matcher(raw).replaceAll("_")
        val truncated = safe.take(60)
        // The start time suffix keeps the file names of repeated schedules with the same name and
        // title apart.
        val fileName = "REC_${if (truncated.isBlank()) "rec" else truncated}_${sched.startAt}"
        val localPath = DownloadPaths.buildOutputPath(
            context, playlistId, fileName, containerExt = "ts"
        )
        val rec = recordingEntity(
            kind = "recording",
            title = if (sched.title.isNotBlank()) sched.title else sched.name,
            subtitle = sched.name,
            poster = sched.poster,
            sourceType = "live",
            sourceId = sched.streamId.toString(),
            playlistId = sched.playlistId,
            localUri = localPath,
            container = "ts",
            status = "queued",
        )
        // The returned value is stored as the entry's recording id, which cancelSchedule later
        // uses to finish the recording.
        val recordingId = Migrations.getContainer(context).database.recordingDao().updateRecording(rec)
        // The list is reloaded and only the matching entry is copied with the new recording id.
        val updated = loadSchedules(context).map {
            if (it.scheduleId == scheduleId) ScheduledRecording(it.scheduleId, it.streamId, it.playlistId, it.name, it.title, it.poster, it.startAt, it.stopAt, recordingId) else it
        }
        saveSchedules(context, ArrayList(updated))
        DownloadController.startDownloadService(context)
    }
}

/** The new queued row of a schedule; the other entity fields start empty. */
private fun recordingEntity(
    kind: String, title: String, subtitle: String?, poster: String?, sourceType: String,
    sourceId: String, playlistId: Long, localUri: String, container: String, status: String,
) = RecordingEntity(
    0L, kind, title, subtitle, poster, sourceType, sourceId, 0L, playlistId, localUri, container,
    status, 0, 0L, 0L, 0L, System.currentTimeMillis(), null,
)
