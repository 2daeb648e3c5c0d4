package de.melsaren.data;

import keys.BuildConfig;
import prefs.PreferenceKey;

/**
 * Holds the keys for the server connection settings and the last channel; each is created once, in
 * the static block, when the class loads.
 */
public final class PreferenceKeys2 {
    private static final PreferenceKey host;
    public static final PreferenceKeys2 INSTANCE = new PreferenceKeys2();
    private static final PreferenceKey lastChannel;
    private static final PreferenceKey pass;
    private static final PreferenceKey port;
    private static final PreferenceKey scheme;
    private static final PreferenceKey user;

    private PreferenceKeys2() {
    }

    public static PreferenceKey getHost() {
        return host;
    }

    public static PreferenceKey getUser() {
        return user;
    }

    public static PreferenceKey getPass() {
        return pass;
    }

    public static PreferenceKey getScheme() {
        return scheme;
    }

    public static PreferenceKey getPort() {
        return port;
    }

    public static PreferenceKey getLastChannel() {
        return lastChannel;
    }

    static {
        host = BuildConfig.stringKey("host");
        user = BuildConfig.stringKey("user");
        pass = BuildConfig.stringKey("pass");
        scheme = BuildConfig.stringKey("scheme");
        // port is built with the PreferenceKey constructor directly, while every other key goes
        // through a BuildConfig helper.
        port = new PreferenceKey("port");
        lastChannel = BuildConfig.longKey("last_channel");
    }
}
