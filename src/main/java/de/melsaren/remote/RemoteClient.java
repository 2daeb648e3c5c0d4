package de.melsaren.remote;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.vpn.selfheal.ClientConfigurator;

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
   
    private final Q2.w_2 http;
   
    private final P1.m_2 gson;

    public RemoteClient(
        final RemoteDevice device,
        @Nullable final Context context) {
        this.device = device;
        this.gson = new P1.m_2();
        this.appCtx = context == null ? null : context.getApplicationContext();
        // Si un token est déjà stocké pour ce device, on l'injecte.
        this.token = appCtx == null ? null : PairingManager.lookupDeviceName(device, appCtx);

        // Client HTTP : timeouts courts (4 s / 5 s).
        final Q2.v_2 builder = new Q2.v_2();
        builder.a(4L, TimeUnit.SECONDS);
        builder.b(5L, TimeUnit.SECONDS);
        final Q2.w_2 client = new Q2.w_2(builder);
        ClientConfigurator.configure(client);
        this.http = client;
    }

    public RemoteClient(
        final RemoteDevice device,
        final Context context,
        final int mask,
        final DefaultConstructorMarker marker) {
        this(device, (mask & 2) != 0 ? null : context);
    }

    // Ajoute le token (encodé) aux paramètres s'il est connu.
    public final String appendToken(final String params) throws UnsupportedEncodingException {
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
        return this.sendCommand("action=set_membership&folderId=" + folderId + "&streamId=" + streamId + "&inFolder=" + (inFolder ? 1 : 0));
    }

    public final RemoteResponse importFavorites(@NotNull final String json) {
        try {
            final A.f requestBuilder = new A.f();
            requestBuilder.k(this.getCommandUrl() + "?" + this.appendToken("action=import_favorites"));
            requestBuilder.h("POST", android.support.v4.media.session.b_2.h(json,
                    android.support.v4.media.session.b_2.s("application/json; charset=utf-8")));
            final Q2.y_2 request = requestBuilder.e();
            try (Q2.C_2 response = this.http.b(request).e()) {
                final Q2.E_2 body = response.s;
                return body == null ? null : gson.b(RemoteResponse.class, body.y());
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final RemoteResponse requestPairing(@NotNull final String clientId, @NotNull final String name) {
        try {
            return this.sendCommand("action=pair_request&clientId=" + URLEncoder.encode(clientId, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    public final RemoteResponse getFavoriteFolders(@Nullable final Long streamId) {
        final String suffix = streamId == null ? "" : "&streamId=" + streamId.longValue();
        return this.sendCommand("action=get_fav_folders".concat(suffix));
    }

    // Ré-évalue le token depuis PairingManager.
    public final void refreshToken() {
        this.token = this.appCtx != null ? PairingManager.lookupDeviceName(this.device, this.appCtx) : null;
    }

    @Nullable
    public final RemoteResponse sendCommand(@NotNull final String params) {
        try {
            final A.f requestBuilder = new A.f();
            requestBuilder.k(this.getCommandUrl() + "?" + this.appendToken(params));
            final Q2.y_2 request = requestBuilder.e();
            try (Q2.C_2 response = this.http.b(request).e()) {
                final Q2.E_2 body = response.s;
                if (body == null) { return null; }
                final String raw = body.y();
                final RemoteResponse parsed = gson.b(RemoteResponse.class, raw);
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
