/*
 * Declares a lift, which offers only two calls: update and redraw.
 */
package com.pelmefen.kolobok.scenes.game.lifts;

import android.graphics.Canvas;

public interface ILift {
    void update();

    void redraw(Canvas canvas);
}
