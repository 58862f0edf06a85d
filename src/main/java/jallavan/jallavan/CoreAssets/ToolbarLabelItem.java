/*
 * Toolbar label that records its font size, color and text in fields as well as applying them to
 * the Button, so the getters return what was set.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.util.AttributeSet;

public class ToolbarLabelItem extends ToolBarItem
{
	private String text;
	private String fontType;
	private int fontSize;
	private int fontColor;
	
	public ToolbarLabelItem(Context context)
	{
		super(context);
	}
	
	public ToolbarLabelItem(Context context, AttributeSet attrs, int params)
	{
		super(context, attrs, params);
	}
	
	public int getFontSize()
	{
		return fontSize;
	}
	
	public void setFontSize(int size)
	{
		// TextView reads this size in scaled pixels.
		super.setTextSize(size);
		fontSize = size;
	}
	
	public String getFontType()
	{
		return fontType;
	}
	
	public void setFontType(String type)
	{
		//set the font type to Arial, Georgia, etc...
		fontType = type;
	}
	
	public int getFontColor()
	{
		return fontColor;
	}
	
	public void setFontColor(int color)
	{
		//color is a resource id
		super.setTextColor(getResources().getColor(color));
		// Keeps the resource id, not the resolved color, so getFontColor returns the id.
		fontColor = color;
	}
	
	@Override
	public String getText()
	{
		return text;
	}
	
	@Override
	public void setText(CharSequence text, BufferType type)
	{
		super.setText(text, type);
		// Reads back the text TextView stored and caches it as a String for getText.
		this.text = super.getText().toString();
	}
	
	
}
