// Stand-in for AndEngine: regions the size of an image in assets, whole or cut into tiles.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		// Unlike AndEngine, no asset base path is put in front of pAssetPath and the image is
		// never placed on the atlas; only its size is read to shape the region.
		AssetBitmapTexture image = loadImage(pContext, pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, image.getWidth(),
				image.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns,
			int pTileRows) {
		AssetBitmapTexture image = loadImage(pContext, pAssetPath);
		float tileWidth = image.getWidth() / pTileColumns;
		float tileHeight = image.getHeight() / pTileRows;
		TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pBitmapTextureAtlas, pTextureX + i % pTileColumns
					* tileWidth, pTextureY + i / pTileColumns * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, tiles);
	}

	private static AssetBitmapTexture loadImage(Context pContext, String pAssetPath) {
		AssetBitmapTexture image = new AssetBitmapTexture(null, pContext.getAssets(), pAssetPath);
		image.load();
		return image;
	}
}
