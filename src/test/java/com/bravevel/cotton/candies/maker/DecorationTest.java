/*
 * Walks the decoration panels after bottle 2. Each icon opens one panel, and tapping an item
 * applies it and shuts every panel. A topping dragged to the basket vanishes, and a shut panel
 * takes no touch.
 */
package com.bravevel.cotton.candies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.bravevel.cotton.candies.maker.scene.DecorationScene;
import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;

import java.util.List;

import org.junit.Test;

public class DecorationTest extends GameTestBase {
	private DecorationScene scene;
	/**
	 * Icons open panels by the same index; an open panel has scale 1 and a shut one has scale 0.
	 */
	private GameAnimatedSprite[] icons, panels;

	@Test
	public void panelsApplyItemsAndPiecesDropInTheBasket() {
		scene = decorate(2);
		icons = field(scene, "iconContainer");
		panels = field(scene, "itemContainer");
		// Bottle 2 shows the lolipop at frame 2.
		assertEquals(2, GameTestBase.<GameAnimatedSprite> field(scene, "lolipop").getCurrentTileIndex());

		open(0);
		// With panel 0 open, tapping icon 1 leaves panel 0 as the open one.
		tap(icons[1]);
		idle(500);
		assertOpen(0);
		// Each pick names the panel, the item array and the index; the frame checked after it is
		// what that item set on the scene sprite, for example background 3 gives bg frame 3 and
		// riben 4 gives frame 10.
		pick(0, "background", 3);
		assertEquals(3, frame("bg"));
		pick(1, "riben", 4);
		assertEquals(10, frame("ribenOnScene"));
		assertTrue(GameTestBase.<GameAnimatedSprite> field(scene, "ribenOnScene").isVisible());
		pick(3, "loliCover", 5);
		assertEquals(30, frame("loliCoverOnScene"));
		pick(5, "loliStick", 2);
		assertEquals(47, frame("stick"));
		pick(2, "fruit", 1);
		pick(4, "decoratingTop", 0);
		// Fruit and topping go into lists instead of setting one sprite; the first of each shows
		// frame 16 and frame 36.
		GameAnimatedSprite fruit = GameTestBase.<List<GameAnimatedSprite>> field(scene, "fruitList").get(0);
		GameAnimatedSprite topping = GameTestBase.<List<GameAnimatedSprite>> field(scene, "toppingList").get(0);
		assertEquals(16, fruit.getCurrentTileIndex());
		assertEquals(36, topping.getCurrentTileIndex());

		// The topping, added last, lies over the fruit and takes the drag.
		float[] from = centre(topping);
		float[] to = centre(field(scene, "basket"));
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(MotionEvent.ACTION_MOVE, (from[0] + to[0]) / 2, (from[1] + to[1]) / 2);
		idle(100);
		// Halfway to the basket the topping is still shown; only the release over the basket hides
		// it and shrinks it to scale 0, and the fruit is left alone.
		assertTrue(topping.isVisible());
		touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		touch(MotionEvent.ACTION_UP, to[0], to[1]);
		idle(400);
		assertFalse(topping.isVisible());
		assertEquals(0, topping.getScaleX(), 0);
		assertTrue(fruit.isVisible());

		open(3);
		// The close button of panel 3 shuts it.
		tap(GameTestBase.<GameAnimatedSprite[]> field(scene, "closeButton")[3]);
		assertOpen(-1);
		// Background 4 of the shut panel stands here; a panel at scale 0 takes no touch.
		tapAt(50.5f, 68.5f);
		assertEquals(3, frame("bg"));
		// Icon 4 still opens its panel after the tap that went through it.
		open(4);
	}

	private void open(int panel) {
		tap(icons[panel]);
		idle(500);
		assertOpen(panel);
	}

	/**
	 * An index of -1 matches no panel, so assertOpen(-1) checks that every panel is at scale 0.
	 */
	private void assertOpen(int panel) {
		for (int i = 0; i < panels.length; i++) {
			assertEquals(i == panel ? 1 : 0, panels[i].getScaleX(), 0);
		}
	}

	/**
	 * Opens the panel, taps the item and then expects every panel shut.
	 */
	private void pick(int panel, String items, int item) {
		open(panel);
		tap(GameTestBase.<GameAnimatedSprite[]> field(scene, items)[item]);
		assertOpen(-1);
	}

	private int frame(String sprite) {
		return GameTestBase.<GameAnimatedSprite> field(scene, sprite).getCurrentTileIndex();
	}
}
