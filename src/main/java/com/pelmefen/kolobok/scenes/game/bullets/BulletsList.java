/*
 * Keeps up to ten bullets in fixed slots. addBullet fills the first empty slot, update advances
 * live bullets and empties slots whose bullets are removable, and redraw draws the occupied ones.
 */
package com.pelmefen.kolobok.scenes.game.bullets;

import android.graphics.Canvas;

import com.pelmefen.kolobok.scenes.game.Game;

public class BulletsList {

	private final int MAX_BULLETS_COUNT = 10;
	private Game game;
	private IBullet[] bulletsList;

	public BulletsList(Game game) {
		this.game = game;
		bulletsList = new IBullet[MAX_BULLETS_COUNT];
	}

	public void addBullet(int x, int y, int dir) {
		IBullet item = new BulletLinear(game, x, y, dir);
		// When all ten slots are taken, the new bullet is dropped.
		for (int i = 0; i < bulletsList.length; i++) {
			if (bulletsList[i] == null) {
				bulletsList[i] = item;
				break;
			}
		}
	}

	public boolean checkBulletCollision(int x1, int y1, int x2, int y2) {
		boolean result = false;
		// Stops at the first hit, so one call uses up at most one bullet.
		for (IBullet bullet : bulletsList) {
			if (bullet == null)
				continue;
			if (bullet.checkCollision(x1, y1, x2, y2)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public int activeBulletsCount() {
		int result = 0;
		// Counts occupied slots, including expired bullets not yet freed by update.
		for (IBullet bullet : bulletsList) {
			if (bullet != null)
				result++;
		}
		return result;
	}

	public void update() {
		for (int i = 0; i < bulletsList.length; i++) {
			IBullet bullet = bulletsList[i];
			if (bullet == null)
				continue;
			// A bullet that expires during update stays drawn until the next update frees its
			// slot.
			if (!bullet.allowRemove()) {
				bullet.update();
			} else {
				bulletsList[i] = null;
			}
		}
	}

	public void redraw(Canvas canvas) {
		for (IBullet bullet : bulletsList) {
			if (bullet == null)
				continue;
			bullet.redraw(canvas);
		}
	}

}
