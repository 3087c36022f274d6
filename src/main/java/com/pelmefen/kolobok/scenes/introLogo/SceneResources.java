/*
 * Builds the background, hero and gamepad sprites for IntroLogo. The hero image is split with the
 * counts 3 and 2.
 */
package com.pelmefen.kolobok.scenes.introLogo;

import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.Sprite;

public class SceneResources {
	public Sprite background;
	public Sprite heroSprite;
	public Sprite gamepad;
	
	public SceneResources(ResourcesManager resourcesManager) {
		this.background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
		this.heroSprite = new Sprite(resourcesManager.getImage(R.drawable.hero), 3, 2);
		this.gamepad = new Sprite(resourcesManager.getImage(R.drawable.gamepad), 1, 1);
	}

}
