/*
 * Runs a timed intro in which a looping hero sprite slides right while a gamepad image is shown,
 * then shows two text lines and closes by itself. update drives a two-state machine: at START the
 * hero moves until it passes a threshold, and at FINISH a countdown runs. A tap or back press
 * closes early, with code 1.
 */
package com.pelmefen.kolobok.scenes.introLogo;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.scenes.SScene;

public class IntroLogo extends SScene {
	private SceneResources sceneResources;
	private AnimatedElement animation;
	private int heroX;
	private int finishTime;
	private int state = STATE_START;
	private String text1;
	private String text2;
	
	public IntroLogo(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources = new SceneResources(resourcesManager);
		animation = new AnimatedElement();
		animation.totalFrames = 3;
		// heroX is an offset from the screen centre. Starting at -230 and gaining 3 per update, it
		// passes -30 after 67 updates, at -29.
		heroX = -230;
		text1 = "";
		text2 = "";
	}

	@Override
	public void touch(MotionEvent event) {
		if ((!isAnimated())&&(event.getActionMasked() == MotionEvent.ACTION_DOWN))
				close(1, true);
	}

	@Override
	public void update() {
		animation.updateFramesLoop();
		heroX += 3;
		if (state == STATE_START) {
			// Entering FINISH sets the text, plays the star sound once and starts a 120-update
			// countdown. The hero keeps moving after this.
			if (heroX > -30) {
				state = STATE_FINISH;
				text1 = "ACME";
				text2 = "Present";
				resourcesManager.sounds.playSound(resourcesManager.sounds.soundStar);
				finishTime = 120;
			}
		} else {
			finishTime--;
			// The automatic close waits for isAnimated() to be false when the countdown reaches
			// exactly 0.
			if ((finishTime == 0)&&(!isAnimated()))
				close(1, true);
		}
		super.update();
	}
	
	@Override
	public boolean backPressed() {
		if (!isAnimated()) close(1, true);
		return false;
	}

	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);
		int tx = GameManager.GAME_WIDTH / 2;
		if (state == STATE_START)
			sceneResources.gamepad.draw(canvas, tx - sceneResources.gamepad.width / 2, 130 - sceneResources.gamepad.height, 0);
		sceneResources.heroSprite.draw(canvas, heroX + tx, 110, animation.currentFrame);
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 57, text1, 0, 0, DrawFont.ALIGN_CENTER);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 70, text2, 0, 0, DrawFont.ALIGN_CENTER);
		super.redraw(canvas);
	}

	private static final int STATE_START = 0;
	private static final int STATE_FINISH = 1;
}
