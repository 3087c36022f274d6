/*
 * Shows the pause overlay with three buttons (home, restart, continue) and turns taps on them into
 * game actions. Touches go to SwipeController, and when its touch() returns true releaseTouch()
 * handles the finished gesture and the controller is reset. A gesture counts as a tap only if it
 * moved less than 10 between start and current point. Pressing any button closes the menu through
 * the active flag, which callers read with isActive(). Home and restart then ask Game to close
 * with different codes, and continue only plays a click.
 */
package com.pelmefen.kolobok.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.SwipeController;
import com.pelmefen.kolobok.scenes.game.Game;

public class PauseMenu {

    private static final int BUTTONS_COUNT = 3;

    private boolean active;
    private Game game;
    private SceneResources sceneResources;
    private ResourcesManager resourcesManager;

    private SwipeController swipeController;
    private Point[] buttonsPositions;

    private String[] buttonsTitle;
    private int[] buttonsIcons;
    private int[] buttonsColors;

    public PauseMenu(Game game) {
        this.game = game;
        sceneResources = game.sceneResources;
        resourcesManager = game.resourcesManager;

        swipeController = new SwipeController(game.scenesManager.canvasPositions);

        // Centres a 300-pixel-wide block on screen; the buttons sit 50 pixels apart at offsets 80,
        // 130 and 180 inside it, all at y 48.
        int deltaX = (GameManager.GAME_WIDTH - 300) / 2;

        buttonsPositions = new Point[BUTTONS_COUNT];
        buttonsPositions[0] = new Point(deltaX + 80, 48);
        buttonsPositions[1] = new Point(deltaX + 130, 48);
        buttonsPositions[2] = new Point(deltaX + 180, 48);

        buttonsTitle = new String[BUTTONS_COUNT];
        buttonsTitle[0] = resourcesManager.getText(R.string.pause_home);
        buttonsTitle[1] = resourcesManager.getText(R.string.pause_restart);
        buttonsTitle[2] = resourcesManager.getText(R.string.pause_continue);

        // Frame indices into pauseIcons and pauseButtons, one per button in the same order as the
        // titles.
        buttonsIcons = new int[BUTTONS_COUNT];
        buttonsIcons[0] = 0;
        buttonsIcons[1] = 2;
        buttonsIcons[2] = 1;

        buttonsColors = new int[BUTTONS_COUNT];
        buttonsColors[0] = 0;
        buttonsColors[1] = 2;
        buttonsColors[2] = 1;
    }

    public void activate() {
        active = true;
    }

    public void close() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void update() {

    }

    public void touch(MotionEvent event) {
        if (swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }

    public void releaseTouch() {
        // A movement of 10 or more between start and end is treated as a swipe and ignored, so
        // dragging across a button does not press it.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            for (int i = 0; i < buttonsPositions.length; i++) {
                if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                        buttonsPositions[i].x, buttonsPositions[i].y,
                        sceneResources.pauseButtons.width, sceneResources.pauseButtons.height)) {
                    // The menu is closed before the action runs, whichever button was hit.
                    close();
                    switch (i) {
                        case 0: // home
                            game.close(1, true);
                            break;
                        case 1: // restart
                            game.close(8, true);
                            break;
                        case 2: // continue
                            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                            break;
                    }
                }
            }
        }
    }

    public void redraw(Canvas canvas) {
        // Colour 0 followed by alpha 180 gives translucent black that dims the frozen game behind
        // the buttons.
        Paint paint = new Paint();
        paint.setColor(0);
        paint.setAlpha(180);
        canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);

        for (int i = 0; i < buttonsPositions.length; i++) {
            sceneResources.pauseButtons.draw(canvas, buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i]);
            sceneResources.pauseIcons.draw(canvas, buttonsPositions[i].x + 8, buttonsPositions[i].y + 8, buttonsIcons[i]);
            // Titles are centred 22 pixels right of each button's left edge and placed 45 pixels
            // below its top.
            resourcesManager.smallFont.textOut(canvas, buttonsPositions[i].x + 22, buttonsPositions[i].y + 45, buttonsTitle[i], 0, 0, DrawFont.ALIGN_CENTER);
        }

        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.pause_title), 0, 150, DrawFont.ALIGN_CENTER);

    }
}
