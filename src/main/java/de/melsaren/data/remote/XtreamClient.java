/*
 * Fetches Xtream player API endpoints. Each fetch method builds a player_api.php URL through
 * XtreamUrls, with an action name and one or two query parameters, then passes it with a parser
 * function to request. request moves the work onto the IO dispatcher and delegates to downloadText
 * with this client, the URL, an optional progress callback and the parser. The parsers read the
 * shared Gson back through the static getGson accessor, so one client and one Gson serve every
 * call on an instance.
 */
package de.melsaren.data.remote;

import de.melsaren.data.XtreamCredentials;

import app.vpn.selfheal.ClientConfigurator;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.google.gson.Gson;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

public final class XtreamClient {
    public static final DefaultsHolder Companion = new DefaultsHolder(null);
    private final OkHttpClient client;
    private final Gson gson;

    /**
     * Mask 3 sets both bits, so this builds a fresh default HTTP client and a new Gson.
     */
    public XtreamClient() {
        this(null, null, 3, null);
    }

    public XtreamClient(OkHttpClient client, Gson gson) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.client = client;
        this.gson = gson;
    }

    // Bit 1 of i selects the default HTTP client, bit 2 a new Gson instance.
    public XtreamClient(OkHttpClient httpClient, Gson jsonCodec, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? defaultClient() : httpClient, (i & 2) != 0 ? new Gson() : jsonCodec);
    }

    /**
     * Builds the client used when none is supplied: 20 s to connect and 90 s per read. It then
     * passes the client to ClientConfigurator before returning it, and each default-constructed
     * XtreamClient gets its own instance.
     */
    private static OkHttpClient defaultClient() {
        Companion.getClass();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(20L, timeUnit);
        builder.readTimeout(90L, timeUnit);
        OkHttpClient httpClient = new OkHttpClient(builder);
        ClientConfigurator.INSTANCE.configure(httpClient);
        return httpClient;
    }

    /**
     * In compiled form this suspends: the continuation is the caller's, and withContext returns
     * either the block's value or the coroutine suspension marker. Download and parsing both run
     * on Dispatchers.IO, so a blocking parser does not hold the caller's thread. progress may be
     * null, and every fetch method here passes null.
     */
    public final Object request(String url, Function2 progress, Function1 parser, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2) (scope, cont) -> TextDownloadCoroutineKt.downloadText(this, url, progress, parser, (Continuation) cont), continuation);
    }

    public final Object fetchSimpleDataTable(XtreamCredentials c, long streamId, Continuation continuation) {
        XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
        String id = String.valueOf(streamId);
        Map params = MapsKt.mapOf(new Pair("stream_id", id));
        xtreamUrls.getClass();
        return request(XtreamUrls.buildPlayerApiUrl(c, "get_simple_data_table", params), null, new SimpleDataParser(this), continuation);
    }

    public final Object fetchSeriesInfo(XtreamCredentials c, long seriesId, Continuation continuation) {
        XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
        String id = String.valueOf(seriesId);
        Map params = MapsKt.mapOf(new Pair("series_id", id));
        xtreamUrls.getClass();
        return request(XtreamUrls.buildPlayerApiUrl(c, "get_series_info", params), null, new SeriesInfoParser(this), continuation);
    }

    /**
     * Example: streamId 5 and limit 4 give "...&action=get_short_epg&stream_id=5&limit=4". mapOf
     * keeps the pairs in the order given, so stream_id always comes before limit.
     */
    public final Object fetchShortEpg(XtreamCredentials c, long streamId, int limit, Continuation continuation) {
        XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
        Pair[] pairs = new Pair[2];
        String id = String.valueOf(streamId);
        pairs[0] = new Pair("stream_id", id);
        String limitValue = String.valueOf(limit);
        pairs[1] = new Pair("limit", limitValue);
        Map params = MapsKt.mapOf(pairs);
        xtreamUrls.getClass();
        return request(XtreamUrls.buildPlayerApiUrl(c, "get_short_epg", params), null, new ShortEpgParser(this), continuation);
    }

    public final Object fetchVodInfo(XtreamCredentials c, long vodId, Continuation continuation) {
        XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
        String id = String.valueOf(vodId);
        Map params = MapsKt.mapOf(new Pair("vod_id", id));
        xtreamUrls.getClass();
        return request(XtreamUrls.buildPlayerApiUrl(c, "get_vod_info", params), null, new VodInfoParser(this), continuation);
    }

    public static final OkHttpClient getClient(XtreamClient xtreamClient) {
        return xtreamClient.client;
    }

    public static final Gson getGson(XtreamClient xtreamClient) {
        return xtreamClient.gson;
    }
}
