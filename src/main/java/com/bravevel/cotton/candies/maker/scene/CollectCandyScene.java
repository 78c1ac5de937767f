/*
 * Runs the candy-collecting step that follows MakeCandyScene. createResource borrows texture
 * regions from ChoseFlavourScene and MakeCandyScene, so both must have created their resources
 * first. createScene then resets the scene and attaches the sprites in draw order. Every tap or
 * drag comes back through the SpriteClickHandler callbacks with the tag string given in
 * performActionsOnSprite. Pressing the machine button spins the machine and enables dragging the
 * instrument sprite; each drag step grows the candy until its scale reaches 1, and after that the
 * right arrow appears so the player can move on to the decoration scene.
 */
package com.bravevel.cotton.candies.maker.scene;

import com.bravevel.cotton.candies.maker.Game;
import com.bravevel.cotton.candies.maker.interfaces.SpriteClickHandler;
import com.bravevel.cotton.candies.maker.manager.ResourcesManager;
import com.bravevel.cotton.candies.maker.manager.SceneManager;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;
import com.bravevel.cotton.candies.maker.spritetouch.GameSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * One screen of the flow; it also acts as the click handler for its own tagged sprites.
 */
public class CollectCandyScene extends Scene implements SpriteClickHandler {

	// variables
	private Game activity;
	private TiledTextureRegion choseFlavourScreenRegion;
	private TiledTextureRegion makeCandyScreenRegion;
	private TiledTextureRegion collectScreenRegion;
	private ChoseFlavourScene choseFlavourInstance;
	/**
	 * Set in createResource, so it is null until that has run once.
	 */
	private static CollectCandyScene instance;
	private GameAnimatedSprite bg;
	private GameAnimatedSprite cottonCandy;
	private GameAnimatedSprite machineButton;
	private GameAnimatedSprite instrument;
	private GameAnimatedSprite candyMixture;
	private GameAnimatedSprite machine;
	private GameAnimatedSprite leftArrow;
	private GameAnimatedSprite rightArrow;

	public static CollectCandyScene getCollectCandySceneInstance() {
		return instance;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Scene Creation
	// ///////////////////////////////////////////////////////////////////////////////

	public void createResource() {
		// Publishes this object so other scenes can reach it through getCollectCandySceneInstance.
		instance = this;
		activity = Game.getGameInstance();
		// Reads ChoseFlavourScene's static instance, which must already exist; it also supplies
		// the sugar id used for the candy and mixture frames.
		choseFlavourInstance = ChoseFlavourScene
				.getChoseFlavourSceneInstance();

		choseFlavourScreenRegion = choseFlavourInstance
				.getChoseFlavourResource();
		// Only the texture region is taken from MakeCandyScene; its instance is not kept.
		MakeCandyScene makeCandyInstance = MakeCandyScene
				.getMakeCandySceneInstance();
		makeCandyScreenRegion = makeCandyInstance.getMakeCandyResource();
		collectScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/collect_candy_screen/", "collect_candy_screen.xml",
				new int[] { 0 }, 13);
		

	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Get Resource methods
	// ///////////////////////////////////////////////////////////////////////////////

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getCollectCandyResource() {
		return collectScreenRegion;
	}

	/**
	 * Attach order is draw order, so bg is drawn first and the arrows are drawn on top.
	 * actionsOnScene must run first because it calls reset on the scene.
	 */
	public void createScene() {

		initilazeVariable();
		actionsOnScene();

		bg();
		machine();
		cottonCandy();
		instrument();
		onOffButton();
		text();
		arrow();
		
		activity.admobInterstial() ;
	}

	private void text() {
		// The y value is written as 25 + 70, so the sprite is placed at 95.
		GameAnimatedSprite text = activity.getAnimatedSprite(15,25 + 70, 70,
				5, collectScreenRegion);
		this.attachChild(text);
		// One frame with a 1 ms duration holds tile 10 as a still image; the same pattern fixes
		// the frame of every sprite here.
		text.animate(new long[] { 1 }, new int[] {10});
	}

	private void arrow() {
		leftArrow = activity.getAnimatedSprite(10, 79, 14, 20,
				choseFlavourScreenRegion);
		// Only the left arrow is touchable at first. The right arrow below is attached but hidden
		// and has no touch area until visibleRightArrow runs.
		performActionsOnSprite(leftArrow, "leftArrow");
		this.registerTouchArea(leftArrow);
		leftArrow.animate(new long[] { 1 }, new int[] { 13 });
		animateLeftArrow(leftArrow);
		//////////////// right arrow
		rightArrow = activity.getAnimatedSprite(77, 79, 14, 20,
				choseFlavourScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[] { 1 }, new int[] { 14 });
		rightArrow.setVisible(false);
		
		
	}

	private void animateLeftArrow(GameAnimatedSprite sprite) {
		// Each loop is a bounce-eased move getSize("w", 6) to the left, then a linear move back.
		// The start x is read once, so the sprite must already be in place before this is called.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(),
						sprite.getX() - activity.getSize("w", 6),
						EaseBounceOut.getInstance()), new MoveXModifier(1,
						sprite.getX() - activity.getSize("w", 6), sprite
								.getX()))));
	}
	
	private void animateRightArrow(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1, sprite.getX(),
						sprite.getX() + activity.getSize("w", 6),
						EaseBounceOut.getInstance()), new MoveXModifier(1,
								sprite.getX() + activity.getSize("w", 6), sprite
								.getX()))));
	}

	private void visibleRightArrow() {
			// This runs on every drag event once the candy is full, so the visibility check stops
			// a second touch-area registration and a second looping modifier.
			if (rightArrow.isVisible()) {
				return;
			}
			rightArrow.setVisible(true);
			this.registerTouchArea(rightArrow);
			animateRightArrow(rightArrow);
	}
	
	private void onOffButton() {
		machineButton = activity.getAnimatedSprite(70, 30, 17, 18,
				makeCandyScreenRegion);
		performActionsOnSprite(machineButton, "machineButton");
		this.registerTouchArea(machineButton);
		machineButton.animate(new long[] { 1 }, new int[] { 2 });
		// Pulses the button to draw attention until it is pressed; identifyClickButton stops the
		// pulse.
		scaleAnim(machineButton);
	}

	private void scaleAnim(GameAnimatedSprite sprite) {
		// Scales from 1 to 1.2 and back, one second each way, repeating with no end.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(1, 1, 1.2f),
						new ScaleModifier(1, 1.2f, 1))));
	}

	private void cottonCandy() {
		cottonCandy = activity.getAnimatedSprite(38, 36, 20, 30,
				collectScreenRegion);
		this.attachChild(cottonCandy);
		// The tile index is the sugar id, so the candy colour matches the sugar chosen earlier.
		cottonCandy.animate(new long[] { 1 },
				new int[] { choseFlavourInstance.getSugarId() });
		// Starts at scale 0 so the candy is invisible until drags grow it.
		cottonCandy.setScale(0f);
	}

	private void instrument() {
		instrument = activity.getAnimatedSprite(48, 50, 7, 10,
				collectScreenRegion);
		// Gets its handler and tag now, but its touch area is registered only after the machine
		// button is pressed.
		performActionsOnSprite(instrument, "instrument");
		instrument.animate(new long[] { 1 }, new int[] { 11 });
	}

	/**
	 * The tag becomes the distinguesh string passed back to the callbacks. The parent check keeps
	 * an already attached sprite from being attached again.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void machine() {
		machine = activity.getAnimatedSprite(15, 15, 41.5f, 70,
				collectScreenRegion);
		this.attachChild(machine);
		machine.animate(new long[] { 1 }, new int[] { 12 });

		candyMixture = activity.getAnimatedSprite(3.6f, 7, 34.5f, 56,
				collectScreenRegion);
		// candyMixture and pointOne are children of machine, so they turn with it once the machine
		// rotation starts.
		machine.attachChild(candyMixture);
		candyMixture.animate(new long[] { 1 },
				new int[] { choseFlavourInstance.getSugarId() + 4 });

		GameAnimatedSprite pointOne = activity.getAnimatedSprite(13, 22, 15,
				25, collectScreenRegion);
		machine.attachChild(pointOne);
		pointOne.animate(new long[] { 1 }, new int[] { 9 });

	}

	private void initilazeVariable() {
	}

	private void actionsOnScene() {
		this.reset();
		this.setCullingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		// Binding on action down sends later move events to the area that took the first touch, so
		// dragging the instrument keeps working when the finger leaves its bounds.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100,
				choseFlavourScreenRegion);
		this.attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// interface methods
	// ///////////////////////////////////////////////////////////////////////////////

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String distinguesh) {
		// The click sound plays unless the "soundInfo" preference is 1; when the preference is
		// unset it defaults to 0, so the sound plays.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (distinguesh.equals("leftArrow")) {
			// The current scene is cleared before the next scene is built and set. The left arrow
			// goes back to MakeCandyScene.
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getMakeCandyScene().createScene();
			getSceneManager().setScene(activity.getMakeCandyScene());
		}else if(distinguesh.equals("rightArrow")) {
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getDecorationScene().createScene();
			getSceneManager().setScene(activity.getDecorationScene());
		} else if (distinguesh.equals("machineButton")) {
			// Unregistering makes the button work once. Its scale is reset to 1 because the pulse
			// may stop part way, and its modifiers are cleared so the pulse ends.
			unregisterTouchArea(machineButton);
			machineButton.setScale(1.0f);
			machineButton.clearEntityModifiers();
			// Turns 360 degrees each second, with no end.
			machine.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(1, 0, 360)));
			// The instrument becomes draggable only from this point.
			this.registerTouchArea(instrument);
		} 

	}

	@Override
	public void stopDesireFunction(String distinguesh) {
		// Removes any scale or rotation step still running on the candy, whatever the tag.
		cottonCandy.clearEntityModifiers();
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprit, String distinguesh) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprit, String distinguesh) {
		if (distinguesh.equals("instrument")) {
			// The instrument follows the touch y minus getSize("h", 10), and the candy follows it
			// minus getSize("h", 26), so the candy stays above the instrument.
			sprit.setY(pSceneTouchEvent.getY() - activity.getSize("h", 10));
			cottonCandy.setY(pSceneTouchEvent.getY()
					- activity.getSize("h", 26));
			// While scaleX is below 1, each move event adds a one-second step of +0.1 scale and +5
			// degrees, counted from the current values. Starting at 0, ten completed steps reach
			// 1.
			if (cottonCandy.getScaleX() < 1) {
				cottonCandy.registerEntityModifier(new ParallelEntityModifier(
						new ScaleModifier(1, cottonCandy.getScaleX(),
								cottonCandy.getScaleX() + 0.1f, cottonCandy
										.getScaleY(),
								cottonCandy.getScaleY() + 0.1f),
						new RotationModifier(1, cottonCandy.getRotation(),
								cottonCandy.getRotation() + 5)));
			}
			else {
				visibleRightArrow();
			}
			// Keeps the instrument between getSize("h", 40) and getSize("h", 55). It is clamped
			// just inside that band and the candy is moved to match.
			if (sprit.getY() < activity.getSize("h", 40)) {
				sprit.setY(activity.getSize("h", 40.1f));
				cottonCandy.setY(activity.getSize("h", 25.1f));
			} else if (sprit.getY() > activity.getSize("h", 55)) {
				sprit.setY(activity.getSize("h", 54.9f));
				cottonCandy.setY(activity.getSize("h", 40.9f));
			}
		}
	}

}
