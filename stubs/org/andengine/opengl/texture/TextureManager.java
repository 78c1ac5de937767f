// Stand-in for AndEngine: loads textures at once, since nothing goes to a GPU.
package org.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(ITexture pTexture) {
		pTexture.load();
	}
}
