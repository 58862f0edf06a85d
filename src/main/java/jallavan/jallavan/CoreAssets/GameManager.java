/*
 * Keeps a difficulty level and a flag in static state shared by every caller. EASY, MEDIUM and
 * HARD are 0 to 2. The level starts at 0 and setLevel accepts any int. hasLevel starts true.
 */
package jallavan.jallavan.CoreAssets;

public class GameManager {

    public static final int EASY = 0;
    public static final int MEDIUM = 1;
    public static final int HARD = 2;

    private static int level;
    private static boolean hasLevel = true;

    public static int getLevel(){

        return GameManager.level;
    }

    public static void setLevel(int alevel){

        GameManager.level = alevel;
    }

    public static boolean getHasLevel(){
        return hasLevel;
    }

    public static void setHasLevel(boolean ahasLevel){

        GameManager.hasLevel = ahasLevel;

    }

}
