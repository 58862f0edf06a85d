/*
 * Robolectric tests for the shared parts: preference-backed high scores, sound gating, the
 * countdown and toolbar timers, ChoiceView layout and animations, toolbar order, the header/footer
 * wrapper and RoundedButton. Timed parts run on the main looper and are moved forward only by
 * idleFor. Overridden callbacks append to calls, so each test can check how often and in what
 * order they fire.
 */
package jallavan.jallavan.CoreAssets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jallavan.jallavan.SameGame.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class CorePartsTest {
	/**
	 * A fresh activity for each test instance is the context for every view and store.
	 */
	private Activity context = Robolectric.setupActivity(Activity.class);
	private ArrayList<String> calls = new ArrayList<String>();

	/**
	 * Advances the main looper's clock and runs every task due in that span, so timers fire
	 * without real waiting.
	 */
	private void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private ArrayList<Integer> scores(HighScore highScore) {
		ArrayList<Integer> scores = new ArrayList<Integer>();
		for (Record record : highScore.getRecords()) {
			scores.add(record.getScore());
		}
		return scores;
	}

	@Test
	public void highScoresKeepTheBestFirstUpToTheirCap() {
		// Five adds go into a cap of 4 for points and 3 for time. Points sort descending and keep
		// 50, 40, 30, 20, while times sort ascending and keep 10, 20, 30.
		HighScore points = new HighScore(context, HighScoreType.POINTS, 4);
		HighScore time = new HighScore(context, HighScoreType.TIME, 3);
		for (int score : new int[] {30, 10, 50, 20, 40}) {
			points.addRecord("P" + score, score);
			time.addRecord("T" + score, score);
		}
		// A second HighScore of the same type reads the same preferences, so the records persist
		// outside the object.
		assertEquals("[50, 40, 30, 20]", scores(new HighScore(context, HighScoreType.POINTS, 4)).toString());
		assertEquals("[10, 20, 30]", scores(time).toString());
		assertEquals("P50", points.getRecords().get(0).getName());
		// Resetting POINTS must leave TIME intact, because each type prefixes its own preference
		// keys.
		points.reset();
		assertTrue(points.getRecords().isEmpty());
		assertEquals(3, time.getRecords().size());
	}

	@Test
	public void soundsPlayAtTheMusicVolumeOnlyWhileEnabled() throws Exception {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// The expected volume is the music stream's level over its maximum; for example, a maximum
		// of 15 would give 5/15 ≈ 0.333.
		float volume = 5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		SoundManager sounds = new SoundManager();
		sounds.initSounds(context);
		sounds.addSound("pop", R.raw.freesound);
		// The pool is private, so reflection fetches it to ask its shadow which resources played.
		Field field = SoundManager.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		SoundPool pool = (SoundPool) field.get(sounds);
		SoundManager.setSoundsEnabled(false);
		sounds.playSound("pop");
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.freesound));
		assertFalse(SoundManager.isSoundsEnabled());
		SoundManager.setSoundsEnabled(true);
		sounds.playSound("pop");
		assertEquals(volume, shadowOf(pool).getResourcePlaybacks(R.raw.freesound).get(0).leftVolume, 0.001);
		assertTrue(SoundManager.isSoundsEnabled());
	}

	@Test
	public void countDownShowsOneDigitASecondThenFinishes() {
		TextView digits = new TextView(context);
		CountDownManager countDown = new CountDownManager(context) {
			public void finishCountDown() {
				calls.add("finished");
			}
		};
		ShadowChoreographer.setPaused(true);
		countDown.set_countDownTime(3);
		countDown.startCountDown(digits, countDown);
		// idleFor(0) runs the tasks already due and shows 3. Each further second expects the next
		// lower digit, and finishCountDown comes only after the last digit's second; the 1200 ms
		// leaves slack.
		idleFor(0);
		assertEquals("3", digits.getText().toString());
		idleFor(1000);
		assertEquals("2", digits.getText().toString());
		idleFor(1000);
		assertEquals("1", digits.getText().toString());
		assertTrue(calls.isEmpty());
		idleFor(1200);
		assertEquals("[finished]", calls.toString());
	}

	private ToolbarTimerItem timer(TimerType type, int format, int duration) {
		ToolbarTimerItem timer = new ToolbarTimerItem(context) {
			public void timeEnd() {
				calls.add("end");
			}
		};
		timer.setType(type);
		timer.setFormat(format);
		timer.setDuration(duration);
		timer.display();
		return timer;
	}

	@Test
	public void timerTicksEachSecondAndCallsTimeEnd() {
		// Format 1 with 90 seconds is expected to read 01:30, then 01:29 after a second. The
		// remaining 89.5 s run it out, so timeEnd fires once.
		ToolbarTimerItem timer = timer(TimerType.TIMER, 1, 90);
		assertEquals("01:30", timer.getText());
		timer.starts();
		idleFor(1000);
		assertEquals("01:29", timer.getText());
		idleFor(89500);
		assertEquals("[end]", calls.toString());
	}

	@Test
	public void timerFormatsCountUpOrDownInMinutesOrSecondsAndStopCancels() {
		// Five timers start together. Counters climb from zero and countdowns fall from their
		// duration, while format 0 shows plain seconds even past 60: for example, 90 - 15 = 75.
		ToolbarTimerItem counter = timer(TimerType.COUNTER, 1, 90);
		ToolbarTimerItem seconds = timer(TimerType.COUNTER, 0, 30);
		ToolbarTimerItem down = timer(TimerType.TIMER, 0, 30);
		ToolbarTimerItem longUp = timer(TimerType.COUNTER, 0, 90);
		ToolbarTimerItem longDown = timer(TimerType.TIMER, 0, 90);
		assertEquals("00:00", counter.getText());
		assertEquals("00", seconds.getText());
		assertEquals("30", down.getText());
		counter.starts();
		seconds.starts();
		down.starts();
		longUp.starts();
		longDown.starts();
		idleFor(15000);
		assertEquals("00:15", counter.getText());
		assertEquals("15", seconds.getText());
		assertEquals("15", down.getText());
		assertEquals("75", longDown.getText());
		// The stopped countdowns must freeze. Only counter and seconds are never stopped and
		// outlive their 90 and 30 s durations, which matches the two expected end calls.
		down.stop();
		longDown.stop();
		idleFor(60000);
		assertEquals("01:15", counter.getText());
		assertEquals("75", longUp.getText());
		longUp.stop();
		idleFor(30000);
		assertEquals("15", down.getText());
		assertEquals("[end, end]", calls.toString());
	}

	private View[] buttons(int count) {
		View[] buttons = new View[count];
		for (int i = 0; i < count; i++) {
			buttons[i] = new Button(context);
		}
		return buttons;
	}

	/**
	 * Measuring at a fixed 320x480 makes the column count the ChoiceView picks deterministic.
	 */
	private int columns(ChoiceView choices) {
		choices.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		choices.layout(0, 0, 320, 480);
		return choices.getNumColumns();
	}

	@Test
	public void choiceViewLaysOutButtonsReportsClicksAndAssignsSlideIns() {
		View[] buttons = buttons(5);
		ChoiceView choices = new ChoiceView(context, buttons, ChoiceViewStyle.Horizontal);
		choices.listener = position -> calls.add("chose " + position);
		// Expected column counts for five buttons: Horizontal puts all 5 in one row, Vertical uses
		// one column, and the default style uses 2.
		assertEquals(5, columns(choices));
		assertEquals(1, columns(new ChoiceView(context, buttons(5), ChoiceViewStyle.Vertical)));
		assertEquals(2, columns(new ChoiceView(context, buttons(5))));
		buttons[3].performClick();
		assertEquals("[chose 3]", calls.toString());
		// After playAnimation, buttons 0 and 1 share one Animation instance, 2 gets a different
		// one, and 2 and 4 share again.
		choices.playAnimation();
		assertSame(buttons[0].getAnimation(), buttons[1].getAnimation());
		assertNotSame(buttons[1].getAnimation(), buttons[2].getAnimation());
		assertSame(buttons[2].getAnimation(), buttons[4].getAnimation());
	}

	@Test
	public void squareChoicesAlternateTheirSlideInByRow() {
		View[] buttons = buttons(5);
		// With two columns, buttons 0 and 1 fill row one and 4 starts row three. Rows one and
		// three are expected to share an animation, and row two gets a different one.
		new ChoiceView(context, buttons).playAnimation();
		assertSame(buttons[0].getAnimation(), buttons[1].getAnimation());
		assertNotSame(buttons[0].getAnimation(), buttons[2].getAnimation());
		assertSame(buttons[0].getAnimation(), buttons[4].getAnimation());
	}

	@Test
	public void toolbarKeepsHomeFirstAndResetLastInEqualWidths() {
		Toolbar toolbar = new Toolbar(context, ToolBarType.FOOTER);
		ToolbarHomeButton home = new ToolbarHomeButton(context, context);
		ToolbarResetButton reset = new ToolbarResetButton(context);
		ToolbarLabelItem item = new ToolbarLabelItem(context);
		toolbar.addHomeButton(home);
		toolbar.addResetButton(reset);
		// Home and reset go in before the item, yet addItem is expected to return index 1. After
		// updateLayout the child order must be home, item, reset, each 320/3 = 106 px wide.
		assertEquals(1, toolbar.addItem(item));
		toolbar.updateLayout();
		View[] expected = {home, item, reset};
		toolbar.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
		for (int i = 0; i < 3; i++) {
			assertSame(expected[i], toolbar.getChildAt(i));
			assertEquals(320 / 3, toolbar.getChildAt(i).getMeasuredWidth());
		}
		toolbar.setToolbarHeight(40);
		assertEquals(40, toolbar.getLayoutParams().height);
	}

	@Test
	public void wrapperStacksHeaderBoardAndFooter() {
		Board board = new Board(context) {};
		View header = new View(context);
		View footer = new View(context);
		// The constructor takes the footer before the header, yet the children must run header,
		// board, footer. With both null, the board alone sits at index 0.
		HeaderFooterWrapper wrapper = new HeaderFooterWrapper(context, board, footer, header);
		assertSame(header, wrapper.getChildAt(0));
		assertSame(board, wrapper.getChildAt(1));
		assertSame(footer, wrapper.getChildAt(2));
		Board alone = new Board(context) {};
		assertSame(alone, new HeaderFooterWrapper(context, alone, null, null).getChildAt(0));
	}

	@Test
	public void roundedButtonDrawsItsColourAndRadiusGrayByDefault() {
		RoundedButton button = new RoundedButton(context);
		GradientDrawable background = (GradientDrawable) button.getBackground();
		// The default is opaque gray 0xFF808080 with radius 10. Both setters must show up in the
		// background read back afterwards.
		assertEquals(0xFF808080, background.getColor().getDefaultColor());
		assertEquals(10, background.getCornerRadius(), 0);
		button.setBackgroundColor(0xFFFF0000);
		button.setRadius(20);
		background = (GradientDrawable) button.getBackground();
		assertEquals(0xFFFF0000, background.getColor().getDefaultColor());
		assertEquals(20, background.getCornerRadius(), 0);
	}
}
