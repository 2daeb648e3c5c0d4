/*
 * Defines six typed DataStore preference keys named host, user, pass, scheme, port and
 * last_channel. They are created once in the static initializer and handed out through static
 * getters, so every reader and writer uses the same key objects. The types are fixed per key:
 * reading one through a key of another type or name does not find the stored value.
 */
package de.melsaren.data;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class PreferenceKeys2 {
    private static final Preferences.Key<String> host;
    public static final PreferenceKeys2 INSTANCE = new PreferenceKeys2();
    private static final Preferences.Key<Long> lastChannel;
    private static final Preferences.Key<String> pass;
    private static final Preferences.Key<Integer> port;
    private static final Preferences.Key<String> scheme;
    private static final Preferences.Key<String> user;

    private PreferenceKeys2() {
    }

    public static Preferences.Key<String> getHost() {
        return host;
    }

    public static Preferences.Key<String> getUser() {
        return user;
    }

    public static Preferences.Key<String> getPass() {
        return pass;
    }

    public static Preferences.Key<String> getScheme() {
        return scheme;
    }

    public static Preferences.Key<Integer> getPort() {
        return port;
    }

    public static Preferences.Key<Long> getLastChannel() {
        return lastChannel;
    }

    static {
        host = PreferencesKeys.stringKey("host");
        user = PreferencesKeys.stringKey("user");
        pass = PreferencesKeys.stringKey("pass");
        scheme = PreferencesKeys.stringKey("scheme");
        // port is the only Int key; the others are String keys and one Long key.
        port = PreferencesKeys.intKey("port");
        // The stored name is the string passed here, not the field name. Changing any of these
        // strings leaves values already saved under the old name unread.
        lastChannel = PreferencesKeys.longKey("last_channel");
    }
}
