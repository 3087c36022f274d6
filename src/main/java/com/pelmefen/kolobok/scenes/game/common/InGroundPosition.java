/*
 * Remembers up to four recent landing points, newest at index 0, so Hero can respawn on ground it
 * stood on. savePoint ignores a point closer than 5 to any stored one, addPoint shifts entries one
 * step right and drops the oldest, and getPoint returns the oldest stored entry or null when none
 * is stored.
 */
package com.pelmefen.kolobok.scenes.game.common;

import android.graphics.Point;

import com.pelmefen.kolobok.misc.Common;

public class InGroundPosition {

    private static final int MAX_POINTS_COUNT = 4;
    private static final int DISTANCE = 5;

    private Point[] savedPositions;

    public InGroundPosition() {
        reset();
    }

    public void reset() {
        savedPositions = new Point[MAX_POINTS_COUNT];
    }

    public void savePoint(int x, int y) {
        boolean flag = true;
        for (int i = 0; i < MAX_POINTS_COUNT; i++) {
            if (savedPositions[i] != null) {
                if (Common.distance(x, y, savedPositions[i].x, savedPositions[i].y) < DISTANCE) {
                    flag = false;
                }
            }
        }
        if (flag)
            addPoint(x, y);
    }

    private void addPoint(int x, int y) {
        // Shifting from the second-last slot down to 0 moves each point one place right without
        // overwriting one that has not been copied yet; the previous last entry is lost.
        for (int i = MAX_POINTS_COUNT - 2; i >= 0; i--) { // с предпоследненго вправо
            savedPositions[i + 1] = savedPositions[i];
        }
        savedPositions[0] = new Point(x, y);

    }

    public Point getPoint(int x, int y) {
        // Scanning from the end finds the oldest stored point first.
        for (int i = MAX_POINTS_COUNT - 1; i >= 0; i--) {
            if (savedPositions[i] != null) {
                return savedPositions[i];
            }
        }
        return null;
    }
}
