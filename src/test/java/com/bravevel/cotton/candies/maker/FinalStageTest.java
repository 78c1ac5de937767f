/*
 * Covers the four buttons that finalStage brings in. The arrows and basket are hidden and the
 * icons are moved off screen, while buttons 1, 3 and 2 share, save and open the store. Share and
 * save each write "Candy Works/lolipopGame.png" only on their first successful use. The store
 * button falls back to a web search when no activity takes the market link. The second test shows
 * that a capture failing for lack of the folder does not count as a use.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.bravevel.cotton.candies.maker.scene.DecorationScene;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FinalStageTest extends GameTestBase {
	@Test
	public void rightArrowBringsTheButtonsThatShareSaveAndOpenTheStore() throws Exception {
		DecorationScene scene = finalStage(0);
		GameAnimatedSprite[] buttons = field(scene, "finalButton");
		GameAnimatedSprite[] icons = field(scene, "iconContainer");
		assertFalse(GameTestBase.<GameAnimatedSprite> field(scene, "rightArrow").isVisible());
		assertFalse(GameTestBase.<GameAnimatedSprite> field(scene, "leftArrow").isVisible());
		assertFalse(GameTestBase.<GameAnimatedSprite> field(scene, "basket").isVisible());
		for (int i = 0; i < icons.length; i++) {
			// Icons 0 to 2 end at 150% of the width and the rest at -150%, both off screen; every
			// button stands at 5%.
			assertEquals(game.getSize("w", i < 3 ? 150 : -150), icons[i].getX(), 0.01f);
		}
		for (GameAnimatedSprite button : buttons) {
			assertEquals(game.getSize("w", 5), button.getX(), 0.01f);
		}

		File picture = new File(Environment.getExternalStorageDirectory(), "Candy Works/lolipopGame.png");
		tap(buttons[1]);
		// Deleting the picture after the first share shows that the second share writes nothing
		// and still sends the chooser.
		assertTrue(picture.delete());
		assertShared(picture);
		tap(buttons[1]);
		assertFalse(picture.exists());
		assertShared(picture);

		tap(buttons[3]);
		assertTrue(picture.exists());
		// The first save writes the file, shows this message and leaves all buttons in place.
		assertEquals("Picture is saved in directry Candy Works", ShadowToast.getTextOfLatestToast());
		for (GameAnimatedSprite button : buttons) {
			assertTrue(button.isVisible());
		}
		assertTrue(picture.delete());
		// After the file is deleted, a second save writes nothing and shows the other message.
		tap(buttons[3]);
		assertFalse(picture.exists());
		assertEquals("Pic has been saved in directory Candy Works", ShadowToast.getTextOfLatestToast());

		tap(buttons[2]);
		// The first store tap starts a market link.
		assertEquals("market", shadowOf(game).getNextStartedActivity().getData().getScheme());
		// Once started intents must resolve, the market link finds no activity, so the tap falls
		// back to an http link to /store/search for the registered browser, and only that one
		// activity starts.
		shadowOf(game.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, web);
		tap(buttons[2]);
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals("http", started.getData().getScheme());
		assertEquals("/store/search", started.getData().getPath());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aFailedCaptureLeavesTheButtonsToTryAgain() {
		DecorationScene scene = finalStage(0);
		GameAnimatedSprite[] buttons = field(scene, "finalButton");
		File folder = new File(Environment.getExternalStorageDirectory(), "Candy Works");
		File picture = new File(folder, "lolipopGame.png");
		// With the folder removed, save, share and eat all fail: no share starts, the eating view
		// stays hidden and every button stays visible.
		assertTrue(folder.delete());
		tap(buttons[3]);
		tap(buttons[1]);
		assertNull(shadowOf(game).getNextStartedActivity());
		tap(buttons[0]);
		idle(100);
		assertEquals(View.INVISIBLE, game.getViewForEat().getVisibility());
		for (GameAnimatedSprite button : buttons) {
			assertTrue(button.isVisible());
		}

		// With the folder back, save writes and shows its first message, and share writes again,
		// so the failed tries were not counted as done.
		assertTrue(folder.mkdir());
		tap(buttons[3]);
		assertTrue(picture.exists());
		assertEquals("Picture is saved in directry Candy Works", ShadowToast.getTextOfLatestToast());
		assertTrue(picture.delete());
		tap(buttons[1]);
		assertTrue(picture.exists());
		assertShared(picture);
	}

	private void assertShared(File picture) {
		// A share is a chooser wrapping an ACTION_SEND of type image/png whose stream is the file
		// URI of the picture.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
