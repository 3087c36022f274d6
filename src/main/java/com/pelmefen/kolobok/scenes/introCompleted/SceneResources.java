/*
 * Builds the background, the bonus icon and the star sprites used by IntroCompleted. The bonus
 * image is split with the counts 4 and 1.
 */
package com.pelmefen.kolobok.scenes.introCompleted;

import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.Sprite;

public class SceneResources {
	public Sprite background;
	public Sprite bonusSprite;
	public Sprite star;
	
	public SceneResources(ResourcesManager resourcesManager) {
		this.background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
		this.bonusSprite = new Sprite(resourcesManager.getImage(R.drawable.bonus), 4, 1);
		this.star = new Sprite(resourcesManager.getImage(R.drawable.star01), 1, 1);
	}

}
