package app.util;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

/**
 * Shared pieces of the generated hashCode/toString bodies and of the Room query code.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static int combineInt(int v, int acc, int mult) {
        return (acc + v) * mult;
    }

    public static int combineLong(long v, int acc, int mult) {
        return (acc + Long.hashCode(v)) * mult;
    }

    public static int combineString(int acc, int mult, String s) {
        return (acc + s.hashCode()) * mult;
    }

    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static StringBuilder newBuilder(long v, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(v);
        sb.append(suffix);
        return sb;
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String finish(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, int i) {
        return a + i;
    }

    public static String wrapValue(String prefix, String suffix, int v) {
        return prefix + v + suffix;
    }

    public static CancellationSignal bindLongWithSignal(RoomSQLiteQuery q, int index, long v) {
        q.bindLong(index, v);
        return new CancellationSignal();
    }

    public static void toastRes(de.melsaren.ui.PlayerActivity a, int resId, String what) {
        a.showToast(a.getString(resId));
    }
}
