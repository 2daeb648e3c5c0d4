package de.melsaren.data.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Parses the live stream list into LiveStreamDto entries using the gson held by the client.
 */
public final class LiveStreamsParser extends y2.i_2 implements x2.l_2 {
    final XtreamClient xtreamClient;

    public LiveStreamsParser(XtreamClient xtreamClient) {
        super(1);
        this.xtreamClient = xtreamClient;
    }

    @Override
    public final Object b(Object o) {
        String it = (String) o;
        y2.h_2.e(it, "it");
        XtreamJson xtreamJson = XtreamJson.INSTANCE;
        P1.m_2 gson = XtreamClient.getGson(this.xtreamClient);
        xtreamJson.getClass();
        y2.h_2.e(gson, "gson");
        List list = (List) gson.c(it, TypeToken.get(new TypeToken<List<? extends LiveStreamDto>>() {}.getType()));
        // A null parse result is replaced by l2.q_2.m, so this never returns null.
        return list == null ? l2.q_2.m : list;
    }
}
