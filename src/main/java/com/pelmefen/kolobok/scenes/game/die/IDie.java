/*
 * Declares a death effect that updates, draws and says when it may be removed.
 */
package com.pelmefen.kolobok.scenes.game.die;

import android.graphics.Canvas;

public interface IDie {

	void update();

	boolean allowRemove();

	void redraw(Canvas canvas);
}
