package com.pelmefen.kolobok.scenes.game.bullets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.kolobok.Device;
import com.pelmefen.kolobok.scenes.game.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BulletsTest {
    private final Device device = new Device();
    private Game game;

    @Before
    public void open() throws Exception {
        game = device.game(0);
    }

    @After
    public void stop() {
        device.controller.pause().stop().destroy();
    }

    @Test
    public void aBulletExpiresAfterThirtyUpdatesOrAtAWall() {
        BulletLinear free = new BulletLinear(game, 100, 100, 0);
        for (int i = 0; i < 29; i++)
            free.update();
        assertFalse(free.allowRemove());
        free.update();
        assertTrue(free.allowRemove());

        game.levelConfig.levelMap[6][8] = 1;
        BulletLinear walled = new BulletLinear(game, 120, 100, 0);
        walled.update();
        assertFalse(walled.allowRemove());
        walled.update();
        assertTrue(walled.allowRemove());
    }

    @Test
    public void theBulletPoolDropsBulletsPastTenAndFreesExpiredOnes() {
        for (int i = 0; i < 11; i++)
            game.addBullet(100, 100 - i, 0);
        assertEquals(10, game.activeBulletsCount());
        assertTrue(game.checkBulletCollision(90, 80, 110, 105));
        assertEquals(10, game.activeBulletsCount());
        device.tick(1);
        assertEquals(9, game.activeBulletsCount());
    }
}
