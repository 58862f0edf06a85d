package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stacks header, board and footer vertically, and skips a header or footer that is null.
 */
public class HeaderFooterWrapper extends LinearLayout{
    public HeaderFooterWrapper(Context context, Board board, View f, View h) {
        super(context);
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);

        android.widget.LinearLayout.LayoutParams tlp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
                );
        android.widget.LinearLayout.LayoutParams tlp2 = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the board take any spare height, while header and footer keep their
        // wrapped size.
        tlp2.weight = 1;
        android.widget.LinearLayout.LayoutParams tlp3 = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(lp);

        if (h != null) {
            this.addView(h, tlp);
        }
        this.addView(board, tlp2);
        if (f != null) {
            this.addView(f, tlp3);
        }

        this.invalidate();

    }
}
