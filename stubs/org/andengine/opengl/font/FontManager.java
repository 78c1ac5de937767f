// Stand-in for AndEngine: fonts need no GPU upload here, so it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
