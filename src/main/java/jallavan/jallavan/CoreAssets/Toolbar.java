package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A navigation object that can display home, reset, and custom buttons.
 */
public class Toolbar extends LinearLayout
{
	//default to 0 and margin to 0
	private int height = 0;
	private int margin = 0;
	private ArrayList<ToolBarItem> items;
	private ToolbarHomeButton homeButton;
	private ToolbarResetButton resetButton;
	private boolean hasHomeButton;
	private boolean hasResetButton;
	private ToolBarType toolBarType;
	/**
	 * Field initialisers run in declaration order, so this uses height 0.
	 */
	private LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height);	
	
	/**
	 * Constructor
	 * Make new Toolbar given context
	 * @param context - activity context
	 * @param t - the toolbar type
	 */
	public Toolbar(Context context, ToolBarType t)
	{
		super(context);
		
		//Set layout params
		this.setLayoutParams(lp);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setLayoutParams(lp);
		items = new ArrayList<ToolBarItem>();
		
		//reset has home and reset buttons
		this.hasHomeButton = false;
		this.hasResetButton = false;
		
		this.toolBarType = t;
	}
	
	/**
	 * Add a ToolBarItem to the toolbar. When a reset button is present,
	 * the item is inserted in front of the end of the list.
	 * @param item
	 * @return the index of the added item
	 */
	public int addItem(ToolBarItem item)
	{
		// When a reset button is present, the new item is never appended at the very end.
		int i = items.size();
		if (hasResetButton)
		{
			items.add(i-1,item);
		}
		
		else
		{
			items.add(item);
		}

		return items.indexOf(item);
	}
	
	/**
	 * Updates the contents of the toolbar after adding an item or deleting an item.
	 * Every item gets an equal share of a 320 pixel wide bar.
	 */
	public void updateLayout()
	{
		// clear layout before dumping old content
		this.removeAllViewsInLayout();
		Log.d("updatelayout","size:"+items.size());
		Iterator<ToolBarItem> itr = items.iterator();
		// An empty list only clears the bar. Integer division drops the rest, e.g. 3 items get
		// 106 px each (318 of 320).
		int itemWidth = items.isEmpty() ? 0 : 320/items.size(); 
		Log.d("updatelayout", "width "+ itemWidth);
		int added = 0;
		while (itr.hasNext())
		{
			ToolBarItem t = itr.next();
			// Views are added in list order, so the home button is leftmost and the reset button
			// rightmost.
			this.addView(t);
				
			//set width
			t.setWidth(itemWidth);
			Log.d("updatelayout","measured width "+ super.getMeasuredWidth());
			added++;
		}
		Log.d("updatelayout","added "+added);
		Log.d("updatelayout","measured width "+ super.getMeasuredWidth());
	}
	
	/**
	 * Remove the item that is at index
	 * @param index
	 */
	public boolean removeItem(int index)
	{
		boolean success = false;
		// An out-of-range index changes nothing and returns false.
		if(index >= 0 && index < items.size()) 
		{
			// Removing the view first keeps the layout and the list in step.
			removeView(items.get(index));
			items.remove(index);
			success = true;
		}
		
		return success;
	}
	
	/**
	 * Add a home button to the toolbar
	 * @param thb
	 */
	public void addHomeButton(ToolbarHomeButton thb)
	{
		// Only one home button is kept; later calls are ignored. It always goes to index 0.
		if (!hasHomeButton)
		{
			this.homeButton = thb;
			items.add(0,thb);
			hasHomeButton = true;
		}
	}
	
	/**
	 * Add a reset button to the toolbar
	 * @param trb
	 */
	public void addResetButton(ToolbarResetButton trb)
	{
		// Only one reset button is kept; later calls are ignored. It always goes to the end.
		if (!hasResetButton)
		{
			this.resetButton = trb;
			items.add(resetButton);
			this.hasResetButton = true;
			Log.d("addresetbutton2",""+items.size());
		}
	}
	
	/**
	 * Remove the home button from the toolbar (the first item)
	 */
	public void removeHomeButton()
	{
		this.homeButton = null;
		this.hasHomeButton = false;
		// Removes index 0 whether or not a home button is there, and throws on an empty list.
		items.remove(0);
	}
	
	/**
	 * Remove the reset button from the toolbar (the last item)
	 */
	public void removeResetButton()
	{
		this.resetButton = null;
		this.hasResetButton = false;
		// Removes the last item whether or not it is the reset button, and throws on an empty
		// list.
		items.remove(items.size() - 1);
	}
	
	/**
	 * Get the toolbar height
	 * @return height
	 */
	public int getToolbarHeight()
	{
		return this.height;
	}
	
	/**
	 * Set the toolbar height
	 * @param h - the new height of the toolbar
	 */
	public void setToolbarHeight(int h)
	{
		this.height = h;
		this.lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, this.height);
		this.setLayoutParams(lp);
	}
	
	/**
	 * Get the value associated with the toolbar margin
	 * @return margin value
	 */
	public int getToolbarMargin()
	{
		return this.margin;
	}
	
	/**
	 * Set the toolbar margin
	 * @param m - the new margin
	 */
	public void setToolbarMargin(int m)
	{
		this.margin = m;
	}
	
	/**
	 * get the home button
	 * @return - home button corresponding to the tool bar
	 */
	public ToolbarHomeButton getHomeButton()
	{
		return this.homeButton;
	}
	
	/**
	 * Get the reset button
	 * @return - reset button corresponding to the tool bar
	 */
	public ToolbarResetButton getResetButton()
	{
		return this.resetButton;
	}
	
	/**
	 * @param index - the index where the toolbar item occurs
	 * @return - the toolbar item from the tool bar
	 */
	public ToolBarItem getToolbarItem(int index)
	{
		return items.get(index);
	}
	
	/**
	 * @return - the toolbar items
	 */
	public ArrayList<ToolBarItem> getToolbarItem()
	{
		return items;
	}
	
	/**
	 * @return true if there is a home button in the tool bar, false otherwise
	 */
	public boolean hasHomeButton()
	{
		return this.hasHomeButton;
	}
	
	/**
	 * @return true if the toolbar has a reset button, false otherwise
	 */
	public boolean hasResetButton()
	{
		return this.hasResetButton;
	}
	
	/**
	 * @return the toolbar type
	 */
	public ToolBarType getToolbarType()
	{
		return this.toolBarType;
	}
	
	/**
	 * @param t - the new toolbar type
	 */
	public void setToolBarType(ToolBarType t)
	{
		this.toolBarType = t;
	}
}
