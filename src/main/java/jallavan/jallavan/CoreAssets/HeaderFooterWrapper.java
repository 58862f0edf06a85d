/*
 * Stacks an optional header, the board and an optional footer vertically in that order. A null
 * header or footer is skipped.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HeaderFooterWrapper extends LinearLayout{
    public HeaderFooterWrapper(Context context, Board board, View footer, View header) {
        super(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
                );
        LinearLayout.LayoutParams boardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the board has a weight, so in this vertical layout any height left after measuring
        // goes to the board, not to the header or footer.
        boardParams.weight = 1;
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(lp);

        if (header != null) {
            this.addView(header, headerParams);
        }
        this.addView(board, boardParams);
        if (footer != null) {
            this.addView(footer, footerParams);
        }

        // Requests a redraw once the children have been added.
        this.invalidate();

    }
}
