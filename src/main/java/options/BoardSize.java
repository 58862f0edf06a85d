/*
 * Stores board width and height in static fields, both 0 until set. The getters widen them to
 * float.
 */
package options;

public class BoardSize{
	
	private static int  sizeY;
	private static int  sizeX;
	
	public static float getSizeX(){
		return sizeX;
	}
	public static float getSizeY(){
		return sizeY;
	}
	
	public static void setSizeX(int X){
		sizeX = X;
	}
	public static void setSizeY(int Y){
		sizeY = Y;
	}
}
