/*
 * Runs as a coroutine body that turns a list of programme entities into EpgRow items in two
 * passes. First, consecutive entries are merged: each entry is compared only with the last one
 * kept, so the input must already be in time order for duplicates to meet. Second, each kept entry
 * gets a rounded local clock label. Start and stop are treated as seconds, given the 60, 300 and
 * 360 divisors.
 */
package app.tasks;

import de.melsaren.data.local.EpgProgrammeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Collapses entries of the same title that start less than six minutes apart or overlap,
 * keeping the one closest to a five-minute mark, and labels each with its local HH:mm start.
 */
public final class EpgScheduleMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List entries;

    public EpgScheduleMapper(List list, Continuation continuation) {
        super(2, continuation);
        this.entries = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it with Unit.
        return ((EpgScheduleMapper) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EpgScheduleMapper(this.entries, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The zone offset is taken once, at the current instant, in seconds. Every entry uses that
        // same offset, even one on the other side of a daylight-saving change.
        long now = (System.currentTimeMillis() / 1000) * 1000;
        int offset = TimeZone.getDefault().getOffset(now) / 1000;
        List<EpgProgrammeEntity> list = this.entries;
        ArrayList merged = new ArrayList(list.size());
        for (EpgProgrammeEntity epgProgrammeEntity : list) {
            EpgProgrammeEntity previous = (EpgProgrammeEntity) CollectionsKt.lastOrNull(merged);
            // An entry starts a new row when nothing is kept yet, when its title differs, or when
            // it starts at least 360 s after the previous start and not before the previous stop.
            // Anything else counts as a duplicate.
            if (previous == null || !Intrinsics.areEqual(epgProgrammeEntity.getTitle(), previous.getTitle()) || (epgProgrammeEntity.getStart() - previous.getStart() >= 360 && epgProgrammeEntity.getStart() >= previous.getStop())) {
                merged.add(epgProgrammeEntity);
            } else {
                // Among duplicates, the start nearer a 300 s mark wins. For example, start%300 =
                // 290 gives a distance of 10, which beats a previous entry with remainder 30
                // (distance 30), so the new entry replaces it. Ties keep the earlier one.
                long start = epgProgrammeEntity.getStart() % 300;
                long slot = 300;
                long distance = Math.min(start, slot - start);
                long previousStart = previous.getStart() % 300;
                if (distance < Math.min(previousStart, slot - previousStart)) {
                    merged.set(merged.size() - 1, epgProgrammeEntity);
                }
            }
        }
        List<EpgProgrammeEntity> mutableList = merged;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutableList, 10));
        for (EpgProgrammeEntity entry : mutableList) {
            // Adding 30 rounds to the nearest minute. For example, 3629 s becomes 3659/60 = 60,
            // shown as 01:00, while 3631 s becomes 61, shown as 01:01.
            long minutes = (entry.getStart() + 30 + offset) / 60;
            // Adding 1440 before the second modulo keeps the minute of day in 0..1439 when the
            // minute count is negative.
            long minuteOfDay = (minutes % 1440 + 1440) % 1440;
            long hours = minuteOfDay / 60;
            int hour = (int) hours;
            int minute = (int) (minuteOfDay % 60);
            // Zero-pads both parts, giving a five-character HH:mm label such as 09:05.
            StringBuilder sb = new StringBuilder(5);
            if (hours < 10) {
                sb.append('0');
            }
            sb.append(hour);
            sb.append(':');
            if (minute < 10) {
                sb.append('0');
            }
            sb.append(minute);
            String string = sb.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            arrayList.add(new EpgRow(string, entry.getStart(), entry.getStop(), entry.getTitle(), entry.getDesc()));
        }
        return arrayList;
    }
}
