/*
 * Follows the first finger on screen in canvas coordinates for swipe gestures. touch is fed each
 * MotionEvent and updates the start, current and previous positions. It returns true when that
 * finger lifts. The caller reads the public fields and calls resetTouch when it is done with a
 * gesture.
 */
package com.pelmefen.kolobok.misc;

import android.view.MotionEvent;

// === SwipeController =================================================
// Контроллер - слушает касания, запоминет их, преобразовывает 
// координаты с учётом размера канвы
// =====================================================================
public class SwipeController
{
    /**
     * -1 means no gesture has started or it has been reset.
     */
    public int startTouchX;
    public int startTouchY;
    public int currentTouchX;
    public int currentTouchY;
    /**
     * Holds X from the previous move event, so currentTouchX - lastTouchX is the latest horizontal
     * step.
     */
    public int lastTouchX;

    private CanvasPositions canvasPositions;

    public SwipeController(CanvasPositions canvasPositions)
    {
        this.canvasPositions = canvasPositions;
        startTouchX = -1;
        startTouchY = -1;
    }

    public boolean touch(MotionEvent event)
    {
        boolean released = false;

        int pointers = event.getPointerCount();
        if (pointers > 0)
        {
            // Screen to canvas: subtract the canvas offset, then divide by the scale. Touch x 300
            // with offset 60 and scale 2 gives 120, and the cast truncates toward zero.
            int curTouchX = (int) ((event.getX(0) - canvasPositions.x) / canvasPositions.scale);
            int curTouchY = (int) ((event.getY(0) - canvasPositions.y) / canvasPositions.scale);
            int action = event.getActionMasked();

            int pointerId = event.getPointerId(0);

            // Only pointer id 0, the first finger down, is tracked; events whose index-0 pointer
            // has another id are ignored.
            if (pointerId == 0)
            {

                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        startTouchX = curTouchX;
                        startTouchY = curTouchY;
                        currentTouchX = startTouchX;
                        currentTouchY = startTouchY;
                        lastTouchX = currentTouchX;

                        break;

                    case MotionEvent.ACTION_MOVE:
                        lastTouchX = currentTouchX;
                        currentTouchX = curTouchX;
                        currentTouchY = curTouchY;
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Start coordinates are left as they are so the caller can measure the
                        // whole swipe. Clearing them is up to resetTouch. Another finger lifting
                        // leaves the tracked one down.
                        released = event.getActionIndex() == 0;
                        break;
                }
            }
        }
        else
            resetTouch();
        
        return released;
    }


    public void resetTouch()
    {
        startTouchX = -1;
        startTouchY = -1;
    }
}
