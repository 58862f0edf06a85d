/*
 * Holds an icon, a name and an id for one category; the constructor leaves ctgDefinition null.
 */
package jallavan.jallavan.CoreAssets;

import android.graphics.drawable.Drawable;

public class CategoryInfo {
	String ctgName;
	Drawable ctgIcon;
	String ctgDefinition;
	String ctgId;


	public CategoryInfo(Drawable icon, String name, String id){

		this.ctgName = name;
		this.ctgIcon = icon;
		this.ctgId = id;

	}


}
