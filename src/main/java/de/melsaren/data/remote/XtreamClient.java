package de.melsaren.data.remote;

import de.melsaren.data.XtreamCredentials;

import app.vpn.selfheal.ClientConfigurator;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each fetch method builds its URL with XtreamUrls and hands request a parser bound to this
 * client's gson.
 */
public final class XtreamClient {
    public static final DefaultsHolder Companion = new DefaultsHolder(null);
    private final Q2.w_2 client;
    private final P1.m_2 gson;

    /**
     * Mask 3 sets bits 1 and 2, so both the default HTTP client and a new P1.m_2 are used.
     */
    public XtreamClient() {
        this(null, null, 3, null);
    }

    public XtreamClient(Q2.w_2 client, P1.m_2 gson) {
        y2.h_2.e(client, "client");
        y2.h_2.e(gson, "gson");
        this.client = client;
        this.gson = gson;
    }

    // Bit 1 of i selects the default HTTP client, bit 2 a new Gson instance.
    public XtreamClient(Q2.w_2 httpClient, P1.m_2 jsonCodec, int i, y2.e_2 defaultConstructorMarker) {
        this((i & 1) != 0 ? defaultClient() : httpClient, (i & 2) != 0 ? new P1.m_2() : jsonCodec);
    }

    /**
     * The 20 s and 90 s settings must go on the builder before the client is built from it;
     * ClientConfigurator then acts on the finished client.
     */
    private static Q2.w_2 defaultClient() {
        Companion.getClass();
        Q2.v_2 builder = new Q2.v_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.a(20L, timeUnit);
        builder.b(90L, timeUnit);
        Q2.w_2 httpClient = new Q2.w_2(builder);
        ClientConfigurator.INSTANCE.configure(httpClient);
        return httpClient;
    }

    /**
     * Every fetch method goes through here and passes null progress; the parser receives the
     * response text and produces the returned result.
     */
    public final Object request(String url, x2.p_2 progress, x2.l_2 parser, p2.d_2 continuation) {
        return H2.A_2.B(H2.H_2.b, new TextDownloadCoroutine(url, this, progress, parser, null), continuation);
    }

    public final Object fetchSimpleDataTable(XtreamCredentials c, long streamId, r2.c_2 continuation) {
        XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
        String id = String.valueOf(streamId);
        Map params = l2.u_2.P(new k2.e_2("stream_id", id));
        xtreamUrls.getClass();
        return request(XtreamUrls.buildPlayerApiUrl(c, "get_simple_data_table", params), null, new SimpleDataParser(this), continuation);
    }

    public final Object fetchSeriesInfo(XtreamCredentials c, long seriesId, p2.d_2 continuation) {
        XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
        String id = String.valueOf(seriesId);
        Map params = l2.u_2.P(new k2.e_2("series_id", id));
        xtreamUrls.getClass();
        return request(XtreamUrls.buildPlayerApiUrl(c, "get_series_info", params), null, new SeriesInfoParser(this), continuation);
    }

    /**
     * Example: streamId 42 and limit 4 add stream_id=42 and limit=4 after action=get_short_epg, in
     * the map's iteration order.
     */
    public final Object fetchShortEpg(XtreamCredentials c, long streamId, int limit, p2.d_2 continuation) {
        XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
        k2.e_2[] pairs = new k2.e_2[2];
        String id = String.valueOf(streamId);
        pairs[0] = new k2.e_2("stream_id", id);
        String limitValue = String.valueOf(limit);
        pairs[1] = new k2.e_2("limit", limitValue);
        Map params = l2.u_2.Q(pairs);
        xtreamUrls.getClass();
        return request(XtreamUrls.buildPlayerApiUrl(c, "get_short_epg", params), null, new ShortEpgParser(this), continuation);
    }

    public final Object fetchVodInfo(XtreamCredentials c, long vodId, p2.d_2 continuation) {
        XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
        String id = String.valueOf(vodId);
        Map params = l2.u_2.P(new k2.e_2("vod_id", id));
        xtreamUrls.getClass();
        return request(XtreamUrls.buildPlayerApiUrl(c, "get_vod_info", params), null, new VodInfoParser(this), continuation);
    }

    /**
     * These static accessors let the parser classes read the private client and gson fields.
     */
    public static final Q2.w_2 getClient(XtreamClient xtreamClient) {
        return xtreamClient.client;
    }

    public static final P1.m_2 getGson(XtreamClient xtreamClient) {
        return xtreamClient.gson;
    }
}
