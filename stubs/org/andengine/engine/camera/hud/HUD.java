// Stand-in for AndEngine: a scene fixed on the camera, updated after the game's scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
