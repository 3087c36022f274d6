/*
 * Checks DiesList's fixed set of animation slots, reading the private diesList and dieList fields
 * through Device.field.
 */
package com.pelmefen.kolobok.scenes.game.die;

import static org.junit.Assert.assertEquals;

import com.pelmefen.kolobok.Device;
import com.pelmefen.kolobok.InLevelOne;
import com.pelmefen.kolobok.scenes.game.Game;

import org.junit.Test;

public class DiesTest extends InLevelOne {
    @Test
    public void fiveDieAnimationsPlayAtOnceAndEachFreesItsSlotWhenDone() {
        DiesList dies = Device.field(game, Game.class, "diesList");
        // Six requests fill only five slots. Each animation lasts 14 updates, and every slot is
        // empty after the 15th.
        for (int i = 0; i < 6; i++)
            game.attachDie(DiesList.KIND_MONSTER, 100, 100);
        assertEquals(5, count(dies));
        for (int i = 0; i < 14; i++)
            dies.update();
        assertEquals(5, count(dies));
        dies.update();
        assertEquals(0, count(dies));
    }

    /**
     * Counts the non-null entries of the slot array, which shows how many slots are taken.
     */
    private static int count(DiesList dies) {
        int count = 0;
        for (IDie die : Device.<IDie[]>field(dies, DiesList.class, "dieList"))
            if (die != null)
                count++;
        return count;
    }
}
