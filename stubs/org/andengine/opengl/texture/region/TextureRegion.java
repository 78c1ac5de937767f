// Stand-in for AndEngine: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion {
	private final float mTextureX, mTextureY, mWidth, mHeight;

	/**
	 * Unlike AndEngine, this stub does not keep the texture argument.
	 */
	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth,
			float pHeight) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getTextureX() {
		return mTextureX;
	}

	public float getTextureY() {
		return mTextureY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
