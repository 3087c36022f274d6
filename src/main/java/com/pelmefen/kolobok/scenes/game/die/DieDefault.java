package com.pelmefen.kolobok.scenes.game.die;

import com.pelmefen.kolobok.scenes.game.Game;

/**
 * The one die animation: three frames of dieSprites[0], centred on x, y.
 */
public class DieDefault extends BaseDie implements IDie {

	public DieDefault(Game game, int x, int y) {
		super(game);
		this.x = x;
		this.y = y;
		sourceId = 0;
		sourceFrame = 0;
		width = sceneResources.dieSprites[sourceId].width;
		height = sceneResources.dieSprites[sourceId].height;
		totalFrames = 3;
	}
}
