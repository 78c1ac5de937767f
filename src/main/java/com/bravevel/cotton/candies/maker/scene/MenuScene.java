/*
 * Builds the first screen from one four-frame tiled region: a full-screen background, a play
 * button and a sound toggle. Both buttons are GameAnimatedSprites that report touches back here by
 * name, and identifyClickButton acts on that name. createResource must run before createScene,
 * because it fetches the activity and the region. createScene also asks the activity to show an
 * interstitial.
 */
package com.bravevel.cotton.candies.maker.scene;

import com.bravevel.cotton.candies.maker.Game;
import com.bravevel.cotton.candies.maker.interfaces.SpriteClickHandler;
import com.bravevel.cotton.candies.maker.manager.ResourcesManager;
import com.bravevel.cotton.candies.maker.manager.SceneManager;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;
import com.bravevel.cotton.candies.maker.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * First screen. The play button leads to ChoseFlavourScene; the sound button flips the
 * "soundInfo" preference that every scene reads before its click sound, 0 for on and 1 for off.
 */
public class MenuScene extends Scene implements SpriteClickHandler {

	private Game activity;

	private TiledTextureRegion menuScreenRegion;

	private GameAnimatedSprite soundButton;

	public void createResource() {
		activity = Game.getGameInstance();
		// Frame 0 is the background, 1 the play button, 2 and 3 the sound button on and off.
		menuScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/menu_screen/", "menu_screen.xml", new int[] { 0 }, 4);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public void createScene() {

		// Touch setup comes first, so the buttons registered below are searched front to back and
		// keep the rest of a press once they have taken its down event.
		actionsOnScene();

		bg();

		playButton();

		soundButton();

		activity.admobInterstial();

	}

	private void bg() {
		GameAnimatedSprite bg = activity.getAnimatedSprite(0, 0, 100, 100,
				menuScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void playButton() {
		// At 30% from the left and 40% wide, the button's middle is at 50% of the width, and it
		// spans 40% to 55% of the height, where a tap at 50, 47 lands.
		GameAnimatedSprite playButton = activity.getAnimatedSprite(30, 40, 40,
				15, menuScreenRegion);
		performActionsOnSprite(playButton, "playButton");
		registerTouchArea(playButton);
		playButton.animate(new long[] { 1 }, new int[] { 1 });
	}

	private void soundButton() {
		soundButton = activity.getAnimatedSprite(40, 62, 20, 12,
				menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		registerTouchArea(soundButton);
		showSoundState();
	}

	private void showSoundState() {
		// A stored 0 shows frame 2 and a stored 1 shows frame 3, so the button always matches the
		// stored state.
		soundButton.animate(new long[] { 1 }, new int[] { 2 + getSoundInfo() });
	}

	private int getSoundInfo() {
		// A missing value reads as 0, so sound starts on.
		return activity.getSharedPreferences().getInt("soundInfo", 0);
	}

	private void performActionsOnSprite(GameAnimatedSprite gameSprite,
			String distinguesh) {
		gameSprite.updateCurrentObject(distinguesh);
		gameSprite.setClickHandler(this);
		if (!gameSprite.hasParent()) {
			this.attachChild(gameSprite);
		}
	}

	private void actionsOnScene() {
		reset();
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject) {
		// The click uses the value stored before this press, so turning sound on with the sound
		// button plays no click for that press, while turning it off still clicks.
		if (getSoundInfo() != 1) {
			activity.getSound()[0].setVolume(.3f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("playButton")) {
			// The current scene is cleared before the next one is built and set.
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getChoseFlavourScene().createScene();
			getSceneManager().setScene(activity.getChoseFlavourScene());
		} else if (currentObject.equals("soundButton")) {
			activity.getSharedPreferences().edit()
					.putInt("soundInfo", 1 - getSoundInfo()).commit();
			showSoundState();
		}
	}

	/**
	 * The menu has nothing to do on release or drag.
	 */
	@Override
	public void stopDesireFunction(String name) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite spriteObject, String name) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite spriteObject, String name) {

	}

}
