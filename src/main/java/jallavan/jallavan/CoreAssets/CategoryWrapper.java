/*
 * Caches the name, description and image child views of a base view, looking each one up with
 * findViewById on first access, and carries an id string alongside them.
 */
package jallavan.jallavan.CoreAssets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jallavan.jallavan.SameGame.R;

class CategoryWrapper{
	View l;
	TextView ctgName=null, ctgDef=null;
    ImageView icon=null;
	String applicationID;
    View base;

    /**
     * Leaves base null, so base must be assigned before any view getter is called.
     */
    public CategoryWrapper(){}

    CategoryWrapper(View base){
		this.base=base;
		this.icon=null;
        this.ctgName=null;
        this.ctgDef=null;
	}

    /**
     * The lookup runs once; later calls return the cached view.
     */
    TextView get_ctgName() {
        if(ctgName==null){

            ctgName=(TextView)base.findViewById(R.id.game_name);
        }

        return(ctgName);
    }

    TextView get_ctgDef() {
        if(ctgDef==null){

            ctgDef=(TextView)base.findViewById(R.id.game_description);
        }

        return(ctgDef);
    }
	
	ImageView getIcon() {
		if(icon==null){
			
			icon=(ImageView)base.findViewById(R.id.game_image);
		}
		
		return(icon);
	}
	
	String getId(){
		return this.applicationID;
	}
	
	void setId(String s){
		this.applicationID=s;
	}
}
