/*
 * Keeps up to five death animations in fixed slots, updating and drawing each one and freeing its
 * slot when it finishes.
 */
package com.pelmefen.kolobok.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.kolobok.scenes.game.Game;

public class DiesList {

	private Game game;
	private IDie[] dieList;
	
	private final int MAX_DIE_COUNT = 5;
	public static final int KIND_HERO = 0, KIND_MONSTER = 1, KIND_BOSS = 2;
	
	public DiesList(Game game) {
		this.game = game;
		dieList = new IDie[MAX_DIE_COUNT];
	}

	public void attachDie(int kind, int x, int y) {
		// The first empty slot takes the new animation; when all slots are full, it is dropped
		// without notice.
		IDie item = new DieDefault(game, x, y);
		for (int i = 0; i < dieList.length; i++) {
			if (dieList[i] == null) {
				dieList[i] = item;
				break;
			}
		}
	}


	public void update() {
		for (int i = 0; i < dieList.length; i++) {
			IDie d = dieList[i];
			if (d != null) {
				// A finished item is cleared without a final update.
				if (d.allowRemove()) dieList[i] = null; else d.update();
			} 
		}
	}


	public void redraw(Canvas canvas) {
		for (int i = 0; i < dieList.length; i++) {
			IDie d = dieList[i];
			if (d != null) d.redraw(canvas);
		}
	}
}
