// Stand-in for AndEngine: the root entity the engine updates, and its touch areas. A touch goes
// to the first area that contains it and takes it (front to back when asked); with binding on,
// later events of that pointer go to the same area wherever they fall.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mTouchAreaBindings = new SparseArray<ITouchArea>();
	private boolean mFrontToBack, mBindingOnActionDown, mBindingOnActionMove;

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public List<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	public void clearChildScene() {
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindingOnActionMove = pEnabled;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		int pointerID = pSceneTouchEvent.getPointerID();
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		ITouchArea bound = mTouchAreaBindings.get(pointerID);
		if (!pSceneTouchEvent.isActionDown() && bound != null) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mTouchAreaBindings.remove(pointerID);
			}
			if (bound.onAreaTouched(pSceneTouchEvent, x, y)) {
				return true;
			}
		}
		for (int i = 0; i < mTouchAreas.size(); i++) {
			ITouchArea area = mTouchAreas.get(mFrontToBack ? mTouchAreas.size() - 1 - i : i);
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x, y)) {
				if (mBindingOnActionDown && pSceneTouchEvent.isActionDown()
						|| mBindingOnActionMove && pSceneTouchEvent.isActionMove()) {
					mTouchAreaBindings.put(pointerID, area);
				}
				return true;
			}
		}
		return false;
	}
}
