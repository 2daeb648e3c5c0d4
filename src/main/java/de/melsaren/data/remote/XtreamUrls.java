/*
 * Builds Xtream URLs from XtreamCredentials. The live, movie and series playback URLs place the
 * base URL, username, password and id in the path, while player API URLs put the credentials in
 * the query string. XtreamClient's fetch methods all go through buildPlayerApiUrl, and a defaults
 * helper calls it with an empty parameter map.
 */
package de.melsaren.data.remote;

import android.net.Uri;

import de.melsaren.data.XtreamCredentials;

import app.util.LogBuilder;

import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class XtreamUrls {
    public static final XtreamUrls INSTANCE = new XtreamUrls();

    private XtreamUrls() {
    }

    // Bit 2 of mask drops the action; the parameter map is always empty.
    public static String buildPlayerApiUrl$default(XtreamUrls xtreamUrls, XtreamCredentials c, String action, int mask) {
        String actionOrNull = (mask & 2) != 0 ? null : action;
        Map emptyMap = MapsKt.emptyMap();
        xtreamUrls.getClass();
        return buildPlayerApiUrl(c, actionOrNull, emptyMap);
    }

    /**
     * Example: toUrl() "base", user "u", password "p", streamId 12 and ext "ts" give
     * "base/live/u/p/12.ts"; the credentials enter the path without encoding.
     */
    public static String buildLiveUrl(XtreamCredentials c, long streamId, String ext) {
        Intrinsics.checkNotNullParameter(ext, "ext");
        return c.toUrl() + "/live/" + c.getUsername() + "/" + c.getPassword() + "/" + streamId + "." + ext;
    }

    public static String buildMovieUrl(XtreamCredentials c, long streamId, String ext) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(ext, "ext");
        return c.toUrl() + "/movie/" + c.getUsername() + "/" + c.getPassword() + "/" + streamId + "." + ext;
    }

    /**
     * The episode id is a String here, unlike the numeric ids of the live and movie builders, and
     * is inserted as given before the extension.
     */
    public static String buildSeriesUrl(XtreamCredentials c, String episodeId, String ext) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(episodeId, "episodeId");
        Intrinsics.checkNotNullParameter(ext, "ext");
        return c.toUrl() + "/series/" + c.getUsername() + "/" + c.getPassword() + "/" + episodeId + "." + ext;
    }

    /**
     * Example: toUrl() "base", user "u", password "p", action "get_vod_info" and params {vod_id=7}
     * give "base/player_api.php?username=u&password=p&action=get_vod_info&vod_id=7". Credentials
     * are URL-encoded (as for xmltv.php); keys and values are appended verbatim.
     */
    public static String buildPlayerApiUrl(XtreamCredentials c, String action, Map params) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(params, "params");
        StringBuilder sb = new StringBuilder(c.toUrl() + "/player_api.php?username=" + Uri.encode(c.getUsername()) + "&password=" + Uri.encode(c.getPassword()));
        // A null action leaves out the action parameter entirely, giving only the credentials plus
        // any extra pairs.
        if (action != null) {
            sb.append("&action=");
            sb.append(action);
        }
        // Pairs are appended in the map's iteration order, and the casts require String keys and
        // values.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            LogBuilder.appendAll(sb, "&", (String) entry.getKey(), "=", (String) entry.getValue());
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
