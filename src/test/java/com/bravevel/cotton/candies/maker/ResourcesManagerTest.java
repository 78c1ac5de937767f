/*
 * Runs the ResourcesManager singleton against the packed eating-screen sheet and the audio files.
 * loadResource must hand back one region per requested id, in the order given, while
 * loadEntireResource gives ids 0 up to the count. A simple region keeps its image's 89 by 89 size
 * inside a 128 by 128 texture, and music paths gain the mfx/ prefix. A sound that fails to load
 * comes back null, together with every entry after it.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bravevel.cotton.candies.maker.manager.ResourcesManager;

import org.andengine.audio.sound.Sound;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class ResourcesManagerTest extends GameTestBase {
	private final ResourcesManager resources = ResourcesManager.getInstance();

	@Test
	public void loadResourceHandsOutTheIdsInTheOrderGiven() {
		// The repeated 7 must come back twice, so ids are neither deduplicated nor sorted.
		assertIds(new int[] { 7, 2, 7 }, resources.loadResource("gfx/eating_screen/",
				"eating_screen.xml", new int[] { 7, 2, 7 }));
	}

	@Test
	public void loadEntireResourceHandsOutTheFirstRegions() {
		assertIds(new int[] { 0, 1, 2 }, resources.loadEntireResource("gfx/eating_screen/",
				"eating_screen.xml", 3));
	}

	@Test
	public void simpleRegionHasTheImageSize() {
		TextureRegion basket = resources.getSimpleRegion(128, 128, "gfx/decoration_screen/basket.png");
		assertEquals(89, basket.getWidth(), 0);
		assertEquals(89, basket.getHeight(), 0);
	}

	@Test
	public void musicLoadsFromMfx() {
		assertEquals("mfx/click.wav", resources.loadMusicResource(new String[] { "click.wav" })[0]
				.getAssetPath());
	}

	@Test
	public void aMissingSoundLeavesItsEntryAndTheRestNull() {
		// Only none.wav is missing, yet index 2 is expected null as well although it names the
		// same file as index 0; no entry past a failure gets a sound.
		Sound[] sounds = resources.loadSoundResource(new String[] { "click.wav", "none.wav",
				"click.wav" });
		assertNotNull(sounds[0]);
		assertNull(sounds[1]);
		assertNull(sounds[2]);
	}

	/**
	 * Each region is cast to TexturePackerTextureRegion to read its packer id, so a region of any
	 * other type fails with ClassCastException rather than an id mismatch.
	 */
	private static void assertIds(int[] ids, TextureRegion[] regions) {
		assertEquals(ids.length, regions.length);
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], ((TexturePackerTextureRegion) regions[i]).getID());
		}
	}
}
