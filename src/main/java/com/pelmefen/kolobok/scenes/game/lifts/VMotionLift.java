/*
 * A platform moving vertically SPEED pixels per frame in a random starting direction, carrying a
 * hero who stands on it. dir 0 moves down and dir 1 up; it reverses at the level's top or bottom
 * or at lift-stop cells.
 */
package com.pelmefen.kolobok.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.scenes.game.Game;

public class VMotionLift extends BaseLift implements ILift {
    private static final int SPEED = 2;

    private int dir;

    public VMotionLift(Game game, int x, int y, int sourceFrame) {
        super(game, x, y, 16, 15);

        this.sourceFrame = sourceFrame;
        this.dir = (int)(2 * Math.random());
    }

    @Override
    public void update() {
        // Checked before moving, then the hero is snapped to the new y, so the hero rides down
        // without falling free and is raised with it.
        boolean heroCollision = checkHeroCollision();

        y += dir == 0 ? SPEED : -SPEED;

        if (heroCollision) {
            game.hero.y = y;
            game.hero.ySpeed = 0;
            game.hero.inGround = true;
        }

        // Going down the probe is the bottom edge (y + height) at the centre column; going up it
        // is the top edge y.
        if (dir == 0 &&
                ((y + height > (levelConfig.levelHeight - 1) * levelConfig.tileHeight ||
                        Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int)x, (int)(y + height))) != -1) ||
                        (levelConfig.getLevelBonusMapCell((int)x, (int)(y + height)) == levelConfig.liftColliBlock))
                ) {
            dir = 1;
        } else if (dir == 1 &&
                ((y < 0 ||
                        Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int)x, (int)y)) != -1) ||
                        (levelConfig.getLevelBonusMapCell((int)x, (int)y) == levelConfig.liftColliBlock))

                ) {
            dir = 0;
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        super.redraw(canvas);
    }
}
