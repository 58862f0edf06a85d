/*
 * Difficulty picker. Each of three images stores EASY, MEDIUM or HARD in GameManager and then
 * opens StartGame.
 */
package jallavan.jallavan.SameGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import jallavan.jallavan.CoreAssets.GameManager;

public class SelectLevel extends Activity {
	/**
	 * These hold the image views found in onCreate and are used only there to attach the
	 * listeners.
	 */
	ImageView easy,medium,hard;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startgame);
        easy = (ImageView) findViewById(R.id.imgEasy);
        easy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				GameManager.setLevel(GameManager.EASY);
				// The Intent carries no extras, so the chosen level is kept only in GameManager.
				// setLevel has to run before startActivity, as it does in each of the three
				// listeners.
				Intent StartGameIntent = new Intent(SelectLevel.this, StartGame.class);
				startActivity(StartGameIntent);
			}
        });
        medium = (ImageView) findViewById(R.id.imgMedium);
        medium.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				GameManager.setLevel(GameManager.MEDIUM);
				Intent StartGameIntent = new Intent(SelectLevel.this, StartGame.class);
				startActivity(StartGameIntent);
			}
        });
        hard = (ImageView) findViewById(R.id.imgHard);
        hard.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on clicks
				GameManager.setLevel(GameManager.HARD);
				Intent StartGameIntent = new Intent(SelectLevel.this, StartGame.class);
				startActivity(StartGameIntent);
			}
        });
	}

	
	
}
