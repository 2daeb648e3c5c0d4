/*
 * Sends commands to a remote device over plain HTTP on its /cmd endpoint, with the parameters in
 * the query string and the token appended last when known. Every call builds its URL through
 * getCommandUrl and appendToken and runs synchronously on the shared OkHttp client. Gson then
 * decodes the body into RemoteResponse. Network, body and parse failures all come back as null
 * rather than as an exception. The token is read at construction and again only when refreshToken
 * is called.
 */
package de.melsaren.remote;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.vpn.selfheal.ClientConfigurator;
import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

// Client HTTP du remote : envoie les commandes au device MelsaRen.
// Le token est fourni par PairingManager — chargé dans le constructeur
// depuis le contexte applicatif.
// `context` est optionnel (default null). Sans contexte, le lookup
// token est skipé.
public final class RemoteClient {
   
    private final RemoteDevice device;
   
    @Nullable
    private final Context appCtx;
   
    // Token résolu depuis PairingManager.
    @Nullable
    private volatile String token;
   
    private final OkHttpClient http;
   
    private final Gson gson;

    public RemoteClient(
        final RemoteDevice device,
        @Nullable final Context context) {
        this.device = device;
        this.gson = new Gson();
        // Keeps the application context instead of the caller's, so the client holds no reference
        // to a passed Activity.
        this.appCtx = context == null ? null : context.getApplicationContext();
        // Si un token est déjà stocké pour ce device, on l'injecte.
        this.token = appCtx == null ? null : PairingManager.lookupDeviceName(device, appCtx);

        // Client HTTP : timeouts courts (4 s / 5 s).
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A call blocks for at most 4 s while connecting and 5 s per read; past either limit it
        // fails and the method returns null.
        builder.connectTimeout(4L, TimeUnit.SECONDS);
        builder.readTimeout(5L, TimeUnit.SECONDS);
        final OkHttpClient client = builder.build();
        ClientConfigurator.configure(client);
        this.http = client;
    }

    public RemoteClient(
        final RemoteDevice device,
        final Context context,
        final int mask,
        final DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, context becomes null, so no token is looked up and requests
        // go out without one.
        this(device, (mask & 2) != 0 ? null : context);
    }

    // Ajoute le token (encodé) aux paramètres s'il est connu.
    public final String appendToken(final String params) throws UnsupportedEncodingException {
        // Reads the volatile field once into a local, so a concurrent refreshToken cannot change
        // it between the null check and the encoding. Example: params action=x with token a b
        // gives action=x&token=a+b.
        final String token = this.token;
        return token == null ? params : params + "&token=" + URLEncoder.encode(token, "UTF-8");
    }

    @NotNull
    public final RemoteDevice getDevice() {
        return this.device;
    }

    @NotNull
    public final String getCommandUrl() {
        return "http://" + this.device.getHost() + ":" + this.device.getPort() + "/cmd";
    }

    // Tous les appels sont réseau → à invoquer hors UI thread.
    // set_membership attend 1/0 (pas true/false) pour inFolder.
    public final RemoteResponse setMembership(final long folderId, final long streamId, final boolean inFolder) {
        // Example: folderId 3, streamId 42 and inFolder true send
        // action=set_membership&folderId=3&streamId=42&inFolder=1.
        return this.sendCommand("action=set_membership&folderId=" + folderId + "&streamId=" + streamId + "&inFolder=" + (inFolder ? 1 : 0));
    }

    public final RemoteResponse importFavorites(@NotNull final String json) {
        try {
            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(this.getCommandUrl() + "?" + this.appendToken("action=import_favorites"));
            // The JSON travels in the POST body, while the action and token stay in the query
            // string.
            requestBuilder.method("POST", RequestBody.create(json,
                    MediaType.get("application/json; charset=utf-8")));
            final Request request = requestBuilder.build();
            try (Response response = this.http.newCall(request).execute()) {
                final ResponseBody body = response.body();
                // The HTTP status is not checked, so any body is parsed; try-with-resources closes
                // the response on every path.
                return body == null ? null : gson.fromJson(body.string(), RemoteResponse.class);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final RemoteResponse requestPairing(@NotNull final String clientId, @NotNull final String name) {
        try {
            // Both values are URL-encoded because they are free text, unlike the numeric ids the
            // other commands send as they are.
            return this.sendCommand("action=pair_request&clientId=" + URLEncoder.encode(clientId, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not reached in practice; sneakyThrow
            // rethrows without widening the signature.
            throw sneakyThrow(e);
        }
    }

    @Nullable
    public final RemoteResponse getFavoriteFolders(@Nullable final Long streamId) {
        // A null streamId leaves out the filter; 7 gives action=get_fav_folders&streamId=7.
        final String suffix = streamId == null ? "" : "&streamId=" + streamId.longValue();
        return this.sendCommand("action=get_fav_folders".concat(suffix));
    }

    // Ré-évalue le token depuis PairingManager.
    public final void refreshToken() {
        // Without an application context this clears the token, so later requests carry none.
        this.token = this.appCtx != null ? PairingManager.lookupDeviceName(this.device, this.appCtx) : null;
    }

    @Nullable
    public final RemoteResponse sendCommand(@NotNull final String params) {
        try {
            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(this.getCommandUrl() + "?" + this.appendToken(params));
            final Request request = requestBuilder.build();
            try (Response response = this.http.newCall(request).execute()) {
                final ResponseBody body = response.body();
                if (body == null) { return null; }
                final String raw = body.string();
                final RemoteResponse parsed = gson.fromJson(raw, RemoteResponse.class);
                return parsed;
            }
        } catch (Exception e) {
            return null;
        }
    }

    // Relance une exception vérifiée sans la déclarer.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
