/*
 * Moves a bullet 6 pixels per tick, rightward when dir is 0 and leftward otherwise. Its life ends
 * early when it reaches a fully solid level cell.
 */
package com.pelmefen.kolobok.scenes.game.bullets;

import com.pelmefen.kolobok.scenes.game.Game;

public class BulletLinear extends BaseBullet implements IBullet {

	private final static int SPEED = 6;
	private final static int WIDTH = 13;
	private final static int HEIGHT = 7;

	public BulletLinear(Game game, int x, int y, int dir) {
		super(game);
		this.x = x;
		this.y = y;
		this.dir = dir;
		width = WIDTH;
		height = HEIGHT;
		sourceSwapDir = true;
		sourceId = 0;
	}

	public void update() {
		super.update();
		updateFramesLoop();
		this.x = this.x + (dir == 0 ? SPEED : -SPEED);
		if (checkLevelCollision()) {
			time = 0;
		}
	}

}
