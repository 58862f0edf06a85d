/*
 * Shows the stored points records in a ListActivity. When newScore is set, the pending score in
 * the static fields is saved first. Records are read through HighScore and turned into
 * player/score maps for a SimpleAdapter. Reset clears the store and rebuilds the list, and the
 * home image opens GameSpace.
 */
package jallavan.jallavan.SameGame;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import jallavan.jallavan.CoreAssets.HighScore;
import jallavan.jallavan.CoreAssets.HighScoreType;
import jallavan.jallavan.CoreAssets.Record;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ten best scores, best first. EndGame hands a new score over through the statics below.
 */
public class Highscores extends ListActivity {
	/**
	 * Read only while newScore is true, so a stale value left here is otherwise ignored.
	 */
	public static int score = 0;
	public static String user = "";
	/**
	 * Cleared once the score is stored, so it is stored only once.
	 */
	public static boolean newScore = false;
	private HighScore myHighScore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscorelist);
		myHighScore = new HighScore(this, HighScoreType.POINTS, 10);
		// Adding the record before showRecords lets the new score appear in the first list drawn.
		if (newScore) {
			myHighScore.addRecord(user, score);
			newScore = false;
		}
		showRecords();

		ImageView reset = (ImageView) findViewById(R.id.resetHighScore);
		reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myHighScore.reset();
				showRecords();
			}
		});
		ImageView home = (ImageView) findViewById(R.id.goHome);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Starts GameSpace without finishing this screen.
				Intent GotoMenuIntent = new Intent(Highscores.this, GameSpace.class);
				startActivity(GotoMenuIntent);
			}
		});
	}

	private void showRecords() {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (Record record : myHighScore.getRecords()) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("player", record.getName());
			row.put("score", String.valueOf(record.getScore()));
			rows.add(row);
		}
		setListAdapter(new SimpleAdapter(this, rows, R.layout.highscore_row,
				new String[] {"player", "score"}, new int[] {R.id.player, R.id.score}));
	}
}
