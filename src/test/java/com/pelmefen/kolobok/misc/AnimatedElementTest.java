/*
 * Checks AnimatedElement's three ways of advancing frames. Each test sets totalFrames and
 * frameSpeed on a fresh element, calls one update method a few times and reads currentFrame.
 */
package com.pelmefen.kolobok.misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnimatedElementTest {
    private static AnimatedElement element(int totalFrames, float speed) {
        AnimatedElement element = new AnimatedElement();
        element.totalFrames = totalFrames;
        element.frameSpeed = speed;
        return element;
    }

    @Test
    public void loopWrapsToMinFrame() {
        AnimatedElement element = element(3, 1);
        element.minFrame = 1;
        // At speed 1 the frame goes 0, 1, 2, then wraps to minFrame 1 rather than to 0.
        element.updateFramesLoop();
        element.updateFramesLoop();
        assertEquals(2, element.currentFrame);
        element.updateFramesLoop();
        assertEquals(1, element.currentFrame);
    }

    @Test
    public void roundTripTurnsAtBothEnds() {
        AnimatedElement element = element(2, 0.75f);
        int[] frames = new int[6];
        for (int i = 0; i < frames.length; i++) {
            element.updateFramesRound();
            frames[i] = element.currentFrame;
        }
        // With two frames at 0.75 a step, the frame turns back at each end instead of wrapping.
        assertEquals("[0, 1, 0, 0, 0, 1]", java.util.Arrays.toString(frames));
    }

    @Test
    public void incrementStopsBeforeTheEndOnlyWithNoRepeat() {
        AnimatedElement once = element(2, 0.75f), again = element(2, 0.75f);
        for (int i = 0; i < 4; i++) {
            once.updateFramesInc(true);
            again.updateFramesInc(false);
        }
        // After four steps of 0.75, true stops at the last frame, 1. false goes on past it to 3.
        assertEquals(1, once.currentFrame);
        assertEquals(3, again.currentFrame);
    }
}
