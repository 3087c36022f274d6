/*
 * Shows the level result: it counts the collected bonuses up from zero, awards stars as the count
 * grows, then advances the level. The constructor saves the stars for the current level and sets
 * up the counter; update steps the counter and plays sounds; redraw shows the count, the two bonus
 * icons and the star row. Each tap first finishes the count, and the next tap leaves.
 */
package com.pelmefen.kolobok.scenes.introCompleted;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.misc.SettingsManager;
import com.pelmefen.kolobok.scenes.SScene;

public class IntroCompleted extends SScene {
	private SceneResources sceneResources;
	/**
	 * The counter's currentFrame is the number of bonuses shown so far, and totalFrames is the
	 * number collected.
	 */
	private AnimatedElement bonusAnimation;
	/**
	 * Holds the count from the previous update, so a bonus sound plays once for each change in the
	 * counter.
	 */
	private int lastBonusCount;
	private int starsCount;
	
	private static final int STAR_BLINK_TIME = 15;
	/**
	 * Counts down from STAR_BLINK_TIME after a new star appears, and redraw uses it to blink the
	 * newest star.
	 */
	private int starBlinkTime;

	public IntroCompleted(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources = new SceneResources(resourcesManager);
		settingsManager.saveCurrentLevelStars();

		starsCount = 0;
		starBlinkTime = 0;
		
		lastBonusCount = 0;
		bonusAnimation = new AnimatedElement();
		bonusAnimation.totalFrames = settingsManager.collectedBonuses;
		// Larger hauls count faster, with a floor of 0.3. For example, 100 bonuses give 0.5, while
		// 20 give 0.1, which is raised to 0.3.
		bonusAnimation.frameSpeed = Math.max(0.3f, settingsManager.collectedBonuses / 200.0f);
	}

	@Override
	public void touch(MotionEvent event) {
		if ((!isAnimated())&&(event.getActionMasked() == MotionEvent.ACTION_DOWN)) {
			// If the count is still running, the tap jumps it to the end instead of leaving. Back
			// press skips this step and leaves at once.
			if (bonusAnimation.currentFrame < bonusAnimation.totalFrames) {
				bonusAnimation.setFrame(bonusAnimation.totalFrames);
				resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
			} else
				backToGame();
		}
	}
	
	private void backToGame() {
		// The level is incremented before the check, so reaching LEVELS_COUNT sets introId to
		// "end" and closes with code 2. Any other level closes with code 8.
		settingsManager.level++;
		if (settingsManager.level == SettingsManager.LEVELS_COUNT) {
			settingsManager.introId = "end";
			close(2, true);
		} else
			close(8, true);
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated()) backToGame();
		return false;
	}
	
	public void update() {
		super.update();
		if ((!isAnimated())&&(bonusAnimation.currentFrame < bonusAnimation.totalFrames))
			bonusAnimation.updateFramesInc(false);
		int stars = 1;
		// Stars run from 1 plus twice the shown share, rounded down by integer division. With 10
		// total bonuses, 4 shown gives 1, 5 gives 2 and 10 gives 3. With zero total the result
		// stays at 1.
		if (settingsManager.totalBonuses > 0) stars += bonusAnimation.currentFrame * 2 / settingsManager.totalBonuses;
		if (bonusAnimation.currentFrame != lastBonusCount) {
			resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsBonus);
			lastBonusCount = bonusAnimation.currentFrame;
		}
		if (starBlinkTime > 0) starBlinkTime--;
		// starsCount only rises, so each new star restarts the blink and plays the star sound
		// once.
		if (stars > starsCount) {
			starBlinkTime = STAR_BLINK_TIME;
			starsCount = stars;
			resourcesManager.sounds.playSound(resourcesManager.sounds.soundStar);
		}
		
	}

	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 45, resourcesManager.getText(R.string.level_completed), 0, 0, DrawFont.ALIGN_CENTER);
		
		String text = String.valueOf(bonusAnimation.currentFrame)+"/"+String.valueOf(settingsManager.totalBonuses);
		int width = resourcesManager.smallFont.getTextWidth(text);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 62, text, 0, 0, DrawFont.ALIGN_CENTER);
		// The icons flank the text 7 pixels to the right and 5 to the left, cycling frames 1 to 3
		// as the count changes.
		sceneResources.bonusSprite.draw(canvas, (GameManager.GAME_WIDTH + width) / 2 + 7, 60, bonusAnimation.currentFrame % 3 + 1);
		sceneResources.bonusSprite.draw(canvas, (GameManager.GAME_WIDTH - width) / 2 - 5 - sceneResources.bonusSprite.width, 60, bonusAnimation.currentFrame % 3 + 1);

		
		// Centres a row of stars spaced by the star width plus 3 pixels. Every star but the last
		// is always drawn, and the last is hidden when starBlinkTime mod 4 is 2 or 3, so it
		// flickers until the timer reaches 0.
		int sx = (GameManager.GAME_WIDTH - (sceneResources.star.width + 3) * starsCount) / 2 + 2;
		for (int i = 0; i < starsCount; i++)
			if ((i < (starsCount-1))||(starBlinkTime%4 < 2)) 
				sceneResources.star.draw(canvas, sx + (sceneResources.star.width + 3) * i, 80, 0);

		
		super.redraw(canvas);
	}

}
