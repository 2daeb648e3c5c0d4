package de.melsaren.data.remote;

/**
 * Parses the series category list through XtreamJson.parseCategories, which replaces a null result
 * with l2.q_2.m.
 */
public final class SeriesCategoriesParser extends y2.i_2 implements x2.l_2 {
    final XtreamClient xtreamClient;

    public SeriesCategoriesParser(XtreamClient xtreamClient) {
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
        return XtreamJson.parseCategories(it, gson);
    }
}
