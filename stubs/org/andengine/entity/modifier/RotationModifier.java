// Stand-in for AndEngine: turns an entity, in degrees.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends DoubleValueSpanEntityModifier {
	public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, null, null);
	}

	public RotationModifier(float pDuration, float pFromRotation, float pToRotation,
			IEaseFunction pEaseFunction) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, null, pEaseFunction);
	}

	public RotationModifier(float pDuration, float pFromRotation, float pToRotation,
			IEntityModifierListener pListener) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, pListener, null);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pRotation, float pUnused) {
		pItem.setRotation(pRotation);
	}
}
