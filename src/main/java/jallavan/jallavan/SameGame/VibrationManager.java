/*
 * Holds one process-wide vibration switch in a static field, off until it is set to true.
 */
package jallavan.jallavan.SameGame;

public class VibrationManager {
	private static boolean vibrationEnabled = false;
	
	public static boolean getVibrationEnabled(){
		return vibrationEnabled;
	}
	
	public static void setVibrationEnabled(boolean enabled) {
		vibrationEnabled = enabled;
	}
}
