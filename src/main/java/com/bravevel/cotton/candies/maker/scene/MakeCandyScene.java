/*
 * Runs the candy-making step between ChoseFlavourScene and CollectCandyScene. createResource needs
 * ChoseFlavourScene's resources, then loads this screen's own sheet and one pouring sheet for each
 * of four sugars. createScene copies the chosen sugar and flavour ids, picks the pouring sprite
 * for that sugar and attaches the machine, bottle and arrows. Pressing the machine button shakes
 * the machine and slides the bottle into place. Tapping the bottle tilts it and plays the pour;
 * when the pour ends, the bottle tilts back and moves off, and only then does the right arrow
 * appear. Each tap arrives through the SpriteClickHandler callbacks keyed by tag.
 */
package com.bravevel.cotton.candies.maker.scene;

import com.bravevel.cotton.candies.maker.Game;
import com.bravevel.cotton.candies.maker.interfaces.SpriteClickHandler;
import com.bravevel.cotton.candies.maker.manager.ResourcesManager;
import com.bravevel.cotton.candies.maker.manager.SceneManager;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;
import com.bravevel.cotton.candies.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Both a scene and the click handler for its own tagged sprites.
 */
public class MakeCandyScene extends Scene implements SpriteClickHandler {

	// variables
	private Game activity;
	private TiledTextureRegion choseFlavourScreenRegion;
	private TiledTextureRegion makeCandyScreenRegion;
	private TiledTextureRegion greenRegion;
	private TiledTextureRegion orangeRegion;
	private TiledTextureRegion pinkRegion;
	private TiledTextureRegion redRegion;
	private ChoseFlavourScene choseFlavourInstance;
	private static MakeCandyScene instance;
	private GameAnimatedSprite bg;
	private GameAnimatedSprite machineButton;
	private GameAnimatedSprite sugarAnim;
	private GameAnimatedSprite machineLowerPart;
	private GameAnimatedSprite machineUpperPart;
	private GameAnimatedSprite sugarBottle;
	private GameAnimatedSprite leftArrow;
	private GameAnimatedSprite rightArrow;
	/**
	 * Copied from ChoseFlavourScene in initilazeVariable each time the scene is built. sugarId
	 * picks the pouring region and flavourId picks the bottle tile.
	 */
	private int sugarId;
	private int flavourId;

	public static MakeCandyScene getMakeCandySceneInstance() {
		return instance;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Scene Creation
	// ///////////////////////////////////////////////////////////////////////////////

	public void createResource() {
		// Publishes this object; CollectCandyScene reads its region through
		// getMakeCandySceneInstance.
		instance = this;
		activity = Game.getGameInstance();
		choseFlavourInstance = ChoseFlavourScene
				.getChoseFlavourSceneInstance();
		choseFlavourScreenRegion = choseFlavourInstance
				.getChoseFlavourResource();
		makeCandyScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/make_candy_screen/", "make_candy_screen.xml",
				new int[] { 0 }, 3);
		
		// One pouring sheet for each sugar id from 0 to 3; sugarAnim picks among them.
		greenRegion = getResourceManager().getAnimatedRegion(
				"gfx/make_candy_screen/", "green_sugar.xml", new int[] { 0 }, 8);
		orangeRegion = getResourceManager().getAnimatedRegion(
				"gfx/make_candy_screen/", "orange_sugar.xml", new int[] { 0 }, 8);
		pinkRegion = getResourceManager().getAnimatedRegion(
				"gfx/make_candy_screen/", "pink_sugar.xml", new int[] { 0 }, 8);
		redRegion = getResourceManager().getAnimatedRegion(
				"gfx/make_candy_screen/", "red_sugar.xml", new int[] { 0 }, 8);
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Get Resource methods
	// ///////////////////////////////////////////////////////////////////////////////

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getMakeCandyResource() {
		return makeCandyScreenRegion;
	}

	/**
	 * initilazeVariable must come before sugarAnim and sugarBottle, because both read the ids it
	 * sets.
	 */
	public void createScene() {

		initilazeVariable();
		actionsOnScene();

		bg();
		machine();
		sugarAnim();
		sugarBottle();
		arrow();
		
		activity.admobInterstial() ;
	}

	/**
	 * Same arrow setup as the collect scene: the left arrow is live, and the right arrow is hidden
	 * and not touchable until visibleRightArrow runs.
	 */
	private void arrow() {
		leftArrow = activity.getAnimatedSprite(10, 79, 14, 20,
				choseFlavourScreenRegion);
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
		// Loops a bounce-eased move getSize("w", 6) to the left and a linear move back. The start
		// x is read once, so the sprite must already be placed.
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

	/**
	 * No visibility check here, because its only caller is the end of the bottle's exit move,
	 * which runs once per build.
	 */
	private void visibleRightArrow() {
			rightArrow.setVisible(true);
			this.registerTouchArea(rightArrow);
			animateRightArrow(rightArrow);
	}
	
	private void sugarAnim() {
		// Only ids 0 to 3 assign a new sprite. Any other value leaves sugarAnim holding whatever
		// it held before.
		if(sugarId == 0) {
			sugarAnim = activity.getAnimatedSprite(35, 2, 50, 80,
					greenRegion);
		}else if(sugarId == 1) {
			sugarAnim = activity.getAnimatedSprite(35, 2, 50, 80,
					orangeRegion);
		}else if(sugarId == 2) {
			sugarAnim = activity.getAnimatedSprite(35, 2, 50, 80,
					pinkRegion);
		}else if(sugarId == 3) {
			sugarAnim = activity.getAnimatedSprite(35, 2, 50, 80,
					redRegion);
		}
		
		this.attachChild(sugarAnim);
		// A negative x scale mirrors the pour. It stays hidden until the bottle finishes tilting.
		sugarAnim.setScaleX(-1);
		sugarAnim.setVisible(false);
	}

	private void sugarBottle() {
		sugarBottle = activity.getAnimatedSprite(163, 2, 10, 40,
				choseFlavourScreenRegion);
		performActionsOnSprite(sugarBottle, "sugarBottle");
		// The bottle can be tapped as soon as the scene is built. Its tile is the chosen flavour
		// id.
		this.registerTouchArea(sugarBottle);
		sugarBottle.animate(new long[] { 1 }, new int[] { flavourId });
	}

	private void machine() {
		// The lower part, upper part and button use tiles 1, 0 and 2 of the make-candy sheet.
		machineLowerPart = activity.getAnimatedSprite(15, 15, 70, 100,
				makeCandyScreenRegion);
		this.attachChild(machineLowerPart);
		machineLowerPart.animate(new long[] { 1 }, new int[] { 1 });

		machineUpperPart = activity.getAnimatedSprite(25, 30, 50, 60,
				makeCandyScreenRegion);
		this.attachChild(machineUpperPart);
		machineUpperPart.animate(new long[] { 1 }, new int[] { 0 });

		machineButton = activity.getAnimatedSprite(55, 77, 12, 13,
				makeCandyScreenRegion);
		performActionsOnSprite(machineButton, "machineButton");
		this.registerTouchArea(machineButton);
		machineButton.animate(new long[] { 1 }, new int[] { 2 });
		// Pulses until pressed; identifyClickButton stops it.
		scaleAnim(machineButton);
	}

	private void scaleAnim(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(1, 1, 1.2f),
						new ScaleModifier(1, 1.2f, 1))));
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	/**
	 * Loops a move of getSize("w", move) to the right and back, taking time seconds each way. For
	 * example, 0.3 and 1 give a 0.6-second shake cycle, while the upper part's 0.01 and 2 shake
	 * faster and wider.
	 */
	private void spriteAnim(float time, GameAnimatedSprite sprite, float move) {
		sprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(time,
						sprite.getX(), sprite.getX() + activity.getSize("w",
								move)), new MoveXModifier(time,
						sprite.getX() + activity.getSize("w", move), sprite
								.getX()))));
	}

	private void initilazeVariable() {
		// Both ids must be set on ChoseFlavourScene before this scene is built.
		sugarId = choseFlavourInstance.getSugarId();
		flavourId =  choseFlavourInstance.getFlavourId() ;
	}

	private void actionsOnScene() {
		this.reset();
		this.setCullingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		// Binding on action down sends later events to the area that took the first touch.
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
		// The click sound plays unless the "soundInfo" preference is 1; when it is unset it
		// defaults to 0, so the sound plays.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (distinguesh.equals("leftArrow")) {
			// Clears the current scene before building and showing the previous one,
			// ChoseFlavourScene. The right arrow does the same for CollectCandyScene.
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getChoseFlavourScene().createScene();
			getSceneManager().setScene(activity.getChoseFlavourScene());
		}else if(distinguesh.equals("rightArrow")) {
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getCollectCandyScene().createScene();
			getSceneManager().setScene(activity.getCollectCandyScene());
		}else if (distinguesh.equals("machineButton")) {
			// Unregistering makes the button work once. Its scale is reset because the pulse may
			// stop part way.
			unregisterTouchArea(machineButton);
			machineButton.setScale(1.0f);
			machineButton.clearEntityModifiers();
			// Starts the endless shake on the machine parts and the button, then slides the bottle
			// to its pouring spot.
			spriteAnim(0.3f, machineLowerPart, 1);
			spriteAnim(0.3f, machineButton, 1);
			spriteAnim(0.01f, machineUpperPart, 2);
			moveSprite(sugarBottle);
		} else if (distinguesh.equals("sugarBottle")) {
			// Removing the touch area first means a second tap cannot start another tilt.
			unregisterTouchArea(sugarBottle);
			rotateSprite(sugarBottle);
		}
	}

	@Override
	public void stopDesireFunction(String distinguesh) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprit, String distinguesh) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprit, String distinguesh) {

	}

	private void moveSprite(GameAnimatedSprite sprite) {
		// Moves the bottle from its current x to getSize("w", 63) over one second, linearly.
		sprite.registerEntityModifier(new MoveXModifier(1, sprite.getX(),
				activity.getSize("w", 63)));
	}
	
	private void moveSpriteOut(GameAnimatedSprite sprite , float pTo) {
		// First tilts the sprite back to 0 degrees over 0.5 s, then moves it to pTo over 1 s. pTo
		// is used as a raw x value and is not passed through getSize.
		sprite.registerEntityModifier( new SequenceEntityModifier(new RotationModifier(0.5f, sprite.getRotation(), 0) , new MoveXModifier(1, sprite.getX(),
				pTo , new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						// The listener is on the move, so the right arrow appears only after the
						// bottle has left.
						visibleRightArrow();
					}
				})));
	}

	private void rotateSprite(GameAnimatedSprite sprite) {
		// Tilts the bottle to -110 degrees over 0.4 s. The pour starts only when the tilt
		// finishes.
		sprite.registerEntityModifier(new RotationModifier(0.4f,
				sprite.getRotation(), -110, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						sugarAnim.setVisible(true);
						// Uses AndEngine's animate overload with 100 ms per frame and a loop count
						// of 7. The listener's tag routes the end of the animation to
						// onAnimationFinished.
						sugarAnim.animate(100, 7, new GameAnimationListioner("bottleAnim"));
					}
				}));
	}
	



	/**
	 * Animation listener that acts by tag; only "bottleAnim" does anything, and only when the
	 * animation finishes.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {

		private String spriteID;

		public GameAnimationListioner(String sprite) {
			spriteID = sprite;

		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Once the pour ends, the pour sprite is hidden and the bottle is sent to x = -100,
			// which then shows the right arrow.
			if (spriteID.equals("bottleAnim")) {
				sugarAnim.setVisible(false);
				moveSpriteOut(sugarBottle, -100) ;
			 }

		}

	}


}
