/*
 * Builds the level's lifts into an array sized up front and forwards update and redraw to each
 * filled slot. Slots fill in order of addition and are never cleared; adding more than count lifts
 * overruns the array and throws.
 */
package com.pelmefen.kolobok.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.kolobok.scenes.game.Game;

public class LiftsList {
    private static final int KIND_HMOTION = 0;
    private static final int KIND_VMOTION = 1;
    private static final int KIND_DROPDOWN = 2;

    private Game game;

    /**
     * Index of the next free slot.
     */
    private int liftId;
    private ILift[] liftsList;

    public LiftsList(Game game, int count) {
        this.game = game;
        this.liftId = 0;
        this.liftsList = new ILift[count];
    }

    public void addItem(int kind, int x, int y) {
        ILift lift = null;
        // kind encodes both the lift type (kind % 3) and its sprite frame (kind / 3)
        int sourceFrame = kind / 3;

        // For example kind 5 gives a drop-down lift (5 % 3 = 2) with sprite frame 1; a negative
        // kind leaves a negative remainder, matches no case and adds nothing.
        switch (kind % 3) {
            case KIND_HMOTION:
                lift = new HMotionLift(game, x, y, sourceFrame);
                break;
            case KIND_VMOTION:
                lift = new VMotionLift(game, x, y, sourceFrame);
                break;
            case KIND_DROPDOWN:
                lift = new DropDownLift(game, x, y, sourceFrame);
                break;
        }

        if (lift != null) {
            liftsList[liftId] = lift;
            liftId++;
        }
    }

    public void update() {
        for (int i = 0; i < liftsList.length; i++) {
            ILift lift = liftsList[i];
            if (lift != null) lift.update();
        }
    }

    public void redraw(Canvas canvas) {
        for (int i = 0; i < liftsList.length; i++) {
            ILift lift = liftsList[i];
            if (lift != null) lift.redraw(canvas);
        }
    }
}
