/*
 * Button whose background is a rounded GradientDrawable, rebuilt from the current radius and color
 * each time either one changes. Both constructors draw it once with the defaults: 10 px corners
 * and the gray color resource.
 */
package jallavan.jallavan.CoreAssets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import jallavan.jallavan.SameGame.R;

public class RoundedButton extends Button 
{
	private float radius = 10;
	private int color = getResources().getColor(R.color.gray);
	
	public RoundedButton(Activity act) {
		super(act);
		doRoundedButton();
	}
	
    public RoundedButton(Context ctx)
    {
           super(ctx);
           doRoundedButton();
    }

    @Override
    public void setBackgroundColor(int c)
    {
           color = c;
           doRoundedButton();
    }
    
    public void setRadius(float r)
    {
    	radius = r;
    	doRoundedButton();
    }

    private void doRoundedButton()
    {
           GradientDrawable g = new GradientDrawable();
           g.setCornerRadius(radius);
           g.setColor(color);
           // Replaces any earlier background, so a later plain setBackgroundResource call would
           // drop the rounding.
           setBackgroundDrawable(g);
    }
}
