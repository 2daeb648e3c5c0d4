package de.melsaren.data.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class XtreamJson {
    public static final XtreamJson INSTANCE = new XtreamJson();

    private XtreamJson() {
    }

    /**
     * A null parse result is replaced by l2.q_2.m, so callers never receive null.
     */
    public static List parseCategories(String json, P1.m_2 gson) {
        y2.h_2.e(json, "json");
        y2.h_2.e(gson, "gson");
        List list = (List) gson.c(json, TypeToken.get(new TypeToken<List<? extends CategoryDto>>() {}.getType()));
        return list == null ? l2.q_2.m : list;
    }
}
