/*
 * A GridView that lays out caller-supplied button views and reports which one was tapped. The
 * style sets the row and column counts, the column count sizes the grid, and ButtonAdapter
 * supplies the buttons as items. Each button's click goes to this view, which finds the button's
 * index and passes it to listener. playAnimation gives each button a slide-in animation from the
 * left or the right.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ListAdapter;

import jallavan.jallavan.SameGame.R;

public class ChoiceView extends GridView implements View.OnClickListener {

    public static final ChoiceViewStyle DefaultStyle = ChoiceViewStyle.Square;
    public static final int DefaultSpacing = 10;
    private ChoiceViewStyle style = DefaultStyle;
    private int spacing = DefaultSpacing;
    private View[] buttons;
    private int rowCount, columnCount;
    /**
     * Public and may be null; while it is null, clicks are ignored.
     */
    public ChoiceListener listener;

    public ChoiceView(Context context, View[] buttons) {
        this(context, buttons, DefaultStyle, DefaultSpacing);
    }

    public ChoiceView(Context context, View[] buttons, ChoiceViewStyle style) {
        this(context, buttons, style, DefaultSpacing);
    }

    public ChoiceView(Context context, View[] buttons, ChoiceViewStyle style, int spacing) {
        super(context);
        this.style = style;
        this.spacing = spacing;
        this.buttons = buttons;

        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The counts must be computed before setDimensions, which passes columnCount to
        // setNumColumns.
        calculateRowAndColumnCount();

        setDimensions();
        setButtonListeners();

        ListAdapter adapter = new ButtonAdapter(buttons);
        setAdapter(adapter);
    }

    private void calculateRowAndColumnCount() {
        switch (style) {
            case Horizontal:
                rowCount = 1;
                columnCount = buttons.length;
                break;
            case Vertical:
                rowCount = buttons.length;
                columnCount = 1;
                break;
            default:
                // Square takes the ceiling of the square root for rows, then enough columns to fit
                // the rest. Example: 5 buttons give 3 rows and ceil(5 / 3.0) = 2 columns.
                rowCount = (int) Math.ceil(Math.sqrt(buttons.length));
                columnCount = (int) Math.ceil(buttons.length / (double) rowCount);
        }
    }

    public View[] getButtons() {
        return this.buttons;
    }

    public int getSpacing() {
        return this.spacing;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            // Matches by reference. A view that is not among the buttons triggers nothing, and
            // only the first match is reported.
            for (int i=0; i<buttons.length; i++) {
                if (buttons[i] == view) {
                    listener.choiceSelected(i);
                    break;
                }
            }
        }
    }

    public void playAnimation() {
        boolean animateFromLeft;
        Animation aLeft = AnimationUtils.loadAnimation(getContext(), R.anim.choicestartfromleft);
        Animation aRight = AnimationUtils.loadAnimation(getContext(), R.anim.choicestartfromright);
        for (int i=0; i<buttons.length; i++) {
            switch (style) {
                case Horizontal:
                    // Integer division splits the row: with 5 buttons, indices 0 and 1 come from
                    // the left and 2 to 4 from the right.
                    animateFromLeft = i < buttons.length / 2;
                    break;
                default:
                    // The side alternates by row number. With 5 buttons in 2 columns, row 0 (0, 1)
                    // and row 2 (4) come from the left and row 1 (2, 3) from the right. With
                    // Vertical, columnCount is 1, so buttons alternate one by one.
                    animateFromLeft = (i / columnCount) % 2 == 0;
                    break;
            }
            if (animateFromLeft) {
                // One Animation instance per side is shared by all the buttons on that side.
                buttons[i].setAnimation(aLeft);
            } else {
                buttons[i].setAnimation(aRight);
            }
        }
    }

    private void setButtonListeners() {
        for (View b : buttons) {
            b.setOnClickListener(this);
        }
    }

    private void setDimensions() {
        setNumColumns(columnCount);
        setVerticalSpacing(spacing);
        setHorizontalSpacing(spacing);
        setGravity(Gravity.CENTER);
    }
}
