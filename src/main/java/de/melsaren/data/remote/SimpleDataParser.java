package de.melsaren.data.remote;

/**
 * Parses the get_simple_data_table body into ShortEpgResponse, the same type ShortEpgParser
 * produces, using the client's shared gson.
 */
public final class SimpleDataParser extends y2.i_2 implements x2.l_2 {
    final XtreamClient xtreamClient;

    public SimpleDataParser(XtreamClient xtreamClient) {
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
