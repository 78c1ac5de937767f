// Stand-in for AndEngine: moves an entity's x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends DoubleValueSpanEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, pFromX, pToX, 0, 0, null, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, 0, 0, null, pEaseFunction);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX,
			IEntityModifierListener pListener) {
		super(pDuration, pFromX, pToX, 0, 0, pListener, null);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pX, float pUnused) {
		pItem.setX(pX);
	}
}
