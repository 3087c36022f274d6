/*
 * Drives GameControls through simulated touches from several fingers and reads its four keys back
 * as a short string.
 */
package com.pelmefen.kolobok.scenes.game.common;

import static org.junit.Assert.assertEquals;

import com.pelmefen.kolobok.InLevelOne;

import org.junit.Test;

public class GameControlsTest extends InLevelOne {
    /**
     * Builds a picture of keys 0 to 3, with the letters L, R, F and J for pressed keys and a dash
     * for the rest, so "L--J" means keys 0 and 3 are held.
     */
    private static String pressed(GameControls controls) {
        String keys = "";
        for (int i = 0; i < 4; i++)
            keys += controls.isPressed(i) ? "LRFJ".charAt(i) : '-';
        return keys;
    }

    @Test
    public void fingersHoldTheirOwnKeysSlideFromLeftToRightAndReleaseOnLifting() throws Exception {
        GameControls controls = game.gameControls;
        // At y 128, x 22 lies in key 0's zone, x 56 in key 1's, x 210 in key 2's and x 244 in key
        // 3's, as the assertions show.
        device.down(1, 22, 128);
        device.down(2, 244, 128);
        assertEquals("L--J", pressed(controls));
        device.move(1, 56, 128);
        assertEquals("-R-J", pressed(controls));
        // lifted outside its zone: the key that this finger holds is released all the same
        device.move(2, 130, 60);
        device.up(2);
        assertEquals("-R--", pressed(controls));
        device.up(1);
        assertEquals("----", pressed(controls));
    }

    @Test
    public void aMoveSlidesEachFingerOnlyFromTheKeyThatItHolds() {
        GameControls controls = game.gameControls;
        // Finger 1 holds key 3 and moves only within its zone, so finger 2's key 2 stays pressed.
        device.down(1, 244, 128);
        device.down(2, 210, 128);
        device.move(1, 246, 128);
        assertEquals("--FJ", pressed(controls));
        device.up(2);
        // the second finger down slides too
        device.down(3, 22, 128);
        device.move(3, 56, 128);
        assertEquals("-R-J", pressed(controls));
    }
}
