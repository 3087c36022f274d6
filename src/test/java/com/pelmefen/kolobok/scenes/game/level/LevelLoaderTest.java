/*
 * Loads each of levels 1 to 6 with LevelLoader, using the resources of a started Device, and
 * checks the shape and contents of the LevelConfig it fills. Runs under Robolectric with the
 * Device.SCREEN qualifiers and tears the device down at the end.
 */
package com.pelmefen.kolobok.scenes.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmefen.kolobok.Device;
import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.misc.ResourcesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.SCREEN)
public class LevelLoaderTest {
    @Test
    public void everyLevelLoadsFullRowsWithOneHeroAndRemappedBonuses() {
        Device device = new Device().start();
        ResourcesManager resources = device.scenes().resourcesManager;
        for (int level = 1; level <= 6; level++) {
            LevelConfig config = new LevelConfig();
            new LevelLoader(resources, config).loadLevel(level);
            // In pixels, each level must be at least as tall as GameManager.GAME_HEIGHT.
            assertTrue(config.levelHeight * config.tileHeight >= GameManager.GAME_HEIGHT);
            int heroes = 0, bullets = 0, scores = 0;
            for (int y = 0; y < config.levelHeight; y++) {
                assertEquals(config.levelLength, config.levelMap[y].length);
                assertEquals(config.levelLength, config.levelBonusMap[y].length);
                for (int cell : config.levelBonusMap[y]) {
                    // In the bonus map, heroTileIndex must appear exactly once, value 1 at least
                    // once, and some value from 2 to randomBonusCount + 1 at least once.
                    if (cell == config.heroTileIndex)
                        heroes++;
                    if (cell == 1)
                        bullets++;
                    if (cell >= 2 && cell <= config.randomBonusCount + 1)
                        scores++;
                    // No value from bonusTileIndex through bonusTileIndex + randomBonusCount may
                    // remain after loading, so the loader must have replaced every such cell.
                    assertTrue(cell < config.bonusTileIndex || cell > config.bonusTileIndex + config.randomBonusCount);
                }
            }
            assertEquals("level " + level, 1, heroes);
            assertTrue(bullets > 0 && scores > 0);
        }
        // Pauses, stops and destroys the device's controller in that order, undoing the start.
        device.controller.pause().stop().destroy();
    }
}
