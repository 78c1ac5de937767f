/*
 * Checks the eating step reached through DecorationScene's final buttons. The first test decorates
 * and taps button 0. It expects the banner gone, the candy sprites hidden except the stick, and
 * the eating image view showing a screen-wide opaque picture in which each touch clears a round
 * bite. The second test replaces the file written by button 3 and expects button 0 to show that
 * file instead of a new capture.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bravevel.cotton.candies.maker.scene.DecorationScene;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives real bitmap pixels, which the alpha and colour checks read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EatTest extends GameTestBase {
	@Test
	public void eatShowsThePictureAndEachTouchBitesIt() {
		DecorationScene scene = decorate(1);
		GameAnimatedSprite[] icons = field(scene, "iconContainer");
		tap(icons[2]);
		idle(500);
		// Panel 2 adds fruit 0 and panel 1 adds riben 0, so both are on the candy when eating
		// starts.
		tap(GameTestBase.<GameAnimatedSprite[]> field(scene, "fruit")[0]);
		tap(icons[1]);
		idle(500);
		tap(GameTestBase.<GameAnimatedSprite[]> field(scene, "riben")[0]);
		tap(field(scene, "rightArrow"));
		// 3.2 seconds let the four final buttons slide in.
		idle(3200);
		GameAnimatedSprite[] buttons = field(scene, "finalButton");
		tap(buttons[0]);

		assertEquals(View.GONE, GameTestBase.<View> field(game, "adView").getVisibility());
		for (String hidden : new String[] { "lolipop", "ribenOnScene", "loliCoverOnScene" }) {
			assertFalse(GameTestBase.<GameAnimatedSprite> field(scene, hidden).isVisible());
		}
		assertFalse(GameTestBase.<List<GameAnimatedSprite>> field(scene, "fruitList").get(0).isVisible());
		assertFalse(buttons[0].isVisible());
		assertTrue(GameTestBase.<GameAnimatedSprite> field(scene, "stick").isVisible());
		assertEquals(View.VISIBLE, game.getViewForEat().getVisibility());
		Bitmap picture = shown();
		assertEquals((int) game.getSize("w", 100), picture.getWidth());
		int colour = picture.getPixel(100, 100);
		assertEquals(255, Color.alpha(colour));

		bite(100, 100);
		bite(200, 300);
		// The bite radius is 4.16% of the width cast to int, so on a 480-pixel-wide screen it is
		// 19. Two pixels inside a bite are cleared, two pixels outside keep the colour, and a far
		// corner is untouched.
		int radius = (int) game.getSize("w", 4.16f);
		assertEquals(0, Color.alpha(shown().getPixel(100, 100)));
		assertEquals(0, Color.alpha(shown().getPixel(200 + radius - 2, 300)));
		assertEquals(colour, shown().getPixel(100 + radius + 2, 100));
		assertEquals(colour, shown().getPixel(10, 10));
	}

	@Test
	public void eatAfterSaveShowsThePictureAlreadyWritten() throws Exception {
		DecorationScene scene = finalStage(0);
		GameAnimatedSprite[] buttons = field(scene, "finalButton");
		tap(buttons[3]);
		Bitmap saved = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		saved.eraseColor(Color.BLUE);
		// Overwrites the picture that button 3 saved with a 40 by 30 blue one.
		try (FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory()
				+ "/Candy Works/lolipopGame.png")) {
			saved.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		tap(buttons[0]);
		// A width of 40 shows the picture came from the file and not from a fresh capture of the
		// screen.
		assertEquals(40, shown().getWidth());
		assertEquals(Color.BLUE, shown().getPixel(5, 5));
		assertFalse(GameTestBase.<GameAnimatedSprite> field(scene, "lolipop").isVisible());
	}

	private Bitmap shown() {
		// Read from the view each time, so each check sees the picture after the latest bites.
		return ((BitmapDrawable) game.getViewForEat().getDrawable()).getBitmap();
	}

	private void bite(float x, float y) {
		// Coordinates are pixels of the image view itself, and only a down is sent, since a down
		// alone bites.
		MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
		game.getViewForEat().dispatchTouchEvent(down);
		down.recycle();
	}
}
