/*
 * Checks that SwipeController turns raw screen touches into canvas coordinates, by taking away the
 * CanvasPositions offset and dividing by its scale, and that a release, unlike a press or a move,
 * reports a finished swipe.
 */
package com.pelmefen.kolobok.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeControllerTest {
    @Test
    public void touchesAreScaledToTheCanvasAndReleaseKeepsTheStart() {
        CanvasPositions positions = new CanvasPositions();
        positions.x = 40;
        positions.y = 10;
        positions.scale = 2;
        SwipeController swipe = new SwipeController(positions);

        // With offset 40, 10 and scale 2, the press at 240, 110 maps to (240-40)/2 = 100 and
        // (110-10)/2 = 50, and the move at 260, 130 maps to 110, 60, so 100 becomes lastTouchX.
        assertFalse(swipe.touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 110, 0)));
        assertFalse(swipe.touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 260, 130, 0)));
        assertEquals(100, swipe.lastTouchX);
        assertEquals(110, swipe.currentTouchX);
        assertEquals(60, swipe.currentTouchY);
        assertTrue(swipe.touch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 260, 130, 0)));
        assertEquals(100, swipe.startTouchX);
        assertEquals(50, swipe.startTouchY);
        // After a reset the start coordinate reads -1.
        swipe.resetTouch();
        assertEquals(-1, swipe.startTouchX);
    }
}
