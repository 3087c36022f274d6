/*
 * The basic walker with another sprite and two lives, so it takes two hits.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import com.pelmefen.kolobok.scenes.game.Game;

public class MonsterSimple2 extends MonsterSimple1 {
    public MonsterSimple2(Game game, int x, int y, int dir) {
        super(game, x, y, dir);
        this.sourceId = 1;
        this.lives = 2;
    }
}
