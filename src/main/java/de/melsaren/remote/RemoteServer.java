/*
 * Runs a small HTTP server on the local network that answers with JSON. Remote clients use it to
 * pair, read the device state and EPG data, edit favorites and EPG transfers, and start VOD
 * playback on this device. start binds the socket, starts one daemon thread running acceptLoop,
 * registers the port through NSD and hands itself to RemoteHub; stop undoes these steps. Each
 * connection is served in full on that thread by handleConnection. It parses the query string of
 * the request line, checks pairing and feature licenses, dispatches on the action parameter, and
 * always replies with status 200 and a JSON-serialized RemoteResponse.
 */
package de.melsaren.remote;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.diag.ChronicleLog;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Pair;
import com.google.gson.Gson;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.util.Log;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.LicenseStatus;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.local.EpgProgrammeEntity;
import de.melsaren.data.remote.XtreamUrls;
import de.melsaren.ui.StreamPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RemoteServer {
    private static final String TAG = "RemoteServer";
    private static final int MAX_BODY = 8 * 1024 * 1024;   // Obergrenze für den Request-Body (Bytes).
    private static final int HANDOFF_DELAY_MS = 0;

    private final Context appContext;
    private final Gson gson = new Gson();

    /**
     * Volatile because start and stop write these under the lock while the accept thread and other
     * callers read them without it; the loop polls running to know when to exit.
     */
    private volatile ServerSocket server;
    private volatile int port;
    private volatile boolean running;
    /**
     * Written by start, stop, reregisterNsd and registerNsd; stop uses nsd and regListener to
     * withdraw the advertised service.
     */
    private Thread thread;

    private NsdManager nsd;
    private NsdManager.RegistrationListener regListener;

    public RemoteServer(Context appContext) {
        this.appContext = appContext;
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    /**
     * Synchronized together with stop, so a concurrent start and stop cannot both see the old
     * running value.
     */
    public synchronized void start() {
        // A second start while running is a no-op, so there is never more than one listening
        // socket or accept thread per instance.
        if (running) return;
        ServerSocket ss;
        try {
            ss = new ServerSocket();
            // Reuse must be set before bind to take effect. The socket then binds the fixed port
            // 8775 on all interfaces.
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress(8775));
        } catch (Exception busy) {
            try {
                // Port 0 lets the system pick any free port. Clients then find the real port only
                // through the NSD record registered below.
                ss = new ServerSocket(0);
            } catch (Exception e) {
                Log.w(TAG, "bind fehlgeschlagen", e);
                ChronicleLog.INSTANCE.logGuarded("CAST", "Fernbedienungs-/Cast-Server konnte nicht starten (Port-Bind fehlgeschlagen)");
                // Returning here leaves running false, so a later start tries both binds again.
                return;
            }
        }
        // Copied to an effectively final local so the lambda captures this exact socket, not the
        // field that stop later sets to null.
        ServerSocket listening = ss;
        server = listening;
        port = listening.getLocalPort();
        running = true;
        // A daemon thread does not keep the process alive on its own.
        thread = new Thread(() -> acceptLoop(listening), "melsaren-remote");
        thread.setDaemon(true);
        thread.start();
        // Registered only after getLocalPort, so the advertised port matches the one actually
        // bound, including the fallback case.
        registerNsd(port);
        RemoteHub hub = RemoteHub.INSTANCE;
        RemoteHub.setServer(this);
        Context ctx = appContext.getApplicationContext();
        // installTracker is only called when the application context really is an Application;
        // otherwise this step is skipped.
        Application application = ctx instanceof Application ? (Application) ctx : null;
        if (application != null) hub.installTracker(application);
        Log.i(TAG, "Fernbedienungs-Server läuft auf Port " + port);
    }

    /**
     * Calling stop when the server is not running does nothing.
     */
    public synchronized void stop() {
        if (!running) return;
        // running is cleared before the socket is closed. When close makes accept throw,
        // acceptLoop sees running as false and returns instead of retrying.
        running = false;
        try {
            // Unregistration errors are swallowed so the socket is still closed and the fields are
            // still cleared.
            if (regListener != null && nsd != null) nsd.unregisterService(regListener);
        } catch (Exception ignored) {}
        regListener = null;
        nsd = null;
        try {
            if (server != null) server.close();
        } catch (Exception ignored) {}
        server = null;
        // The thread is not joined; a connection already being handled runs to completion on the
        // closed server.
        thread = null;
        // Only clears the hub reference if it still points to this instance, so stopping an old
        // server does not detach a newer one.
        if (RemoteHub.getServer() == this) RemoteHub.setServer(null);
    }

    /**
     * Meldet den NSD-Dienst ab und mit dem aktuellen Port erneut an, sofern der Server läuft.
     */
    public synchronized void reregisterNsd() {
        // Unlike start, this does not rebind: it advertises the same stored port again under a
        // freshly built service name.
        if (!running) return;
        try {
            if (regListener != null && nsd != null) nsd.unregisterService(regListener);
        } catch (Exception ignored) {}
        regListener = null;
        nsd = null;
        registerNsd(port);
    }

    /**
     * Meldet den Dienst per NSD an. Schlägt die Anmeldung mit einer Ausnahme fehl, wird das
     * im TVDebugLog vermerkt.
     */
    public void registerNsd(int port) {
        // Not synchronized itself; start and reregisterNsd call it while holding the lock.
        try {
            Object obj = appContext.getSystemService(Context.NSD_SERVICE);
            NsdManager m = (obj instanceof NsdManager) ? (NsdManager) obj : null;
            // Without an NsdManager the method returns with no log entry, and the server stays
            // reachable only by address and port.
            if (m == null) return;
            NsdServiceInfo info = new NsdServiceInfo();
            // The device name is cut to its first 24 characters, so a 30-character name keeps only
            // the first 24 after the prefix.
            info.setServiceName("MelsaRen " + StringsKt.take(RemoteHub.getDeviceName(), 24));
            info.setServiceType("_melsaren._tcp.");
            info.setPort(port);
            NsdRegistrationListener l = new NsdRegistrationListener();
            m.registerService(info, NsdManager.PROTOCOL_DNS_SD, l);
            // The manager and listener are stored only when registerService did not throw, so stop
            // and reregisterNsd only unregister a listener that was handed to registerService.
            nsd = m;
            regListener = l;
        } catch (Exception e) {
            Log.w(TAG, "NSD-Registrierung fehlgeschlagen", e);
            ChronicleLog.INSTANCE.logGuarded("CAST", "Gerät nicht auffindbar (NSD/mDNS-Registrierung fehlgeschlagen)");
        }
    }

    /**
     * Runs the accept loop on the calling thread and blocks until the server stops or the socket
     * closes.
     */
    public static void acceptConnections(RemoteServer server, ServerSocket ss) {
        server.acceptLoop(ss);
    }

    /**
     * Serves clients strictly one after another. A client that sends nothing holds the loop for up
     * to the read timeout on each blocking read.
     */
    private void acceptLoop(ServerSocket ss) {
        while (running) {
            Socket client;
            try {
                client = ss.accept();
            } catch (Exception e) {
                // Transient accept errors are retried while the server runs and the socket is
                // open; a closed socket or a cleared running flag ends the loop.
                if (running && !ss.isClosed()) continue; else return;
            }
            try {
                // Any exception from a single connection, including a read timeout, is logged and
                // does not stop the loop.
                handleConnection(client);
            } catch (Exception e) {
                Log.w(TAG, "Verbindungsfehler", e);
            } finally {
                try {
                    // The client socket is closed after every request, matching the Connection:
                    // close header sent in the reply.
                    client.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void handleConnection(Socket client) throws IOException, InterruptedException {
        // Each blocking read on this socket fails after 4000 ms, which throws out of
        // handleConnection to the loop's handler.
        client.setSoTimeout(4000);
        InputStream in = client.getInputStream();
        // ISO-8859-1 maps each byte to exactly one char, so the header lines and a Content-Length
        // counted in bytes line up with the char reads below.
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(in, Charsets.ISO_8859_1));
        String requestLine = reader.readLine();
        // A connection closed before sending a request line gets no reply at all.
        if (requestLine == null) return;

        int contentLength = 0;
        String line;
        // Reads headers until the blank line that ends them, or until end of stream.
        while ((line = reader.readLine()) != null) {
            if (line.length() == 0) break;
            // Matches the header name case-insensitively. If Content-Length appears more than
            // once, the last one wins.
            String lower = StringsKt.startsWith(line, "Content-Length:", true) ? line : null;
            if (lower != null) {
                // "Content-Length: 17" gives 17; a value that is not a number, such as "abc",
                // gives 0, which means no body.
                Integer cl = StringsKt.toIntOrNull(StringsKt.trim(StringsKt.substringAfter(line, ':', line)).toString());
                contentLength = cl != null ? cl : 0;
            }
        }
        String body = "";
        // A zero, negative or over-limit length leaves body empty without an error, so
        // import_favorites then answers empty_body.
        if (contentLength > 0 && contentLength <= MAX_BODY) {
            char[] buf = new char[contentLength];
            int read = 0;
            // read may return fewer chars than asked, hence the loop; at end of stream it keeps
            // whatever part arrived.
            while (read < contentLength) {
                int n = reader.read(buf, read, contentLength - read);
                if (n < 0) break;
                read += n;
            }
            // Turns the one-char-per-byte text back into bytes and decodes them as UTF-8: the two
            // bytes C3 A4 read as two chars become "ä".
            body = new String(new String(buf, 0, read).getBytes(Charsets.ISO_8859_1), Charsets.UTF_8);
        }

        // For "GET /?action=get_epg&streamId=42 HTTP/1.1" the target is
        // "/?action=get_epg&streamId=42". The method and path are ignored; only the query matters.
        List<String> parts = StringsKt.split(requestLine, new String[]{" "}, false, 0);
        // A request line with no second token is treated as "/", which has no query, so the action
        // becomes hello.
        String target = parts.size() >= 2 ? parts.get(1) : "/";
        String tt = StringsKt.substringAfter(target, '?', "");
        List<String> qparts = StringsKt.split(tt, new char[]{'&'}, false, 0);
        ArrayList<Pair<String, String>> pairsList = new ArrayList<>();
        for (String kv : qparts) {
            int eq = StringsKt.indexOf(kv, '=', 0, false);
            Pair<String, String> pair = null;
            // Items without '=' or starting with '=' are dropped; "a=" yields key "a" with an
            // empty value.
            if (eq > 0) {
                String k = kv.substring(0, eq);
                // URLDecoder turns '+' into a space and decodes %XX as UTF-8. If decoding fails,
                // the raw text is kept.
                try { String dk = URLDecoder.decode(k, "UTF-8"); k = dk != null ? dk : k; } catch (Exception ignored) {}
                String v = kv.substring(eq + 1);
                try { String dk = URLDecoder.decode(v, "UTF-8"); v = dk != null ? dk : v; } catch (Exception ignored) {}
                pair = new Pair<>(k, v);
            }
            if (pair != null) pairsList.add(pair);
        }
        // If a key repeats, the later pair overwrites the earlier one, so "action=a&action=b" ends
        // as action b.
        Map<String, String> query = MapsKt.toMap(pairsList);

        String action = query.get("action");
        // A request without an action parameter is answered as hello.
        if (action == null) action = "hello";
        PairingManager pairing = PairingManager.INSTANCE;
        Context ctx = appContext;
        String tokArg = query.get("token");
        // Gekoppelt ist ein Client, dessen Token in den gespeicherten Kopplungen vorkommt.
        boolean paired = tokArg != null && !StringsKt.isBlank(tokArg)
                && ctx.getSharedPreferences("melsaren_remote_paired", 0).contains("tok_".concat(tokArg));

        RemoteResponse resp;
        switch (action) {
            // Pairing requests and status polls are handled before the pairing check, so an
            // unpaired client can start and follow the pairing process.
            case "pair_request":
                resp = pairing.requestPairing(appContext, query.get("clientId"), query.get("name"));
                break;
            case "pair_status":
                resp = pairing.pollPairStatus(appContext, query.get("clientId"));
                break;
            // hello always succeeds and reports the device status, whether the token is paired and
            // whether the app is licensed.
            case "hello":
                resp = new RemoteResponse(true, null, null, null, null, null, null, null,
                        buildStatus(), paired, LicenseStatus.isLicensed(), null, null, 6398, null);
                break;
            default:
                // An unpaired client may still read the state through get_state, with paired
                // reported as false; every other action gets pairing_required.
                if (!paired) {
                    if ("get_state".equals(action)) {
                        resp = new RemoteResponse(true, null, null, null, null, null, null, null,
                                buildStatus(), false, LicenseStatus.isLicensed(), null, null, 6398, null);
                    } else {
                        resp = new RemoteResponse(false, "pairing_required", null, null, null, null,
                                null, null, buildStatus(), false, null, null, null, 7420, null);
                    }
                } else {
                    ProFeature feature;
                    // Maps each gated action to the feature it needs. Actions mapped to null, such
                    // as play_vod, get_epg and the commands passed to RemoteHub, skip the license
                    // check.
                    switch (action) {
                        case "set_transfer": feature = ProFeature.EPG_TRANSFER; break;
                        case "reset_transfer": feature = ProFeature.EPG_TRANSFER; break;
                        case "import_favorites":
                        case "export_favorites":
                        case "create_folder":
                        case "delete_folder":
                        case "set_membership": feature = ProFeature.FAVORITES_EDIT; break;
                        case "reorder_folders":
                        case "reorder_channels": feature = ProFeature.MOVE_MODE; break;
                        default: feature = null; break;
                    }
                    // A paired client without the needed license gets license_required, and the
                    // action is not run.
                    if (feature != null && !FeatureGate.isAllowed(feature)) {
                        resp = new RemoteResponse(false, "license_required", null, null, null, null,
                                null, null, null, null, false, null, null, 7164, null);
                    } else {
                        switch (action) {
                            case "export_favorites": {
                                try {
                                    // runBlocking holds this thread until the job finishes, so
                                    // other clients wait until the export is done.
                                    String json = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> RefreshRemoteStateJobKt.refreshRemoteStateJob(this, cont));
                                    resp = new RemoteResponse(true, null, null, null, null, null, null,
                                            json, null, null, null, null, null, 8062, null);
                                } catch (Exception e) {
                                    Log.w(TAG, "Export fehlgeschlagen", e);
                                    resp = new RemoteResponse(false, "export_failed", null, null, null,
                                            null, null, null, null, null, null, null, null, 8188, null);
                                }
                                break;
                            }
                            case "import_favorites": {
                                // Checked before the job runs, so a missing or over-limit body
                                // never reaches the import.
                                if (StringsKt.isBlank(body)) {
                                    resp = new RemoteResponse(false, "empty_body", null, null, null,
                                            null, null, null, null, null, null, null, null, 8188, null);
                                } else {
                                    try {
                                        String json = body;
                                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> SendRemoteBodyJobKt.sendRemoteBodyJob(this, json, cont));
                                        // The hub is refreshed only after the import job has
                                        // returned without error.
                                        RemoteHub.refreshController();
                                        resp = new RemoteResponse(true, null, null, null, null, null,
                                                null, null, null, null, null, null, null, 8190, null);
                                    } catch (Exception e) {
                                        Log.w(TAG, "Import fehlgeschlagen", e);
                                        resp = new RemoteResponse(false, "import_failed", null, null,
                                                null, null, null, null, null, null, null, null, null, 8188, null);
                                    }
                                }
                                break;
                            }
                            case "play_vod": {
                                String kind = query.get("kind");
                                // A missing kind counts as movie and a missing or blank ext counts
                                // as mp4.
                                if (kind == null) kind = "movie";
                                String ext = query.get("ext");
                                if (ext == null || StringsKt.isBlank(ext)) ext = "mp4";
                                String streamIdStr = query.get("streamId");
                                // A streamId that is not a number becomes null and is treated as
                                // missing.
                                Long streamId = streamIdStr != null ? StringsKt.toLongOrNull(streamIdStr) : null;
                                String epId = query.get("episodeId");
                                // A blank episodeId is treated like a missing one, so the series
                                // check below rejects it.
                                if (epId != null && StringsKt.isBlank(epId)) epId = null;
                                String name = query.get("name");
                                if (name == null) name = "";
                                String posStr = query.get("pos");
                                long pos = 0L;
                                if (posStr != null) {
                                    Long pv = StringsKt.toLongOrNull(posStr);
                                    // A pos that is not a number falls back to 0, which later
                                    // means no start position is passed.
                                    if (pv != null) pos = pv;
                                }
                                // Series playback needs an episodeId and any other kind needs a
                                // streamId; the other id is optional in each case.
                                if ("series".equals(kind) && epId == null) {
                                    resp = new RemoteResponse(false, "no_episode_id", null, null, null,
                                            null, null, null, null, null, null, null, null, 8188, null);
                                } else if (!"series".equals(kind) && streamId == null) {
                                    resp = new RemoteResponse(false, "no_stream_id", null, null, null,
                                            null, null, null, null, null, null, null, null, 8188, null);
                                } else {
                                    try {
                                        XtreamCredentials creds = (XtreamCredentials) BuildersKt.runBlocking(
                                                EmptyCoroutineContext.INSTANCE,
                                                (scope, cont) -> CheckRemoteConnectionJobKt.checkRemoteConnectionJob(this, cont));
                                        if (creds == null) {
                                            resp = new RemoteResponse(false, "no_credentials", null,
                                                    null, null, null, null, null, null, null, null, null, null, 8188, null);
                                            // This break leaves the action switch with the
                                            // no_credentials response already set, so no player is
                                            // started.
                                            break;
                                        }
                                        String url = "series".equals(kind)
                                                ? XtreamUrls.buildSeriesUrl(creds, epId, ext)
                                                : XtreamUrls.buildMovieUrl(creds, streamId, ext);
                                        long profileId = ((Number) BuildersKt.runBlocking(
                                                EmptyCoroutineContext.INSTANCE,
                                                (scope, cont) -> LoadPlaybackHistoryJobKt.loadPlaybackHistoryJob(this, cont))).longValue();
                                        // With profile 3, the movie with streamId 42 gets the key
                                        // "movie:3:42" and series episode "e7" gets "ep:3:e7", so
                                        // resume state is kept separate per profile.
                                        String resumeKey = "series".equals(kind)
                                                ? ("ep:" + profileId + ":" + epId)
                                                : ("movie:" + profileId + ":" + streamId);
                                        Intent i = new Intent(appContext,
                                                StreamPlayerActivity.class);
                                        // NEW_TASK is needed because appContext is not an
                                        // Activity. CLEAR_TOP removes any activities above an
                                        // existing player instance in its task.
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.putExtra("url", url);
                                        i.putExtra("title", name);
                                        i.putExtra("resume_key", resumeKey);
                                        // start_position is only set when pos is positive.
                                        if (pos > 0) i.putExtra("start_position", pos);
                                        i.putExtra("cast_kind", kind);
                                        if (streamId != null) i.putExtra("cast_stream_id", (long) streamId);
                                        if (epId != null) i.putExtra("cast_episode_id", epId);
                                        i.putExtra("cast_ext", ext);
                                        // The cast_* extras and is_thrown mark the playback as
                                        // started remotely and carry the ids it came from.
                                        i.putExtra("is_thrown", true);
                                        appContext.startActivity(i);
                                        resp = new RemoteResponse(true, null, null, null, null, null,
                                                null, null, null, null, null, null, null, 8190, null);
                                    } catch (Exception e) {
                                        Log.w(TAG, "play_vod fehlgeschlagen", e);
                                        resp = new RemoteResponse(false, "play_vod_failed", null,
                                                null, null, null, null, null, null, null, null, null, null, 8188, null);
                                    }
                                }
                                break;
                            }
                            case "reset_transfer": {
                                String streamIdStr = query.get("streamId");
                                Long streamId = streamIdStr != null ? StringsKt.toLongOrNull(streamIdStr) : null;
                                // Removing a transfer needs a numeric target streamId; without one
                                // the reply is bad_request.
                                if (streamId == null) {
                                    resp = new RemoteResponse(false, "bad_request", null, null, null, null,
                                            null, null, null, null, null, null, null, 8188, null);
                                } else {
                                    try {
                                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> RemoveTargetJobKt.removeTargetJob(this, streamId, cont));
                                        RemoteHub.refreshController();
                                        resp = new RemoteResponse(true, null, null, null, null, null,
                                                null, null, null, null, null, null, null, 8190, null);
                                    } catch (Exception e) {
                                        Log.w(TAG, "Reset fehlgeschlagen", e);
                                        resp = new RemoteResponse(false, "reset_failed", null, null,
                                                null, null, null, null, null, null, null, null, null, 8188, null);
                                    }
                                }
                                break;
                            }
                            case "set_transfer": {
                                // streamId = Ziel, srcStreamId = Quelle; epg/logo = "1" schaltet
                                // die jeweilige Übernahme ein.
                                String streamIdStr = query.get("streamId");
                                Long streamId = streamIdStr != null ? StringsKt.toLongOrNull(streamIdStr) : null;
                                String srcStr = query.get("srcStreamId");
                                Long srcStreamId = srcStr != null ? StringsKt.toLongOrNull(srcStr) : null;
                                boolean epg = "1".equals(query.get("epg"));
                                boolean logo = "1".equals(query.get("logo"));
                                // The request needs both numeric ids and at least one of epg=1 or
                                // logo=1. For example, streamId=5&srcStreamId=9&logo=1 copies only
                                // the logo setting from 9 to 5.
                                if (streamId == null || srcStreamId == null || (!epg && !logo)) {
                                    resp = new RemoteResponse(false, "bad_request", null, null, null,
                                            null, null, null, null, null, null, null, null, 8188, null);
                                } else {
                                    try {
                                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> UpdateTargetFlagsJobKt.updateTargetFlagsJob(this, streamId, srcStreamId, epg, logo, cont));
                                        RemoteHub.refreshController();
                                        resp = new RemoteResponse(true, null, null, null, null, null,
                                                null, null, null, null, null, null, null, 8190, null);
                                    } catch (Exception e) {
                                        Log.w(TAG, "Transfer fehlgeschlagen", e);
                                        // Besides the local log, the exception's class name goes
                                        // into the chronicle log under CAST.
                                        ChronicleLog.INSTANCE.logGuarded("CAST",
                                                "Wurf/Transfer fehlgeschlagen: " + e.getClass().getSimpleName());
                                        resp = new RemoteResponse(false, "transfer_failed", null, null,
                                                null, null, null, null, null, null, null, null, null, 8188, null);
                                    }
                                }
                                break;
                            }
                            case "get_epg": {
                                String streamIdStr = query.get("streamId");
                                Long streamId = streamIdStr != null ? StringsKt.toLongOrNull(streamIdStr) : null;
                                if (streamId == null) {
                                    resp = new RemoteResponse(false, "no_stream_id", null, null, null,
                                            null, null, null, null, null, null, null, null, 8188, null);
                                } else {
                                    try {
                                        Iterable<EpgProgrammeEntity> programmes = (Iterable<EpgProgrammeEntity>)
                                                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                                        (scope, cont) -> StreamLookupKt.StreamLookup(this, streamId, cont));
                                        // The list is pre-sized from the programme collection,
                                        // using 10 when its size is not known up front.
                                        ArrayList<RemoteEpgDto> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(
                                                programmes, 10));
                                        for (EpgProgrammeEntity e : programmes) {
                                            list.add(new RemoteEpgDto(e.getStart(), e.getStop(), e.getTitle(),
                                                    e.getDesc()));
                                        }
                                        // An empty programme list still succeeds, with an empty
                                        // list in the reply.
                                        resp = new RemoteResponse(true, null, null, null, null, null,
                                                list, null, null, null, null, null, null, 8126, null);
                                    } catch (Exception e) {
                                        Log.w(TAG, "EPG fehlgeschlagen", e);
                                        resp = new RemoteResponse(false, "epg_failed", null, null,
                                                null, null, null, null, null, null, null, null, null, 8188, null);
                                    }
                                }
                                break;
                            }
                            default: {
                                // All remaining actions are forwarded to RemoteHub. Each optional
                                // parameter becomes null when absent, and a numeric one also
                                // becomes null when it is not a number.
                                Long streamId = query.get("streamId") != null
                                        ? StringsKt.toLongOrNull(query.get("streamId")) : null;
                                String groupId = query.get("groupId");
                                Integer delta = query.get("delta") != null
                                        ? StringsKt.toIntOrNull(query.get("delta")) : null;
                                Long folderId = query.get("folderId") != null
                                        ? StringsKt.toLongOrNull(query.get("folderId")) : null;
                                String name = query.get("name");
                                Boolean inFolder = null;
                                String inFolderStr = query.get("inFolder");
                                if (inFolderStr != null) {
                                    // "1" or a case-insensitive "true" gives true, any other value
                                    // that is present gives false, and a missing parameter leaves
                                    // inFolder null.
                                    inFolder = inFolderStr.equals("1") || inFolderStr.equalsIgnoreCase("true");
                                }
                                ArrayList<Long> order = null;
                                String orderStr = query.get("order");
                                if (orderStr != null) {
                                    // For order="3, x,5" the items are trimmed and parsed; "x" is
                                    // skipped, giving [3, 5]. An empty order string gives an empty
                                    // list, not null.
                                    Iterable<String> items = StringsKt.split(orderStr, new char[]{','}, false, 0);
                                    ArrayList<Long> longs = new ArrayList<>();
                                    for (String s : items) {
                                        Long lv = StringsKt.toLongOrNull(StringsKt.trim(s).toString());
                                        if (lv != null) longs.add(lv);
                                    }
                                    order = longs;
                                }
                                String kind = query.get("kind");
                                String ext = query.get("ext");
                                String episodeId = query.get("episodeId");
                                RemoteCommand command = new RemoteCommand(action, streamId, groupId,
                                        delta, folderId, name, inFolder, order, null, null, null,
                                        kind, ext, episodeId, 1792, null);
                                RemoteDeviceInfo device = buildStatus();
                                // The hub gets the command together with a fresh status snapshot
                                // to answer with.
                                RemoteResponse r = RemoteHub.handleCommand(command, device);
                                if ("get_state".equals(action)) {
                                    // get_state from a paired client gets the current license flag
                                    // added to the hub's answer, as the unpaired branch does.
                                    r = RemoteResponse.withLicensed(r, LicenseStatus.isLicensed());
                                }
                                resp = r;
                                break;
                            }
                        }
                    }
                }
                break;
        }

        OutputStream out = client.getOutputStream();
        String payload = gson.toJson(resp);
        byte[] bytes = payload.getBytes(Charsets.UTF_8);
        // The status is always 200; failures show only in the JSON fields. Content-Length counts
        // UTF-8 bytes, so "ä" in the payload counts as 2.
        String status = "HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\n"
                + "Access-Control-Allow-Origin: *\r\nConnection: close\r\n"
                + "Content-Length: " + bytes.length + "\r\n\r\n";
        // The header is plain ASCII, so ISO-8859-1 encodes it byte for byte.
        byte[] head = status.getBytes(Charsets.ISO_8859_1);
        out.write(head);
        out.write(bytes);
        out.flush();
    }

    /**
     * Builds the device description included in hello, get_state and unpaired replies, and passed
     * to RemoteHub with every forwarded command.
     */
    public RemoteDeviceInfo buildStatus() {
        String devName = RemoteHub.getDeviceName();
        String model = Build.MODEL;
        // Falls back to "Android TV" when the platform gives no model name.
        if (model == null) model = "Android TV";
        String version;
        try {
            version = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
            // A missing versionName and a failed package lookup both report the version as "?", so
            // building the status never throws here.
            if (version == null) version = "?";
        } catch (Exception e) {
            version = "?";
        }
        return new RemoteDeviceInfo(devName, model, version, 0, 8, null);
    }
}
