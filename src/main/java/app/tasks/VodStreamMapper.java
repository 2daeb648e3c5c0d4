/*
 * Summarises a list of VOD stream entities inside a coroutine body. invokeSuspend gathers each
 * entity's genre, release date and name into three lists that keep the input's order and length.
 * It passes them to MediaTitleUtils.distinctNames, sortedYears and frequentTitles and returns the
 * three results as a Triple in that order. The body has no suspension point, so it finishes in a
 * single call.
 */
package app.tasks;

import de.melsaren.data.local.VodStreamEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VodStreamMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List entities;

    public VodStreamMapper(List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.entities = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create, so one mapper can be launched more
        // than once with the same entity list.
        return ((VodStreamMapper) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only the entity list is carried over; the scope argument is not used.
        return new VodStreamMapper(this.entities, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any work starts if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.text.Regex pattern = MediaTitleUtils.PIPE_CODE_PATTERN;
        List list = this.entities;
        // Each list is presized to the entity count, since the input is a List and therefore a
        // Collection.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((VodStreamEntity) it.next()).getGenre());
        }
        List listDistinctNames = MediaTitleUtils.distinctNames(arrayList);
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((VodStreamEntity) it2.next()).getReleaseDate());
        }
        List listSortedYears = MediaTitleUtils.sortedYears(arrayList2);
        ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it3 = list.iterator();
        while (it3.hasNext()) {
            arrayList3.add(((VodStreamEntity) it3.next()).getName());
        }
        // An empty entity list passes three empty lists to the helpers.
        return new kotlin.Triple(listDistinctNames, listSortedYears, MediaTitleUtils.frequentTitles(arrayList3));
    }
}
