/*
 * Lazily creates one shared instance that holds the engine, activity, camera and vertex buffer
 * manager, and turns asset files into regions, fonts, music and sounds for scenes. prepareManager
 * must run before any loader, since every loader reads the activity or engine stored there. The
 * texture-pack loaders share getTexturePack and then pick regions from its library by index,
 * either from a given list or as the first N. The bitmap loaders build and load a fresh atlas on
 * each call.
 */
package com.bravevel.cotton.candies.maker.manager;

import com.bravevel.cotton.candies.maker.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager {

	private static ResourcesManager INSTANCE;

	private Engine engine;

	private Game activity;

	private VertexBufferObjectManager vbom;

	private Camera camera;

	/**
	 * Stores the shared objects on the single instance; run this before any loader or
	 * getGameEngine, or they read null fields.
	 */
	public static void prepareManager(Engine engine, Game activity,
			Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;

		getInstance().activity = activity;

		getInstance().setCamera(camera);
		getInstance().setVbom(vbom);

	}

	public Engine getGameEngine() {
		return getInstance().engine;
	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards, so every caller
	 * sees the fields set by prepareManager.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE == null ? INSTANCE = new ResourcesManager() : INSTANCE;
	}

	/**
	 * With allOrNot 0 the frames are the library indices in count, in order, so count {2, 5} gives
	 * tiles 0 and 1 from pack regions 2 and 5. With any other value count is ignored and the first
	 * allOrNot regions are taken, so 15 gives regions 0 to 14.
	 */
	public TiledTextureRegion getAnimatedRegion(String absolutePath,
			String texturePakerXml, int[] count, int allOrNot) {
		TiledTextureRegion texturePackRegion = null;
		final TexturePack texturePack = getTexturePack(
				absolutePath, texturePakerXml);

		TexturePackTextureRegionLibrary library = texturePack
				.getTexturePackTextureRegionLibrary();
		
		// allOrNot == 0 takes the frames listed in count, otherwise the first allOrNot frames
		if (allOrNot == 0) {
			TexturePackerTextureRegion[] textureArray = new TexturePackerTextureRegion[count.length];
			for (int i = 0; i < textureArray.length; i++) {
				textureArray[i] = library.get(count[i]);
			}

			texturePackRegion = new TiledTextureRegion(
					texturePack.getTexture(), textureArray);
		} else {
			TexturePackerTextureRegion[] textureArray = new TexturePackerTextureRegion[allOrNot];
			for (int i = 0; i < textureArray.length; i++) {
				textureArray[i] = library.get(i);
			}

			texturePackRegion = new TiledTextureRegion(
					texturePack.getTexture(), textureArray);

		}
		return texturePackRegion;
	}

	/**
	 * Loads the pack XML from assets with absolutePath as the image base, then uploads its
	 * texture; if anything throws, the trace is printed and null is returned.
	 */
	private TexturePack getTexturePack(String absolutePath, String texturePakerXml) {
		TexturePack texturePack = null;
		try {
			texturePack = new TexturePackLoader(activity
					.getTextureManager(), absolutePath).loadFromAsset(
					activity.getAssets(), texturePakerXml);

			texturePack.loadTexture();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return texturePack;
	}

	/**
	 * Returns one pack region per entry of imgIds, in the same order.
	 */
	public TextureRegion[] loadResource(String absolutePath,
			String texturePakerXml, int[] imgIds) {
		final TexturePack texturePack = getTexturePack(
				absolutePath, texturePakerXml);

		TexturePackTextureRegionLibrary library = texturePack
				.getTexturePackTextureRegionLibrary();

		TextureRegion[] textureArray = new TextureRegion[imgIds.length];
		for (int i = 0; i < textureArray.length; i++) {
			textureArray[i] = library.get(imgIds[i]);
		}
		return textureArray;
	}

	/**
	 * Returns the first length regions of the pack, indices 0 to length minus one.
	 */
	public TextureRegion[] loadEntireResource(String absolutePath,
			String texturePakerXml, int length) {
		final TexturePack texturePack = getTexturePack(
				absolutePath, texturePakerXml);

		TexturePackTextureRegionLibrary library = texturePack
				.getTexturePackTextureRegionLibrary();

		TextureRegion[] textureArray = new TextureRegion[length];
		for (int i = 0; i < textureArray.length; i++) {
			textureArray[i] = library.get(i);
		}
		return textureArray;
	}

	/**
	 * Sets mfx/ as the base path on the shared MusicFactory and resolves each name under it. An
	 * IOException ends the loop, leaving that slot and every later slot null.
	 */
	public Music[] loadMusicResource(String[] musicFile) {

		MusicFactory.setAssetBasePath("mfx/");

		Music[] musicArray = new Music[musicFile.length];

		try {

			for (int i = 0; i < musicArray.length; i++) {
				musicArray[i] = MusicFactory.createMusicFromAsset(activity
						.getMusicManager(), activity, musicFile[i]);

			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return musicArray;
	}

	/**
	 * Uses the same scheme as loadMusicResource, with SoundFactory and the mfx/ folder.
	 */
	public Sound[] loadSoundResource(String[] soundFile) {

		SoundFactory.setAssetBasePath("mfx/");

		Sound[] soundArray = new Sound[soundFile.length];

		try {

			for (int i = 0; i < soundArray.length; i++) {
				soundArray[i] = SoundFactory.createSoundFromAsset(activity
						.getSoundManager(), activity, soundFile[i]);

			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return soundArray;
	}

	/**
	 * Places the image at the origin of an atlas sized width by height, so the atlas must be at
	 * least as large as the image.
	 */
	public TextureRegion getSimpleRegion(int width, int height, String fileName) {

		BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(commonAtlas, activity, fileName, 0, 0);
	}

	/**
	 * Works like getSimpleRegion but splits the image into col columns and row rows of equal
	 * tiles.
	 */
	public TiledTextureRegion getTiledRegion(int width, int height,
			String fileName, int col, int row) {

		BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonTiledTextureAtlas);

		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(commonTiledTextureAtlas, activity,
						fileName, 0, 0, col, row);
	}
	
	/**
	 * Builds a 512 by 512 antialiased black font texture, sized through activity.getSize on the w
	 * axis, and loads it before returning.
	 */
	public Font loadFont(String selectedFont, float fontSize) {

		Font mFont = FontFactory.createFromAsset(activity.getEngine()
				.getFontManager(), activity.getEngine().getTextureManager(),
				512, 512, TextureOptions.BILINEAR, activity.getAssets(),
				selectedFont, activity.getSize("w", fontSize), true,
				Color.BLACK_ARGB_PACKED_INT);
		mFont.load();
		return mFont;

	}

	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public VertexBufferObjectManager getVbom() {
		return vbom;
	}

	public void setVbom(VertexBufferObjectManager vbom) {
		this.vbom = vbom;
	}
	

}
