package com.bravevel.cotton.candies.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bravevel.cotton.candies.maker.manager.SceneManager;
import com.bravevel.cotton.candies.maker.scene.ChoseFlavourScene;
import com.bravevel.cotton.candies.maker.scene.CollectCandyScene;
import com.bravevel.cotton.candies.maker.scene.DecorationScene;
import com.bravevel.cotton.candies.maker.scene.MakeCandyScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts Game as its launcher would and plays it by touches on the game's view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected Game game;
	protected View gameView;

	@Before
	public void startGame() throws Exception {
		// SceneManager keeps the engine of the first Game it saw; each test starts a new one.
		Field instance = SceneManager.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
		game = Robolectric.buildActivity(Game.class).setup().get();
		gameView = findGameView((ViewGroup) game.getWindow().getDecorView());
		idle(100);
	}

	private static View findGameView(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			View found = child instanceof RenderSurfaceView ? child
					: child instanceof ViewGroup ? findGameView((ViewGroup) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/** Sends one touch at a point of the scene, given in pixels of the camera. */
	protected void touch(int action, float x, float y) {
		float toView = gameView.getWidth() / game.getSize("w", 100);
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x * toView,
				y * toView, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	protected void tap(Entity sprite) {
		float[] centre = centre(sprite);
		tap(centre[0], centre[1]);
	}

	/** Taps a point given in percent of the screen, as the scenes place their sprites. */
	protected void tapAt(float xPercent, float yPercent) {
		tap(game.getSize("w", xPercent), game.getSize("h", yPercent));
	}

	/** Bottle i of the container slid down, where ChoseFlavourScene places it. */
	protected void tapBottle(int bottle) {
		tapAt(41 + bottle % 2 * 18, 43.5f + bottle / 2 * 30);
	}

	/** Play, the flavour icon and bottle i, whose places are fixed inside the container. */
	protected ChoseFlavourScene chooseFlavour(int bottle) {
		tapAt(50, 47);
		ChoseFlavourScene scene = game.getChoseFlavourScene();
		tap(field(scene, "flavourIcon"));
		idle(600);
		tapBottle(bottle);
		idle(600);
		return scene;
	}

	/** Then the machine button and the bottle, until its stream has run and it has gone. */
	protected MakeCandyScene makeCandy(int bottle) {
		tap(field(chooseFlavour(bottle), "rightArrow"));
		MakeCandyScene scene = game.getMakeCandyScene();
		tap(field(scene, "machineButton"));
		idle(1100);
		tap(field(scene, "sugarBottle"));
		idle(9000);
		return scene;
	}

	/** Then the machine button and a drag on the instrument, a move a second, until full. */
	protected CollectCandyScene collectCandy(int bottle) {
		tap(field(makeCandy(bottle), "rightArrow"));
		CollectCandyScene scene = game.getCollectCandyScene();
		tap(field(scene, "machineButton"));
		drag(field(scene, "instrument"), game.getSize("h", 5), 12);
		return scene;
	}

	/** Down on a sprite, a move a second to dy below it, then up half a second later. */
	protected void drag(Entity sprite, float dy, int moves) {
		float[] start = centre(sprite);
		touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
		for (int i = 0; i < moves; i++) {
			idle(i == 0 ? 10 : 1000);
			touch(MotionEvent.ACTION_MOVE, start[0], start[1] + dy);
		}
		idle(500);
		touch(MotionEvent.ACTION_UP, start[0], start[1] + dy);
	}

	protected DecorationScene decorate(int bottle) {
		tap(field(collectCandy(bottle), "rightArrow"));
		return game.getDecorationScene();
	}

	/** Then the right arrow, until the four buttons have slid in. */
	protected DecorationScene finalStage(int bottle) {
		DecorationScene scene = decorate(bottle);
		tap(field(scene, "rightArrow"));
		idle(3200);
		return scene;
	}

	protected static float[] centre(Entity sprite) {
		org.andengine.entity.sprite.Sprite s = (org.andengine.entity.sprite.Sprite) sprite;
		return s.convertLocalToSceneCoordinates(s.getWidth() / 2, s.getHeight() / 2);
	}

	protected static Scene current() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected int clicks() {
		return game.getSound()[0].getPlayCount();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
