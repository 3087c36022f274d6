/*
 * Draws a status bar centred at the top of the screen with three icon-and-number groups for lives,
 * bullets and bonuses, read from Game on each redraw. The bar's width comes from the rendered text
 * widths. A three-frame panel sprite is tiled to that width, then icons and text are placed left
 * to right.
 */
package com.pelmefen.kolobok.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.misc.DrawFont;
import com.pelmefen.kolobok.scenes.game.Game;

public class Topbar {

	private Game game;
	private SceneResources sceneResources;

	private static final int BORDER = 6, ICON_WIDTH = 12, SEPARATOR_WIDTH = 8;
	
	public Topbar(Game game) {
		this.game = game;
		sceneResources = game.sceneResources;
	}

	public void update() {
	}

	public void redraw(Canvas canvas) {
		
		// Each text width includes 2 extra pixels of gap before the next separator.
		int lC = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.heroLives)) + 2,
			bC = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.bulletsCount)) + 2,
			cC = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.bonusesCount)) + 2;
		
		// each icon takes its width plus a 2px gap
		int w = BORDER * 2 + (ICON_WIDTH + 2) * 3 + lC + bC + cC + SEPARATOR_WIDTH * 2, x = (GameManager.GAME_WIDTH - w) / 2, y = 0;
		
		// Example: if w is 92 and a panel frame is 16 wide, p is 4. Frames go at x, x+16, x+32 and
		// x+48, then the last two pieces go at x+60 and x+76, overlapping so the panel ends
		// exactly at x+w.
		int p = w / sceneResources.topbarPanel.width - 1; 
		
		sceneResources.topbarPanel.draw(canvas, x, y, 0);
		
		for (int i = 1; i < p; i++) {
			sceneResources.topbarPanel.draw(canvas, x + i * sceneResources.topbarPanel.width, y, 1);
		}
		
		sceneResources.topbarPanel.draw(canvas, x + w - sceneResources.topbarPanel.width * 2, y, 1);
		sceneResources.topbarPanel.draw(canvas, x + w - sceneResources.topbarPanel.width, y, 2);
		
		int ix = x + BORDER, iy = y + 1;
		
		sceneResources.topbarIcons.draw(canvas, ix, iy, 0);
		ix += ICON_WIDTH + 2;
		game.resourcesManager.smallFont.textOut(canvas, ix, y + 3, String.valueOf(game.heroLives), 0, 0, DrawFont.ALIGN_LEFT);
		ix += lC;
		// Frame 3 of the icons is the separator drawn between groups.
		sceneResources.topbarIcons.draw(canvas, ix, iy, 3);
		ix += SEPARATOR_WIDTH;
		sceneResources.topbarIcons.draw(canvas, ix, iy, 1);
		ix += ICON_WIDTH + 2;
		game.resourcesManager.smallFont.textOut(canvas, ix, y + 3, String.valueOf(game.bulletsCount), 0, 0, DrawFont.ALIGN_LEFT);
		ix += bC;
		sceneResources.topbarIcons.draw(canvas, ix, iy, 3);
		ix += SEPARATOR_WIDTH;
		sceneResources.topbarIcons.draw(canvas, ix, iy, 2);
		ix += ICON_WIDTH + 2;
		game.resourcesManager.smallFont.textOut(canvas, ix, y + 3, String.valueOf(game.bonusesCount), 0, 0, DrawFont.ALIGN_LEFT);
	}
}
