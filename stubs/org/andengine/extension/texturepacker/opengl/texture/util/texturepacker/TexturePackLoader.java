// Stand-in for AndEngine's TexturePacker extension: reads a pack's XML from assets, a texture
// element naming the image and a textureregion element for each region.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.xmlpull.v1.XmlPullParser;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath)
			throws TexturePackParseException {
		ITexture texture = null;
		TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					texture = new AssetBitmapTexture(mTextureManager, pAssetManager, mAssetBasePath
							+ parser.getAttributeValue(null, "file"));
				} else if (parser.getName().equals("textureregion")) {
					// Only x, y, width, height and id are read here, while AndEngine's parser also
					// reads each region's source name and its rotated and trimmed flags.
					library.put(new TexturePackerTextureRegion(texture, attribute(parser, "x"),
							attribute(parser, "y"), attribute(parser, "width"), attribute(parser,
									"height"), attribute(parser, "id")));
				}
			}
		} catch (Exception e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(texture, library);
	}

	private static int attribute(XmlPullParser pParser, String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
