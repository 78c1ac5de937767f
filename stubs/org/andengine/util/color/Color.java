// Stand-in for AndEngine: colour constants, packed as ARGB.
package org.andengine.util.color;

public class Color {
	public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;
}
