package jallavan.jallavan.CoreAssets;

/**
 * A board cell, as column x and row y.
 */
public class Coordinate {
    private int xCoord;
    private int yCoord;

    public int getXCoord() {return xCoord;}
    public int getYCoord() {return yCoord;}

    public void setXCoord(int x) {xCoord = x;}
    public void setYCoord(int y) {yCoord = y;}
}
