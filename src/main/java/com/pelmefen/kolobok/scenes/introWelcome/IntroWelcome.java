/*
 * Shows a tap-through picture story chosen by settingsManager.introId. Once the scene has finished
 * animating, each tap advances the intro sprite by one frame and plays a click, and the caption
 * changes to match the frame. A tap on the last frame, or a back press, leaves the scene.
 */
package com.pelmefen.kolobok.scenes.introWelcome;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.scenes.SScene;

public class IntroWelcome extends SScene {
    /**
     * Field initializers run after the SScene constructor returns, so settingsManager and
     * resourcesManager must already be set by then.
     */
    private String introId = settingsManager.introId;
    private SceneResources sceneResources = new SceneResources(resourcesManager, introId);
    private int framesCount = sceneResources.intro.totalFrames;
    private int frame = 0;

    public IntroWelcome(ScenesManager scenesManager) {
        super(scenesManager);
    }

    @Override
    public void touch(MotionEvent event) {
        if (isAnimated() || event.getActionMasked() != MotionEvent.ACTION_DOWN)
            return;

        // With framesCount 4, taps move frame 0→1→2→3 and the fourth tap closes the scene.
        if (frame < framesCount - 1) {
            ++frame;
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
        } else {
            closeIntro();
        }
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated())
            closeIntro();
        return false;
    }

    private void closeIntro() {
        if (introId.contains("end"))
            close(1, true);
        else
            close(8, true);
    }

    @Override
    public void redraw(Canvas gc) {
        int x, y;

        sceneResources.background.draw(gc, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

        x = (GameManager.GAME_WIDTH - sceneResources.intro.width) / 2;
        y = 10;
        y += 5;

        sceneResources.intro.draw(gc, x, y, frame);
        // The caption key is introId, an underscore and the frame, e.g. "intro_2".
        resourcesManager.smallFont.textOut(gc, GameManager.GAME_WIDTH / 2, 105, resourcesManager.getTextByCode(introId + "_" + frame), 0, 180, DrawFont.ALIGN_CENTER);

        super.redraw(gc);
    }
}
