/*
 * Settings screen with three buttons: a sound toggle, a hold-to-reset button, and a button whose
 * tap closes with 5. Taps are recognised on touch release as in the level menu. Reset instead
 * works in update: while the current press started on the reset button, a six-frame countdown
 * advances, and on its last frame saved levels are reset if allowed. Every release rewinds the
 * countdown to frame 0.
 */
package com.pelmefen.kolobok.scenes.menuSettings;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.misc.SwipeController;
import com.pelmefen.kolobok.scenes.SScene;

public class MenuSettings extends SScene {
    private static final int BUTTONS_COUNT = 3;
    private static final int SETTINGS_BUTTON_POSITION = 5;
    private SceneResources sceneResources = new SceneResources(resourcesManager);
    private SwipeController swipeController;
    private Point[] buttonsPositions;
    private AnimatedElement resetProgressTime;
    private String[] buttonsTitle;
    /**
     * buttonsIcons holds menuIcons frames (4 sound on, 5 sound off, 6, 7), and buttonsColors holds
     * a menuButtons frame for each button.
     */
    private int[] buttonsIcons, buttonsColors;

    public MenuSettings(ScenesManager scenesManager) {
        super(scenesManager);

        swipeController = new SwipeController(scenesManager.canvasPositions);

        resetProgressTime = new AnimatedElement();
        // Six frames give a displayed countdown from 5 down to 0.
        resetProgressTime.totalFrames = 6;
        resetProgressTime.frameSpeed = 0.03f;

        // dx centres a 300-pixel-wide layout, with the buttons 50 pixels apart at y 55.
        int dx = (GameManager.GAME_WIDTH - 300) / 2;

        buttonsPositions = new Point[BUTTONS_COUNT];
        buttonsPositions[0] = new Point(80 + dx, 55);
        buttonsPositions[1] = new Point(130 + dx, 55);
        buttonsPositions[2] = new Point(180 + dx, 55);

        buttonsTitle = new String[BUTTONS_COUNT];
        buttonsTitle[0] = resourcesManager.getText(R.string.settings_sound);
        buttonsTitle[1] = resourcesManager.getText(R.string.settings_reset);
        buttonsTitle[2] = resourcesManager.getText(R.string.settings_about);

        buttonsIcons = new int[BUTTONS_COUNT];
        buttonsIcons[0] = soundsManager.getEnabled() ? 4 : 5;
        buttonsIcons[1] = 6;
        buttonsIcons[2] = 7;

        buttonsColors = new int[BUTTONS_COUNT];
        buttonsColors[0] = 3;
        // Frame 4 marks the reset button once resetting is not allowed, and update sets it after a
        // reset.
        buttonsColors[1] = settingsManager.resetAllowed() ? 2 : 4;
        buttonsColors[2] = 1;
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated())
            return;

        if (swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }

    private void releaseTouch() {
        // The tap test matches the level menu: under 10 pixels of travel, the bottom-left control
        // is checked first, then the buttons. Button 1 has no tap case, because its action is the
        // hold handled in update.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, 0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
                close(1, true);
            } else {
                for (int i = 0; i < buttonsPositions.length; i++)
                    if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, buttonsPositions[i].x, buttonsPositions[i].y, sceneResources.menuButtons.width, sceneResources.menuButtons.height))
                        switch (i) {
                            case 0:
                                // Toggle first, then read getEnabled again so the icon and the
                                // stored flag match the new state; soundsEnabled is copied before
                                // saveSate is called.
                                soundsManager.setEnabled(!soundsManager.getEnabled());
                                resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                                buttonsIcons[0] = soundsManager.getEnabled() ? 4 : 5;
                                settingsManager.soundsEnabled = soundsManager.getEnabled();
                                settingsManager.saveSate();
                                break;
                            case 2:
                                close(5, true);
                                break;
                        }
            }
        }

        // Runs on every release, tap or swipe, so letting go restarts the hold countdown.
        resetProgressTime.setFrame(0);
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

        // Holding the reset button runs the countdown; progress is reset when it ends
        if (Common.checkPointCollision(swipeController.startTouchX, swipeController.startTouchY, buttonsPositions[1].x, buttonsPositions[1].y, sceneResources.menuButtons.width, sceneResources.menuButtons.height)) {
            resetProgressTime.updateFramesInc(true);

            // Reaching the last frame (5 of 6) resets saved levels, but only while resetAllowed()
            // is true.
            if (resetProgressTime.currentFrame == resetProgressTime.totalFrames - 1)
                if (settingsManager.resetAllowed()) {
                    settingsManager.resetSavedLevels();
                    buttonsColors[1] = 4;
                }
        }
    }

    @Override
    public void redraw(Canvas gc) {
        sceneResources.background.draw(gc, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

        for (int i = 0; i < buttonsPositions.length; i++) {
            sceneResources.menuButtons.draw(gc, buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i]);
            sceneResources.menuIcons.draw(gc, buttonsPositions[i].x + 8, buttonsPositions[i].y + 8, buttonsIcons[i]);
            resourcesManager.smallFont.textOut(gc, buttonsPositions[i].x + 22, buttonsPositions[i].y + 45, buttonsTitle[i], -2, 0, DrawFont.ALIGN_CENTER);

            // The hint shows the remaining steps as totalFrames - currentFrame - 1, e.g. 5 at
            // frame 0 and 0 at frame 5, and appears only while reset is allowed.
            if (i == 1 && settingsManager.resetAllowed())
                resourcesManager.smallFont.textOut(gc, buttonsPositions[i].x + 22, buttonsPositions[i].y - 20, resourcesManager.getText(R.string.settings_hold) + "\n" + (resetProgressTime.totalFrames - resetProgressTime.currentFrame - 1) + " " + resourcesManager.getText(R.string.seconds), -2, 0, DrawFont.ALIGN_CENTER);
        }

        resourcesManager.bigFont.textOut(gc, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.settings_title), 0, 150, DrawFont.ALIGN_CENTER);
        sceneResources.controlsMain.draw(gc, 5, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, 1);

        super.redraw(gc);
    }
}
