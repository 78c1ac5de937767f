// Stand-in for AndEngine: the EaseElasticInOut easing curve.
package org.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static EaseElasticInOut INSTANCE;

	public static EaseElasticInOut getInstance() {
		return INSTANCE == null ? INSTANCE = new EaseElasticInOut() : INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		float s = (float) Math.sin((20 * t - 11.125f) * (2 * Math.PI) / 4.5f);
		return t < 0.5f ? -0.5f * (float) Math.pow(2, 20 * t - 10) * s
				: 0.5f * (float) Math.pow(2, -20 * t + 10) * s + 1;
	}
}
