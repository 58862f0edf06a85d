/*
 * Robolectric tests of the game board, an 8-column by 9-row grid: grouping, removal, falling,
 * scoring, undo, key moves and game end. Each test starts StartGame at level 0 with sound and
 * vibration off and takes the header, board and footer from the content wrapper. setBoard may then
 * replace the cells. Each tap draws first, so the board has its size, then sends a touch at the
 * cell's centre.
 */
package jallavan.jallavan.SameGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import jallavan.jallavan.CoreAssets.GameManager;
import jallavan.jallavan.CoreAssets.SoundManager;
import jallavan.jallavan.CoreAssets.Toolbar;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private StartGame game;
	private Toolbar header, footer;
	private GameBoard board;
	private Ball[] balls;

	@Before
	public void startGame() {
		// Gives every media source a 100 ms duration and no preparation delay, so MediaPlayer can
		// prepare and play without real files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		SoundManager.setSoundsEnabled(false);
		VibrationManager.setVibrationEnabled(false);
		GameManager.setLevel(0);
		game = Robolectric.setupActivity(StartGame.class);
		ViewGroup wrapper = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		header = (Toolbar) wrapper.getChildAt(0);
		board = (GameBoard) wrapper.getChildAt(1);
		footer = (Toolbar) wrapper.getChildAt(2);
	}

	/** Lays out the bottom rows, one character a column: a colour digit or '.' for empty. */
	private void setBoard(String... bottomRows) {
		// Fills all 72 cells row by row, 8 per row, and rows above the given strings stay empty.
		// For example, with two rows given, i = 56 gives row 7 - (9 - 2) = 0, the first string.
		balls = new Ball[72];
		for (int i = 0; i < 72; i++) {
			int row = i / 8 - (9 - bottomRows.length);
			char c = row < 0 ? '.' : bottomRows[row].charAt(i % 8);
			balls[i] = new Ball();
			balls[i].setIsEmpty(c == '.');
			balls[i].setColor(c - '0');
		}
		board.setArray(balls);
	}

	/** The bottom rows of the board as setBoard takes them. */
	private String bottom(int rows) {
		StringBuilder cells = new StringBuilder();
		for (int i = 72 - rows * 8; i < 72; i++) {
			cells.append(balls[i].getIsEmpty() ? '.' : (char) ('0' + balls[i].getColor()));
		}
		return cells.toString();
	}

	private void draw() {
		// The draw pass on an offscreen bitmap comes before the toolbar text and game end are
		// checked.
		board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private void tap(int column, int row) {
		draw();
		long now = SystemClock.uptimeMillis();
		// Aims at the middle of the cell. For example, column 2 on a board 320 px wide gives (2 +
		// 0.5) × 320 / 8 = 100 px.
		board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				(column + 0.5f) * board.getWidth() / 8, (row + 0.5f) * board.getHeight() / 9, 0));
	}

	private String nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
	}

	private Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void tapLightsAGroupAndASecondTapRemovesIt() {
		// A lone 2 does nothing. The first tap on the 0 pair marks it as colour 5 with a chain of
		// 24. The second tap removes it: the 2 drops, the 1 moves left into the emptied column,
		// and 24 is added to the score.
		setBoard("2.......", "001.....");
		tap(2, 8);
		assertEquals("2.......001.....", bottom(2));
		tap(0, 8);
		assertEquals("2.......551.....", bottom(2));
		draw();
		assertEquals("Chain: 24", header.getToolbarItem(1).getText());
		tap(0, 8);
		assertEquals("................21......", bottom(3));
		assertEquals(24, GameBoard.score);
		draw();
		assertEquals("Score: 24", header.getToolbarItem(0).getText());
	}

	@Test
	public void eachLevelFillsTheWholeBoardWithItsColours() throws Exception {
		for (int level = 0; level < 3; level++) {
			GameManager.setLevel(level);
			GameBoard levelBoard = (GameBoard) field(Robolectric.setupActivity(StartGame.class), "board");
			TreeSet<Integer> colours = new TreeSet<Integer>();
			for (Ball ball : (Ball[]) field(levelBoard, "ballArray")) {
				assertFalse(ball.getIsEmpty());
				colours.add(ball.getColor());
			}
			// Level n is expected to fill every cell, using 3 + n distinct colours with the
			// highest at 2 + n.
			assertEquals(3 + level, colours.size());
			assertEquals(2 + level, (int) colours.last());
		}
	}

	@Test
	public void chainScoreGrowsWithCompactness() {
		setBoard("00......", "00......");
		tap(0, 8);
		// With integer division, the 2×2 square expects (16 + 128/8) × 3 = 96, and the 1×4 row
		// expects (16 + 128/10) × 3 = 84, so the compact group scores more.
		assertEquals((16 + 8 * 16 / 8) * 3, GameBoard.chainScore);
		setBoard("0000....");
		tap(0, 8);
		assertEquals((16 + 8 * 16 / 10) * 3, GameBoard.chainScore);
	}

	@Test
	public void aGroupStopsAtOtherColoursAndGapsAndATapElsewhereDropsItsLight() {
		// The group from (0,8) takes the 0 above it but not the 1 beside it or the 0s past the
		// gap. Tapping that other group moves the highlight and gives the first group its colour
		// back.
		setBoard("0.......", "01.00...");
		tap(0, 8);
		assertEquals("5.......51.00...", bottom(2));
		tap(4, 8);
		assertEquals("0.......01.55...", bottom(2));
	}

	@Test
	public void ballsFallIntoGapsAndEmptyColumnsCloseLeft() {
		// Removing the stacked 0s lets the 3 fall to the bottom. The empty columns then close,
		// packing 3, 1, 2 to the left.
		setBoard("3.......", "0.......", "0..1.2..");
		tap(0, 8);
		tap(0, 8);
		assertEquals("........................312.....", bottom(4));
	}

	@Test
	public void removalSoundsAndVibratesOnlyWhenTheSettingsSaySo() throws Exception {
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		MediaPlayer removal = (MediaPlayer) field(board, "removalPlayer");
		setBoard("11......", "00......");
		SoundManager.setSoundsEnabled(true);
		VibrationManager.setVibrationEnabled(true);
		tap(0, 8);
		// With both flags on, a removal is expected to play the sound and vibrate for 300 ms.
		// After a second lets the vibration end, the next removal with both flags off must do
		// neither.
		tap(0, 8);
		assertTrue(removal.isPlaying());
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		SoundManager.setSoundsEnabled(false);
		VibrationManager.setVibrationEnabled(false);
		tap(0, 8);
		tap(0, 8);
		assertFalse(removal.isPlaying());
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void dpadMovesTheSelectionAndMenuOpensTheMainMenu() {
		// Right then down moves the selection from (0,0) to (1,1). Nine more of each must stop at
		// column 7 and row 8, the last cell.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(1, board.getSelectedGridCoordinate().getXCoord());
		assertEquals(1, board.getSelectedGridCoordinate().getYCoord());
		for (int i = 0; i < 9; i++) {
			game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
			game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		}
		assertEquals(7, board.getSelectedGridCoordinate().getXCoord());
		assertEquals(8, board.getSelectedGridCoordinate().getYCoord());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(GameSpace.class.getName(), nextStarted());
	}

	@Test
	public void undoRestoresTheBoardAndScoresBeforeTheLastTap() {
		setBoard("2.......", "001.....");
		tap(0, 8);
		tap(0, 8);
		// Footer item 1 is expected to undo: the marked pair returns, the score goes back to 0 and
		// the chain stays at 24. A second click is expected to change nothing.
		footer.getToolbarItem(1).performClick();
		assertEquals("2.......551.....", bottom(2));
		assertEquals(0, GameBoard.score);
		assertEquals(24, GameBoard.chainScore);
		footer.getToolbarItem(1).performClick();
		assertEquals("2.......551.....", bottom(2));
	}

	@Test
	public void homeAsksBeforeLeavingTheGame() {
		// Home opens a confirmation. The negative button must leave the game running with nothing
		// started, and the positive one must open GameSpace and finish the game.
		footer.getHomeButton().performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
		footer.getHomeButton().performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(GameSpace.class.getName(), nextStarted());
		assertTrue(game.isFinishing());
	}

	@Test
	public void clearingTheBoardEndsTheGameWithTheBonus() {
		// Removing the only pair empties the board. The next draw is expected to start EndGame
		// with a bonus of 300 on top of the chain score of 24.
		setBoard("00......");
		tap(0, 8);
		tap(0, 8);
		draw();
		assertEquals(EndGame.class.getName(), nextStarted());
		assertEquals(300, EndGame.bonus);
		assertEquals(24 + 300, EndGame.score);
		assertTrue(game.isFinishing());
	}

	@Test
	public void theGameGoesOnWhileTwoNeighboursMatchAndEndsWithoutBonusOnABoardLeft() {
		// A vertical pair of 1s keeps the game going. Once it is removed, the lone 0 has no
		// neighbour to match, so the next draw ends the game with no bonus and a score of 24.
		setBoard("1.......", "10......");
		draw();
		assertNull(shadowOf(game).getNextStartedActivity());
		tap(0, 8);
		tap(0, 8);
		assertEquals("0.......", bottom(1));
		draw();
		assertEquals(EndGame.class.getName(), nextStarted());
		assertEquals(0, EndGame.bonus);
		assertEquals(24, EndGame.score);
	}
}
