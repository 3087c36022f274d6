/*
 * Runs the player character's per-frame platformer physics and animation over the tile map in
 * LevelConfig. update() reads keys from GameControls, accelerates, applies capped gravity, and
 * resolves walls before the vertical checks: jumper tiles, landing, head bumps and breakable
 * blocks. It then checks death tiles, the exit and bonuses, applies friction, moves x, then either
 * starts a jump or moves y, and finally picks an animation state. Every ground landing is recorded
 * in InGroundPosition. After death, update() only counts down DIE_TIME frames, then either
 * respawns at a remembered landing point or closes the game when the last life is gone.
 */
package com.pelmefen.kolobok.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.game.die.DiesList;
import com.pelmefen.kolobok.scenes.game.level.LevelConfig;

public class Hero extends AnimatedElement {

    // состояния
    private static final int STATE_STOP = 0;
    /**
     * State values used by the animation switch at the end of update(); only these three are
     * assigned here.
     */
    private static final int STATE_WALK = 1;
    private static final int STATE_JUMP = 5;

    /**
     * Horizontal offset of the left and right foot and head probes from the centre x.
     */
    public static final int WIDTH_COLLI = 7;
    public static final int WIDTH_MONSTER_COLLI = 7;
    public static final int HEIGHT_COLLI = 20;
    /**
     * Half the body width, used for wall probes and for the draw offset from the centre.
     */
    public static final int HALF_WIDTH = 10;
    public static final int HEIGHT = 21;

    /**
     * Frames spent dead before respawn is attempted.
     */
    private static final int DIE_TIME = 24;
    /**
     * Frames of blinking invulnerability after respawn; redraw() hides the sprite on odd counts.
     */
    private static final int NON_KILL_TIME = 60;

    // костанты с псевдофизикой
    public static final float FRICTION_DEFAULT = 0.3f; // коеф. трения
    public static final float FRICTION_ICE = 0.9f; // коеф. трения на льду
    public static final float FRICTION_JUMP = 0.5f; // коеф. трения в прыжке
    /**
     * Added to ySpeed every frame as gravity.
     */
    public static final float SPEED_DOWN = 0.4f; // коеф. воздействия гравитации



    private static final float WALK_SPEED = 3.2f; // макс. скорость стрейта
    private static final float WALK_SPEED_INC = 0.3f; // шаг ускорения
    public static final float JUMP_SPEED = 6.4f;

    public static final float JUMPER_JUMP_SPEED = 8.5f;
    public static final float MONSTER_JUMP_SPEED = 6.8f;

    private static final int SWAP_DIR_FRAME = 3;

    /**
     * x is the horizontal centre and y is the feet line; landing snaps y to a tile row top, and
     * drawing places the sprite HEIGHT above it.
     */
    public float x;
    public float y;
    private int inCloudsFrame;
    /**
     * Small random vertical draw offset, 0 to 2 pixels, for the cloud wobble effect.
     */
    private int inCloudsY;
    private Game game;
    private SceneResources sceneResources;
    private LevelConfig levelConfig;
    private InGroundPosition inGroundPosition;
    public float xSpeed;
    public float ySpeed;
    public int xStart;
    public int yStart;
    /**
     * Copy of ySpeed as it stood at the end of the last update().
     */
    public float checkYSpeed;
    public boolean inGround;
    public int state;
    public int nonKillTime; // для не убиваемости при респавне
    /**
     * Also picks the sprite half: frames 0 to 2 face right, 3 to 5 face left.
     */
    public int dir; // 0 - right, 1 - left
    public boolean die;
    private int dieTime;


    public Hero(Game game, int x, int y) {
        this.game = game;
        levelConfig = game.levelConfig;
        sceneResources = game.sceneResources;

        this.x = x;
        this.y = y;

        inGroundPosition = new InGroundPosition();
        xSpeed = 0;
        ySpeed = 0;
        inCloudsFrame = 0;
        inCloudsY = 0;
        nonKillTime = 0;
        dir = 0;
        die = false;

        // Fallback spawn point, used when no landing point has been recorded.
        xStart = x;
        yStart = y;
    }

    public void update() {
        if (die) {
            tryRespawnHero();
        } else {
            boolean inClouds = false;
            boolean inIce = false;

            int currDir = 0; // 1 - вправо, -1 - влево

            // Нажоли ситается как трение, поэтому искусственное увеличение скорости движения вправо/влево
            if (game.gameControls.isPressed(0)) { // left
                // Each frame a key is held adds 0.3 until the speed reaches 3.2. From rest that
                // takes 11 frames and ends near 3.3, because the check runs before the step. With
                // both keys held the two steps cancel and right wins currDir.
                if (xSpeed > -WALK_SPEED) {
                    xSpeed -= WALK_SPEED_INC;
                }
                currDir = -1;
            }
            if (game.gameControls.isPressed(1)) { // right
                if (xSpeed < WALK_SPEED) {
                    xSpeed += WALK_SPEED_INC;
                }
                currDir = 1;
            }

            // Capping the fall step at tileHeight - 2 keeps each frame's drop below one tile, so
            // the row-change landing test below cannot skip over a floor.
            ySpeed = Math.min(ySpeed + SPEED_DOWN, levelConfig.tileHeight - 2);

            // Falling more than one row below the map sets death directly without kill(), so no
            // death effect is attached.
            if (game.allowProcess() && y + ySpeed > (levelConfig.levelHeight + 1) * levelConfig.tileHeight) { // выпал за пределы уровня
                dieTime = DIE_TIME;
                die = true;
            }

            if (nonKillTime > 0) {
                nonKillTime--;
            }

            // проверяем колизию со стенами
            if (xSpeed < 0) {
                if (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + xSpeed - HALF_WIDTH), (int) (y - 1))) != -1 ||
                        Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + xSpeed - HALF_WIDTH), (int) (y - HEIGHT_COLLI))) != -1) {
                    x = ((int) ((x + xSpeed - HALF_WIDTH) / levelConfig.tileWidth + 1)) * levelConfig.tileWidth + HALF_WIDTH;
                    xSpeed = 0;
                }
            }

            if (xSpeed > 0) {
                if (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + xSpeed + HALF_WIDTH), (int) (y - 1))) != -1 ||
                        Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + xSpeed + HALF_WIDTH), (int) (y - HEIGHT_COLLI))) != -1) {
                    // Mirror of the left case: with 16-pixel tiles, x=22 and xSpeed=0.5 give a
                    // probe at 32.5 in column 2, and x snaps to 2*16-10=22.
                    x = ((int) ((x + xSpeed + HALF_WIDTH) / levelConfig.tileWidth)) * levelConfig.tileWidth - HALF_WIDTH;
                    xSpeed = 0;
                }
            }

            // Only checked while falling faster than one gravity step. The probe sits 0.8 of a
            // tile above where the feet will be, so a jumper is caught just before the feet reach
            // it.
            if (!die && ySpeed > SPEED_DOWN) {
                int updatedY = (int) (y + ySpeed - levelConfig.tileHeight * 0.8);// проверка с учетом скорости без падения
                if (Common.findArrayValue(levelConfig.jumperBlocks, levelConfig.getLevelMapCell((int) x, updatedY)) != -1) {
                    // взяли джампер
                    levelConfig.setLevelMapCell((int) x, updatedY, levelConfig.getLevelMapCell((int) x, updatedY) + 1); // "мигаем"
                    game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper);
                    game.tilesAnimation.setFrame(2); // меняем анимацию для всех
                    ySpeed = -JUMPER_JUMP_SPEED;
                }
            }

            // проверка на приземление только при падении вниз
            if (!die && ySpeed >= 0 && (int) ((y - 2) / levelConfig.tileHeight) != (int) ((y + ySpeed) / levelConfig.tileHeight)) {
                if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y + ySpeed))) != -1 ||
                        Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y + ySpeed))) != -1) {

                    // приземлились
                    y = ((int) ((y + ySpeed) / levelConfig.tileHeight)) * levelConfig.tileHeight;
                    ySpeed = 0;
                    inGround = true;
                    inGroundPosition.savePoint((int) x, (int) y);

                    // коэфициет тения +  облако/лед
                    if (Common.findArrayValue(levelConfig.cloudsBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed))) != -1)
                        inClouds = true;
                    if (Common.findArrayValue(levelConfig.iceBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed))) != -1)
                        inIce = true;
                }
            }

            //для появления значка движения
            if (inClouds && Math.abs(xSpeed) > 1) {
                inCloudsFrame--;
                if (inCloudsFrame <= 0) {
                    inCloudsFrame = 3;
                    inCloudsY = (int) (Math.random() * 3);
                }
            } else
                inCloudsY = 0;

            // разбивание блоков (удар снизу)
            if (!die && ySpeed < 0) {
                if (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y + ySpeed - HEIGHT_COLLI))) != -1 ||
                        Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y + ySpeed - HEIGHT_COLLI))) != -1) {
                    // A breakable tile is detected under the centre, not the corners, and advanced
                    // to its next tile id in levelMap.
                    if (Common.findArrayValue(levelConfig.crashBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed - HEIGHT_COLLI))) != -1) { // разбиваемый блок?
                        levelConfig.levelMap[(int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight)][(int) (x / levelConfig.tileWidth)]++;
                        game.tilesAnimation.setFrame(2);
                        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundCrash);
                    }
                    // Puts the head just under the tile that was hit and stops upward motion. With
                    // 16-pixel tiles, a probe at 30 is in row 1, so y becomes 2*16+20=52.
                    y = ((int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight + 1)) * levelConfig.tileHeight + HEIGHT_COLLI;
                    ySpeed = 0;
                }
            }

            // смерть
            if (game.allowProcess() && (Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y - 5))) != -1 ||
                    Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y - 5))) != -1)) {
                kill();
            }

            // финишный блок
            if (game.allowProcess() && game.levelCompletedTime == 0 && levelConfig.getLevelMapCell((int) x, (int) (y - 5)) == levelConfig.exitBlock) {
                game.levelCompleted(Game.COMPLETED_TIME_SIMPLE);
            }

            // подбор бонуса
            if (game.allowProcess()) {
                // Two probes, at 5 and 20 pixels above the feet, so a bonus can be reached at leg
                // or chest height. Cell values 1 to randomBonusCount+1 map to bonus index value-1,
                // and the cell is cleared only when pickBonus accepts it.
                for (int i = 0; i < 2; i++) {
                    int levelBonusCell = levelConfig.getLevelBonusMapCell((int) x, (int) (y - 5 - i * 15));
                    if (levelBonusCell > 0 && levelBonusCell <= levelConfig.randomBonusCount + 1) {
                        if (game.pickBonus(levelBonusCell - 1)) {
                            levelConfig.levelBonusMap[(int) ((y - 5 - i * 15) / levelConfig.tileHeight)][(int) (x / levelConfig.tileWidth)] = 0;
                        }
                    }
                }
            }

            // коэфициет тения нажоля
            if (currDir == 0) {
                if (!inGround) {
                    xSpeed *= FRICTION_JUMP;
                } else {
                    if (inIce)
                        xSpeed *= FRICTION_ICE;
                    else
                        xSpeed *= FRICTION_DEFAULT;
                }
            }

            x += xSpeed;

            // меняем напрвление
            if (xSpeed > 0)
                dir = 0;
            else if (xSpeed < 0)
                dir = 1;

            if (game.gameControls.isPressed(2)) { // A - огонь
                tryAddFire();
            }

            // A jump needs ground contact and no upward speed. On the jump frame y is not moved;
            // the new upward speed takes effect from the next update().
            if (game.gameControls.isPressed(3) && inGround && ySpeed >= 0) { // B
                game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJump);
                ySpeed = -JUMP_SPEED;
            } else {
                y += ySpeed;
            }

            // Standing still on the ground shows frame 0 of the stop state. Rising resets the jump
            // frame every frame, falling reuses the stop pose, and walking loops 3 frames.
            if (currDir == 0 && Math.abs(xSpeed) < 1 && inGround) {
                if (state != STATE_STOP) {
                    state = STATE_STOP;
                    setFrame(0);
                }
            } else {
                if (!inGround) {
                    if (ySpeed < 0) {
                        state = STATE_JUMP;
                        setFrame(0);
                    } else { // падение
                        if (state != STATE_STOP) {
                            state = STATE_STOP;
                            setFrame(0);
                        }
                    }
                } else {
                    if (state != STATE_WALK) { //стрейт
                        state = STATE_WALK;
                        totalFrames = 3;
                        setFrame(0);
                    }
                    updateFramesLoop();
                }
            }

            checkYSpeed = ySpeed;
        }
    }

    private void tryAddFire() {
        // Fires only when ammo remains and none of the hero's bullets is active, so at most one
        // shot is in flight; it spawns at mid-body height facing dir.
        if (game.bulletsCount > 0 && game.activeBulletsCount() <= 0) {
            game.bulletsCount--;
            game.addBullet((int) x, (int) (y - HEIGHT_COLLI / 2), dir);
        }
    }

    private void tryRespawnHero() {
        dieTime--;
        if (dieTime <= 0) {
            // The last life is not spent on respawn; with one life left the game closes instead.
            if (game.heroLives > 1) {
                game.heroLives--;
                respawn();
            } else {
                game.close(4, false);
            }
        }
    }

    /**
     * Takes the oldest stored landing point and then clears the history, so points saved before
     * this death are not reused. Speeds are zeroed and NON_KILL_TIME frames of blinking begin.
     */
    public void respawn() {
        Point point = inGroundPosition.getPoint((int) x, (int) y);
        inGroundPosition.reset();
        if (point != null) {
            x = point.x;
            y = point.y;
        } else {
            x = xStart;
            y = yStart;
        }
        nonKillTime = NON_KILL_TIME;
        xSpeed = 0;
        ySpeed = 0;
        die = false;
        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundRespawn);
    }

    public void kill() {
        die = true;
        dieTime = DIE_TIME;
        // The death effect is placed at mid-body height, and the countdown runs in
        // tryRespawnHero().
        game.attachDie(DiesList.KIND_HERO, (int) x, (int) (y - HEIGHT_COLLI / 2));
    }

    public void redraw(Canvas canvas) {
        // Draws only on even nonKillTime values, which makes the sprite blink while invulnerable.
        // The position is shifted by the level scroll offset and by the cloud wobble.
        if (!die && nonKillTime % 2 == 0) {
            sceneResources.heroSprite.draw(canvas, (int) (x - game.levelX - HALF_WIDTH), (int) (y - game.levelY - HEIGHT + inCloudsY), dir == 0 ? currentFrame : currentFrame + SWAP_DIR_FRAME);
        }
    }

}
