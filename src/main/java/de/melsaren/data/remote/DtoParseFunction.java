/*
 * Turns a JSON string into an AuthResponse as a one-argument Kotlin function, using the Gson
 * instance owned by the XtreamClient passed in at construction.
 */
package de.melsaren.data.remote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;

/** Parses a JSON response body into an {@link AuthResponse} with the client's JSON parser. */
public final class DtoParseFunction extends Lambda<AuthResponse> implements Function1<String, AuthResponse> {
    final XtreamClient this$0;

    public DtoParseFunction(XtreamClient xtreamClient) {
        // Arity 1 tells the Kotlin runtime that this lambda takes a single argument.
        super(1);
        this.this$0 = xtreamClient;
    }

    @Override
    public final AuthResponse invoke(String json) {
        Intrinsics.checkNotNullParameter(json, "it");
        // The client's Gson is read through a static accessor; malformed JSON makes fromJson throw
        // JsonSyntaxException to the caller.
        Gson gson = XtreamClient.getGson(this.this$0);
        Object parsed = gson.fromJson(json, AuthResponse.class);
        return (AuthResponse) parsed;
    }
}
