/*
 * Runs the candy decoration step: a scene with a background, stick, candy and hidden cover and
 * ribbon overlays, a column of six icon buttons, and six pop-up item panels. Every tappable sprite
 * is tagged with a string and routed through identifyClickButton, which opens panels, swaps frames
 * on the scene sprites, or spawns draggable fruit and topping sprites that moveParticularSprite
 * drags and removes on contact with the basket. The right arrow clears the decorating controls and
 * slides in four final buttons. Those buttons save, share or eat a screen capture written to
 * lolipopGame.png. Eating decodes that file into the activity's image view, where each tap cuts a
 * round bite out of the stored bitmap.
 */
package com.bravevel.cotton.candies.maker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.bravevel.cotton.candies.maker.Game;
import com.bravevel.cotton.candies.maker.interfaces.SpriteClickHandler;
import com.bravevel.cotton.candies.maker.manager.ResourcesManager;
import com.bravevel.cotton.candies.maker.manager.SceneManager;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;
import com.bravevel.cotton.candies.maker.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Serves as both the AndEngine click handler for its sprites and the Android touch listener for
 * the eating image view.
 */
public class DecorationScene extends Scene implements SpriteClickHandler,View.OnTouchListener{
	/**
	 * Set by createResource, so getDecorationSceneInstance returns null until that has run.
	 */
	private static DecorationScene instance;
	private Game activity;
	private ChoseFlavourScene choseFlavourInstance;
	private TiledTextureRegion choseFlavourScreenRegion;
	private TiledTextureRegion decorationScreenRegion;
	private TiledTextureRegion finalCandyRegion;
	private TiledTextureRegion finalButtonRegion;
	private TiledTextureRegion basketRegion;
	
	
	/**
	 * icon[i] is a child of iconContainer[i], and both arrays hold six entries whose index matches
	 * the panel in itemContainer that the container opens.
	 */
	private GameAnimatedSprite[] icon;
	private GameAnimatedSprite[] iconContainer;

	/**
	 * Six panels, indexed 0 background, 1 riben, 2 fruit, 3 loliCover, 4 decoratingTop, 5
	 * loliStick, each with its own closeButton entry.
	 */
	private GameAnimatedSprite[] itemContainer;
	private GameAnimatedSprite[] closeButton;
	
	/**
	 * Picker sprites inside the panels; the frame each one shows is the same frame copied onto the
	 * scene sprite when it is tapped.
	 */
	private GameAnimatedSprite[] background;
	private GameAnimatedSprite[] riben;
	private GameAnimatedSprite[] fruit;
	private GameAnimatedSprite[] loliCover;
	private GameAnimatedSprite[] decoratingTop;
	private GameAnimatedSprite[] loliStick;
	private GameAnimatedSprite[] finalButton;
	/**
	 * These two are single overlays that only change frame, so repeated picks replace the previous
	 * choice.
	 */
	private GameAnimatedSprite ribenOnScene;
	private GameAnimatedSprite loliCoverOnScene;
	private GameAnimatedSprite leftArrow;
	private GameAnimatedSprite rightArrow;
	private GameAnimatedSprite basket;
	private GameAnimatedSprite stick;
	private GameAnimatedSprite lolipop;
	private GameAnimatedSprite bg;
	/**
	 * Every fruit or topping spawned by a tap is added here and never removed; the lists drive
	 * touch registration and hiding when eating starts.
	 */
	private List<GameAnimatedSprite> fruitList;
	private List<GameAnimatedSprite> toppingList;
	
	private File lolipopMaker;
	/**
	 * Set once a save or share capture starts, and read by eat to reuse the file already written
	 * instead of capturing again.
	 */
	private boolean saveButtonClick;
	private boolean shareButtonClick;
	/**
	 * Holds the bitmap shown for eating; getBittenBitmap replaces it with each bite, so bites
	 * accumulate.
	 */
	private Bitmap image;
	
	public static DecorationScene getDecorationSceneInstance(){
		return instance;
	}
	/**
	 * Must run before createScene, since the regions and the flavour scene reference loaded here
	 * are read by every sprite builder.
	 */
	public void createResource() {
		instance=this;
		activity=Game.getGameInstance();
		choseFlavourInstance=ChoseFlavourScene.getChoseFlavourSceneInstance();
		choseFlavourScreenRegion=choseFlavourInstance.getChoseFlavourResource();
		basketRegion=getResourceManager().getTiledRegion(89, 89, "gfx/decoration_screen/basket.png", 1, 1);
		finalButtonRegion=getResourceManager().getAnimatedRegion("gfx/eating_screen/", "eating_screen.xml", new int[1], 10);
		finalCandyRegion=getResourceManager().getAnimatedRegion("gfx/decoration_screen/", "final_candy.xml", new int[1], 4);
		decorationScreenRegion=getResourceManager().getAnimatedRegion("gfx/decoration_screen/", "decoration_screen.xml", new int[1], 56);
		
	}
	
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}
	
	public TiledTextureRegion getDecorationSceneResource(){
		return decorationScreenRegion;
	}

	/**
	 * The order of calls matters. itemContainer must exist before the panel fillers that attach
	 * into it, and iconContainer before icon. Attachment order is draw order, so bg goes first and
	 * the overlays follow lolipop so they draw over it.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		makeDirectory();
		bg();
		stick();
		lolipop();
		loliCoverOnScene();
		ribenOnScene();
		iconContainer();
		icon();
		itemContainer();
		background();
		riben();
		fruit();
		loliCover();
		decoratingTop();
		loliStick();
		basket();
		arrow();
		finalButton();
		activity.admobInterstial();
	}
	/**
	 * The folder is the target of every capture and of the file read back by share and eat.
	 */
	private void makeDirectory() {
		lolipopMaker=new File (Environment.getExternalStorageDirectory()+"/Candy Works") ;
		if(!lolipopMaker.exists()){
			lolipopMaker.mkdir();
		}
	}
	/**
	 * The four buttons are stacked 20 apart on one axis: 13, 33, 53 and 73. Each shows frame i*2,
	 * and its pressed look is the next frame (share 1→3, more 2→5, save 3→7).
	 */
	private void finalButton() {
		finalButton=new GameAnimatedSprite[4];
		for(int i=0;i<finalButton.length;i++){
			finalButton[i]=activity.getAnimatedSprite(150f, 13f+i*20, 10f, 16f,finalButtonRegion );
			// The tag becomes "0ssssharingButton" to "3ssssharingButton", so the second character
			// "s" selects the final-button branch and the first digit the button.
			performActionsOnSprite(finalButton[i], i+"ssssharingButton");
			registerTouchArea(finalButton[i]);
			finalButton[i].animate(new long[]{1}, new int[]{i*2});
		}
		
	}
	private void moveFinalButtonOnScreen() {
		for(int i=0;i<finalButton.length;i++){
		// Durations of 0.1f+i (0.1, 1.1, 2.1 and 3.1 seconds) make the buttons arrive one after
		// another with a bounce.
		finalButton[i].registerEntityModifier(new MoveXModifier(0.1f+i, finalButton[i].getX(), activity.getSize("w", 5), EaseBounceOut.getInstance()));
		}
		
		
	}
	/**
	 * The left arrow is touchable at once, while the right arrow is built hidden and only becomes
	 * visible and touchable through visibleRightArrow.
	 */
	private void arrow() {
		leftArrow=activity.getAnimatedSprite(10f, 79f, 14f, 20f, choseFlavourScreenRegion);
		performActionsOnSprite(leftArrow, "leftArrow");
		registerTouchArea(leftArrow);
		leftArrow.animate(new long[]{1}, new int[]{13});
		animateLeftArrow(leftArrow);
		rightArrow=activity.getAnimatedSprite(77f, 79f, 14f, 20f, choseFlavourScreenRegion);
		performActionsOnSprite(rightArrow, "rightArrow");
		rightArrow.animate(new long[]{1}, new int[]{14});
		rightArrow.setVisible(false);
		
		visibleRightArrow();
		
		
	}
	/**
	 * Loops a one-second bounce from the start x leftward by getSize("w", 6), then a one-second
	 * linear return. The start x is read once, so the loop always returns to the original spot.
	 */
	private void animateLeftArrow(GameAnimatedSprite arrow){
		arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(1f, arrow.getX(), arrow.getX() - activity.getSize("w", 6), EaseBounceOut.getInstance()),
				new MoveXModifier(1f, arrow.getX() - activity.getSize("w", 6), arrow.getX())
				)));
	}
	
	/**
	 * Mirror of animateLeftArrow, moving rightward by the same distance.
	 */
	private void animateRightArrow(GameAnimatedSprite arrow){
		arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(1f, arrow.getX(), arrow.getX() + activity.getSize("w", 6), EaseBounceOut.getInstance()),
				new MoveXModifier(1f, arrow.getX() + activity.getSize("w", 6), arrow.getX())
				)));
	}
	
	private void visibleRightArrow() {

		activity.admobInterstial();
		rightArrow.setVisible(true);
		registerTouchArea(rightArrow);
		animateRightArrow(rightArrow);
		
	}
	
	/**
	 * Attached to the scene rather than through performActionsOnSprite, so it has no click
	 * handler; it only serves as the drop target tested in moveParticularSprite.
	 */
	private void basket() {
		basket=activity.getAnimatedSprite(30f, 70f, 8f, 20f, basketRegion);
		attachChild(basket);
		basket.animate(new long[]{1}, new int[]{0});
	}
	
	/**
	 * Hidden until a cover is picked; its frame is then set to the picked index plus 25.
	 */
	private void loliCoverOnScene() {
		loliCoverOnScene=activity.getAnimatedSprite(22.5f, 8.5f, 49f, 62f, decorationScreenRegion);
		attachChild(loliCoverOnScene);
		loliCoverOnScene.setVisible(false);
	}
	private void ribenOnScene() {
		ribenOnScene=activity.getAnimatedSprite(34f, 50f, 30f, 20f, decorationScreenRegion);
		attachChild(ribenOnScene);
		ribenOnScene.setVisible(false);
	}
	
	/**
	 * The nine sticks sit in a 3x3 grid inside panel 5, using frames 45 to 53. Because they are
	 * already attached to the panel, performActionsOnSprite does not reattach them to the scene.
	 */
	private void loliStick() {
		loliStick=new GameAnimatedSprite[9];
		for(int i=0;i<loliStick.length;i++){
			loliStick[i]=activity.getAnimatedSprite((i%3)*16+13, ((i/3)*22)+12, 2f, 17f,decorationScreenRegion );
			itemContainer[5].attachChild(loliStick[i]);
			loliStick[i].animate(new long[]{1}, new int[]{i+45});
			performActionsOnSprite(loliStick[i], i+"lllloliStick");
			registerTouchArea(loliStick[i]);
		}
	}
	private void decoratingTop() {
		decoratingTop=new GameAnimatedSprite[9];
		for(int i=0;i<decoratingTop.length;i++){
			// Grid layout with three per row. For i=4 the column is 4%3=1, so x=25, and the row is
			// 4/3=1, so y=36.
			decoratingTop[i]=activity.getAnimatedSprite((i%3)*18+7, ((i/3)*23)+13, 10f, 13f,decorationScreenRegion );
			itemContainer[4].attachChild(decoratingTop[i]);
			decoratingTop[i].animate(new long[]{1}, new int[]{i+36});
			performActionsOnSprite(decoratingTop[i], i+"dddddecoratingTop");
			registerTouchArea(decoratingTop[i]);
		}	
	}
	
	private void loliCover() {
		loliCover=new GameAnimatedSprite[9];
		for(int i=0;i<loliCover.length;i++){
			loliCover[i]=activity.getAnimatedSprite((i%3)*18+7, ((i/3)*23)+13, 10f, 13f,decorationScreenRegion );
			itemContainer[3].attachChild(loliCover[i]);
			// Cover pickers use frames 25 to 33, matching the +25 offset applied to
			// loliCoverOnScene when one is tapped.
			loliCover[i].animate(new long[]{1}, new int[]{i+25});
			performActionsOnSprite(loliCover[i], i+"coverLolli");
			registerTouchArea(loliCover[i]);
		}
		
	}
	private void fruit() {
		fruit=new GameAnimatedSprite[9];
		for(int i=0;i<fruit.length;i++){
			fruit[i]=activity.getAnimatedSprite((i%3)*18+7, ((i/3)*23)+13, 10f, 13f,decorationScreenRegion );
			itemContainer[2].attachChild(fruit[i]);
			// Fruit pickers use frames 15 to 23, the same +15 offset given to each spawned fruit
			// sprite.
			fruit[i].animate(new long[]{1}, new int[]{i+15});
			performActionsOnSprite(fruit[i], i+"fffffruit");
			registerTouchArea(fruit[i]);
		}
	}
	private void riben() {
		riben=new GameAnimatedSprite[9];
		for(int i=0;i<riben.length;i++){
			riben[i]=activity.getAnimatedSprite((i%3)*18+7, ((i/3)*23)+13, 10f, 13f,decorationScreenRegion );
			itemContainer[1].attachChild(riben[i]);
			// Ribbon pickers use frames 6 to 14, matching the +6 offset used for ribenOnScene.
			riben[i].animate(new long[]{1}, new int[]{i+6});
			performActionsOnSprite(riben[i], i+"rrrrriben");
			registerTouchArea(riben[i]);
		}
	}
	/**
	 * Six taller pickers in two rows of three, 33 apart vertically, showing frames 0 to 5, the
	 * same frames bg switches to.
	 */
	private void background() {
		background=new GameAnimatedSprite[6];
		for(int i=0;i<background.length;i++){
			background[i]=activity.getAnimatedSprite((i%3)*18+7, ((i/3)*33)+13, 11f, 23f,decorationScreenRegion );
			itemContainer[0].attachChild(background[i]);
			background[i].animate(new long[]{1}, new int[]{i});
			performActionsOnSprite(background[i], i+"bbbbbbackground");
			registerTouchArea(background[i]);
		}
	}
	private void itemContainer() {
		itemContainer=new GameAnimatedSprite[6];
		closeButton=new GameAnimatedSprite[6];
		for(int i=0;i<itemContainer.length;i++){
			// Each panel starts at scale 0, so it is invisible until its icon scales it up. Panels
			// live on the HUD rather than the scene.
			itemContainer[i]=activity.getAnimatedSprite(20f, 11f, 60f, 80f,decorationScreenRegion );
			itemContainer[i].setScale(0);
			activity.getHud().attachChild(itemContainer[i]);
			itemContainer[i].animate(new long[]{1}, new int[]{55});
			// Each close button is a child of its panel and shares the tag "close", so any of them
			// hides all panels.
			closeButton[i]=activity.getAnimatedSprite(50f, -2f, 10f, 15f, decorationScreenRegion);
			itemContainer[i].attachChild(closeButton[i]);
			performActionsOnSprite(closeButton[i], "close");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[]{1}, new int[]{54});
		}
		
	}
	
	
	
	/**
	 * Containers alternate between two columns, x 5 and 80, across three rows at y 13, 37 and 61.
	 * They are attached to the scene by performActionsOnSprite because they have no parent yet.
	 */
	private void iconContainer() {
		iconContainer=new GameAnimatedSprite[6];
	for(int i=0;i<iconContainer.length;i++){
	    iconContainer[i]=activity.getAnimatedSprite((i%2)*75+5, ((i/2)*24)+13, 15f,22f,decorationScreenRegion);
		performActionsOnSprite(iconContainer[i], i+"iiiiiiconContainer");
		registerTouchArea(iconContainer[i]);
		iconContainer[i].animate(new long[]{1}, new int[]{35});
	}
	}
	/**
	 * icon[i] shows the first picker frame of panel i's group (0, 6, 15, 25, 36, then 46 for
	 * sticks). Sizes and offsets are tuned per index so each fits its container.
	 */
	private void icon() {
		icon=new GameAnimatedSprite[6];
		for(int i=0;i<icon.length;i++){
			icon[i]=activity.getAnimatedSprite(1.5f, 1.5f, 12.0f,18f,decorationScreenRegion);
			iconContainer[i].attachChild(icon[i]);
			if(i==0){
				icon[i].setSize(activity.getSize("w", 10), activity.getSize("h", 15));
				icon[i].setPosition(icon[i].getX()+activity.getSize("w", 1), icon[i].getY()+activity.getSize("h", 1.7f));
				icon[i].animate(new long[]{1}, new int[]{0});
				
			}else if(i==1){
				icon[i].animate(new long[]{1}, new int[]{6});
			}else if(i==2){
				icon[i].setPosition(activity.getSize("w", 1.5f), activity.getSize("h", 0.5f));
				icon[i].animate(new long[]{1}, new int[]{15});
			}else if(i==3){
				icon[i].setPosition(activity.getSize("w", 1.5f), activity.getSize("h", 1.8f));
				icon[i].animate(new long[]{1}, new int[]{25});
			}else if(i==4){
				
				icon[i].animate(new long[]{1}, new int[]{36});
			}else if(i==5){
				icon[i].setSize(activity.getSize("w", 1.8f), activity.getSize("h", 17));
				icon[i].setPosition(activity.getSize("w", 6.7f), activity.getSize("h", 2.2f));
				icon[i].animate(new long[]{1}, new int[]{46});
			}
			
		}
	}
	/**
	 * The tag given here is the name that identifyClickButton and moveParticularSprite compare
	 * against. Sprites already attached to a panel keep that parent; anything without a parent
	 * goes onto the scene.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if(!sprite.hasParent()){
			attachChild(sprite);
		}
	}
	
	private void stick() {
		stick=activity.getAnimatedSprite(46.7f, 36f, 2.5f, 70f, decorationScreenRegion);
		attachChild(stick);
		stick.animate(new long[]{1}, new int[]{45});
	}
	/**
	 * The candy frame comes from the sugar id chosen in the flavour scene, so that scene must have
	 * its choice set first.
	 */
	private void lolipop() {
		
		lolipop=activity.getAnimatedSprite(33f, 10f, 30f, 47f, finalCandyRegion);
		attachChild(lolipop);
		lolipop.animate(new long[]{1}, new int[]{choseFlavourInstance.getSugarId()});
	}
	private void initilazeVariable() {
		fruitList=new ArrayList<GameAnimatedSprite>();
		toppingList=new ArrayList<GameAnimatedSprite>();
		saveButtonClick=false;
		shareButtonClick=false;
	}
	/**
	 * reset clears state from any earlier run of this scene object before it is rebuilt.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		// With front-to-back traversal and binding on down and move, the topmost sprite under a
		// finger receives the drag even when the finger moves off it.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	private void bg() {
		bg=activity.getAnimatedSprite(0, 0, 100f, 100f, decorationScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{1});
	}
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	/**
	 * Tags are dispatched by exact name first, then by their second character. The exact names
	 * must come first because "close", "leftArrow" and "rightArrow" would otherwise match on their
	 * second letters.
	 */
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent, final String buttonName) {
		// Plays the click sound unless the stored "soundInfo" preference is 1; a missing value
		// defaults to 0, which plays it.
		if(activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		
		// Item keys start with an index digit followed by a letter naming the item type
		if(buttonName.equals("fruitOnScene") || buttonName.equals("toppingOnScene")){
			// dragged items are handled in moveParticularSprite
		}else if(buttonName.equals("leftArrow")){
			// The collect-candy scene is rebuilt each time before being shown, since
			// clearCurrentScene tears this one down.
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getCollectCandyScene().createScene();
			getSceneManager().setScene(activity.getCollectCandyScene());
			
		}else if(buttonName.equals("rightArrow")){
			// Locks out all decorating: icons and spawned items stop taking touches, both arrows
			// and the basket vanish, and the icons slide off while the final buttons slide in.
			registerUnregisterSprite("unregister");
			unregisterTouchArea(rightArrow);
			rightArrow.setVisible(false);
			unregisterTouchArea(leftArrow);
			leftArrow.setVisible(false);
			basket.setVisible(false);
			moveOutSprite();
			moveFinalButtonOnScreen();
			
		}else if(buttonName.equals("close")){
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			registerUnregisterSprite("register");
		}else if(buttonName.substring(1, 2).equals("i")){
			registerUnregisterSprite("unregister");
			int currentInt=0;
			if(buttonName.substring(1, 2).equals("i")){
			currentInt=Integer.parseInt(buttonName.substring(0, 1));
			}else{
				currentInt=Integer.parseInt(buttonName.substring(0,2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			
			itemContainer[currentInt].registerEntityModifier(new ScaleModifier(0.4f, 0f, 1.0f,EaseExponentialOut.getInstance()));
		}else if(buttonName.substring(1, 2).equals("b")){
			registerUnregisterSprite("register");
			int currentInt=0;
			if(buttonName.substring(1, 2).equals("b")){
			currentInt=Integer.parseInt(buttonName.substring(0, 1));
			}else{
				currentInt=Integer.parseInt(buttonName.substring(0,2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			// Background pickers use frames 0 to 5, so the tag digit is the bg frame directly.
			bg.animate(new long[]{1}, new int[]{currentInt});
		}else if(buttonName.substring(1, 2).equals("r")){
			registerUnregisterSprite("register");
			int currentInt=0;
			if(buttonName.substring(1, 2).equals("r")){
			currentInt=Integer.parseInt(buttonName.substring(0, 1));
			}else{
				currentInt=Integer.parseInt(buttonName.substring(0,2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			ribenOnScene.setVisible(true);
			ribenOnScene.animate(new long[]{1}, new int[]{currentInt+6});
		}else if(buttonName.substring(1, 2).equals("f")){
			registerUnregisterSprite("register");
			int currentInt=0;
			if(buttonName.substring(1, 2).equals("f")){
			currentInt=Integer.parseInt(buttonName.substring(0, 1));
			}else{
				currentInt=Integer.parseInt(buttonName.substring(0,2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			GameAnimatedSprite fruitSprite=activity.getAnimatedSprite(37f, 40f, 9f, 13f, decorationScreenRegion);
			performActionsOnSprite(fruitSprite, "fruitOnScene");
			registerTouchArea(fruitSprite);
			fruitSprite.animate(new long[]{1}, new int[]{currentInt+15});
			// Kept so the sprite can be locked or unlocked with the icons and hidden when eating
			// begins.
			fruitList.add(fruitSprite);
		}else if(buttonName.substring(1, 2).equals("c")){
			registerUnregisterSprite("register");
			int currentInt=0;
			if(buttonName.substring(1, 2).equals("c")){
			currentInt=Integer.parseInt(buttonName.substring(0, 1));
			}else{
				currentInt=Integer.parseInt(buttonName.substring(0,2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			loliCoverOnScene.setVisible(true);
			loliCoverOnScene.animate(new long[]{1}, new int[]{currentInt+25});
		}else if(buttonName.substring(1, 2).equals("d")){
			registerUnregisterSprite("register");
			int currentInt=0;
			if(buttonName.substring(1, 2).equals("d")){
			currentInt=Integer.parseInt(buttonName.substring(0, 1));
			}else{
				currentInt=Integer.parseInt(buttonName.substring(0,2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			GameAnimatedSprite topping=activity.getAnimatedSprite(37f, 40f, 9f, 13f, decorationScreenRegion);
			performActionsOnSprite(topping, "toppingOnScene");
			registerTouchArea(topping);
			topping.animate(new long[]{1},new int[]{currentInt+36});
			toppingList.add(topping);
		}else if(buttonName.substring(1, 2).equals("l")){
			registerUnregisterSprite("register");
			int currentInt=0;
			if(buttonName.substring(1, 2).equals("l")){
			currentInt=Integer.parseInt(buttonName.substring(0, 1));
			}else{
				currentInt=Integer.parseInt(buttonName.substring(0,2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			stick.animate(new long[]{1}, new int[]{currentInt+45});
		}else if(buttonName.substring(1, 2).equals("s")){
			registerUnregisterSprite("unregister");
			int currentInt=0;
			if(buttonName.substring(1, 2).equals("s")){
			currentInt=Integer.parseInt(buttonName.substring(0, 1));
			}else{
				currentInt=Integer.parseInt(buttonName.substring(0,2));
			}
			for(int i=0;i<itemContainer.length;i++){
				itemContainer[i].setScale(0f);
			}
			// Eat removes the buttons for good and drops the cover and ribbon overlays before any
			// capture, so the picture to be eaten is taken without them.
			if(currentInt==0){
				activity.invisibleAdmob();
				loliCoverOnScene.setVisible(false);
				ribenOnScene.setVisible(false);
				for(int i=0;i<finalButton.length;i++){
					finalButton[i].setVisible(false);
					unregisterTouchArea(finalButton[i]);
					}
				// With no earlier save or share, no file exists yet, so one is captured first and
				// the eat view opens from the capture callback.
				if(!saveButtonClick &&  !shareButtonClick){	
					
					captureImage("eatPic");
				}else{
					activity.toastOnUIThread("Now Start Eat");
					for(int i=0;i<fruitList.size();i++){
						fruitList.get(i).setVisible(false);
					   }
					
					for(int i=0;i<toppingList.size();i++){
						toppingList.get(i).setVisible(false);
					   }
					for(int i=0;i<toppingList.size();i++){
						toppingList.get(i).setVisible(false);
					   }
					lolipop.setVisible(false);
					stick.setVisible(true);
					ribenOnScene.setVisible(false);
					setImageToImageView();
					
				}
			}else if(currentInt==2){
				finalButton[currentInt].animate(new long[]{1}, new int[]{5});
				try {
				    // Tries the store app's market: URI first, and falls back to the web search
				    // page when no activity can handle it.
				    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=candyworks&hl=en")));
				} catch (ActivityNotFoundException ex) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
					            Uri.parse("http://play.google.com/store/search?q=candyworks&hl=en")));
				}
				
			}else if(currentInt==3){
				loliCoverOnScene.setVisible(false);
				ribenOnScene.setVisible(false);
				// Only the first save that succeeds captures. Later presses just show the toast, and
				// the flag is cleared by createScene or a failed capture. The buttons are hidden so
				// they stay out of the picture, and the capture callback shows them again.
				if(!saveButtonClick){
					saveButtonClick=true;
				finalButton[currentInt].animate(new long[]{1}, new int[]{7});
				for(int i=0;i<finalButton.length;i++){
					finalButton[i].setVisible(false);
				}
				
				captureImage("takePic");
				
				}else{
					activity.toastOnUIThread("Pic has been saved in directory Candy Works");
				}
			
				
				
			}
			// A plain if rather than else-if, but currentInt can match only one of 0, 2, 3 or 1.
			if(currentInt==1){
				loliCoverOnScene.setVisible(false);
				ribenOnScene.setVisible(false);
				// Only the first share that succeeds captures, and it shares from the capture
				// callback. Later presses share the file already written.
				if(!shareButtonClick){
					shareButtonClick=true;
					finalButton[currentInt].animate(new long[]{1}, new int[]{3});
					for(int i=0;i<finalButton.length;i++){
						finalButton[i].setVisible(false);
					}
					
					captureImage("share");
					
				}else{
					
					sharePic();
				
				}
				
			}
		
			}
		
		}

	
	/**
	 * Shares whatever lolipopGame.png currently holds, so it depends on a capture having written
	 * the file.
	 */
	private void sharePic() {
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				File lolipopPic=new File (Environment.getExternalStorageDirectory()+"/Candy Works/lolipopGame.png") ;
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(lolipopPic));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
				
				
			}
		});
		
	}
	
	/**
	 * Runs on the UI thread because it touches Android views. The Handler is created there, so the
	 * 10 ms delayed work also runs on the UI thread. It decodes the captured file into image and
	 * routes touches on the view to onTouch.
	 */
	private void setImageToImageView(){
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				final Handler handler=new Handler();
				handler.postDelayed(new Runnable() {
					
					public void run() {
						activity.setVisibleInvisibleToImageView(0);
						image=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Candy Works/lolipopGame.png");
		            	activity.getViewForEat().setImageBitmap(image);
		            	activity.getViewForEat().setOnTouchListener(DecorationScene.this);
						
						
					}
				}, 10);
				
			}
		});
		
	}
	/**
	 * Every action writes the same lolipopGame.png in the game folder, so a later capture
	 * overwrites an earlier one.
	 */
	private void captureImage(final String action){
		String picPath=lolipopMaker.getAbsolutePath()+"/lolipopGame.png";
		final ScreenCapture firstSnapShot=new ScreenCapture();
		// The ScreenCapture entity has to be in the scene graph to capture, and it is detached
		// once either callback runs.
		attachChild(firstSnapShot);
		final Runnable detachSnapShot=new Runnable() {
			public void run() {
				firstSnapShot.detachSelf();
			}
		};
		// getSize with 100 on both axes gives the pixel size of the capture.
		firstSnapShot.capture((int)activity.getSize("w", 100), (int)activity.getSize("h", 100), picPath, new ScreenCapture.IScreenCaptureCallback() {
			   
			@Override
			public void onScreenCaptured(String pFilePath) {
				// Detaching is posted to the update thread rather than done here, so the scene's
				// child list is not changed from inside the capture callback.
				activity.runOnUpdateThread(detachSnapShot);
				
				if(action.equals("eatPic")){
					activity.toastOnUIThread("Now Start Eat");
					lolipop.setVisible(false);
					stick.setVisible(true);
					ribenOnScene.setVisible(false);
					
					for(int i=0;i<fruitList.size();i++){
						fruitList.get(i).setVisible(false);
					   }
					
					for(int i=0;i<toppingList.size();i++){
						toppingList.get(i).setVisible(false);
					   }
					for(int i=0;i<toppingList.size();i++){
						toppingList.get(i).setVisible(false);
					   }
				setImageToImageView();
				}else{
					for(int i=0;i<finalButton.length;i++){
						finalButton[i].setVisible(true);
					}
					if(action.equals("share")){
						sharePic();
					}else{
						activity.toastOnUIThread("Picture is saved in directry Candy Works");
					}
					
				}
				
				
			}
			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				// The buttons hidden before capture are shown again, and eat registers them again.
				// Save and share capture anew on the next press.
				activity.runOnUpdateThread(detachSnapShot);
				if(action.equals("eatPic")){
					for(int i=0;i<finalButton.length;i++){
						registerTouchArea(finalButton[i]);
					}
				}else if(action.equals("share")){
					shareButtonClick=false;
				}else{
					saveButtonClick=false;
				}
				for(int i=0;i<finalButton.length;i++){
					finalButton[i].setVisible(true);
				}
			
				
			}
		});
	}
	

	
	/**
	 * Sends containers 0 to 2 to getSize("w", 150f) and 3 to 5 to getSize("w", -150f) over one
	 * second. Each move starts from the container's current x.
	 */
	private void moveOutSprite(){
		
		for(int i=0;i<iconContainer.length;i++){
			if(i<3){
			iconContainer[i].registerEntityModifier(new MoveXModifier(1.0f, iconContainer[i].getX(),activity.getSize("w", 150f)));
			}else if(i>=3){
			iconContainer[i].registerEntityModifier(new MoveXModifier(1.0f, iconContainer[i].getX(), activity.getSize("w", -150f)));
			}
		}
		
	}
	
	/**
	 * Any state other than "unregister" registers. Both lists are walked in full, so every spawned
	 * item is included.
	 */
	private void registerUnregisterSprite(String state){
		if(state.equals("unregister")){
			for(int i=0;i<iconContainer.length;i++){
			unregisterTouchArea(iconContainer[i]);
			}
			for(int i=0;i<fruitList.size();i++){
				unregisterTouchArea(fruitList.get(i));
			}
			for(int i=0;i<toppingList.size();i++){
				unregisterTouchArea(toppingList.get(i));
			}
		}else{
			for(int i=0;i<iconContainer.length;i++){
				registerTouchArea(iconContainer[i]);
			}
			for(int i=0;i<fruitList.size();i++){
				registerTouchArea(fruitList.get(i));
			}
			for(int i=0;i<toppingList.size();i++){
				registerTouchArea(toppingList.get(i));
			}
		}
		
	}
	
	@Override
	public void stopDesireFunction(String taskToStop) {
		
	}
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite, String objectName) {
		
	}
	/**
	 * Centres the dragged item on the finger. For a width of 10 at touch x 100, the sprite's x
	 * becomes 95.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String objectName) {
		if(objectName.equals("fruitOnScene") || objectName.equals("toppingOnScene")){
			sprite.setPosition(event.getX()-(sprite.getWidth()/2), event.getY()-(sprite.getHeight()/2));
			// An item dropped on the basket stops taking touches at once, before its removal
			// animation ends.
			if(sprite.collidesWith(basket)){
				unregisterTouchArea(sprite);
				removeSprite(sprite);
			}
			
		}
		
	}
	/**
	 * Shrinks and spins the sprite over 0.3 s in parallel. The listener on the rotation hides it
	 * at the end, but it stays attached and listed.
	 */
	private void removeSprite(GameAnimatedSprite sprite) {
		sprite.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.3f, 1f, 0f),
				new RotationModifier(0.3f, 0f, 360f, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						pModifier.setAutoUnregisterWhenFinished(true);
						pItem.setVisible(false);
						
					}
				}))
				);
		
	}
	

	/**
	 * Only the press starts a bite; moves and lifts are consumed by returning true so the view
	 * keeps sending the gesture here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    if (event.getAction() == MotionEvent.ACTION_DOWN) {
	       activity.getViewForEat().setImageBitmap(getBittenBitmap(image, event.getX(), event.getY()));
	    }
	    return true;
	}
	
	/**
	 * The circle is drawn with a default opaque paint onto a blank bitmap the size of image.
	 * SRC_OUT then draws the source only where the destination is empty, leaving a transparent
	 * hole of radius getSize("w", 4.16f) at (x, y).
	 */
	public Bitmap getBittenBitmap(Bitmap bitmap,float x,float y) {
	    Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(result); //our canvas
	    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	    paint.setAntiAlias(false);
	    canvas.drawCircle(x, y, activity.getSize("w", 4.16f), paint);
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
	    
	    //draw bitmap
	    canvas.drawBitmap(bitmap, 0, 0, paint);
	    // Storing the result makes the next bite start from this one, so holes add up.
	    image=result;
	    return result;
	}

	
	

}
