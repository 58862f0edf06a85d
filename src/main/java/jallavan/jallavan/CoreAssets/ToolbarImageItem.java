package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Toolbar item that shows an image as its background.
 */
public class ToolbarImageItem extends ToolBarItem
{
	public ToolbarImageItem(Context context)
	{
		super(context);
	}
	
	public ToolbarImageItem(Context context, AttributeSet attrs, int params)
	{
		super(context, attrs, params);
	}
	
	/**
	 * Used to set the background to an image
	 * @param drawable - the drawable that will be used as the background
	 */
	@Override
	public void setBackground(Drawable drawable)
	{
		// Routes the Drawable overload to setBackgroundDrawable.
		super.setBackgroundDrawable(drawable);
	}
	
	/**
	 * Used to set the background to an image resource
	 * @param imageId - the resource id of the image
	 */
	public void setBackground(int imageId)
	{
		// imageId must be a drawable or color resource id.
		super.setBackgroundResource(imageId);
	}
}
