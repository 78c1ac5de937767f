/*
 * Drives CollectCandyScene after bottle 1. The instrument does nothing until the machine button
 * has set the machine turning; after that, dragging it grows the cotton candy. The candy stops
 * growing while no drag is going on, and at full size the right arrow appears once and leads to
 * DecorationScene.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravevel.cotton.candies.maker.scene.CollectCandyScene;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;

import java.util.Collections;

import org.junit.Test;

public class CollectCandyTest extends GameTestBase {
	@Test
	public void draggingTheInstrumentGrowsTheCandyOnceTheMachineSpins() {
		tap(field(makeCandy(1), "rightArrow"));
		CollectCandyScene scene = game.getCollectCandyScene();
		GameAnimatedSprite candy = field(scene, "cottonCandy");
		GameAnimatedSprite instrument = field(scene, "instrument");
		GameAnimatedSprite machine = field(scene, "machine");
		GameAnimatedSprite rightArrow = field(scene, "rightArrow");
		// The candy starts at frame 1 and scale 0.
		assertEquals(1, candy.getCurrentTileIndex());
		assertEquals(0, candy.getScaleX(), 0);
		assertEquals(5, GameTestBase.<GameAnimatedSprite> field(scene, "candyMixture")
				.getCurrentTileIndex());

		float y = instrument.getY();
		// A drag before the machine spins leaves both the candy and the instrument where they
		// were.
		drag(instrument, game.getSize("h", 20), 2);
		assertEquals(0, candy.getScaleX(), 0);
		assertEquals(y, instrument.getY(), 0);

		tap(field(scene, "machineButton"));
		idle(300);
		assertNotEquals(0, machine.getRotation(), 0.1f);

		drag(instrument, game.getSize("h", -30), 3);
		assertTrue(candy.getScaleX() > 0.2f);
		// However far up it is dragged, the instrument is held at 40.1% of the height; the drag
		// below shows 54.9% as its lower bound.
		assertEquals(game.getSize("h", 40.1f), instrument.getY(), 0.01f);
		float scale = candy.getScaleX();
		// Two seconds with no touch add nothing to the scale, and the arrow stays hidden.
		idle(2000);
		assertEquals(scale, candy.getScaleX(), 0);
		assertFalse(rightArrow.isVisible());

		drag(instrument, game.getSize("h", 30), 10);
		assertEquals(game.getSize("h", 54.9f), instrument.getY(), 0.01f);
		assertTrue(candy.getScaleX() >= 1);
		assertTrue(rightArrow.isVisible());
		// Repeated moves after the candy is full register the arrow as a touch area only once.
		assertEquals(1, Collections.frequency(scene.getTouchAreas(), rightArrow));
		tap(rightArrow);
		assertSame(game.getDecorationScene(), current());
	}
}
