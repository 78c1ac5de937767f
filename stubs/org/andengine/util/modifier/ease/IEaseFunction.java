// Stand-in for AndEngine: maps elapsed time to a percentage of a modifier's span.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(float pSecondsElapsed, float pDuration);
}
