/*
 * Decodes a JSON array of series into a List of SeriesDto using the owning client's Gson.
 */
package de.melsaren.data.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesListParser extends Lambda implements Function1 {
    final XtreamClient xtreamClient;

    public SeriesListParser(XtreamClient xtreamClient) {
        super(1);
        this.xtreamClient = xtreamClient;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        XtreamJson xtreamJson = XtreamJson.INSTANCE;
        Gson gson = XtreamClient.getGson(this.xtreamClient);
        xtreamJson.getClass();
        Intrinsics.checkNotNullParameter(gson, "gson");
        // The TypeToken carries the SeriesDto element type to Gson. A null result, as for an empty
        // body, becomes a read-only empty list, so the returned value is never null.
        List list = (List) gson.fromJson(it, TypeToken.get(new TypeToken<List<? extends SeriesDto>>() {}.getType()));
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
