/*
 * Base for monsters and hazards: it keeps a foot position (x centre, y bottom), a drawing offset
 * x2/y2, hit boxes, lives and a short invulnerability window after each hit. Subclasses call
 * update to count that window down, kill to take a life, and the two collision tests to react to
 * bullets and the hero. redraw blinks the sprite during the window, and getFrame picks a
 * direction-dependent frame.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.game.common.Hero;
import com.pelmefen.kolobok.scenes.game.common.SceneResources;
import com.pelmefen.kolobok.scenes.game.level.LevelConfig;

public class BaseMonster extends AnimatedElement {
    /**
     * Frames of invulnerability after a hit; it also drives the blinking in redraw.
     */
    protected static final int NON_KILL_TIME = 20;

    protected SceneResources sceneResources;
    protected LevelConfig levelConfig;
    protected Game game;

    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected int colliWidth;
    protected int colliHeight;
    /**
     * When set, frames for dir != 0 lie totalFrames further along the sprite strip.
     */
    protected boolean sourceSwapDir = false;

    protected int leyerId = 1;
    protected int sourceId;
    protected int sourceFrame;

    protected int nonKillTime;
    protected int lives;
    protected int kind;

    protected int dir;

    /**
     * Offsets added to x and y for collision and drawing, used for hops, jitter and retracting.
     */
    protected float x2;
    protected float y2;

    public BaseMonster(Game game, int x, int y, int width, int height) {
        this.game = game;
        this.x = x;
        this.y = y;

        setSize(width, height);

        this.levelConfig = game.levelConfig;
        this.sceneResources = game.sceneResources;
    }

    /**
     * colliWidth is half the width, so boxes span the full sprite width; the hero box is three
     * pixels shorter than the sprite.
     */
    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.colliWidth = width / 2;
        this.colliHeight = height - 3;
    }

    public int getLayerId () {
        return leyerId;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Sends the full sprite rectangle (left, top, right, bottom) to the game; it never reports a
     * hit while invulnerable.
     */
    protected boolean checkBulletCollision() {
        return (nonKillTime <= 0 && game.checkBulletCollision(
                    (int)(x + x2 - colliWidth), (int)(y + y2 - height),
                    (int)(x + x2 + colliWidth), (int)(y + y2))
               );
    }

    /**
     * Widens the box by the hero's monster half-width and requires the hero's span (y - HEIGHT to
     * y) to overlap the shortened box.
     */
    protected boolean checkHeroCollision() {
        return (game.allowProcess() &&
                !game.hero.die &&
                game.hero.x + Hero.WIDTH_MONSTER_COLLI > x + x2 - colliWidth &&
                game.hero.x - Hero.WIDTH_MONSTER_COLLI < x + x2 + colliWidth &&
                game.hero.y > y + y2 - colliHeight &&
                game.hero.y - Hero.HEIGHT < y + y2);
    }

    public void update() {
        if (nonKillTime > 0) nonKillTime--;
    }

    /**
     * A hit inside the window is ignored; otherwise a life is lost and the sound plays only if
     * lives remain, e.g. 2 becomes 1 with sound, and a hit at least 20 updates later makes 0
     * silently.
     */
    protected void kill() {
        if (nonKillTime <= 0) {
            nonKillTime = NON_KILL_TIME;
            lives--;

            if (lives > 0) game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundDie);
        }
    }

    protected void addKillAnimation(int kind) {
        // The death effect is placed at the sprite's vertical middle.
        game.attachDie(kind, (int)(x + x2), (int)(y + y2 - height * 0.5));
    }

    protected int getFrame() {
        return (sourceSwapDir && dir != 0 ? totalFrames : 0) + currentFrame;
    }

    public void redraw(Canvas canvas) {
        // During invulnerability, pairs of frames alternate between hidden and drawn; at 0 it
        // always draws.
        if ((nonKillTime / 2) % 2 == 0) {
            if (x > game.levelX - width && x < GameManager.GAME_WIDTH + game.levelX + width) {
                sceneResources.monSprites[sourceId].draw(canvas,
                        (int)(x + x2 - game.levelX - width / 2),
                        (int)(y + y2 - game.levelY - height),
                        getFrame() + sourceFrame);
            }
        }
    }
}
