/*
 * Toolbar image button showing the home drawable. When tapped, it asks for confirmation in a
 * dialog, and on Yes it finishes the given activity and starts GameSpace. Both constructors set
 * the background and clickability and attach the same listener. The first also sets a 50 pixel
 * width, which Toolbar.updateLayout replaces with its equal share when it lays out the bar.
 */
package jallavan.jallavan.CoreAssets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import jallavan.jallavan.SameGame.GameSpace;
import jallavan.jallavan.SameGame.R;

/**
 * A home button that, after confirmation, finishes the current activity and starts GameSpace
 */
public class ToolbarHomeButton extends ToolbarImageItem
{
	//class fields
	Context myContext;
	/**
	 * The activity the dialog is shown on and that Yes finishes; a null activity makes the click
	 * throw.
	 */
	Activity act = null;
	public static boolean isClickable = true;
	
	/**
	 * Constructor
	 * Make new ToolbarHomeButton given context
	 * @param context - activity context
	 * @param activity - the activity to finish
	 */
	public ToolbarHomeButton(Context context, Activity activity)
	{
		//call superclass constructor
		super(context);	
		Drawable d = this.getResources().getDrawable(R.drawable.home);
		// This is TextView.setWidth, not ToolBarItem.SetWidth, so the stored width read by
		// GetWidth is not updated.
		this.setWidth(50);
		this.setBackgroundDrawable(d);
		super.setClickable(true);
		
		myContext = context;
		act = activity;
		
		this.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
            {
            	// The dialog is built on the activity rather than on myContext, since a dialog
            	// needs an activity window.
            	new AlertDialog.Builder(act)
            	.setTitle("Warning")
            	.setMessage("Are you sure?")
            	.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            		{
            			@Override
            			public void onClick(DialogInterface dlg, int which)
            			{   
            				// finish only marks the activity to close, so the lines after it still
            				// run and start GameSpace from myContext.
            				act.finish();
            			    Intent GotoMenuIntent = new Intent(myContext, GameSpace.class);
    
            				myContext.startActivity(GotoMenuIntent);
            			}
            		})
            	.setNegativeButton("No", new DialogInterface.OnClickListener()
            	{
            				@Override
            				public void onClick(DialogInterface dlg, int which)
            				{        
            					// No only closes the dialog and leaves the activity as it was.
            					return;
            				}
            	})
            	.show();
            }
        });
	}
	
	/**
	 * Constructor
	 * @param context - activity context
	 * @param attrs - attributes from xml file
	 * @param params - attribute params from xml file
	 * @param activity - the activity to finish
	 */
	public ToolbarHomeButton(Context context, AttributeSet attrs, int params, Activity activity)
	{
		super(context, attrs, params);
		// Sets the same drawable by resource id; this constructor leaves the width unset.
		super.setBackground(R.drawable.home);
		super.setClickable(true);
		
		myContext = context;
		act = activity;
		
		this.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
            {
            	new AlertDialog.Builder(act)
            	.setTitle("Warning")
            	.setMessage("Are you sure?")
            	.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            		{
            			@Override
            			public void onClick(DialogInterface dlg, int which)
            			{    
            				act.finish();
            				Intent GotoMenuIntent = new Intent(myContext, GameSpace.class);
            				
            				myContext.startActivity(GotoMenuIntent);
            			}
            		})
            	.setNegativeButton("No", new DialogInterface.OnClickListener()
            			{
            				@Override
            				public void onClick(DialogInterface dlg, int which)
            				{   
            					return;
            				}
            			})
            			.show();
            }
        });
	}
}
