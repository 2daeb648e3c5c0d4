/*
 * Builds XtreamCredentials either from a stored playlist or by parsing a URL string.
 * parseCredentials trims the input, requires both parameter names, parses it as a URI, takes
 * scheme and port with defaults, and decodes the query into a key-value map. It returns
 * credentials only when host, username and password are all non-blank, and every failure path
 * yields null rather than an exception.
 */
package de.melsaren.data;

import de.melsaren.data.local.PlaylistEntity;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class XtreamCredentialsCompanion {
   private XtreamCredentialsCompanion() {
   }

   /** Konvertiert ein PlaylistEntity zu Credentials. */
   public static XtreamCredentials fromEntity(PlaylistEntity p) {
      Intrinsics.checkNotNullParameter(p, "p");
      return new XtreamCredentials(p.getServer(), p.getUsername(), p.getPassword(), p.getScheme(), p.getPort());
   }

   /**
    * Liest Host, Port, Username und Password aus einer Xtream-Codes-URL.
    * Erkennbar an `username=` UND `password=` (Reihenfolge beliebig).
    *
    * Liefert `null`, wenn die URL keine vollständigen Credentials trägt.
    */
   public static XtreamCredentials parseCredentials(String raw) {
      Intrinsics.checkNotNullParameter(raw, "raw");
      String trimmed = StringsKt.trim((CharSequence) raw).toString();
      // This pre-check ignores case but the later map lookup does not, so a URL with USERNAME= and
      // PASSWORD= passes here and still yields null.
      if (StringsKt.contains(trimmed, "username=", true) && StringsKt.contains(trimmed, "password=", true)) {
         Object parsed;
         try {
            parsed = new URI(trimmed);
         } catch (Throwable e) {
            // A malformed URI, such as one containing a space, becomes a failure result and then
            // null.
            parsed = ResultKt.createFailure(e);
         }
         URI uri = (URI) (parsed instanceof Result.Failure ? null : parsed);
         if (uri == null) {
            return null;
         }
         String host = uri.getHost();
         if (host != null) {
            if (StringsKt.isBlank(host)) {
               host = null;
            }
            if (host != null) {
               String rawScheme = uri.getScheme();
               // No scheme means http; lowercasing lets HTTPS match the https port default below.
               String scheme = (rawScheme == null ? "http" : rawScheme).toLowerCase(Locale.ROOT);
               Intrinsics.checkNotNullExpressionValue(scheme, "toLowerCase(...)");
               int port = uri.getPort() > 0 ? uri.getPort() : scheme.equals("https") ? 443 : 80;
               String rawQuery = uri.getRawQuery();
               // The split runs on the raw query, so an encoded %26 inside a value stays in that
               // value and is decoded only afterwards.
               List<String> params = StringsKt.split(rawQuery == null ? "" : rawQuery, new String[]{"&"}, false, 0);
               ArrayList<Pair<String, String>> pairs = new ArrayList<>();
               for (String param : params) {
                  int eq = StringsKt.indexOf(param, '=', 0, false);
                  Pair<String, String> pair;
                  // Parameters without '=' or with an empty key, like =x, are skipped.
                  if (eq <= 0) {
                     pair = null;
                  } else {
                     XtreamCredentialsCompanion companion = XtreamCredentials.Companion;
                     Object decoded;
                     try {
                        String rawKey = param.substring(0, eq);
                        Intrinsics.checkNotNullExpressionValue(rawKey, "substring(...)");
                        // URLDecoder turns + into a space and throws on a broken % escape; such a
                        // parameter is dropped instead of failing the whole parse.
                        String key = URLDecoder.decode(rawKey, "UTF-8");
                        String rawValue = param.substring(eq + 1);
                        Intrinsics.checkNotNullExpressionValue(rawValue, "substring(...)");
                        String value = URLDecoder.decode(rawValue, "UTF-8");
                        decoded = new Pair<>(key, value);
                     } catch (Throwable e) {
                        decoded = ResultKt.createFailure(e);
                     }
                     if (decoded instanceof Result.Failure) {
                        decoded = null;
                     }
                     pair = (Pair<String, String>) decoded;
                  }
                  if (pair != null) {
                     pairs.add(pair);
                  }
               }
               // Duplicate keys keep the last occurrence, so username=a&username=b gives b.
               Map<String, String> query = MapsKt.toMap(pairs);
               String username = query.get("username");
               if (username != null) {
                  // An empty or blank value, as in username=&password=p, counts as missing and
                  // ends in null.
                  if (StringsKt.isBlank(username)) {
                     username = null;
                  }
                  if (username != null) {
                     String password = query.get("password");
                     if (password != null) {
                        if (StringsKt.isBlank(password)) {
                           password = null;
                        }
                        if (password != null) {
                           return new XtreamCredentials(host, username, password, scheme, port);
                        }
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   public XtreamCredentialsCompanion(DefaultConstructorMarker marker) {
      this();
   }
}
