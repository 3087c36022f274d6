package com.pelmefen.kolobok;

import com.pelmefen.kolobok.scenes.game.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Rule tests on level 1, whose hero starts on the ground at x 40 (column 2), y 160 (row 10). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class InLevelOne {
    protected final Device device = new Device();
    protected Game game;

    @Before
    public void open() throws Exception {
        game = device.game(0);
    }

    @After
    public void stop() {
        device.controller.pause().stop().destroy();
    }
}
