/*
 * Base for bullets in a level: a bullet starts with a life of DEFAULT_EXPIRATION_TIME ticks, loses
 * one per update and becomes removable at zero or below. A hit in checkCollision ends its life at
 * once. Subclasses set its position, direction, size and sprite, and move it.
 */
package com.pelmefen.kolobok.scenes.game.bullets;

import android.graphics.Canvas;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.game.common.SceneResources;
import com.pelmefen.kolobok.scenes.game.level.LevelConfig;

public class BaseBullet extends AnimatedElement {

	protected Game game;
	protected LevelConfig levelConfig;
	protected SceneResources sceneResources;
	protected int time;
	private int DEFAULT_EXPIRATION_TIME = 30;

	protected float x, y;
	protected int dir;

	protected int width, height;
	protected boolean sourceSwapDir;
	protected int sourceId, sourceFrame;

	public BaseBullet(Game game) {
		this.game = game;
		this.levelConfig = game.levelConfig;
		this.sceneResources = game.sceneResources;
		time = DEFAULT_EXPIRATION_TIME;
	}

	public boolean checkCollision(int x1, int y1, int x2, int y2) {
		boolean result = false;
		// Bounds are strict, so a bullet exactly on the box edge does not hit.
		if (x > x1 && x < x2 && y > y1 && y < y2) {
			time = 0;
			result = true;
		}
		return result;
	}

	public boolean allowRemove() {
		return time <= 0;
	}

	public void update() {
		time--;
	}

	protected int getFrame() {
		// With sourceSwapDir set and dir not 0, frames are shifted past the first set: totalFrames
		// 3, currentFrame 1, dir 1 gives frame 4.
		return (sourceSwapDir && dir != 0 ? totalFrames : 0) + currentFrame;
	}

	protected boolean checkLevelCollision() {
		return (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig
				.getLevelMapCell((int) x, (int) y)) != -1);
	}

	public void redraw(Canvas canvas) {
		// Draws only when x is within one bullet width of the visible columns, centring the sprite
		// on (x, y).
		if (x > (game.levelX - width)
				&& x < (GameManager.GAME_WIDTH + game.levelX + width)) {
			sceneResources.bulletSprites[sourceId].draw(canvas,
					(int) (x - game.levelX - width * 0.5), (int) (y
							- game.levelY - height * 0.5), getFrame()
							+ sourceFrame);
		}
	}
}
