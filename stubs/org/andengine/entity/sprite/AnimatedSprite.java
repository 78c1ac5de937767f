// Stand-in for AndEngine: a sprite that shows one tile of its tiled region and steps through the
// frames of an animation as the engine updates it.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * AndEngine's AnimatedSprite extends TiledSprite, but this stub extends Sprite directly and keeps
 * the current tile index in its own field.
 */
public class AnimatedSprite extends Sprite {
	public static final int LOOP_CONTINUOUS = -1;

	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration;
	private int mLoopCount, mRemainingLoopCount, mFrame;
	private float mAnimationProgress;
	private boolean mAnimationRunning, mAnimationStartedFired;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getTiledTextureRegion() {
		return mTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	/** Shows pFrames[i] for pFrameDurations[i] milliseconds, looping without end. */
	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	/** Runs every tile in order, then loops pLoopCount more times. */
	public void animate(long pFrameDurationEach, int pLoopCount,
			IAnimationListener pAnimationListener) {
		int tileCount = mTiledTextureRegion.getTileCount();
		long[] durations = new long[tileCount];
		int[] frames = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			durations[i] = pFrameDurationEach;
			frames[i] = i;
		}
		animate(durations, frames, pLoopCount, pAnimationListener);
	}

	/**
	 * This overload is private in this stub, while AndEngine's matching overload is public;
	 * outside code can reach it only through the two public animate methods.
	 */
	private void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount,
			IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mAnimationDuration = 0;
		for (long duration : pFrameDurations) {
			mAnimationDuration += duration;
		}
		mLoopCount = mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationProgress = 0;
		mFrame = 0;
		mAnimationRunning = true;
		mAnimationStartedFired = false;
		setCurrentTileIndex(pFrames[0]);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationStarted(this, mLoopCount);
			}
		}
		mAnimationProgress += pSecondsElapsed * 1000;
		if (mLoopCount == LOOP_CONTINUOUS) {
			mAnimationProgress %= mAnimationDuration;
		}
		while (mAnimationProgress >= mAnimationDuration) {
			mAnimationProgress -= mAnimationDuration;
			mRemainingLoopCount--;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
			}
			if (mRemainingLoopCount < 0) {
				mAnimationRunning = false;
				setFrame(mFrames.length - 1);
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationFinished(this);
				}
				return;
			}
		}
		int frame = 0;
		for (long elapsed = mFrameDurations[0]; elapsed <= mAnimationProgress; elapsed += mFrameDurations[frame]) {
			frame++;
		}
		setFrame(frame);
	}

	private void setFrame(int pFrame) {
		int oldFrame = mFrame;
		mFrame = pFrame;
		setCurrentTileIndex(mFrames[pFrame]);
		if (oldFrame != pFrame && mAnimationListener != null) {
			mAnimationListener.onAnimationFrameChanged(this, oldFrame, pFrame);
		}
	}

	public interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
