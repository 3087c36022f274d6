/*
 * Shows a static text screen over a centred background and leaves on the first tap or back press.
 * The constructor loads the sprite once, and redraw paints the background, title and body text
 * before super.redraw, so the base scene draws on top of them.
 */
package com.pelmefen.kolobok.scenes.introAbout;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.scenes.SScene;

public class IntroAbout extends SScene {
	private SceneResources sceneResources;
	
	public IntroAbout(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources = new SceneResources(resourcesManager);
	}

	@Override
	public void touch(MotionEvent event) {
		// Only ACTION_DOWN counts, and only while isAnimated() is false, so a single press closes
		// the scene once, with code 7.
		if ((!isAnimated())&&(event.getActionMasked() == MotionEvent.ACTION_DOWN)) {
				close(7, true);
		}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated()) close(7, true);
		return false;
	}
	
	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.about_title), 0, 0, DrawFont.ALIGN_CENTER);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 55, resourcesManager.getText(R.string.about_text), 0, 0, DrawFont.ALIGN_CENTER);
		super.redraw(canvas);
	}

}
