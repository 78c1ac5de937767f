/*
 * Checks the state straight after start: the menu scene is current and also set on the engine, and
 * sound 0 is the click loaded from mfx/. Each scene's texture regions must hold the expected tile
 * counts: menu 4, flavour 15, make 3 plus 8 for each of the four sugar colours, collect 13,
 * decoration 56 with button 10, candy 4 and basket 1.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startLoadsEveryPackAndTheClickAndShowsTheMenu() {
		assertSame(game.getMenuScene(), current());
		assertSame(current(), game.getEngine().getScene());
		assertEquals("mfx/click.wav", game.getSound()[0].getAssetPath());
		assertEquals(4, tiles(game.getMenuScene(), "menuScreenRegion"));
		assertEquals(15, game.getChoseFlavourScene().getChoseFlavourResource().getTileCount());
		assertEquals(3, game.getMakeCandyScene().getMakeCandyResource().getTileCount());
		for (String sugar : new String[] { "greenRegion", "orangeRegion", "pinkRegion", "redRegion" }) {
			assertEquals(8, tiles(game.getMakeCandyScene(), sugar));
		}
		assertEquals(13, game.getCollectCandyScene().getCollectCandyResource().getTileCount());
		assertEquals(56, game.getDecorationScene().getDecorationSceneResource().getTileCount());
		assertEquals(10, tiles(game.getDecorationScene(), "finalButtonRegion"));
		assertEquals(4, tiles(game.getDecorationScene(), "finalCandyRegion"));
		assertEquals(1, tiles(game.getDecorationScene(), "basketRegion"));
	}

	/**
	 * Reads the named TiledTextureRegion field of a scene; the explicit type argument is needed
	 * because the result is used directly as a call receiver, where Java infers no type from the
	 * target.
	 */
	private static int tiles(Object scene, String name) {
		return GameTestBase.<TiledTextureRegion> field(scene, name).getTileCount();
	}
}
