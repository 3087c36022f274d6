/*
 * Runs the title screen: it draws the background, the title, a blinking start prompt and a corner
 * controls button, and it turns a completed touch into a scene change. SwipeController collects
 * each touch; once it reports one as finished, releaseTouch decides the action, and the controller
 * is then reset for the next touch.
 */
package com.pelmefen.kolobok.scenes.introMain;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.misc.SwipeController;
import com.pelmefen.kolobok.scenes.SScene;

public class IntroMain extends SScene {
	private SceneResources sceneResources;
	private SwipeController swipeController;
	
	private AnimatedElement textAnimation;
	private final int SETTINGS_BUTTON_POSITION = 5;
	
	public IntroMain(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources = new SceneResources(resourcesManager);
		swipeController = new SwipeController(scenesManager.canvasPositions);
		
		textAnimation = new AnimatedElement();
		textAnimation.totalFrames = 3;
		textAnimation.frameSpeed = 0.05f;
	}

	@Override
	public void touch(MotionEvent event) {
		if ((!isAnimated())&&(swipeController.touch(event))) {
				releaseTouch();
				// The reset comes after releaseTouch, because releaseTouch reads the start and
				// current positions of the finished touch.
				swipeController.resetTouch();
		}
	}
	
	private void releaseTouch() {
		// Moves shorter than 10 pixels count as taps, and longer drags do nothing. A tap inside
		// the controls button area closes with code 7; a tap anywhere else closes with code 6.
		if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
			// The hit area starts at the button's drawn x and at y 0, and is 10 pixels wider and
			// taller than the button sprite.
			if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, GameManager.GAME_WIDTH-sceneResources.controlsMain.width-SETTINGS_BUTTON_POSITION, 0, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
				close(7, true);
			} else
				close(6, true);
		}		
	}
	
	public void update() {
		super.update();
		textAnimation.updateFramesLoop();
	}
	
	@Override
	public boolean backPressed() {
		// Returns true only when no animation is running, and this scene makes no other change on
		// back.
		return (!isAnimated());
	}
	

	public void redraw(Canvas canvas) {
		int bgx = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
		sceneResources.background.draw(canvas, bgx, 0, 0);
		sceneResources.title.draw(canvas, bgx + 100, 15, 0);
		// The prompt is hidden only on the last of the three looping frames, so it shows for two
		// thirds of each cycle.
		if (textAnimation.currentFrame < textAnimation.totalFrames-1)
			resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 130, resourcesManager.getText(R.string.intro_start), 0, 150, DrawFont.ALIGN_CENTER);
		sceneResources.controlsMain.draw(canvas, GameManager.GAME_WIDTH-sceneResources.controlsMain.width-SETTINGS_BUTTON_POSITION, 5, 0);
		super.redraw(canvas);
	}

}
