/*
 * Static one-liners that fold a value into a running hash or join strings. combine adds the
 * boolean's hash (1231 for true, 1237 for false) and then multiplies: acc 0, mult 31 and true give
 * 38161.
 */
package app.util;

/**
 * Shared pieces of the generated hashCode/toString bodies.
 */
public final class FlagHasher {
    private FlagHasher() {
    }

    public static int combine(int acc, int mult, boolean b) {
        return (acc + Boolean.hashCode(b)) * mult;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }
}
