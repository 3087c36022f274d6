/*
 * A platform that slides sideways SPEED pixels per frame, starting in a random direction and
 * reversing at the level edges or at lift-stop cells. A hero standing on it is carried along,
 * unless that would push the hero into a full-collision tile; the hero is then set flush against
 * that tile and may drop off the platform.
 */
package com.pelmefen.kolobok.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.game.common.Hero;

public class HMotionLift extends BaseLift implements ILift {
    private static final int SPEED = 2;

    private int dir;

    public HMotionLift(Game game, int x, int y, int sourceFrame) {
        super(game, x, y, 16, 15);

        this.sourceFrame = sourceFrame;
        // dir 0 moves right and dir 1 moves left, with equal odds.
        this.dir = (int)(2 * Math.random());
    }

    @Override
    public void update() {
        // Tested before x moves, so a hero who was on the lift is still carried this frame.
        boolean heroCollision = checkHeroCollision();

        int speed = dir == 0 ? SPEED : -SPEED;
        x += speed;

        if (heroCollision) {
            // Moving left, the hero's shifted left edge is checked against the level start and
            // against solid tiles at foot height and at collision-head height.
            if (speed < 0 &&
                    (game.hero.x + speed - Hero.HALF_WIDTH < 0 ||
                     Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int)(game.hero.x + speed - Hero.HALF_WIDTH), (int)(y - 1))) != -1 ||
                     Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int)(game.hero.x + speed - Hero.HALF_WIDTH), (int)(y - Hero.HEIGHT_COLLI)) ) != -1)) {
                // Puts the left edge on the right side of the blocking tile: with tileWidth 16 and
                // an edge at 35, tile index 2 gives an edge at 48.
                game.hero.x =  ((int)((game.hero.x + speed - Hero.HALF_WIDTH) / levelConfig.tileWidth) + 1) * levelConfig.tileWidth + Hero.HALF_WIDTH;
                // Rechecked because the hero may now be past the platform's span and no longer
                // held.
                heroCollision = checkHeroCollision();
            } else if (speed > 0 &&
                    (game.hero.x + speed + Hero.HALF_WIDTH > (levelConfig.levelLength - 1) * levelConfig.tileWidth ||
                     Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int)(game.hero.x + speed + Hero.HALF_WIDTH), (int)(y - 1))) != -1 ||
                     Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int)(game.hero.x + speed + Hero.HALF_WIDTH), (int)(y - Hero.HEIGHT_COLLI)) ) != -1)) {
                // Moving right, the right edge goes to the left side of the blocking tile: an edge
                // at 50 with tileWidth 16 lands at 48.
                game.hero.x =  (int)((game.hero.x + speed + Hero.HALF_WIDTH) / levelConfig.tileWidth) * levelConfig.tileWidth - Hero.HALF_WIDTH;
                heroCollision = checkHeroCollision();
            } else {
                game.hero.x += speed;
            }

            if (heroCollision) {
                game.hero.y = y;
                game.hero.ySpeed = 0;
                game.hero.inGround = true;
            }
        }

        // Reversal looks two pixels past the leading edge on the top row, in both the map and the
        // bonus map, or at the level bounds.
        if (dir == 0 &&
                ((x + halfWidth > (levelConfig.levelLength - 1) * levelConfig.tileWidth ||
                Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int)(x + halfWidth + 2), (int)y)) != -1) ||
                levelConfig.getLevelBonusMapCell((int)(x + halfWidth + 2), (int)y) == levelConfig.liftColliBlock)
                ) {
            dir = 1;
        } else if (dir == 1 &&
                ((x - halfWidth < 0 ||
                 Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int)(x - halfWidth - 2), (int)y)) != -1) ||
                 levelConfig.getLevelBonusMapCell((int)(x - halfWidth - 2), (int)y) == levelConfig.liftColliBlock)
                  ) {
            dir = 0;
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        super.redraw(canvas);
    }
}
