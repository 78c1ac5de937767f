// Stand-in for AndEngine: a texture made of one image in assets. Loading reads the image's size,
// and a missing image throws.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class AssetBitmapTexture implements ITexture {
	private final AssetManager mAssetManager;
	private final String mAssetPath;
	private int mWidth, mHeight;

	/**
	 * Unlike AndEngine, which reads the size here and throws IOException, this stub waits for
	 * load(); sizes are 0 until then.
	 */
	public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager,
			String pAssetPath) {
		mAssetManager = pAssetManager;
		mAssetPath = pAssetPath;
	}

	@Override
	public void load() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = mAssetManager.open(mAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("No image at assets/" + mAssetPath, e);
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
