/*
 * Tests Hero physics against level one's tile map: walls, landing, friction, jumper tiles,
 * breakable blocks, falling out of the level and respawn. Each test writes cells of
 * game.levelConfig.levelMap directly, advances the game with device.tick and then reads the hero's
 * public fields.
 */
package com.pelmefen.kolobok.scenes.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.kolobok.InLevelOne;

import org.junit.Before;
import org.junit.Test;

public class HeroTest extends InLevelOne {
    private Hero hero;
    private int[][] map;

    @Before
    public void parts() {
        hero = game.hero;
        map = game.levelConfig.levelMap;
    }

    /**
     * Advances one tick at a time until the condition holds, stopping after 60 ticks so a
     * condition that never comes true cannot hang the test.
     */
    private void tickUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++)
            device.tick(1);
    }

    @Test
    public void aWallStopsTheHeroAtItsSide() {
        map[9][5] = 1;
        device.down(1, 56, 128);
        device.tick(30);
        // With a wall tile at row 9, column 5 and key 1 held for 30 ticks, the hero stops at x 70.
        assertEquals(70, hero.x, 0);
    }

    @Test
    public void aFallingHeroLandsOnTheTileTop() {
        hero.y = 100;
        device.tick(20);
        assertEquals(160, hero.y, 0);
        assertEquals(0, hero.ySpeed, 0);
    }

    @Test
    public void iceKeepsMoreSpeedThanGround() {
        hero.xSpeed = 3;
        device.tick(1);
        // On the starting floor one tick multiplies a speed of 3 by FRICTION_DEFAULT. With tile 4
        // put at row 10, column 2 under the hero, the same speed is multiplied by FRICTION_ICE.
        assertEquals(3 * Hero.FRICTION_DEFAULT, hero.xSpeed, 1e-4);
        map[10][2] = 4;
        hero.xSpeed = 3;
        device.tick(1);
        assertEquals(3 * Hero.FRICTION_ICE, hero.xSpeed, 1e-4);
    }

    @Test
    public void fallingIntoAJumperThrowsTheHeroUpAndPressesIt() {
        map[9][2] = 6;
        hero.y = 110;
        tickUntil(() -> hero.ySpeed < 0);
        assertEquals(-Hero.JUMPER_JUMP_SPEED, hero.ySpeed, 0);
        // The jumper tile 6 at row 9, column 2 becomes 7 when the hero falls into it and turns
        // back into 6 within ten ticks.
        assertEquals(7, map[9][2]);
        device.tick(10);
        assertEquals(6, map[9][2]);
    }

    @Test
    public void aJumpBreaksTheBlockAboveAndStopsTheRise() {
        map[6][2] = 8;
        device.down(1, 244, 128);
        tickUntil(() -> map[6][2] != 8);
        // Tile 8 becomes 9 when the jump hits it and the rise stops at once. Ten ticks later the
        // cell is cleared to 0.
        assertEquals(9, map[6][2]);
        assertEquals(0, hero.ySpeed, 0);
        device.tick(10);
        assertEquals(0, map[6][2]);
    }

    @Test
    public void fallingOutOfTheLevelCostsALife() {
        // Clearing rows 10 and 11 in columns 0 to 4 takes away the floor under the hero. The hero
        // falls below y 200, dies, and comes back with heroLives at 2.
        for (int col = 0; col < 5; col++)
            map[10][col] = map[11][col] = 0;
        tickUntil(() -> hero.die);
        assertTrue(hero.y > 200);
        tickUntil(() -> !hero.die);
        assertEquals(2, game.heroLives);
    }

    @Test
    public void respawnIsAtTheOldestRecentLandingPoint() {
        // The hero lands at x 60, 120, 180 and 240 in turn, one tick each. After a kill it
        // respawns at the first of these, x 60, on the floor at y 160.
        for (int x : new int[] {60, 120, 180, 240}) {
            hero.x = x;
            device.tick(1);
        }
        hero.kill();
        tickUntil(() -> !hero.die);
        assertEquals(60, hero.x, 0);
        assertEquals(160, hero.y, 0);
        assertFalse(hero.die);
    }
}
