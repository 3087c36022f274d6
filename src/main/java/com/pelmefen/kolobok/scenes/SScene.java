/*
 * Base for game scenes: holds the shared managers and runs a black-circle transition. On entry the
 * circle shrinks from the full game width to reveal the scene. close starts the hide state, in
 * which update grows the circle until it covers the screen and then asks ScenesManager for the
 * next scene. Subclasses override touch, redraw and the rest and can read state.
 */
package com.pelmefen.kolobok.scenes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.SettingsManager;
import com.pelmefen.kolobok.misc.SoundsManager;

// === SScene ==========================================================
// Базовая сцена, реализующая IScene
// =====================================================================
public class SScene implements IScene
{
    public SoundsManager soundsManager;
    public ResourcesManager resourcesManager;
    public ScenesManager scenesManager;
    public SettingsManager settingsManager;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_HIDE_ANIMATION = 1;
    private float hideRadius;
    private int nextSceneCode;
    protected int state;

    // === конструктор ===
    public SScene(ScenesManager scenesManager)
    {
        this.scenesManager = scenesManager;
        this.soundsManager = scenesManager.soundsManager;
        this.resourcesManager = scenesManager.resourcesManager;
        this.settingsManager = scenesManager.settingsManager;

        this.state = STATE_NORMAL;
        // The radius starts at the full width, so a new scene opens from black.
        this.hideRadius = GameManager.GAME_WIDTH;
    }

    // === IScene ===
    @Override
    public boolean isAnimated()
    {
        // With width W, the radius after n updates is W times 0.8 to the n. It drops below 0.3W at
        // the sixth update (0.262W), and the scene counts as animated until then.
        return (state == STATE_HIDE_ANIMATION) || (hideRadius > GameManager.GAME_WIDTH * 0.3);
    }

    @Override
    public void touch(MotionEvent e)
    {
    }

    @Override
    public void close(int nextSceneCode, boolean emitSound)
    {
        if (emitSound)
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
        this.nextSceneCode = nextSceneCode;
        startHideScene();
    }

    private void startHideScene()
    {
        state = STATE_HIDE_ANIMATION;
    }

    @Override
    public void update()
    {
        double targetRadius = (state == STATE_HIDE_ANIMATION) ? GameManager.GAME_WIDTH * 0.7 : 0;
        // Each update closes 20% of the gap, so the radius nears the target but never reaches it;
        // hence the threshold below.
        hideRadius += (targetRadius - hideRadius) * 0.2;

        // Once the radius is within 5 units of 0.7W, setScene is called, and again on each update
        // while this holds.
        if ((state == STATE_HIDE_ANIMATION) && (hideRadius > targetRadius - 5))
            scenesManager.setScene(nextSceneCode);
    }

    @Override
    public boolean backPressed()
    {
        return false;
    }

    @Override
    public void redraw(Canvas canvas)
    {
        if (hideRadius > 0)
        {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            // The circle is centred at half the game width and y 75.
            canvas.drawCircle((float) (GameManager.GAME_WIDTH * 0.5), 75, hideRadius, paint);
        }
    }

    @Override
    public void destroy()
    {
    }
}
