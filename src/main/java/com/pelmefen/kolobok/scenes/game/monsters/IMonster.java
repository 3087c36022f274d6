package com.pelmefen.kolobok.scenes.game.monsters;

import android.graphics.Canvas;

public interface IMonster {
    /**
     * False for the needles, true for the monsters that walk.
     */
    boolean isMonster();

    boolean allowRemove();

    void update();

    void redraw(Canvas canvas);

    int getKind();

    int getLayerId();
}
