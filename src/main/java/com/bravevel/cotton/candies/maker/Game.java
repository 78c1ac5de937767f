/*
 * Activity that sets up the engine, the Android views around it and the five candy scenes, and
 * then serves as the hub the scenes share. onCreateEngineOptions stores the instance and a camera
 * sized to the display, which getSize and getAnimatedSprite later read. onSetContentView stacks
 * the render view, the eating image view and a banner. onCreateResources loads the click sound and
 * the resources of all five scenes, and onCreateScene builds the menu and hands it to
 * SceneManager. Scenes reach all of this through getGameInstance, so they can only work after
 * onCreateEngineOptions has run.
 */
package com.bravevel.cotton.candies.maker;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravevel.cotton.candies.maker.manager.ResourcesManager;
import com.bravevel.cotton.candies.maker.manager.SceneManager;
import com.bravevel.cotton.candies.maker.scene.ChoseFlavourScene;
import com.bravevel.cotton.candies.maker.scene.CollectCandyScene;
import com.bravevel.cotton.candies.maker.scene.DecorationScene;
import com.bravevel.cotton.candies.maker.scene.MakeCandyScene;
import com.bravevel.cotton.candies.maker.scene.MenuScene;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity. The camera covers the screen in pixels, and sizes and places are given to
 * the scenes in percent of it.
 */
public class Game extends SimpleBaseGameActivity {

	/**
	 * Set in onCreateEngineOptions and returned by getGameInstance; each scene's createResource
	 * reads it, so it is null for any scene code that runs earlier.
	 */
	private static Game gameInstance;

	private Camera camera;

	private HUD hud;

	/**
	 * Holds the sounds loaded in onCreateResources; index 0 is the click that scenes play on a
	 * press.
	 */
	private Sound[] sound;

	private ImageView viewForEat;

	private AdView adView;

	private InterstitialAd interstitialAd;

	private MenuScene menuScene;

	private ChoseFlavourScene choseFlavourScene;

	private MakeCandyScene makeCandyScene;

	private CollectCandyScene collectCandyScene;

	private DecorationScene decorationScene;

	public static Game getGameInstance() {
		return gameInstance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		gameInstance = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The camera size equals the display in pixels, so on a 720 by 1280 display getSize("w",
		// 50) gives 360 and getSize("h", 50) gives 640.
		camera = new Camera(0, 0, metrics.widthPixels, metrics.heightPixels);
		hud = new HUD();
		camera.setHUD(hud);
		// The first argument asks for fullscreen, and the orientation is locked to portrait.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), camera);
	}

	/**
	 * The game's view, the image view for eating over it (hidden until eating starts) and the
	 * banner at the bottom.
	 */
	@Override
	protected void onSetContentView() {
		FrameLayout frameLayout = new FrameLayout(this);
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		// A FrameLayout draws its children in the order they are added, so the image view added
		// next covers the game when it is made visible, and the banner lies over both.
		frameLayout.addView(mRenderSurfaceView);

		viewForEat = new ImageView(this);
		viewForEat.setVisibility(View.INVISIBLE);
		frameLayout.addView(viewForEat);

		adView = new AdView(this);
		frameLayout.addView(adView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL));
		// Both ads start loading here, so the interstitial may already be loaded when
		// admobInterstial first asks for it.
		adView.loadAd(new AdRequest.Builder().build());
		interstitialAd = new InterstitialAd(this);
		interstitialAd.loadAd(new AdRequest.Builder().build());

		setContentView(frameLayout);
	}

	/**
	 * ChoseFlavourScene lends its region to the later scenes and MakeCandyScene its own to
	 * CollectCandyScene, so createResource runs in the order of the candy flow.
	 */
	@Override
	protected void onCreateResources() {
		// The manager must be prepared before getInstance is used, whether for the sound below or
		// by any scene's createResource.
		ResourcesManager.prepareManager(mEngine, this, camera,
				getVertexBufferObjectManager());
		sound = ResourcesManager.getInstance().loadSoundResource(
				new String[] { "click.wav" });

		// All five scenes exist before any createResource runs, so the getters below already
		// return them while resources are being made.
		menuScene = new MenuScene();
		choseFlavourScene = new ChoseFlavourScene();
		makeCandyScene = new MakeCandyScene();
		collectCandyScene = new CollectCandyScene();
		decorationScene = new DecorationScene();
		menuScene.createResource();
		choseFlavourScene.createResource();
		makeCandyScene.createResource();
		collectCandyScene.createResource();
		decorationScene.createResource();
	}

	@Override
	protected Scene onCreateScene() {
		// Only the menu is built here; later scenes get createScene when the flow reaches them, as
		// MenuScene does for ChoseFlavourScene.
		menuScene.createScene();
		SceneManager.getInstance().setScene(menuScene);
		return menuScene;
	}

	/**
	 * "w" selects the width and any other axis string selects the height. Percents below 0 or
	 * above 100 are kept, so on a 1280-pixel-high camera getSize("h", -125) gives -1600, a place
	 * above the screen.
	 */
	public float getSize(String axis, float percent) {
		return (axis.equals("w") ? camera.getWidth() : camera.getHeight())
				* percent / 100;
	}

	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width,
			float height, TiledTextureRegion region) {
		// x and width scale by the camera width, and y and height by its height. On 720 by 1280,
		// (30, 40, 40, 15) becomes x 216, y 512, width 288 and height 192.
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				getSize("w", width), getSize("h", height), region,
				getVertexBufferObjectManager());
	}

	public SharedPreferences getSharedPreferences() {
		// These preferences are private to this activity; the "soundInfo" flag lives here.
		return getPreferences(MODE_PRIVATE);
	}

	public Sound[] getSound() {
		return sound;
	}

	public HUD getHud() {
		return hud;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.INVISIBLE.
	 */
	public void setVisibleInvisibleToImageView(int visibility) {
		viewForEat.setVisibility(visibility);
	}

	/**
	 * Shows the interstitial once it has loaded, and otherwise loads the next one.
	 */
	public void admobInterstial() {
		// Ad views belong to the UI thread, while scenes call this from touch handling, so the
		// work is posted to that thread.
		runOnUiThread(new Runnable() {
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					// When no ad has finished loading, this call starts a load and shows nothing.
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	public void invisibleAdmob() {
		runOnUiThread(new Runnable() {
			public void run() {
				// GONE also frees the banner's space in the layout.
				adView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * These return the scenes made in onCreateResources, or null before it has run.
	 */
	public MenuScene getMenuScene() {
		return menuScene;
	}

	public ChoseFlavourScene getChoseFlavourScene() {
		return choseFlavourScene;
	}

	public MakeCandyScene getMakeCandyScene() {
		return makeCandyScene;
	}

	public CollectCandyScene getCollectCandyScene() {
		return collectCandyScene;
	}

	public DecorationScene getDecorationScene() {
		return decorationScene;
	}

}
