/*
 * Abstract view for a grid of cells that tracks one selected cell and draws the grid lines. Cell
 * size comes from grid, cell counts from the static BoardSize, and the pixel extent from the width
 * and height given to the setters. select clamps the requested cell, stores it in coordinate,
 * turns it into a pixel rectangle in selRect and redraws only that area. coordinate and grid are
 * not assigned in this class, so a subclass must set both before select or DrawGridLines runs.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import jallavan.jallavan.SameGame.R;

public abstract class Board extends View {
    private static final String logtag = "Board";
    protected Coordinate coordinate;
    protected final Rect selRect = new Rect();
    protected boolean isStatic;
    private int width, height;
    protected int movementCounter;
    protected Grid grid;

    public Board(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void select(int x, int y) {
        // Each index is clamped to the range 0 to the board's last column or row, inclusive.
        coordinate.setXCoord( Math.min(Math.max(x, 0), BoardSize.getSizeX() - 1));
        coordinate.setYCoord( Math.min(Math.max(y, 0), BoardSize.getSizeY() - 1));
        // Example: with cells 40 by 30 pixels, select(2, 1) gives selRect (80, 30, 120, 60); on an
        // 8 by 8 board, select(-3, 99) picks cell (0, 7).
        getSelectedGridRectangle(coordinate.getXCoord(), coordinate.getYCoord(), selRect);
        invalidate(selRect);
        Log.d(logtag, "select Coord: x,y: " + coordinate.getXCoord() + " " + coordinate.getYCoord());
        Log.d(logtag, "select Grid: x,y: " + grid.getWidth() + " " + grid.getHeight());
    }

    /**
     * Fills the caller's rect in place rather than allocating one; the int casts truncate
     * fractional cell sizes.
     */
    public void getSelectedGridRectangle(int x, int y, Rect rect) {
        float width = grid.getWidth();
        float height = grid.getHeight();
        rect.set(
                (int) (x * width),
                (int) (y * height),
                (int) (x * width + width),
                (int) (y * height + height)
        );
    }

    public void DrawGridLines(Canvas canvas)
    {
        Paint foreground = new Paint();
        foreground.setColor(getResources().getColor(R.color.red));

        Paint highlight = new Paint();
        highlight.setColor(getResources().getColor(R.color.yellow));

        float tmpH = grid.getHeight();
        float tmpW = grid.getWidth();

        // Lines sit at i times the cell height for i from 0 to rows minus 1. Each red line gets a
        // yellow one a pixel below it.
        for (int i = 0; i < BoardSize.getSizeY(); i++) {
            canvas.drawLine(0,i*tmpH,getBoardWidth(),i*tmpH,foreground);
            canvas.drawLine(0,(i*tmpH+1),getBoardWidth(),(i*tmpH+1),highlight);
        }
        for (int i = 0; i < BoardSize.getSizeX(); i++) {
            canvas.drawLine(i*tmpW,0,i*tmpW,getBoardHeight(), foreground);
            canvas.drawLine((i*tmpW+1),0,(i*tmpW+1),getBoardHeight(), highlight);
        }
    }



    public Coordinate getSelectedGridCoordinate()
    {
        return coordinate;
    }

    /**
     * Returns the same Rect instance that select updates, so a caller holding it sees later
     * selections without asking again.
     */
    public Rect getSelectedRectCoordinate(){
        return selRect;
    }

    public int getBoardHeight() {
        return height;
    }

    public int getBoardWidth() {
        return width;
    }

    public void setBoardHeight(int h) {
        height = h;
    }

    public void setBoardWidth(int w) {
        width = w;
    }
}
