package jallavan.jallavan.SameGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import jallavan.jallavan.CoreAssets.GameManager;

/**
 * Splash screen that opens the main menu after about three seconds and then always finishes
 * itself.
 */
public class StartApp extends Activity {
	
	// The default amount of time to show the splash screen
    long splashTime = 3*1000;
    // This tracks whether the application is paused, so we don't advance splash screen improperly
    boolean paused = false;
    // This tracks whether the splash screen is active
    boolean active = true;
	boolean hasLevel=true;
	Button gotoEnd;

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        Thread splashTimer = new Thread() {
            public void run() {
                try {
                    long ms = 0;
                    // Checks every 100 ms, and ms grows only while not paused, so 3000 ms of
                    // unpaused time takes 30 counted ticks. Clearing active ends the wait early.
                    while (active && (ms < splashTime)) {
                        sleep(100);
                        if(!paused) ms += 100;
                    }
                    Init();
                } catch(Exception e) {
                        Log.e("splash", e.toString());
                } finally {
                    // Calling finish in finally removes the splash even if Init throws; such
                    // errors are only logged.
                    finish();
                }
            }
        };
        splashTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

   /**
    * Runs on the timer thread. hasLevel is always true here.
    */
   public void Init()
   {
	   GameManager.setHasLevel(hasLevel);
       Intent GotoMenuIntent = new Intent(this, GameSpace.class);
		startActivity(GotoMenuIntent);
   }
}
