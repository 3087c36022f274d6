/*
 * Checks how long a BulletLinear lives and how the game's bullet pool fills and frees its entries,
 * using the InLevelOne fixture.
 */
package com.pelmefen.kolobok.scenes.game.bullets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.kolobok.InLevelOne;

import org.junit.Test;

public class BulletsTest extends InLevelOne {
    @Test
    public void aBulletExpiresAfterThirtyUpdatesOrAtAWall() {
        BulletLinear free = new BulletLinear(game, 100, 100, 0);
        for (int i = 0; i < 29; i++)
            free.update();
        assertFalse(free.allowRemove());
        free.update();
        assertTrue(free.allowRemove());

        // Tile value 1 at row 6, column 8 lies in the path of the bullet started at x 120, so it
        // expires on its second update instead of its thirtieth.
        game.levelConfig.levelMap[6][8] = 1;
        BulletLinear walled = new BulletLinear(game, 120, 100, 0);
        walled.update();
        assertFalse(walled.allowRemove());
        walled.update();
        assertTrue(walled.allowRemove());
    }

    @Test
    public void theBulletPoolDropsBulletsPastTenAndFreesExpiredOnes() {
        // Eleven bullets are added but only ten are kept. A collision check over their area
        // reports a hit without freeing any, and the next tick frees one.
        for (int i = 0; i < 11; i++)
            game.addBullet(100, 100 - i, 0);
        assertEquals(10, game.activeBulletsCount());
        assertTrue(game.checkBulletCollision(90, 80, 110, 105));
        assertEquals(10, game.activeBulletsCount());
        device.tick(1);
        assertEquals(9, game.activeBulletsCount());
    }
}
