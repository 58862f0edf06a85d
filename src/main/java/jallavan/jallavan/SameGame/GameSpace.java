/*
 * Main menu activity. onCreate shows the beforenewgame layout and wires three image buttons to
 * launch SelectLevel, Options and Highscores. The other public methods launch HowToPlay or
 * GameAds, re-show the menu layout, or get and set the HighScoreManager and OptionManager
 * references.
 */
package jallavan.jallavan.SameGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import jallavan.jallavan.CoreAssets.GameManager;
import jallavan.jallavan.CoreAssets.HighScoreManager;
import jallavan.jallavan.CoreAssets.OptionManager;

public class GameSpace extends Activity {
	
	ImageView imgStartNewGame,imgSettings,imgHighScores,imgHelp;
	private HighScoreManager highScoreManager;
	private OptionManager optionManager;
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beforenewgame);
        
        
        
        // The view lookups must come after setContentView, because before it the ids would not
        // resolve and the listener calls would fail on a null view.
        imgStartNewGame = (ImageView) findViewById(R.id.imgStartNewGame);
        
        System.out.println("gamespace onClick pressed");
        imgStartNewGame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 System.out.println("gamespace onClick pressed");
				 Intent StartGameIntent=null;
			
					// Both branches build the same Intent, so the start button opens SelectLevel
					// whichever value GameManager.getHasLevel returns.
					if(GameManager.getHasLevel())
					{
					// Perform action on clicks
					 StartGameIntent = new Intent(GameSpace.this, SelectLevel.class);}
					else
						StartGameIntent = new Intent(GameSpace.this, SelectLevel.class);
					
					startActivity(StartGameIntent);
				
			}
        });
        
        
        imgSettings = (ImageView) findViewById(R.id.imgSettings);
        imgSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				Intent OptionsIntent = new Intent(GameSpace.this, Options.class);
				startActivity(OptionsIntent);
			}
        });
       
        
        
        imgHighScores = (ImageView) findViewById(R.id.imgHighScores);
        imgHighScores.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				Intent HighscoresIntent = new Intent(GameSpace.this, Highscores.class);
				startActivity(HighscoresIntent);
			}
        });
       
        
    }
    
    public void startApplication() {
		showMainMenu();
	}

	/**
	 * Re-sets the layout without rebinding listeners, so the fresh image views it inflates carry
	 * none of the click handlers attached in onCreate.
	 */
	public void showMainMenu() {
		Log.e("a","b");
		setContentView(R.layout.beforenewgame);
	}

	public void showHowToPlay() {
		Intent HelpIntent = new Intent(this, HowToPlay.class);
		startActivity(HelpIntent);
	}

	
	public void showMoreGames() {
		Intent moreGamesIntent = new Intent(this,GameAds.class);
		startActivity(moreGamesIntent);
	}

	/**
	 * Plain accessors. The fields start null and only the setters below change them.
	 */
	public HighScoreManager getHighScoreManager() {
		return highScoreManager;
	}

	public void setHighScoreManager(HighScoreManager value) {
		highScoreManager = value;
	}

	public OptionManager getOptionManager() {
		return optionManager;
	}

	public void setOptionManager(OptionManager value) {
		optionManager = value;
	}
}
