/*
 * Robolectric tests that walk the app's screens: the splash delay, the main menu, the level
 * buttons, the options toggles, the rules screen and the more-games list built from installed
 * packages. Navigation is checked through the next intent each activity's shadow recorded, and
 * lists filled asynchronously are polled until ready.
 */
package jallavan.jallavan.SameGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import jallavan.jallavan.CoreAssets.GameManager;
import jallavan.jallavan.CoreAssets.SoundManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Returns the class name of the next intent this activity started, or null if there is none.
	 * Reading it consumes it, so each call sees only later starts.
	 */
	private String opened(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Reads the click's result at once, so the next click's start is not mixed up with it.
	 */
	private String click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return opened(screen);
	}

	/** Waits for a list that a worker thread fills, then runs the posted update. */
	private ListView filledList(ListActivity screen, int count) throws Exception {
		// Returns the list even if the count is never reached, leaving the assertion to fail with
		// the real count.
		for (int i = 0; i < 50 && screen.getListAdapter().getCount() < count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return screen.getListView();
	}

	@Test
	public void splashOpensTheMenuAfterThreeUnpausedSeconds() throws Exception {
		// Two seconds paused and two resumed must not open the menu yet, since the expected
		// three-second delay counts only resumed time. The loop then waits up to 4 s more.
		ActivityController<StartApp> controller = Robolectric.buildActivity(StartApp.class).setup();
		controller.pause();
		Thread.sleep(2000);
		controller.resume();
		Thread.sleep(2000);
		assertNull(opened(controller.get()));
		String next = null;
		for (int i = 0; i < 40 && next == null; i++) {
			Thread.sleep(100);
			next = opened(controller.get());
		}
		assertEquals(GameSpace.class.getName(), next);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void mainMenuOpensEachScreen() {
		GameSpace menu = Robolectric.setupActivity(GameSpace.class);
		assertEquals(SelectLevel.class.getName(), click(menu, R.id.imgStartNewGame));
		assertEquals(Options.class.getName(), click(menu, R.id.imgSettings));
		assertEquals(Highscores.class.getName(), click(menu, R.id.imgHighScores));
		menu.showHowToPlay();
		assertEquals(HowToPlay.class.getName(), opened(menu));
		menu.showMoreGames();
		assertEquals(GameAds.class.getName(), opened(menu));
		View before = menu.findViewById(R.id.imgStartNewGame);
		// startApplication is expected to rebuild the layout, which shows as a new view instance
		// under the same id.
		menu.startApplication();
		assertTrue(menu.findViewById(R.id.imgStartNewGame) != before);
	}

	@Test
	public void eachLevelImageSetsItsLevelAndStartsTheGame() {
		SelectLevel levels = Robolectric.setupActivity(SelectLevel.class);
		int[] images = {R.id.imgEasy, R.id.imgMedium, R.id.imgHard};
		// Image i, in easy, medium, hard order, is expected to start StartGame and set the static
		// level to i.
		for (int level = 0; level < 3; level++) {
			assertEquals(StartGame.class.getName(), click(levels, images[level]));
			assertEquals(level, GameManager.getLevel());
		}
	}

	@Test
	public void optionsShowAndToggleSoundAndVibration() throws Exception {
		// Both flags are static, so they are set to known values before the screen reads them.
		SoundManager.setSoundsEnabled(true);
		VibrationManager.setVibrationEnabled(false);
		Options options = Robolectric.setupActivity(Options.class);
		ListView list = filledList(options, 2);
		View sound = list.getAdapter().getView(0, null, list);
		View vibration = list.getAdapter().getView(1, null, list);
		assertEquals(" Sound     ", ((TextView) sound.findViewById(R.id.text1)).getText().toString());
		assertEquals(" Vibration", ((TextView) vibration.findViewById(R.id.text1)).getText().toString());
		CheckBox soundBox = (CheckBox) sound.findViewById(R.id.CheckBox01);
		CheckBox vibrationBox = (CheckBox) vibration.findViewById(R.id.CheckBox01);
		assertTrue(soundBox.isChecked());
		assertFalse(vibrationBox.isChecked());
		// Each click must flip its static flag: sound from on to off, vibration from off to on.
		soundBox.performClick();
		assertFalse(SoundManager.isSoundsEnabled());
		vibrationBox.performClick();
		assertTrue(VibrationManager.getVibrationEnabled());
		assertEquals(GameSpace.class.getName(), click(options, R.id.goHome1));
	}

	@Test
	public void howToPlayShowsTheRules() {
		HowToPlay help = Robolectric.setupActivity(HowToPlay.class);
		for (int rule : new int[] {R.string.description1, R.string.description2, R.string.description3}) {
			ArrayList<View> found = new ArrayList<View>();
			help.getWindow().getDecorView().findViewsWithText(found, help.getString(rule), View.FIND_VIEWS_WITH_TEXT);
			assertEquals(1, found.size());
		}
	}

	/**
	 * Registers a package with the shadow package manager, setting only its name, label and
	 * category. The icon is expected to come back non-null even though none is set.
	 */
	private void install(String packageName, String label, int category) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.category = category;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void moreGamesListsTheOtherInstalledGamesOrItsEmptyText() {
		// Built before any game is installed, so the list's empty view must be visible.
		GameAds none = Robolectric.setupActivity(GameAds.class);
		assertEquals(View.VISIBLE, none.findViewById(android.R.id.empty).getVisibility());
		install("org.example.chess", "Chess", ApplicationInfo.CATEGORY_GAME);
		// Only the game category counts, so Mail must not appear and the list holds Chess alone.
		install("org.example.mail", "Mail", ApplicationInfo.CATEGORY_PRODUCTIVITY);
		GameAds ads = Robolectric.setupActivity(GameAds.class);
		ListView list = ads.getListView();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Chess", ((TextView) row.findViewById(R.id.game_name)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.game_image)).getDrawable());
		assertEquals(View.GONE, ads.findViewById(android.R.id.empty).getVisibility());
		assertEquals(GameSpace.class.getName(), click(ads, R.id.home_button));
	}
}
