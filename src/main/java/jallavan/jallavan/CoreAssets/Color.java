/*
 * Holds a background and a foreground colour as static ints shared by every caller; both read 0
 * until set.
 */
package jallavan.jallavan.CoreAssets;

public class Color {
    private static int backgroundColor;
    private static int foregroundColor;

    public static void setBackgroundColor(int color) {
        Color.backgroundColor = color;
    }

    public static void setForegroundColor(int color) {
        Color.foregroundColor = color;
    }

    public static int getBackgroundColor() {
        return backgroundColor;
    }

    public static int getForegroundColor() {
        return foregroundColor;
    }
}
