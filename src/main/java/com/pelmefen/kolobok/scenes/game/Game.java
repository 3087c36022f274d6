/*
 * Runs one level of a side-scrolling platform game. The constructor loads the level chosen in
 * settings, and parseItems turns marker cells in the bonus map into a hero, lifts and monsters.
 * Each tick, update either drives the pause menu or advances, in order, controls, tile animation,
 * lifts, hero, monsters, bullets and death effects, then eases the camera toward the hero. redraw
 * paints layers back to front at the camera offset. levelCompleted starts a countdown that ends by
 * storing bonus totals in settings and closing the scene.
 */
package com.pelmefen.kolobok.scenes.game;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pelmefen.kolobok.GameManager;
import com.pelmefen.kolobok.ScenesManager;
import com.pelmefen.kolobok.misc.AnimatedElement;
import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.misc.Sprite;
import com.pelmefen.kolobok.scenes.SScene;
import com.pelmefen.kolobok.scenes.game.bullets.BulletsList;
import com.pelmefen.kolobok.scenes.game.common.GameControls;
import com.pelmefen.kolobok.scenes.game.common.Hero;
import com.pelmefen.kolobok.scenes.game.common.PauseMenu;
import com.pelmefen.kolobok.scenes.game.common.SceneResources;
import com.pelmefen.kolobok.scenes.game.common.Topbar;
import com.pelmefen.kolobok.scenes.game.die.DiesList;
import com.pelmefen.kolobok.scenes.game.level.LevelConfig;
import com.pelmefen.kolobok.scenes.game.level.LevelsList;
import com.pelmefen.kolobok.scenes.game.lifts.LiftsList;
import com.pelmefen.kolobok.scenes.game.monsters.MonstersList;

public class Game extends SScene {

	public static final int COMPLETED_TIME_SIMPLE = 20;
	public static final int COMPLETED_TIME_BOSS = 100;
	/**
	 * Values compared against levelConfig.bonusKind in pickBonus.
	 */
	private static final int BONUS_SCORE = 0;
	private static final int BONUS_BULLETS = 1;
	/**
	 * Screen point where the camera tries to keep the hero; HERO_CENTER_Y * 2 also serves as the
	 * visible height, in getLevelZone and in the vertical camera clamp.
	 */
	private final int HERO_CENTER_X = 70;
	private final int HERO_CENTER_Y = 75;
	public Hero hero;
	public LevelConfig levelConfig;
	public SceneResources sceneResources;
	public GameControls gameControls;
	private LiftsList liftsList;
	public MonstersList monstersList;
	private AnimatedElement bonusAnimation;
	public AnimatedElement tilesAnimation;
	private DiesList diesList;
	private BulletsList bulletsList;
	public PauseMenu pauseMenu;
	public Topbar topbar;
	/**
	 * Integer snapshot of the camera taken at the start of redraw; other classes subtract it to
	 * turn level coordinates into screen coordinates.
	 */
	public int levelX;
	public int levelY;
	public int heroLives;
	public int bulletsCount;
	public int bonusesCount;
	public int totalBonusesCount;
	public int levelCompletedTime;
	/**
	 * Smoothed camera position, eased toward the hero in update.
	 */
	private float gameX;
	private float gameY;

	public Game(ScenesManager manager) {
		super(manager);
		bonusAnimation = new AnimatedElement();
		bonusAnimation.totalFrames = 3;
		tilesAnimation = new AnimatedElement();
		tilesAnimation.totalFrames = 3;
		levelConfig = new LevelConfig();
		sceneResources = new SceneResources(this);
		gameControls = new GameControls(this);
		pauseMenu = new PauseMenu(this);
		LevelsList levelsList = new LevelsList(resourcesManager, levelConfig);
		// Fills levelConfig, which parseItems reads next, so it must run before it.
		levelsList.loadLevel(settingsManager.level);
		sceneResources.updateResources();
		parseItems();
		topbar = new Topbar(this);
		heroLives = 3;
		bulletsCount = 3;
		bonusesCount = 0;
		levelCompletedTime = 0;
	}

	/**
	 * Makes two passes over the bonus map: the first only counts lifts and monsters to size their
	 * lists, the second creates the objects. A cell at or above liftTileIndex counts as a lift and
	 * never as a monster.
	 */
	private void parseItems() {
		int i, j;
		totalBonusesCount = 0;
		int liftsCount = 0;
		int monstersCount = 0;
		for (j = 0; j < levelConfig.levelHeight; j++) {
			for (i = 0; i < levelConfig.levelLength; i++) {
				int levelBonusCell = levelConfig.levelBonusMap[j][i];
				if (levelBonusCell >= levelConfig.liftTileIndex) {
					liftsCount++;
				} else if (levelBonusCell >= levelConfig.monsterTileIndex) {
					monstersCount++;
				}
			}
		}
		liftsList = new LiftsList(this, liftsCount);
		monstersList = new MonstersList(this, monstersCount);
		diesList = new DiesList(this);
		bulletsList = new BulletsList(this);
		for (j = 0; j < levelConfig.levelHeight; j++) {
			for (i = 0; i < levelConfig.levelLength; i++) {
				int levelBonusCell = levelConfig.levelBonusMap[j][i];
				if (levelBonusCell == levelConfig.heroTileIndex) {
					// The hero stands at the horizontal centre and bottom edge of its cell: with
					// tileWidth 32 and tileHeight 32, cell (i=3, j=4) gives x=112, y=160. The
					// camera starts already centred on it.
					hero = new Hero(this,
							(int) ((i + 0.5f) * levelConfig.tileWidth), (j + 1)
									* levelConfig.tileHeight);
					gameX = hero.x - HERO_CENTER_X;
					gameY = hero.y - HERO_CENTER_Y;
					// Cleared so redraw does not draw the marker as a bonus.
					levelConfig.levelBonusMap[j][i] = 0; // clear
				} else if (levelBonusCell >= levelConfig.liftTileIndex
						&& levelBonusCell < (levelConfig.liftTileIndex + levelConfig.liftsCount)) {
					// Lifts are placed at the top edge of their cell, unlike the hero and
					// monsters.
					liftsList.addItem(levelBonusCell - levelConfig.liftTileIndex,
							(int) ((i + 0.5) * levelConfig.tileWidth), j
									* levelConfig.tileHeight);
					levelConfig.levelBonusMap[j][i] = 0; // clear
				} else if (levelBonusCell >= levelConfig.monsterTileIndex
						&& levelBonusCell < (levelConfig.monsterTileIndex + levelConfig.monstersCount)) {
					addMonster(levelBonusCell - levelConfig.monsterTileIndex,
							(int) ((i + 0.5) * levelConfig.tileWidth),
							(j + 1) * levelConfig.tileHeight,
							(int) (Math.random() * 2));
					levelConfig.levelBonusMap[j][i] = 0; // clear
				} else if (levelBonusCell > 1
						&& levelBonusCell <= (levelConfig.randomBonusCount + 1)) {
					totalBonusesCount++;
				}
			}
		}
	}

	public void attachDie(int kind, int x, int y) {
		diesList.attachDie(kind, x, y);
		resourcesManager.sounds.playSound(resourcesManager.sounds.soundDie);
	}

	public void addBullet(int x, int y, int dir) {
		bulletsList.addBullet(x, y, dir);
		resourcesManager.sounds.playSound(resourcesManager.sounds.soundFire);
		gameControls.releaseKey(2);
	}

	public void addMonster(int type, int x, int y, int dir) {
		monstersList.addItem(type, x, y, dir);
	}

	public int activeBulletsCount() {
		return bulletsList.activeBulletsCount();
	}

	public boolean checkBulletCollision(int x1, int y1, int x2, int y2) {
		return bulletsList.checkBulletCollision(x1, y1, x2, y2);
	}

	/**
	 * Always returns true. A bonus kind other than score or bullets changes no counter and plays
	 * no sound.
	 */
	public boolean pickBonus(int id) {
		boolean remove = true;
		int bonusKind = levelConfig.bonusKind[id];
		switch (bonusKind) {
		case BONUS_SCORE:
			bonusesCount++;
			resourcesManager.sounds
					.playRandomSound(resourcesManager.sounds.soundsBonus);
			break;
		case BONUS_BULLETS:
			bulletsCount++;
			resourcesManager.sounds
					.playRandomSound(resourcesManager.sounds.soundsBonus);
			break;
		}
		return remove;
	}

	public void touch(MotionEvent event) {
		if (pauseMenu.isActive()) {
			pauseMenu.touch(event);
		} else {
			gameControls.touch(event);
		}
	}

	/**
	 * False during a scene animation or once the completion countdown has started.
	 */
	public boolean allowProcess() {
		return !isAnimated() && (levelCompletedTime == 0);
	}

	/**
	 * Only the first call takes effect, so later calls cannot restart a running countdown.
	 */
	public void levelCompleted(int time) {
		if (levelCompletedTime == 0) {
			levelCompletedTime = time;
		}
	}

	public void update() {
		if (pauseMenu.isActive()) {
			pauseMenu.update();
		} else {
			gameControls.update();
			topbar.update();
			bonusAnimation.updateFramesRound();
			tilesAnimation.updateFramesLoop();
			// Animated tiles change only when the tile animation wraps to frame 0. Only cells in
			// the visible zone change, so off-screen tiles keep their old value until they come
			// into view.
			if (tilesAnimation.currentFrame == 0) {
				int i, j;
				Rect zone = getLevelZone();
				for (j = zone.top; j < zone.bottom; j++) {
					for (i = zone.left; i < zone.right; i++) {
						if (levelConfig.levelMap[j][i] > 0) {
							int animId = Common.findArrayValue(
									levelConfig.animBlocks,
									levelConfig.levelMap[j][i]);
							if (animId != -1) {
								levelConfig.levelMap[j][i] = levelConfig.animValuesBlocks[animId];
							}
						}
					}
				}
			}
			// Cleared each tick before lifts and hero update, so it reflects only ground contact
			// found in this tick.
			hero.inGround = false;
			liftsList.update();
			hero.update();
			monstersList.update();
			bulletsList.update();
			diesList.update();
			// Closes 7% of the horizontal gap each tick. The target puts the hero HERO_CENTER_X
			// from the left edge when dir is 0, else from the right edge. Example: hero.x=500, dir
			// 0, gameX=400 gives a target of 430, so gameX grows by 2.1.
			gameX += (hero.x
					- ((hero.dir == 0) ? HERO_CENTER_X : GameManager.GAME_WIDTH
							- HERO_CENTER_X) - gameX) * 0.07;
			gameY += (hero.y - HERO_CENTER_Y - gameY) * 0.1;
			// Stops the camera from showing below the level's bottom edge.
			gameY = Math.min(gameY, levelConfig.levelHeight
					* levelConfig.tileHeight - HERO_CENTER_Y * 2);
			if (levelCompletedTime > 0) {
				levelCompletedTime--;
				// Totals are stored and the scene closes only when the countdown hits zero with no
				// animation running.
				if (levelCompletedTime == 0 && !isAnimated()) {
					settingsManager.totalBonuses = totalBonusesCount;
					settingsManager.collectedBonuses = bonusesCount;
					close(3, false);
				}
			}
		}
		super.update();
	}

	/**
	 * Returns the range of tile cells to process, in columns and rows, with a margin of two cells.
	 * Example: levelX=100 and tileWidth 32 give x1=3 and x2=min(levelLength, 5 + GAME_WIDTH/32).
	 * update uses the levelX from the last redraw.
	 */
	private Rect getLevelZone() {
		int x1 = Math.max(0, levelX / levelConfig.tileWidth);
		int y1 = Math.max(0, levelY / levelConfig.tileHeight);
		int x2 = Math.min(levelConfig.levelLength, x1 + 2
				+ GameManager.GAME_WIDTH / levelConfig.tileWidth);
		int y2 = Math.min(levelConfig.levelHeight, y1 + 2
				+ HERO_CENTER_Y * 2 / levelConfig.tileHeight);
		return new Rect(x1, y1, x2, y2);
	}

	private void drawBackground(Canvas canvas) {
		Sprite sprite = sceneResources.backgrounds[levelConfig.backgroundId];
		// Centred horizontally and fixed at the top; the background does not scroll.
		sprite.draw(canvas, (GameManager.GAME_WIDTH - sprite.width) / 2, 0, 0);
	}

	public void redraw(Canvas canvas) {
		// Snapshot taken once so every layer in this frame uses the same offset.
		levelX = (int) gameX;
		levelY = (int) gameY;
		int i, j, disX, disY, levelBonusCell;
		Rect zone = getLevelZone();
		drawBackground(canvas);
		// Monsters are drawn in two passes, layer 0 behind the tiles and layer 1 in front of them.
		monstersList.redraw(canvas, 0);
		for (j = zone.top; j < zone.bottom; j++) {
			for (i = zone.left; i < zone.right; i++) {
				disX = (i * levelConfig.tileWidth) - levelX;
				disY = (j * levelConfig.tileHeight) - levelY;
				// Cell value v uses sprite frame v - 1; 0 means an empty cell.
				if (levelConfig.levelMap[j][i] > 0) {
					sceneResources.tilesSprite.draw(canvas, disX, disY,
							levelConfig.levelMap[j][i] - 1);
				}
				levelBonusCell = levelConfig.levelBonusMap[j][i];
				if (levelBonusCell > 0 && levelBonusCell <= (levelConfig.randomBonusCount + 1)) {
					sceneResources.bonusSprite.draw(canvas, disX + 1, disY + 3,
							levelBonusCell - 1);
				}
			}
		}
		diesList.redraw(canvas);
		monstersList.redraw(canvas, 1);
		liftsList.redraw(canvas);
		hero.redraw(canvas);
		bulletsList.redraw(canvas);
		topbar.redraw(canvas);
		gameControls.redraw(canvas);
		if (pauseMenu.isActive()) {
			pauseMenu.redraw(canvas);
		}
		super.redraw(canvas);
	}

	/**
	 * Toggles the pause menu and is ignored during scene animation; always returns false.
	 */
	public boolean backPressed() {
		if (!isAnimated()) {
			resourcesManager.sounds
					.playSound(resourcesManager.sounds.soundClick);
			if (pauseMenu.isActive()) {
				pauseMenu.close();
			} else {
				pauseMenu.activate();
			}
		}
		return false;
	}

}
