/*
 * Declares what a scene must offer: touch handling, updates, redraws, back presses, closing with
 * the code of the next scene, and destruction.
 */
package com.pelmefen.kolobok.scenes;

import android.graphics.Canvas;
import android.view.MotionEvent;

// === IScene ==========================================================
// Сцена, которой управляет ScenesManager
// =====================================================================
public interface IScene
{
    boolean isAnimated();

    void touch(MotionEvent e);

    void close(int nextSceneCode, boolean emitSound);

    void update();

    boolean backPressed();

    void redraw(Canvas canvas);

    void destroy();
}
