/*
 * Plays through the flavour screen. A right arrow tapped before any choice keeps the scene and
 * hides the arrow. Then the flavour icon and bottles 2 and 1 each slide the container down and
 * back up and set the flavour. Last, the left arrow returns to the menu, and a new choice leads on
 * to MakeCandyScene.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravevel.cotton.candies.maker.scene.ChoseFlavourScene;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class ChoseFlavourTest extends GameTestBase {
	@Test
	public void iconAndBottlesPickAFlavourAndTheArrowsLeave() {
		tapAt(50, 47);
		ChoseFlavourScene scene = game.getChoseFlavourScene();
		GameAnimatedSprite container = field(scene, "container");
		GameAnimatedSprite flavour = field(scene, "flavour");
		GameAnimatedSprite rightArrow = field(scene, "rightArrow");
		tap(rightArrow);
		assertSame(scene, current());
		assertFalse(rightArrow.isVisible());

		for (int bottle : new int[] { 2, 1 }) {
			tap(field(scene, "flavourIcon"));
			idle(500);
			// When open, the container's top sits at 25% of the height; after a bottle it is at
			// -125%, above the screen.
			assertEquals(game.getSize("h", 25), container.getY(), 0.01f);
			tapBottle(bottle);
			idle(500);
			assertEquals(game.getSize("h", -125), container.getY(), 0.01f);
			assertTrue(flavour.isVisible());
			// The flavour frame and id are 2 * bottle + 1, so bottle 2 gives 5 and bottle 1 gives
			// 3, while the sugar id is the bottle number itself.
			assertEquals(2 * bottle + 1, flavour.getCurrentTileIndex());
			assertEquals(bottle, scene.getSugarId());
			assertEquals(2 * bottle + 1, scene.getFlavourId());
			assertTrue(rightArrow.isVisible());
			assertTrue(scene.getTouchAreas().contains(rightArrow));
		}
		// The click sound has played five times over all the presses so far.
		assertEquals(5, clicks());

		tap(field(scene, "leftArrow"));
		assertSame(game.getMenuScene(), current());
		chooseFlavour(3);
		tap(field(scene, "rightArrow"));
		assertSame(game.getMakeCandyScene(), current());
	}
}
