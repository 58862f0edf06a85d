package jallavan.jallavan.CoreAssets;

/**
 * The size of one board cell in pixels; both read 0 until the board is measured.
 */
public class Grid {
    private float width;
    private float height;

    public float getWidth() {return width;}
    public float getHeight() {return height;}

    public void setWidth(float w) {width = w;}
    public void setHeight(float h) {height = h;}
}
