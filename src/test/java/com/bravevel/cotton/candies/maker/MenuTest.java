/*
 * Checks the menu: the game view's width equals getSize("w", 100), and a tap at (50, 47) opens the
 * flavour scene with one click counted. Each tap on the sound button flips soundInfo between 1 and
 * 0 and its tile between 3 and 2.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class MenuTest extends GameTestBase {
	@Test
	public void playLeadsToChooseFlavour() {
		assertEquals(game.getSize("w", 100), gameView.getWidth(), 0);
		tapAt(50, 47);
		assertSame(game.getChoseFlavourScene(), current());
		assertEquals(1, clicks());
	}

	@Test
	public void soundButtonFlipsSoundInfoAndSilencesTheClick() {
		GameAnimatedSprite soundButton = field(game.getMenuScene(), "soundButton");
		tap(soundButton);
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertEquals(3, soundButton.getCurrentTileIndex());
		assertEquals(1, clicks());
		assertEquals(0.3f, game.getSound()[0].getVolume(), 0);
		tap(soundButton);
		assertEquals(0, game.getSharedPreferences().getInt("soundInfo", 0));
		assertEquals(2, soundButton.getCurrentTileIndex());
		// The count stays at 1: the first tap was heard and set the volume to 0.3, the second,
		// made while soundInfo was 1, was not, and the third, with soundInfo back at 0, brings it
		// to 2.
		assertEquals(1, clicks());
		tap(soundButton);
		assertEquals(2, clicks());
	}
}
