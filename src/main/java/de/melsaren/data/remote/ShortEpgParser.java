package de.melsaren.data.remote;

/**
 * Parses the get_short_epg body into ShortEpgResponse; unlike the list parsers, no fallback value
 * is substituted here.
 */
public final class ShortEpgParser extends y2.i_2 implements x2.l_2 {
    final XtreamClient xtreamClient;

    public ShortEpgParser(XtreamClient xtreamClient) {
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
        Object parsed = gson.b(ShortEpgResponse.class, it);
        y2.h_2.d(parsed, "fromJson(...)");
        return (ShortEpgResponse) parsed;
    }
}
