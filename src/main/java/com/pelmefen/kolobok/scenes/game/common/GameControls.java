/*
 * Turns multi-touch input into four held game keys (left, right, fire, jump) and a pause tap, and
 * draws the matching on-screen buttons. touch() converts each relevant pointer to game coordinates
 * and tests it against padded hit rectangles that line up with where redraw() paints the buttons.
 * Each key is bound to the pointer id that pressed it, which lets a finger slide between left and
 * right, or between A and B, without lifting. update() has to run before hit tests mean anything,
 * because the button sizes stay 0 until it reads them from the sprites. Hero polls isPressed()
 * every frame.
 */
package com.pelmefen.kolobok.scenes.game.common;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.misc.Sprite;
import com.pelmefen.kolobok.scenes.game.Game;

public class GameControls {

    /**
     * Extra pixels added around each button's drawn rectangle so a touch slightly outside it still
     * counts; the pause zone only grows left and down because it sits in the top-right corner.
     */
    private static final int HIT_BORDER = 30; // доп. зона для кнопок на экране

    private Game game;
    private SceneResources sceneResources;

    /**
     * Gap between buttons and the screen edge; update() resets it to 10 or 5 depending on the
     * sprite set.
     */
    private int buttonsDistance = 10; // расстояние между кнопками
    private int buttonWidth;
    private int buttonHeight;
    private int pauseButtonWidth;
    private int pauseButtonHeight;

    /**
     * Indexed the same as linkedPointerIds; a key counts as held only while its entry here is
     * true.
     */
    private boolean[] pressedKeys = {false, false, false, false}; // левая, правая, стрельба, прыжок
    /**
     * Holds the pointer id that owns each key, or -1 when the key is free, so later move and up
     * events can find their key by pointer id.
     */
    private int[] linkedPointerIds = {-1, -1, -1, -1}; // массив индексов касаний с клавишами

    public GameControls(Game game) {
        this.game = game;
        this.sceneResources = game.sceneResources;
    }

    /*
    Нажатие/отпускание на экране
     */
    public void touch(MotionEvent event) {
        // Top of the button row, the same formula redraw() uses, so hit zones and drawn buttons
        // share one vertical position.
        int yPos = GameManager.GAME_HEIGHT - buttonsDistance - buttonHeight;
        int pointersCount = event.getPointerCount();
        if (pointersCount > 0) {
            int action = event.getActionMasked();
            // A move event carries every finger, so each one is checked; the other events
            // concern the finger at the action index alone.
            int first = action == MotionEvent.ACTION_MOVE ? 0 : event.getActionIndex();
            int last = action == MotionEvent.ACTION_MOVE ? pointersCount - 1 : first;
            for (int index = first; index <= last; index++) {
                int pointerId = event.getPointerId(index);
                // Touch coordinates come in screen pixels and are divided by GAME_SCALE to land in
                // the same unscaled space the buttons are drawn in.
                int clickX = (int) (event.getX(index) / GameManager.GAME_SCALE);
                int clickY = (int) (event.getY(index) / GameManager.GAME_SCALE);

                // Index of the key this pointer already owns, or -1 if it owns none.
                int keyIndex = Common.findArrayValue(linkedPointerIds, pointerId);

                // координаты клавиш
                boolean cordLeft = Common.checkPointCollision(clickX, clickY, buttonsDistance - HIT_BORDER, yPos - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2 * HIT_BORDER);
                boolean cordRight = Common.checkPointCollision(clickX, clickY, (int) (1.5f * buttonsDistance) + buttonWidth, yPos - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2 * HIT_BORDER);
                // A and B use the same layout mirrored from the right edge, so their zones also
                // meet at GAME_WIDTH - 1.5*buttonsDistance - buttonWidth.
                boolean cordA = Common.checkPointCollision(clickX, clickY, GameManager.GAME_WIDTH - 2 * (buttonsDistance + buttonWidth) - HIT_BORDER, yPos - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2 * HIT_BORDER);
                boolean cordB = Common.checkPointCollision(clickX, clickY, GameManager.GAME_WIDTH - (int) (1.5f * buttonsDistance) - buttonWidth, yPos - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2 * HIT_BORDER);
                // pause button
                boolean cordPause = Common.checkPointCollision(clickX, clickY, GameManager.GAME_WIDTH - pauseButtonWidth - HIT_BORDER, 0, pauseButtonWidth + HIT_BORDER, pauseButtonHeight + HIT_BORDER);

                // Only a pointer that owns no key can press one, and each key stays with its first
                // owner until released. One landing point can press any key whose zone contains
                // it.
                if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) && keyIndex == -1) {
                    if (!pressedKeys[0] && cordLeft) {
                        pressedKeys[0] = true;
                        linkedPointerIds[0] = pointerId;
                    }
                    if (!pressedKeys[1] && cordRight) {
                        pressedKeys[1] = true;
                        linkedPointerIds[1] = pointerId;
                    }
                    if (!pressedKeys[2] && cordA) {
                        pressedKeys[2] = true;
                        linkedPointerIds[2] = pointerId;
                    }
                    if (!pressedKeys[3] && cordB) {
                        pressedKeys[3] = true;
                        linkedPointerIds[3] = pointerId;
                    }

                    // Pause fires as soon as the finger goes down; it is not bound to any key.
                    if (cordPause) {
                        game.backPressed();
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // On a move the owning pointer id carries over to the neighbouring key, so
                    // sliding from left to right swaps the held direction in one event. Leaving
                    // every zone does not release the key.
                    if (cordRight && keyIndex == 0) { // смещение из левой в правую кнопку
                        pressedKeys[1] = true;
                        linkedPointerIds[1] = linkedPointerIds[0];
                        pressedKeys[0] = false;
                        linkedPointerIds[0] = -1;
                    }
                    if (cordLeft && keyIndex == 1) {
                        pressedKeys[0] = true;
                        linkedPointerIds[0] = linkedPointerIds[1];
                        pressedKeys[1] = false;
                        linkedPointerIds[1] = -1;
                    }
                    // A and B hand over the same way, with keyIndex 3 moving to A and keyIndex 2
                    // moving to B.
                    if (cordA && keyIndex == 3) {
                        pressedKeys[2] = true;
                        linkedPointerIds[2] = linkedPointerIds[3];
                        pressedKeys[3] = false;
                        linkedPointerIds[3] = -1;
                    }
                    if (cordB && keyIndex == 2) {
                        pressedKeys[3] = true;
                        linkedPointerIds[3] = linkedPointerIds[2];
                        pressedKeys[2] = false;
                        linkedPointerIds[2] = -1;
                    }

                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    if (cordLeft) {
                        pressedKeys[0] = false;
                        linkedPointerIds[0] = -1;
                    }
                    if (cordRight) {
                        pressedKeys[1] = false;
                        linkedPointerIds[1] = -1;
                    }
                    if (cordA) {
                        pressedKeys[2] = false;
                        linkedPointerIds[2] = -1;
                    }
                    if (cordB) {
                        pressedKeys[3] = false;
                        linkedPointerIds[3] = -1;
                    }

                    if (keyIndex != -1) {
                        linkedPointerIds[keyIndex] = -1;
                        pressedKeys[keyIndex] = false;
                    }
                }
            }
        } else { // ни одного касания нет
            // With no pointers reported, all keys and bindings are cleared together.
            for (int i = 0; i < pressedKeys.length; i++) {
                pressedKeys[i] = false;
                linkedPointerIds[i] = -1;
            }
        }
    }

    /*
    Отпустить клавишу
     */
    public void releaseKey(int keyIndex) {
        // Because the binding is cleared too, a finger still resting on the button will not press
        // it again until it goes down anew; move events never press a free key.
        pressedKeys[keyIndex] = false;
        linkedPointerIds[keyIndex] = -1;
    }

    /**
     * Indices follow pressedKeys: 0 left, 1 right, 2 fire (A), 3 jump (B).
     */
    public boolean isPressed(int keyIndex) {
        return pressedKeys[keyIndex];
    }

    public void update() {
        // A buttonWidth of 0 means sizes have not been read yet, so the sprite lookup runs once
        // and later calls skip it.
        if (buttonWidth == 0) {
            // The pause button always uses the large controls sprite, whichever set the other
            // buttons use.
            pauseButtonWidth = sceneResources.controlsSprite.width;
            pauseButtonHeight = sceneResources.controlsSprite.height;

            if (game.settingsManager.isMobile) {
                buttonWidth = sceneResources.controlsSprite.width;
                buttonHeight = sceneResources.controlsSprite.height;
                buttonsDistance = 10;
            } else {
                buttonWidth = sceneResources.controlsSmallSprite.width;
                buttonHeight = sceneResources.controlsSmallSprite.height;
                buttonsDistance = 5;
            }
        }
    }

    /**
     * Frames 0 to 3 of the chosen sprite are left, right, A and B, and frame 4 of the large sprite
     * is pause. The x positions are the unpadded left edges of the zones tested in touch().
     */
    public void redraw(Canvas canvas) {
        int yPos = GameManager.GAME_HEIGHT - buttonsDistance - buttonHeight;

        // левая, правая, A, B
        Sprite s = game.settingsManager.isMobile ? sceneResources.controlsSprite : sceneResources.controlsSmallSprite;
        s.draw(canvas, buttonsDistance, yPos, 0);
        s.draw(canvas, 2 * buttonsDistance + buttonWidth, yPos, 1);
        s.draw(canvas, GameManager.GAME_WIDTH - 2 * (buttonsDistance + buttonWidth), yPos, 2);
        s.draw(canvas, GameManager.GAME_WIDTH - buttonsDistance - buttonWidth, yPos, 3);

        // pause
        sceneResources.controlsSprite.draw(canvas, GameManager.GAME_WIDTH - pauseButtonWidth, 0, 4);
    }
}
