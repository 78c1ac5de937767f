/*
 * Declares the callbacks a scene implements to receive touches from GameSprite and
 * GameAnimatedSprite objects, each touch carrying a string that names the touched object.
 */
package com.bravevel.cotton.candies.maker.interfaces;

import com.bravevel.cotton.candies.maker.spritetouch.GameAnimatedSprite;
import com.bravevel.cotton.candies.maker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

public interface SpriteClickHandler {
	
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject);

	
	public void stopDesireFunction(String name);

	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite spriteObject, String name);

	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite spriteObject, String name);

}
