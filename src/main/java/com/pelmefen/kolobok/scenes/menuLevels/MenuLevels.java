/*
 * Level-selection screen with six level buttons in a 3×2 grid that can be dragged sideways.
 * Touches go through SwipeController, and on release a short move counts as a tap on the
 * bottom-left control or an unlocked level, while a longer one sets a clamped fling speed. update
 * turns the drag, fling or spring-back into dataX, the horizontal offset that both hit-testing and
 * drawing add to every button.
 */
package com.pelmefen.kolobok.scenes.menuLevels;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.misc.SwipeController;
import com.pelmefen.kolobok.scenes.SScene;

public class MenuLevels extends SScene {
    private static final int LEVELS_COUNT = 6;
    private static final int SETTINGS_BUTTON_POSITION = 5;
    private SceneResources sceneResources = new SceneResources(resourcesManager);
    private SwipeController swipeController;
    private Point[] buttonsPositions;
    private float dataX, dataSpeedX;

    public MenuLevels(ScenesManager scenesManager) {
        super(scenesManager);

        swipeController = new SwipeController(scenesManager.canvasPositions);

        int x = (GameManager.GAME_WIDTH - 46 * 3) / 2 + 5, y = 35;

        buttonsPositions = new Point[LEVELS_COUNT];
        // Row-major fill at index j*3+i, so levels 0–2 form the top row and 3–5 the bottom, e.g.
        // index 4 sits at (x+46, y+46).
        for (int i = 0; i < 3; ++i)
            for (int j = 0; j < 2; ++j)
                buttonsPositions[j * 3 + i] = new Point(i * 46 + x, j * 46 + y);

        dataX = 0f;
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated())
            return;

        // releaseTouch reads the controller's start, current and last positions, so resetTouch
        // must come after it.
        if (swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }

    protected void releaseTouch() {
        // Under 10 pixels of travel is a tap, and anything longer becomes a fling whose speed is
        // the last per-event move clamped to ±20.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // The hit area covers the control drawn at x 5 plus 5 pixels to its left, right and
            // below.
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, 0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
                close(1, true);
            } else
                for (int i = 0; i < buttonsPositions.length; i++)
                    if (settingsManager.isLevelUnlocked(i))
                        if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                                (int) (dataX + buttonsPositions[i].x), buttonsPositions[i].y,
                                sceneResources.levelsIcons.width, sceneResources.levelsIcons.height)) {
                            // Reached only for an unlocked level whose icon, shifted by dataX as
                            // drawn, contains the tap; level 0 closes with 2 and the others with
                            // 8.
                            settingsManager.level = i;
                            settingsManager.introId = "intro";
                            close(settingsManager.level == 0 ? 2 : 8, true);
                        }
        } else
            dataSpeedX = Math.max(-20, Math.min(20, swipeController.currentTouchX - swipeController.lastTouchX));
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated())
            close(1, true);
        return false;
    }

    @Override
    public void update() {
        super.update();

        // A startTouchX other than -1 is taken as a finger being down, so dataX follows the drag
        // directly.
        if (swipeController.startTouchX != -1)
            dataX = swipeController.currentTouchX - swipeController.startTouchX;
        else if (Math.abs(dataSpeedX) > 0.5f) {
            // The fling decays by 0.6 per update, so from 20 it adds 12, 7.2, 4.32 and so on,
            // about 29.5 pixels in all. Once the speed is 0.5 or less, dataX halves each update
            // back toward 0.
            dataSpeedX *= 0.6f;
            dataX += dataSpeedX;
        } else
            dataX *= 0.5f;
    }

    @Override
    public void redraw(Canvas gc) {
        sceneResources.background.draw(gc, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

        for (int i = 0; i < buttonsPositions.length; i++) {
            // Frame 1 marks an unlocked level, frame 0 a locked one.
            sceneResources.levelsIcons.draw(gc, buttonsPositions[i].x + (int) dataX, buttonsPositions[i].y, settingsManager.isLevelUnlocked(i) ? 1 : 0);
            resourcesManager.bigFont.textOut(gc, (int) dataX + buttonsPositions[i].x + 20, buttonsPositions[i].y + 9, String.valueOf(i + 1), 0, 0, DrawFont.ALIGN_CENTER);

            // completedLevels[i] is the star count, drawn 8 pixels apart under the number.
            for (int j = 0; j < settingsManager.completedLevels[i]; j++)
                sceneResources.levelStar.draw(gc, (int) dataX + buttonsPositions[i].x + 8 + j * 8, buttonsPositions[i].y + 27, 0);
        }

        resourcesManager.bigFont.textOut(gc, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.select_level), 0, 150, DrawFont.ALIGN_CENTER);
        sceneResources.controlsMain.draw(gc, 5, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, 1);

        super.redraw(gc);
    }
}
