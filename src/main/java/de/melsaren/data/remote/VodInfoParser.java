/*
 * Decodes one VOD info response body into a VodInfoResponse using the client's Gson. fetchVodInfo
 * builds one of these parsers for each request.
 */
package de.melsaren.data.remote;

import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VodInfoParser extends Lambda implements Function1 {
    final XtreamClient xtreamClient;

    public VodInfoParser(XtreamClient xtreamClient) {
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
        // Gson returns null for empty input and the check below then throws. An empty body
        // therefore surfaces as an exception, never as a null VodInfoResponse.
        Object parsed = gson.fromJson(it, VodInfoResponse.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
        return (VodInfoResponse) parsed;
    }
}
