/*
 * A bigger walker with ten lives that jumps more often and higher. Level completion is checked
 * only in kill, right after a life is taken.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import com.pelmefen.kolobok.scenes.game.Game;

public class MonsterBoss2 extends MonsterSimple1 {
    public MonsterBoss2(Game game, int x, int y, int dir) {
        super(game, x, y, dir);
        this.setSize(54, 47);
        this.sourceId = 5;
        this.lives = 10;
        this.jumpTimeMax = 15;
        this.jumpSpeed = 8.5f;
    }

    @Override
    protected void kill() {
        super.kill();

        if (lives == 0) {
            game.levelCompleted(Game.COMPLETED_TIME_BOSS);
        }
    }
}
