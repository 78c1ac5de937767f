/*
 * Plain sprite with the same touch routing as GameAnimatedSprite: its name and handler must be set
 * before registration, and a down, move or up calls identifyClickButton, moveParticularSprite or
 * stopDesireFunction. It passes itself as a GameSprite, so the handler's GameSprite overload of
 * moveParticularSprite runs.
 */
package com.bravevel.cotton.candies.maker.spritetouch;

import com.bravevel.cotton.candies.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that hands its touches, with its name, to its click handler.
 */
public class GameSprite extends Sprite {

	private String currentObject;

	private SpriteClickHandler clickHandler;

	public GameSprite(float x, float y, float width, float height,
			TextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height, region, vbom);
	}

	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			clickHandler.identifyClickButton(pSceneTouchEvent, currentObject);
		} else if (pSceneTouchEvent.isActionMove()) {
			clickHandler.moveParticularSprite(pSceneTouchEvent, this,
					currentObject);
		} else if (pSceneTouchEvent.isActionUp()) {
			clickHandler.stopDesireFunction(currentObject);
		}
		// Returning true marks every touch as taken, so touch areas behind this sprite do not
		// receive it.
		return true;
	}

}
