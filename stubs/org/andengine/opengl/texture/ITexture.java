// Stand-in for AndEngine: a texture; loading it reads its image, where it has one.
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();
}
