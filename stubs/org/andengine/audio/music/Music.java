// Stand-in for AndEngine: a music made from a file in assets.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music(String pAssetPath) {
		super(pAssetPath);
	}
}
