/*
 * A platform that stays still until the hero lands on it, then falls SPEED pixels per frame until
 * it reaches a solid cell or drops five tiles below the hero. It then hides for HIDE_TIME frames
 * and reappears at its start height, blinking for BLINKED_TIME frames.
 */
package com.pelmefen.kolobok.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.scenes.game.Game;

public class DropDownLift extends BaseLift implements ILift {
    private static final int STATE_IDLE = 0;
    private static final int STATE_DROP_DOWN = 1;
    private static final int STATE_HIDE = 2;

    private static final int SPEED = 4;
    private static final int HIDE_TIME = 50;
    private static final int BLINKED_TIME = 20;

    private int yStart;
    private int state;
    private int hideTime;
    private int blinkedTime;

    public DropDownLift(Game game, int x, int y, int sourceFrame) {
        super(game, x, y, 16, 15);

        this.sourceFrame = sourceFrame;
        this.yStart = y;
        this.state = STATE_IDLE;
        this.hideTime = 0;
        this.blinkedTime = 0;
    }

    @Override
    public void update() {
        // While hidden it is skipped, so the hero cannot stand on the empty spot.
        boolean heroCollision = state != STATE_HIDE && checkHeroCollision();
        if (heroCollision) {
            state = STATE_DROP_DOWN;
        }

        if (state == STATE_DROP_DOWN) {
            y += SPEED;

            // Stops on a cell listed in colliBlocks at its centre, or once it is more than five
            // tile heights below the hero.
            if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int)x, (int)y)) != -1 ||
                    y > game.hero.y + levelConfig.tileHeight * 5) {
                state = STATE_HIDE;
                hideTime = HIDE_TIME;
            }
        } else if (state == STATE_HIDE) {
            hideTime--;

            if (hideTime <= 0) {
                y = yStart;
                state = STATE_IDLE;
                blinkedTime = BLINKED_TIME;
            }
        }

        // Snapping after the move keeps the hero on the lift's new y.
        if (heroCollision) {
            game.hero.y = y;
            game.hero.ySpeed = 0;
            game.hero.inGround = true;
        }

        if (blinkedTime > 0) {
            blinkedTime--;
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        // While blinking, pairs of frames alternate: blinkedTime 19 and 18 hide it, 17 and 16 draw
        // it, and 0 always draws.
        if (state != STATE_HIDE && (blinkedTime / 2) % 2 == 0) {
            super.redraw(canvas);
        }
    }
}
