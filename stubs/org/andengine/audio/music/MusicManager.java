// Stand-in for AndEngine: the device's music player is not modelled, so it holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}
