/*
 * Goes from the flavour scene to the make scene and back with the left arrow. It checks that the
 * same flavour scene object returns, is no longer ignoring updates and animates its icon again.
 * Choosing bottle 3 then sets sugar id 3, and going forward reuses the same make scene with the
 * bottle reset to getSize("w", 163) on tile 7, moving to getSize("w", 63) after the machine button
 * is tapped.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.bravevel.cotton.candies.maker.scene.ChoseFlavourScene;
import com.bravevel.cotton.candies.maker.scene.MakeCandyScene;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class RevisitTest extends GameTestBase {
	@Test
	public void aSceneEnteredAgainIsRebuiltAndRunsAgain() {
		ChoseFlavourScene flavourScene = chooseFlavour(0);
		tap(field(flavourScene, "rightArrow"));
		MakeCandyScene makeScene = game.getMakeCandyScene();
		tap(field(makeScene, "leftArrow"));
		assertSame(flavourScene, current());
		assertFalse(flavourScene.isIgnoreUpdate());
		GameAnimatedSprite icon = field(flavourScene, "flavourIcon");
		idle(700);
		// After 0.7 s the icon's rotation must differ from -5, showing its animation runs again on
		// re-entry instead of staying frozen.
		assertNotEquals(-5, icon.getRotation(), 0.1f);

		tap(icon);
		idle(600);
		tapBottle(3);
		idle(600);
		assertEquals(3, flavourScene.getSugarId());
		tap(field(flavourScene, "rightArrow"));
		assertSame(makeScene, current());
		GameAnimatedSprite bottle = field(makeScene, "sugarBottle");
		assertEquals(game.getSize("w", 163), bottle.getX(), 0.01f);
		// Sugar 3 must show tile 7, where sugar 2 showed tile 5, so the bottle's tile follows the
		// newly chosen sugar rather than the first visit's.
		assertEquals(7, bottle.getCurrentTileIndex());
		tap(field(makeScene, "machineButton"));
		idle(1100);
		assertEquals(game.getSize("w", 63), bottle.getX(), 0.01f);
	}
}
