/*
 * A footer image item that shows the undo drawable and is clickable from either constructor. It
 * also keeps the context it was built with.
 */
package jallavan.jallavan.SameGame;

import android.content.Context;
import android.util.AttributeSet;

import jallavan.jallavan.CoreAssets.ToolbarImageItem;

public class ToolBarUndoButton extends ToolbarImageItem{

	/**
	 * Static, so one value is shared by every instance; nothing in this class reads it.
	 */
	public static boolean isClickable = true;

	Context myContext;

	public ToolBarUndoButton(Context context) {
		super(context);
		super.setBackground(R.drawable.undo1);
		super.setClickable(true);
		myContext = context;
	}

	public ToolBarUndoButton(Context context, AttributeSet attrs,  int defStyle) {
		super(context, attrs, defStyle);
		super.setBackground(R.drawable.undo1);
		super.setClickable(true);
		myContext = context;
	}
}
