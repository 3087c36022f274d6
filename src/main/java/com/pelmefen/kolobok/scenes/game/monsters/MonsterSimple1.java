/*
 * A walking monster that patrols a ledge, optionally hopping, and turns at level edges, blocking
 * cells and ledge ends. Subclasses set size, sprite, lives and jump settings in their
 * constructors; jumpTimeMax 0 keeps it on the ground. Bullets and head stomps take lives, side
 * contact kills the hero, and at 0 lives it spawns a death effect and lets the list remove it.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.game.common.Hero;
import com.pelmefen.kolobok.scenes.game.die.DiesList;

public class MonsterSimple1 extends BaseMonster implements IMonster {
    protected float jumpSpeed;
    protected float y2Speed;
    protected int jumpTime;
    protected int jumpTimeMax;
    protected int speed;
    protected boolean allowHeadJumpKill;

    public MonsterSimple1(Game game, int x, int y, int dir) {
        super(game, x, y, 19, 20);
        this.dir = dir;
        this.sourceId = 0;
        this.lives = 1;
        this.speed = 1;
        this.totalFrames = 2;
        this.sourceSwapDir = false;
        this.allowHeadJumpKill = true;
        this.jumpTime = 0;
    }

    @Override
    public boolean isMonster() {
        return true;
    }

    @Override
    public boolean allowRemove() {
        return lives == 0;
    }

    @Override
    public void update() {
        super.update();
        updateFramesLoop();

        // Gravity of 0.5 per frame pulls y2 back to 0; each grounded frame counts jumpTime, and
        // past jumpTimeMax it jumps with -jumpSpeed and restarts the count at a random value below
        // jumpTimeMax.
        if (jumpTimeMax > 0) {
            y2Speed += 0.5f;
            y2 += y2Speed;
            if (y2 > 0) {
                y2 = 0;
                y2Speed = 0;
                jumpTime++;

                if (jumpTime > jumpTimeMax) {
                    y2Speed = -jumpSpeed;
                    jumpTime = (int)(Math.random() * jumpTimeMax);
                }
            }
        }

        if (dir == 0) {
            x += speed;

            // Turns at the last column, at monster-stop cells one pixel above the foot, or where
            // the cell under the leading edge is not in colliBlocks, i.e. the ledge ends.
            if (x + colliWidth > (levelConfig.levelLength - 1) * levelConfig.tileWidth ||
                    (levelConfig.getLevelBonusMapCell(x + colliWidth, y - 1) == levelConfig.monsterColliBlock) ||
                    Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x + colliWidth, y - 1)) != -1 ||
                    Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x + colliWidth, y)) == -1) {
                dir = 1;
            }
        } else {
            x -= speed;

            if (x - colliWidth < 0 ||
                (levelConfig.getLevelBonusMapCell(x - colliWidth, y - 1) == levelConfig.monsterColliBlock) ||
                    Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x - colliWidth, y - 1)) != -1 ||
                    Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x - colliWidth, y)) == -1) {
                dir = 0;
            }
        }

        // With no ground under its centre it dies at once without kill, so there is no sound or
        // invulnerability.
        if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) == -1) {
            lives = 0;
        }


        if (checkBulletCollision()) {
            kill();
        }

        if (checkHeroCollision()) {
            // A stomp needs a hero not rising with feet above mid-height plus checkYSpeed: y + y2
            // 200, height 20, checkYSpeed 4 means hero.y below 194.
            if (game.hero.checkYSpeed >= 0 && game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed) {
                game.hero.ySpeed = -Hero.MONSTER_JUMP_SPEED;

                if (allowHeadJumpKill) {
                    kill();
                }
            } else {
                // Side contact hurts only when neither is invulnerable, so a monster just hit is
                // harmless for NON_KILL_TIME frames.
                if (game.hero.nonKillTime <= 0 && nonKillTime <= 0) {
                    game.hero.kill();
                }
            }
        }

        // The list removes it on its next pass before updating it again.
        if (lives == 0) {
            addKillAnimation(DiesList.KIND_MONSTER);
        }
    }
}
