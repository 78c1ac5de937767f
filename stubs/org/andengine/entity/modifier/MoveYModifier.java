// Stand-in for AndEngine: moves an entity's y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends DoubleValueSpanEntityModifier {
	public MoveYModifier(float pDuration, float pFromY, float pToY, IEaseFunction pEaseFunction) {
		super(pDuration, pFromY, pToY, 0, 0, null, pEaseFunction);
	}

	@Override
	protected void onSetValues(IEntity pItem, float pY, float pUnused) {
		pItem.setY(pY);
	}
}
