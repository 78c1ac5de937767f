/*
 * Drives the candy-making scene after choosing flavour 2 and tapping the flavour screen's right
 * arrow. It first checks the starting state: the bottle is at getSize("w", 163) on tile 5, and the
 * stream uses the pink region. The machine button must be animating before it is tapped and rest
 * at scale 1 after. The bottle then moves to getSize("w", 63), and tapping it tilts it to -110 and
 * starts the pour; when the pour ends, the bottle is back at rotation 0 and x -100, and the right
 * arrow, hidden meanwhile, leads to the collect scene.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravevel.cotton.candies.maker.scene.MakeCandyScene;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class MakeCandyTest extends GameTestBase {
	@Test
	public void machineAndBottlePourTheChosenSugar() {
		tap(field(chooseFlavour(2), "rightArrow"));
		MakeCandyScene scene = game.getMakeCandyScene();
		GameAnimatedSprite bottle = field(scene, "sugarBottle");
		GameAnimatedSprite button = field(scene, "machineButton");
		GameAnimatedSprite lowerPart = field(scene, "machineLowerPart");
		GameAnimatedSprite stream = field(scene, "sugarAnim");
		GameAnimatedSprite rightArrow = field(scene, "rightArrow");
		assertEquals(game.getSize("w", 163), bottle.getX(), 0.01f);
		assertEquals(5, bottle.getCurrentTileIndex());
		assertSame(field(scene, "pinkRegion"), stream.getTiledTextureRegion());

		idle(500);
		assertNotEquals(1, button.getScaleX(), 0.01f);
		tap(button);
		assertEquals(1, button.getScaleX(), 0);
		idle(1000);
		assertEquals(game.getSize("w", 63), bottle.getX(), 0.01f);
		assertNotEquals(game.getSize("w", 15), lowerPart.getX(), 0.01f);

		tap(bottle);
		idle(500);
		assertEquals(-110, bottle.getRotation(), 0.01f);
		assertTrue(stream.isVisible());
		// Timing from the bottle tap: the stream must still show at 5.5 s (0.5 + 5) and be gone by
		// 8.5 s (another 3), which bounds how long a pour may last.
		idle(5000);
		assertTrue(stream.isVisible());
		assertFalse(rightArrow.isVisible());
		idle(3000);
		assertFalse(stream.isVisible());
		assertEquals(0, bottle.getRotation(), 0.01f);
		assertEquals(-100, bottle.getX(), 0.01f);
		assertTrue(rightArrow.isVisible());

		tap(rightArrow);
		assertSame(game.getCollectCandyScene(), current());
	}
}
