/*
 * Plays a one-shot death animation centred on a level position, drawn relative to the level scroll
 * offset.
 */
package com.pelmefen.kolobok.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.game.common.SceneResources;

public class BaseDie extends AnimatedElement {

	private Game game;
	protected SceneResources sceneResources;
	
	// static params 
	protected int	
		sourceId,
		sourceFrame,
		width,
		height;
	// dynamic params 
	protected int x, y;
	
	public BaseDie(Game game) {
		this.game = game;
		sceneResources = game.sceneResources;
	}
 
	public void update() {
		updateFramesInc(false);
	}

	public boolean allowRemove() {
		// Removal waits until currentFrame passes totalFrames, while redraw stops at totalFrames,
		// so one tick with nothing drawn comes between them.
		return currentFrame > totalFrames;
	}
	
	/**
	 * Subclasses can override this to change the frame; sourceFrame is added on top of it.
	 */
	protected int getFrame() {
		return currentFrame;
	}

	public void redraw(Canvas canvas) {
		if (currentFrame < totalFrames) {
			sceneResources.dieSprites[sourceId].draw(canvas, 
							(int) (x - game.levelX - width * 0.5), 
							(int) (y - game.levelY - height * 0.5), 
							getFrame() + sourceFrame);
		}
	}

}
