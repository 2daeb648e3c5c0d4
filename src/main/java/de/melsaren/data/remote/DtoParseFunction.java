package de.melsaren.data.remote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Parses a JSON response body into an {@link AuthResponse} with the client's JSON parser. */
public final class DtoParseFunction extends Lambda implements Function1<String, AuthResponse> {
    final XtreamClient this$0;

    /**
     * Keeps the client so each call uses that client's parser.
     */
    public DtoParseFunction(XtreamClient xtreamClient) {
        super(1);
        this.this$0 = xtreamClient;
    }

    @Override
    public final AuthResponse invoke(String json) {
        // A null body fails here before the parser is reached.
        Intrinsics.checkNotNullParameter(json, "it");
        P1.m_2 gson = XtreamClient.getGson(this.this$0);
        Object parsed = gson.b(AuthResponse.class, json);
        return (AuthResponse) parsed;
    }
}
