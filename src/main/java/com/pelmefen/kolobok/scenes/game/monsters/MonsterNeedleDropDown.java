/*
 * A falling spike: once the hero comes within TRIGGER_DISTANCE horizontally it shakes for ten
 * frames, then drops SPEED pixels per frame until it hits solid ground or leaves the bottom, and
 * is flagged for removal. Touching a hero who is not invulnerable kills the hero and also removes
 * the spike. It draws on layer 0 and reports itself as not a monster.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.game.die.DiesList;

public class MonsterNeedleDropDown extends BaseMonster implements IMonster {
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVATED = 1;
    private static final int STATE_DROP = 2;
    private static final int STATE_REMOVE = 3;

    private static final int SPEED = 5;
    private static final int TRIGGER_DISTANCE = 40;

    private int state;
    private int timer = 0;

    public MonsterNeedleDropDown(Game game, int x, int y) {
        super(game, x, y - 5, 5, 16);

        this.leyerId = 0;
        this.sourceId = 2;

        this.state = STATE_IDLE;
    }

    @Override
    public boolean isMonster() {
        return false;
    }

    @Override
    public boolean allowRemove() {
        return state == STATE_REMOVE;
    }

    @Override
    public void update() {
        super.update();

        if (state == STATE_IDLE &&
            game.hero.x > x - TRIGGER_DISTANCE &&
            game.hero.x < x + TRIGGER_DISTANCE) {
            state = STATE_ACTIVATED;
            timer = 0;
        } else {
            if (state == STATE_ACTIVATED) {
                timer++;
                // Half the time x2 becomes 1 minus 0, 1 or 2, i.e. 1, 0 or -1, jittering the
                // sprite.
                if (Math.floor(2 * Math.random()) == 1) x2 = 1 - (int)(3 * Math.random());
                if (timer == 10) state = STATE_DROP;
            } else if (state == STATE_DROP) {
                y += SPEED;

                // Probes the map cell at its foot point; on removal the death effect is spawned
                // once.
                if (y > (levelConfig.levelHeight + 1) * levelConfig.tileHeight ||
                    Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) != -1) {
                    state = STATE_REMOVE;
                    addKillAnimation(DiesList.KIND_MONSTER);
                }
            }

            // Reached on every frame except the one that triggers activation, whatever the state.
            if (checkHeroCollision() && game.hero.nonKillTime <= 0) {
                state = STATE_REMOVE;
                game.hero.kill();
            }
        }
    }
}
