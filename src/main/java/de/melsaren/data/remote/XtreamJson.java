/*
 * Holds the category-list decoding shared by the live, series and VOD category parsers. The
 * singleton INSTANCE has no state, and parseCategories is static.
 */
package de.melsaren.data.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class XtreamJson {
    public static final XtreamJson INSTANCE = new XtreamJson();

    private XtreamJson() {
    }

    /**
     * Both arguments must be non-null, and a malformed JSON body still makes Gson throw.
     */
    public static List parseCategories(String json, Gson gson) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(gson, "gson");
        List list = (List) gson.fromJson(json, TypeToken.get(new TypeToken<List<? extends CategoryDto>>() {}.getType()));
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
