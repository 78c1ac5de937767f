// Stand-in for AndEngine: no device plays it; how often it was played and at what volume are kept.
package org.andengine.audio;

public abstract class BaseAudioEntity {
	private final String mAssetPath;
	private float mVolume = 1;
	private int mPlayCount;

	protected BaseAudioEntity(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
