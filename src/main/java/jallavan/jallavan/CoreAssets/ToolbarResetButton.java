package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.util.AttributeSet;

import jallavan.jallavan.SameGame.R;

/**
 * A reset button for the toolbar
 */
public class ToolbarResetButton extends ToolbarImageItem
{
	// class fields
	Context myContext;
	/**
	 * Static, so all reset buttons share it.
	 */
	public static boolean isClickable = true;
	
	/**
	 * Constructor
	 * Make new ToolbarResetButton given context
	 * @param context - activity context
	 */
	public ToolbarResetButton(Context context)
	{
		super(context);
		
		// Same image for both constructors; the default press handling stays in place.
		super.setBackground(R.drawable.reset);
		super.setClickable(true);
		
		myContext = context;
	}
	
	/**
	 * Constructor
	 * @param context - activity context
	 * @param attrs - attributes from xml file
	 * @param params - attribute params from xml file
	 */
	public ToolbarResetButton(Context context, AttributeSet attrs, int params)
	{
		super(context, attrs, params);
		
		super.setBackground(R.drawable.reset);
		super.setClickable(true);
		
		myContext = context;
	}
}
