/*
 * Wraps LevelLoader and exposes the LevelConfig it fills.
 */
package com.pelmefen.kolobok.scenes.game.level;

import com.pelmefen.kolobok.misc.ResourcesManager;

public class LevelsList {

	private LevelLoader levelLoader;
	public LevelConfig levelConfig;
	
	public LevelsList(ResourcesManager resourcesManager, LevelConfig levelConfig) {
		this.levelConfig = levelConfig;
		levelLoader = new LevelLoader(resourcesManager, levelConfig);
	}

	public void loadLevel(int levelId) {
		// Zero-based ids become one-based file numbers, so 0 loads raw/level01.
		levelLoader.loadLevel(levelId + 1);
	}
}
