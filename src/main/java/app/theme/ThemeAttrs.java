/*
 * Holds a fixed array of twelve attribute ids in a single static field.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] attrIds = new int[]{16842948, 16842987, 16842993, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968863, 2130968974, 2130969022, 2130969028};
}
