/*
 * Drives the end-of-game screen and the high-score list. Data passes between them through static
 * fields: EndGame.score and bonus, then Highscores.score, user and newScore, which must be set
 * before an activity is launched because its onCreate reads them. These statics outlive a single
 * test, so each test sets the ones it depends on.
 */
package jallavan.jallavan.SameGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import jallavan.jallavan.CoreAssets.HighScore;
import jallavan.jallavan.CoreAssets.HighScoreType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	/**
	 * Reads and writes the same point records the activities use, so records added here appear in
	 * EndGame and Highscores.
	 */
	private HighScore best = new HighScore(RuntimeEnvironment.getApplication(), HighScoreType.POINTS, 10);

	private EndGame endGame(int score, int bonus) {
		EndGame.score = score;
		EndGame.bonus = bonus;
		return Robolectric.setupActivity(EndGame.class);
	}

	private boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * A null convertView makes the adapter build a fresh row, so cells can be read without the
	 * list being laid out.
	 */
	private String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void endGameShowsTheScoresAndHandsTheNameToHighscores() {
		best.addRecord("Ann", 80);
		// A bonus of 0 leaves txtBonus hidden, and the highest-score field shows the stored 80.
		EndGame end = endGame(120, 0);
		assertEquals("120", ((TextView) end.findViewById(R.id.txtScore)).getText().toString());
		assertFalse(shown(end, R.id.txtBonus));
		assertEquals("80", ((TextView) end.findViewById(R.id.txtHighestScore)).getText().toString());
		assertTrue(shown(end, R.id.edtName));
		((EditText) end.findViewById(R.id.edtName)).setText("Bob");
		end.findViewById(R.id.btnOk).performClick();
		assertEquals(Highscores.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Highscores.newScore);
		assertEquals(120, Highscores.score);
		assertEquals("Bob", Highscores.user);
	}

	@Test
	public void endGameAsksANameOnlyAboveTheTenthBestAndNotForAnEmptyOne() {
		// With no stored records, the highest score is hidden; clicking OK with an empty name
		// leaves newScore false.
		EndGame first = endGame(50, 200);
		assertFalse(shown(first, R.id.txtHighestScore));
		assertEquals("200", ((TextView) first.findViewById(R.id.txtBonus)).getText().toString());
		assertTrue(shown(first, R.id.edtName));
		first.findViewById(R.id.btnOk).performClick();
		assertFalse(Highscores.newScore);
		// This stores ten records worth 10 to 100. A score of 10 only ties the tenth and is not
		// asked for a name, while 11 beats it.
		for (int i = 1; i <= 10; i++) {
			best.addRecord("P" + i, i * 10);
		}
		EndGame low = endGame(10, 0);
		assertFalse(shown(low, R.id.edtName));
		assertFalse(shown(low, R.id.txtEnterName));
		assertTrue(shown(endGame(11, 0), R.id.edtName));
	}

	@Test
	public void highscoresStoresANewScoreOnceAndListsTheBestFirst() {
		Highscores.score = 50;
		Highscores.user = "Ann";
		Highscores.newScore = true;
		Robolectric.setupActivity(Highscores.class);
		Highscores.score = 70;
		Highscores.user = "Bob";
		Highscores.newScore = true;
		Robolectric.setupActivity(Highscores.class);
		// The third launch sets nothing, yet the list still has two rows, so a stored score is not
		// added twice; Bob's 70 is listed before Ann's 50.
		Highscores again = Robolectric.setupActivity(Highscores.class);
		ListView list = again.getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Bob", row(list, 0, R.id.player));
		assertEquals("70", row(list, 0, R.id.score));
		assertEquals("Ann", row(list, 1, R.id.player));
		// Reset clears both the shown list and the stored records, as a fresh Highscores shows
		// zero rows.
		again.findViewById(R.id.resetHighScore).performClick();
		assertEquals(0, again.getListView().getAdapter().getCount());
		assertEquals(0, Robolectric.setupActivity(Highscores.class).getListView().getAdapter().getCount());
		again.findViewById(R.id.goHome).performClick();
		assertEquals(GameSpace.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
