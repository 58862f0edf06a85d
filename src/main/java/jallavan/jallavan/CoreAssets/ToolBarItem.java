/*
 * Button base for toolbar entries that mirrors its width, clickability and background into fields,
 * so the capitalised getters can read them back.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ToolBarItem extends Button
{
	private int width;
	private boolean isClickable;
	private int backgroundColor;
	
	public ToolBarItem(Context context)
	{
		super(context);
	}
	
	public ToolBarItem(Context context, AttributeSet attrs, int params)
	{
		super(context, attrs, params);
	}

	public int GetWidth() 
	{
		return width;
	}

	public void SetWidth(int width) 
	{
		this.width = width;
		setWidth(width);
	}

	public boolean GetIsClickable() 
	{
		return isClickable;
	}

	public void SetIsClickable(Boolean isClickable) 
	{
		// A null Boolean throws NullPointerException when unboxed here.
		super.setClickable(isClickable);
		this.isClickable = isClickable;
	}
	
	public int GetBackgroundColor()
	{
		return backgroundColor;
	}
	
	public void SetBackgroundColor(int color)
	{
		// Takes a resource id, not a packed color value.
		super.setBackgroundResource(color);
		backgroundColor = color;
	}
}
