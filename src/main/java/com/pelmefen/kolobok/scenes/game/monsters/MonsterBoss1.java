/*
 * A larger, tougher jumping walker with five lives whose defeat can complete the level.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import com.pelmefen.kolobok.scenes.game.Game;

public class MonsterBoss1 extends MonsterSimple1 {
    public MonsterBoss1(Game game, int x, int y, int dir) {
        super(game, x, y, dir);
        this.kind = MonstersList.KIND_BOSS_1;
        this.setSize(36, 46);
        this.sourceId = 4;
        this.lives = 5;
        this.jumpTimeMax = 30;
        this.jumpSpeed = 6;
    }

    @Override
    protected void kill() {
        super.kill();

        // This boss is still listed when hit, so a count of 1 means no other boss of this kind
        // remains.
        if (lives == 0 && game.monstersList.getCount(kind) == 1) {
            game.levelCompleted(Game.COMPLETED_TIME_BOSS);
        }
    }
}
