/*
 * Holds one cell's state in three fields, each read and written only through its own getter and
 * setter.
 */
package jallavan.jallavan.SameGame;

public class Ball {
	
	private boolean isEmpty = false;
	private boolean isSelected = false;
	/**
	 * The color is a resource id rather than a packed color value, and new balls start blue.
	 */
	private int color = R.color.blue;
	
	public Ball(){
		
	}
	
	public int getColor(){
		return color;
	}
	
	public void setColor(int newColor){
		color = newColor;
	}
	
	public boolean getIsSelected(){
		return isSelected;
	}
	
	public void setIsSelected(boolean newValue){
		isSelected = newValue;
	}
	
	public boolean getIsEmpty(){
		return isEmpty;
	}
	
	public void setIsEmpty(boolean change){
		isEmpty = change;
	}
}
