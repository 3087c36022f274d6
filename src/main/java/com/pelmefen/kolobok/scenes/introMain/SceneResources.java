/*
 * Builds the intro background, the title and the controls sprites for IntroMain. The controls
 * image is split with the counts 3 and 1.
 */
package com.pelmefen.kolobok.scenes.introMain;

import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.Sprite;

public class SceneResources {
	public Sprite background;
	public Sprite title;
	public Sprite controlsMain;
	
	public SceneResources(ResourcesManager resourcesManager) {
		this.background = new Sprite(resourcesManager.getImage(R.drawable.intro), 1, 1);
		this.title = new Sprite(resourcesManager.getImage(R.drawable.title), 1, 1);
		this.controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 3, 1);
	}
	
}
