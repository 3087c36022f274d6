package com.pelmefen.kolobok.scenes.game.die;

import static org.junit.Assert.assertEquals;

import com.pelmefen.kolobok.InLevelOne;
import com.pelmefen.kolobok.scenes.game.Game;

import java.lang.reflect.Field;

import org.junit.Test;

public class DiesTest extends InLevelOne {
    @Test
    public void fiveDieAnimationsPlayAtOnceAndEachFreesItsSlotWhenDone() throws Exception {
        Field field = Game.class.getDeclaredField("diesList");
        field.setAccessible(true);
        DiesList dies = (DiesList) field.get(game);
        for (int i = 0; i < 6; i++)
            game.attachDie(DiesList.KIND_MONSTER, 100, 100);
        assertEquals(5, count(dies));
        for (int i = 0; i < 14; i++)
            dies.update();
        assertEquals(5, count(dies));
        dies.update();
        assertEquals(0, count(dies));
    }

    private static int count(DiesList dies) throws ReflectiveOperationException {
        Field field = DiesList.class.getDeclaredField("dieList");
        field.setAccessible(true);
        int count = 0;
        for (IDie die : (IDie[]) field.get(dies))
            if (die != null)
                count++;
        return count;
    }
}
