// Stand-in for AndEngine: a sound made from a file in assets.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	Sound(String pAssetPath) {
		super(pAssetPath);
	}
}
