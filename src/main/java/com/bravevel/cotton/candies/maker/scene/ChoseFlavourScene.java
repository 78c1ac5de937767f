/*
 * Shows the flavour-choice screen: a background, a table, a flavour icon that drops a container of
 * four flavour items, and arrows leading to the menu and candy-making scenes. createResource must
 * run before createScene, because it sets the activity and the shared frame region that every
 * sprite draws from. Each touchable sprite is tagged with a name and sends its touches to
 * identifyClickButton, which plays a click sound and acts on that name. Picking an item stores the
 * values read by getSugarId and getFlavourId, shows the chosen flavour and reveals the right
 * arrow.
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
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticInOut;

public class ChoseFlavourScene extends Scene implements SpriteClickHandler {
	private GameAnimatedSprite bg;

	private static ChoseFlavourScene instance;

	private Game activity;

	private GameAnimatedSprite flavourIcon;

	private GameAnimatedSprite container;

	
	private TiledTextureRegion choseFlavourScreenRegion;

	public static ChoseFlavourScene getChoseFlavourSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		
		// allOrNot is 15, so the { 0 } list is ignored and frames 0 to 14 are loaded; the scene
		// uses frames 0, 1, 3, 5, 7, 9, 10, 12, 13 and 14.
		choseFlavourScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/chose_flavour_screen/", "chose_flavour_screen.xml",
				new int[] { 0 }, 15);		

	}	

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getChoseFlavourResource() {
		return choseFlavourScreenRegion;
	}	

	/**
	 * Attach order sets the drawing order: the background goes first so it sits behind everything,
	 * the container after the flavour sprites so it covers them, and the arrows last.
	 */
	public void createScene() {

		initilazeVariable();

		actionsOnScene();

		bg();

		table();

		flavour();

		container();

		flavourItem();

		arrow();
		
		activity.admobInterstial();
				

	}

	private GameAnimatedSprite leftArrow;

	private GameAnimatedSprite rightArrow;

	private GameAnimatedSprite flavour;

	private int flavourId;

	private int currentInt;

	/**
	 * Only the left arrow is touchable at first; the right arrow stays hidden and unregistered
	 * until a flavour is picked.
	 */
	private void arrow() {

		leftArrow = activity.getAnimatedSprite(10, 79, 14, 20,
				choseFlavourScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[] { 1 }, new int[] { 13 });
		animateLeftArrow(leftArrow);

		rightArrow = activity.getAnimatedSprite(77, 79, 14, 20,
				choseFlavourScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[] { 1 }, new int[] { 14 });
		rightArrow.setVisible(false);

	}

	/**
	 * Loops a one-second bounce to the left by getSize("w", 6) and a one-second move back; both
	 * ends use the X read at call time.
	 */
	private void animateLeftArrow(GameAnimatedSprite leftSprite) {
		leftSprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1,
						leftSprite.getX(), leftSprite.getX()
								- activity.getSize("w", 6),
						EaseBounceOut.getInstance()), new MoveXModifier(1,
						leftSprite.getX() - activity.getSize("w", 6),
						leftSprite.getX()))));
	}

	private void animateRightArrow(GameAnimatedSprite rightSprite) {
		rightSprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(1,
						rightSprite.getX(), rightSprite.getX()
								+ activity.getSize("w", 6),
						EaseBounceOut.getInstance()), new MoveXModifier(1,
						rightSprite.getX() + activity.getSize("w", 6),
						rightSprite.getX()))));
	}

	/**
	 * The visibility check makes this run only once, so repeated picks neither register the touch
	 * area twice nor stack another looping modifier.
	 */
	private void visibleRightArrow() {
		if (rightArrow.isVisible()) {
			return;
		}
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
		
	}

	/**
	 * Lays the items out in a two-by-two grid inside the container: for i from 0 to 3 the
	 * positions are (11, 5), (29, 5), (11, 35) and (29, 35), with frames 1, 3, 5 and 7, and names
	 * such as 2ffffflavourItem.
	 */
	private void flavourItem() {
		GameAnimatedSprite[] flavourItem = new GameAnimatedSprite[4];

		for (int i = 0; i < flavourItem.length; i++) {
			flavourItem[i] = activity
					.getAnimatedSprite(i % 2 * 18 + 11, i / 2 * 30 + 5, 10, 27,
							choseFlavourScreenRegion);
			// Each item is attached to the container before performActionsOnSprite, which attaches
			// only parentless sprites, so it stays inside the container and moves with it.
			container.attachChild(flavourItem[i]);
			performActionsOnSprite(flavourItem[i], "" + i + "ffffflavourItem");
			registerTouchArea(flavourItem[i]);
			flavourItem[i].animate(new long[] { 1 }, new int[] { i * 2 + 1 });
		}
	}

	private void container() {
		container = activity.getAnimatedSprite(25, -125, 50, 70,
				choseFlavourScreenRegion);
		attachChild(container);
		container.animate(new long[] { 1 }, new int[] { 10 });

	}

	private void flavour() {
		flavourIcon = activity.getAnimatedSprite(80, 10, 17, 30,
				choseFlavourScreenRegion);
		performActionsOnSprite(flavourIcon, "flavourIcon");
		registerTouchArea(flavourIcon);
		flavourIcon.animate(new long[] { 1 }, new int[] { 12 });
		// Rotation is set to -5 before spriteAnim reads it, so the icon swings between -5 and 5.
		flavourIcon.setRotation(-5);
		spriteAnim(flavourIcon);
		
		flavour = activity.getAnimatedSprite(45, 27, 10, 40, 
				choseFlavourScreenRegion);
		performActionsOnSprite(flavour, "flavour");
		registerTouchArea(flavour);
		flavour.animate(new long[] { 1 }, new int[] { 1 });
		// Stays hidden until a pick. Its name matches no action branch, so touching it only plays
		// the sound.
		flavour.setVisible(false);

	}

	private void spriteAnim(GameAnimatedSprite spriteIcon) {
		spriteIcon.registerEntityModifier(new LoopEntityModifier(
				new ParallelEntityModifier(new SequenceEntityModifier(
						new RotationModifier(1, spriteIcon
								.getRotation(), 5,
								EaseElasticInOut.getInstance()),
						new RotationModifier(1, 5, spriteIcon
								.getRotation(),
								EaseElasticInOut.getInstance())),
						new SequenceEntityModifier(new MoveXModifier(1,
								spriteIcon.getX(), spriteIcon
										.getX()
										+ activity.getSize("w", 3)),
								new MoveXModifier(1, spriteIcon.getX()
										+ activity.getSize("w", 3),
										spriteIcon.getX())))));

	}

	private void performActionsOnSprite(GameAnimatedSprite gameSprite,
			String distinguesh) {
		gameSprite.updateCurrentObject(distinguesh);
		gameSprite.setClickHandler(this);

		if (!gameSprite.hasParent()) {
			this.attachChild(gameSprite);
		}
	}

	private void initilazeVariable() {

	}

	/**
	 * Touch areas are checked front to back, and a touch stays bound to the area or scene it went
	 * down on while it moves.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, choseFlavourScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void table() {
		GameAnimatedSprite table = activity.getAnimatedSprite(20, 50, 60, 50,
				choseFlavourScreenRegion);
		attachChild(table);
		table.animate(new long[] { 1 }, new int[] { 9 });

	}

	private SceneManager getSceneManager() {

		return SceneManager.getInstance();

	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject) {

		// Plays the click sound at 0.3 volume unless the soundInfo preference equals 1; a missing
		// preference reads as 0, so sound is on by default.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {

			activity.getSound()[0].setVolume(.3f);

			activity.getSound()[0].play();

		}
		// Each arrow tears down the current scene and builds the target scene before making it
		// active.
		if (currentObject.equals("leftArrow")) {
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getMenuScene().createScene();
			getSceneManager().setScene(activity.getMenuScene());
		} else if (currentObject.equals("rightArrow")) {
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getMakeCandyScene().createScene();
			getSceneManager().setScene(activity.getMakeCandyScene());
		} else if (currentObject.equals("flavourIcon")) {
			// The icon stays untouchable while the container is down, until a pick registers it
			// again.
			unregisterTouchArea(flavourIcon);
			container.registerEntityModifier(new MoveYModifier(0.5f, container
					.getY(), activity.getSize("h", 25),
					EaseBackOut.getInstance()));

		} else if (currentObject.substring(1, 2).equals("f")) {
			flavour.setVisible(true);
			
			registerTouchArea(flavourIcon);

			if (currentObject.substring(1, 2).equals("f")) {
				// For 2ffffflavourItem the leading digit gives currentInt 2, and flavourId becomes
				// 2 * 2 + 1 = 5, the frame the item itself shows.
				currentInt = Integer.parseInt(currentObject.substring(0, 1));

			} else {
				currentInt = Integer.parseInt(currentObject.substring(0, 2));
			}
			container.registerEntityModifier(new MoveYModifier(0.5f, container
					.getY(), activity.getSize("h", -125),
					EaseBackOut.getInstance()));
			flavourId = currentInt * 2 + 1;
			flavour.animate(new long[] { 1 }, new int[] { flavourId });
			visibleRightArrow();

		}
	}

	/**
	 * Returns the index, 0 to 3, of the last picked item; it stays 0 until a pick.
	 */
	public int getSugarId() {
		return currentInt;
	}

	public int getFlavourId() {
		return flavourId;
	}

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
