/*
 * Holds the board's column and row counts in static fields shared by every caller; both read 0
 * until set.
 */
package jallavan.jallavan.CoreAssets;

public class BoardSize {
    private static int sizeX;
    private static int sizeY;

    public static int getSizeX() {return sizeX;}
    public static int getSizeY() {return sizeY;}

    public static void setSizeX(int X) {sizeX = X;}
    public static void setSizeY(int Y) {sizeY = Y;}
}
