/*
 * A ground spike that cycles without end, rising for TIME_IN_DOWN_STATE frames and sinking for
 * TIME_IN_UP_STATE frames. y2 is how far it is pushed below its spot: it starts at the full
 * height, hidden, and moves SPEED per frame, so with height 16 it goes 16, 13, … 1, -2, then is
 * clamped to 0. It never asks to be removed and hurts the hero on contact.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.kolobok.scenes.game.Game;

public class MonsterNeedleGround extends BaseMonster implements IMonster {
    private static final int STATE_DOWN = 0;
    private static final int STATE_UP = 1;

    private static final int SPEED = 3;
    private static final int TIME_IN_DOWN_STATE = 60;
    private static final int TIME_IN_UP_STATE = 30;

    private int timer = 0;
    private int state = STATE_DOWN;

    public MonsterNeedleGround(Game game, int x, int y) {
        super(game, x, y, 5, 16);

        this.y2 = this.height;
        this.leyerId = 0;
        this.sourceId = 3;
    }

    @Override
    public boolean isMonster() {
        return false;
    }

    @Override
    public boolean allowRemove() {
        return false;
    }

    @Override
    public void update() {
        super.update();

        timer++;

        if (state == STATE_DOWN) {
            if (y2 > 0) {
                y2 -= SPEED;
            } else {
                y2 = 0;
            }

            if (timer == TIME_IN_DOWN_STATE) {
                state = STATE_UP;
                timer = 0;
            }
        } else if (state == STATE_UP) {
            if (y2 < this.height) {
                y2 += SPEED;
            } else {
                y2 = this.height;
            }

            if (timer == TIME_IN_UP_STATE) {
                state = STATE_DOWN;
                timer = 0;
            }
        }

        if (checkHeroCollision() && game.hero.nonKillTime <= 0) {
            game.hero.kill();
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        // Skipped only when fully sunk.
        if (y2 < this.height) {
            super.redraw(canvas);
        }
    }
}
