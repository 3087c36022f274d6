/*
 * Shows a game-over message and returns on a tap or back press. The first dismissal plays a video
 * through videoBannerManager when one is loaded; the next dismissal closes with code 1.
 */
package com.pelmefen.kolobok.scenes.introGameOver;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.scenes.SScene;

public class IntroGameOver extends SScene {
	private SceneResources sceneResources;
	/**
	 * Starts false, so the video is offered at most once per scene instance.
	 */
	private boolean bannerShown;
	
	public IntroGameOver(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources = new SceneResources(resourcesManager);
	}

	@Override
	public void touch(MotionEvent event) {
		if ((!isAnimated())&&(event.getActionMasked() == MotionEvent.ACTION_DOWN))
				backToGame();
	}
	
	@Override
	public boolean backPressed() {
		if (!isAnimated()) backToGame();
		return false;
	}
	
	private void backToGame() {
		// If no video is loaded, the first dismissal closes at once, with no second step.
		if ((!bannerShown)&&(scenesManager.videoBannerManager.isVideoLoaded())) {
			bannerShown = true;
			scenesManager.videoBannerManager.showVideo();
		} else
			close(1, true);
	}
	

	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 70, resourcesManager.getText(R.string.game_over), 0, 0, DrawFont.ALIGN_CENTER);
		super.redraw(canvas);
	}

}
