/*
 * Coroutine body that reduces a list of series items to three lists, returned as a Triple in this
 * order: distinctNames of the genres, sortedYears of the release dates, and frequentTitles of the
 * names. Each list is built in its own pass over the items. The body never suspends, and an empty
 * input hands empty lists to all three helpers.
 */
package app.tasks;

import de.melsaren.data.local.SeriesItemEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class SeriesListLoader2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<SeriesItemEntity> $items;

    public SeriesListLoader2(List<SeriesItemEntity> list, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeriesListLoader2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SeriesListLoader2(this.$items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<SeriesItemEntity> list = this.$items;
        // collectionSizeOrDefault returns the list's size, so the buffer is presized to the item
        // count.
        ArrayList genres = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SeriesItemEntity item : list) {
            genres.add(item.getGenre());
        }
        // Genres go through distinctNames, and the same helper set handles years and titles below.
        List<String> listDistinctNames = MediaTitleUtils.distinctNames(genres);
        ArrayList releaseDates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SeriesItemEntity item2 : list) {
            releaseDates.add(item2.getReleaseDate());
        }
        List<String> listSortedYears = MediaTitleUtils.sortedYears(releaseDates);
        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SeriesItemEntity item3 : list) {
            names.add(item3.getName());
        }
        List<String> listFrequentTitles = MediaTitleUtils.frequentTitles(names);
        // Callers read the result by position, so swapping the order would mix up genres, years
        // and titles.
        return new Triple(listDistinctNames, listSortedYears, listFrequentTitles);
    }
}
