// Stand-in for AndEngine: the device's sound player is not modelled, so it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
