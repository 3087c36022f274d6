package com.pelmefen.kolobok;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** One test a job, each from the app's start, through GameManager as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    private final Device device = new Device();

    @After
    public void stop() {
        device.controller.pause().stop().destroy();
    }

    @Test
    public void logoPassesToMainMenuByItself() throws Exception {
        device.start().stopLoop();
        assertEquals(0, device.scenes().getSceneCode());
        device.tick(300);
        assertEquals(1, device.scenes().getSceneCode());
    }
}
