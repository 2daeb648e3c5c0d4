package app.tasks;

import de.melsaren.data.local.VodStreamEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Coroutine body that summarizes the given entities into a triple: distinct genres, sorted release
 * years and frequent titles, in that order.
 */
public final class VodStreamMapper extends r2.i_2 implements x2.p_2 {
    public final List entities;

    public VodStreamMapper(List list, p2.d_2 continuation) {
        super(2, continuation);
        this.entities = list;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        // Each call builds a fresh instance through q before running the body.
        return ((VodStreamMapper) q((H2.x_2) obj, (p2.d_2) obj2)).u(k2.k_2.a);
    }

    @Override
    public final p2.d_2 q(Object obj, p2.d_2 continuation) {
        return new VodStreamMapper(this.entities, continuation);
    }

    @Override
    public final Object u(Object obj) {
        q2.a_2 coroutineSingletons = q2.a_2.COROUTINE_SUSPENDED;
        Y2.d_2.I(obj);
        F2.h_2 pattern = MediaTitleUtils.PIPE_CODE_PATTERN;
        List list = this.entities;
        // Three separate passes each read one field. An empty list gives empty inputs to every
        // helper.
        ArrayList arrayList = new ArrayList(l2.k_2.Y(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((VodStreamEntity) it.next()).getGenre());
        }
        List listDistinctNames = MediaTitleUtils.distinctNames(arrayList);
        ArrayList arrayList2 = new ArrayList(l2.k_2.Y(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((VodStreamEntity) it2.next()).getReleaseDate());
        }
        List listSortedYears = MediaTitleUtils.sortedYears(arrayList2);
        ArrayList arrayList3 = new ArrayList(l2.k_2.Y(list, 10));
        Iterator it3 = list.iterator();
        while (it3.hasNext()) {
            arrayList3.add(((VodStreamEntity) it3.next()).getName());
        }
        return new k2.i_2(listDistinctNames, listSortedYears, MediaTitleUtils.frequentTitles(arrayList3));
    }
}
