/*
 * Base for lift platforms: it holds a lift's position, size and sprite choice, tests whether the
 * hero is landing on it, and draws it near the visible area. x is the horizontal centre and y the
 * top surface the hero stands on. Subclasses move x or y in update, call checkHeroCollision and
 * reuse redraw.
 */
package com.pelmefen.kolobok.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.game.common.Hero;
import com.pelmefen.kolobok.scenes.game.common.SceneResources;
import com.pelmefen.kolobok.scenes.game.level.LevelConfig;

public class BaseLift extends AnimatedElement {
    protected SceneResources sceneResources;
    protected LevelConfig levelConfig;
    protected Game game;
    protected float x;
    protected float y;
    protected int width;
    protected int height;
    protected int halfWidth;
    protected int sourceId;
    protected int sourceFrame;

    public BaseLift(Game game, int x, int y, int width, int height) {
        this.game = game;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.halfWidth = width / 2;
        this.levelConfig = game.levelConfig;
        this.sceneResources = game.sceneResources;
    }

    /**
     * True only while the hero is alive, not rising, overlapping the platform's width, and with
     * feet in a band from y down to 10 pixels plus the fall speed; the extra depth keeps a fast
     * fall from passing through in one frame, e.g. y 100 and checkYSpeed 6 accept hero.y from 100
     * up to below 116.
     */
    protected boolean checkHeroCollision() {
        return (!game.hero.die && (game.hero.checkYSpeed >= 0 &&
                game.hero.x + Hero.WIDTH_COLLI > x - halfWidth &&
                game.hero.x - Hero.WIDTH_COLLI < x + halfWidth &&
                game.hero.y >= y &&
                game.hero.y < y + 10.0F + Math.max(0, game.hero.checkYSpeed)));
    }

    protected int getFrame() {
        return currentFrame;
    }

    public void redraw(Canvas canvas) {
        // Culls lifts more than one width outside the screen span; the sprite frame is the
        // animation frame offset by sourceFrame.
        if (x > game.levelX - width && x < GameManager.GAME_WIDTH + game.levelX + width) {
            sceneResources.liftSprites[sourceId].draw(canvas,
                    (int) (x - game.levelX - halfWidth),
                    (int) (y - game.levelY),
                    getFrame() + sourceFrame);
        }
    }
}
