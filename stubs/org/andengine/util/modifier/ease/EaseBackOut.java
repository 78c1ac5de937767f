// Stand-in for AndEngine: the EaseBackOut easing curve.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static EaseBackOut INSTANCE;

	public static EaseBackOut getInstance() {
		return INSTANCE == null ? INSTANCE = new EaseBackOut() : INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		t -= 1;
		return t * t * (2.70158f * t + 1.70158f) + 1;
	}
}
