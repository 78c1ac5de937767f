/*
 * Keeps one shared holder that swaps the engine's active scene and tears down a scene and the HUD
 * before a switch.
 */
package com.bravevel.cotton.candies.maker.manager;

import com.bravevel.cotton.candies.maker.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {
	private Scene currentScene;

	private Engine engine;

	private static SceneManager INSTANCE;

	private Game activity;

	/**
	 * Reads the engine once, so ResourcesManager.prepareManager must run before the first
	 * getInstance call, or engine stays null.
	 */
	public SceneManager() {
		engine = ResourcesManager.getInstance().getGameEngine();
	}

	public void setScene(Scene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	public static SceneManager getInstance() {
		return INSTANCE == null ? INSTANCE = new SceneManager() : INSTANCE;
	}

	
	public Scene getCurrentScene() {
		return currentScene;
	}

	/**
	 * activity is set first because detachAllChildren uses it. The detach runs later on the update
	 * thread, while the clears below run at once on the calling thread.
	 */
	public void clearCurrentScene(final Scene scene) {
		activity = Game.getGameInstance();
		detachAllChildren(scene);
		scene.unregisterUpdateHandler(scene);
		scene.setIgnoreUpdate(true);
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.clearUpdateHandlers();

		activity.getHud().clearUpdateHandlers();
		activity.getHud().clearEntityModifiers();
		activity.getHud().clearTouchAreas();
		activity.getHud().clearChildScene();

	}

	private void detachAllChildren(final Scene scene) {
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				scene.clearChildScene();
				scene.detachSelf();
				scene.detachChildren();
			}
		});

	}

	

}
