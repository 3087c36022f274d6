/*
 * Declares a bullet: it updates, draws, checks a hit against four coordinates and says when it may
 * be removed.
 */
package com.pelmefen.kolobok.scenes.game.bullets;

import android.graphics.Canvas;

public interface IBullet {

	boolean checkCollision(int x1, int y1, int x2, int y2);

	boolean allowRemove();

	void update();

	void redraw(Canvas canvas);
}
