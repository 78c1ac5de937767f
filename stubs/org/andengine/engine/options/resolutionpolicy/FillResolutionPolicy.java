// Stand-in for AndEngine: the game's view fills the screen (as any view here does).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
