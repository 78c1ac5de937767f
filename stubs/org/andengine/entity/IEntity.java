// Stand-in for AndEngine: what modifiers and listeners change on an entity.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {
	public void setVisible(boolean pVisible);

	public void setX(float pX);

	public void setY(float pY);

	public void setRotation(float pRotation);

	public void setScale(float pScaleX, float pScaleY);
}
