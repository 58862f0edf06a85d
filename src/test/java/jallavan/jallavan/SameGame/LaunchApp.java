/*
 * Runs one Robolectric test with native graphics, so drawing a view renders real pixels into a
 * bitmap that can be saved as an image.
 */
package jallavan.jallavan.SameGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches StartApp, lets the splash run out, follows its Intent into the main menu and
 * writes that screen to target/menu.png. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		Activity splash = Robolectric.setupActivity(StartApp.class);
		Intent next = null;
		// Polls for at most 100 rounds of 100 ms, about ten seconds. The real sleep lets time pass
		// for the splash, and idling the main looper runs whatever it posted. The loop stops as
		// soon as an Intent has been recorded.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		// Building with the captured Intent gives GameSpace the same extras the splash sent, and
		// setup runs it through to resumed so its views are laid out.
		Activity menu = Robolectric.buildActivity(GameSpace.class, next).setup().get();
		View screen = menu.getWindow().getDecorView();
		// The size comes from the layout done by setup; ARGB_8888 keeps full colour with alpha.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, so the target folder must
		// already exist there.
		File png = new File("target/menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main menu screen written to " + png.getAbsolutePath());
	}
}
