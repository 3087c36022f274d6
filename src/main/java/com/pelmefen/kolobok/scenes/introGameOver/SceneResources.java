/*
 * Builds the bg1 background sprite that IntroGameOver draws centred each frame.
 */
package com.pelmefen.kolobok.scenes.introGameOver;

import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.Sprite;

public class SceneResources {
	public Sprite background;
	
	public SceneResources(ResourcesManager resourcesManager) {
		this.background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
	}

}
