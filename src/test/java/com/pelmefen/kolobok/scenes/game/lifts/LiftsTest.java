/*
 * Creates lifts directly in level one and checks how they move, and how they carry the hero and
 * drop under it.
 */
package com.pelmefen.kolobok.scenes.game.lifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmefen.kolobok.InLevelOne;
import com.pelmefen.kolobok.scenes.game.common.Hero;

import org.junit.Before;
import org.junit.Test;

/** Lifts in the open air of level 1, with the hero put on them. */
public class LiftsTest extends InLevelOne {
    private Hero hero;

    @Before
    public void parts() {
        hero = game.hero;
    }

    /**
     * Puts the hero at the lift's own position with checkYSpeed at 0, so the next lift update
     * treats the hero as standing on it.
     */
    private void standOn(BaseLift lift) {
        hero.x = lift.x;
        hero.y = lift.y;
        hero.checkYSpeed = 0;
    }

    @Test
    public void movingLiftsCarryTheHero() {
        HMotionLift across = new HMotionLift(game, 200, 60, 0);
        standOn(across);
        across.update();
        assertEquals(across.x, hero.x, 0);
        // One update moves the horizontal lift 2 pixels from x 200, takes the hero along and marks
        // the hero inGround. The vertical lift moves 2 pixels from y 60 in the same way.
        assertEquals(2, Math.abs(hero.x - 200), 0);
        assertTrue(hero.inGround);

        VMotionLift up = new VMotionLift(game, 200, 60, 0);
        standOn(up);
        up.update();
        assertEquals(up.y, hero.y, 0);
        assertEquals(2, Math.abs(hero.y - 60), 0);
    }

    @Test
    public void theDropDownLiftFallsUnderTheHeroHidesAndComesBack() {
        // The drop-down lift stays at y 100 while the hero is elsewhere and sinks to 160 while the
        // hero stands on it. Once the hero leaves, it waits at 160 for 49 updates and is back at
        // 100 on the 50th.
        DropDownLift lift = new DropDownLift(game, 200, 100, 0);
        lift.update();
        assertEquals(100, lift.y, 0);
        int updates = 0;
        while (lift.y < 160 && updates++ < 20) {
            standOn(lift);
            lift.update();
        }
        assertEquals(160, lift.y, 0);
        assertEquals(160, hero.y, 0);
        hero.y = 100;
        for (int i = 0; i < 49; i++)
            lift.update();
        assertEquals(160, lift.y, 0);
        lift.update();
        assertEquals(100, lift.y, 0);
    }
}
