/*
 * Maps a series category response body to a list of CategoryDto using the client's Gson. Its
 * decoding is the same as in LiveCategoriesParser and VodCategoriesParser.
 */
package de.melsaren.data.remote;

import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Parses the series category list through XtreamJson.parseCategories, which replaces a null result
 * with CollectionsKt.emptyList().
 */
public final class SeriesCategoriesParser extends Lambda implements Function1 {
    final XtreamClient xtreamClient;

    public SeriesCategoriesParser(XtreamClient xtreamClient) {
        super(1);
        this.xtreamClient = xtreamClient;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast throws ClassCastException on a non-String argument, and the check throws on
        // null before any decoding starts.
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        XtreamJson xtreamJson = XtreamJson.INSTANCE;
        Gson gson = XtreamClient.getGson(this.xtreamClient);
        xtreamJson.getClass();
        return XtreamJson.parseCategories(it, gson);
    }
}
