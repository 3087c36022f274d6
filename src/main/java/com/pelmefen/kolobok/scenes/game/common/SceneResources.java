/*
 * Holds the sprites the game scene draws, built from drawable images through the game's
 * ResourcesManager. The public fields stay null until updateResources runs, which replaces each
 * one with a new Sprite. Topbar and BaseDie read these fields when they draw, so they must not
 * draw before updateResources has been called.
 */
package com.pelmefen.kolobok.scenes.game.common;

import com.pelmefen.kolobok.R;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.Sprite;
import com.pelmefen.kolobok.scenes.game.Game;

public class SceneResources {

	/**
	 * Source of the ResourcesManager; it is read on each updateResources call, not in the
	 * constructor.
	 */
	private Game game;
	
	public SceneResources(Game game) {
		this.game = game;
	}
	
	/* background sprites */
	private static final int BACKGROUNDS_COUNT = 2;
	public Sprite[] backgrounds;
	
	/* tiles sprite */
	public Sprite tilesSprite;
	
	/* bonus sprite */
	public Sprite bonusSprite;
	
	/* hero sprite */
	public Sprite heroSprite;

	/* bullet sprite */
	private static final int BULLETS_SPRITES_COUNT = 1;
	public Sprite[] bulletSprites;

	/* monsters sprites */
	private static final int MONSTERS_SPRITES_COUNT = 6;
	public Sprite[] monSprites;

	/* lift sprite */
	private static final int LIFTS_SPRITES_COUNT = 1;
	public Sprite[] liftSprites;

	/* die sprites */
	private static final int DIE_SPRITES_COUNT = 3;
	public Sprite[] dieSprites;
	
	/* game controls */
	public Sprite controlsSprite, controlsSmallSprite;

	/* topbar panel sprites */
	public Sprite topbarPanel, topbarIcons;

	/* pause buttons sprites */
	public Sprite pauseButtons, pauseIcons;
	
	/**
	 * Builds each Sprite from an image and two counts. Topbar draws frames 0 to 2 of topbarPanel
	 * and 0 to 3 of topbarIcons, which matches the first count given to each of them.
	 */
	public void updateResources() {
		
		ResourcesManager rm = game.resourcesManager;
		
		// Arrays are reallocated at their fixed sizes on every call, so slot indexes used
		// elsewhere, such as a die's sourceId, must stay below these counts.
		backgrounds = new Sprite[BACKGROUNDS_COUNT];
		backgrounds[0] = new Sprite(rm.getImage(R.drawable.bg1), 1, 1);
		backgrounds[1] = new Sprite(rm.getImage(R.drawable.bg2), 1, 1);
		
		tilesSprite = new Sprite(rm.getImage(R.drawable.tiles1), 12, 10);
		bonusSprite = new Sprite(rm.getImage(R.drawable.bonus), 4, 1);
		heroSprite = new Sprite(rm.getImage(R.drawable.hero), 3, 2);
		
		bulletSprites = new Sprite[BULLETS_SPRITES_COUNT];
		bulletSprites[0] = new Sprite(rm.getImage(R.drawable.fire), 2, 1);
		
		monSprites = new Sprite[MONSTERS_SPRITES_COUNT];
		monSprites[0] = new Sprite(rm.getImage(R.drawable.mon1), 2, 1);
		monSprites[1] = new Sprite(rm.getImage(R.drawable.mon2), 2, 1);
		monSprites[2] = new Sprite(rm.getImage(R.drawable.mon3), 1, 1);
		monSprites[3] = new Sprite(rm.getImage(R.drawable.mon4), 1, 1);
		monSprites[4] = new Sprite(rm.getImage(R.drawable.mon5), 2, 1);
		monSprites[5] = new Sprite(rm.getImage(R.drawable.mon6), 2, 1);
	
		liftSprites = new Sprite[LIFTS_SPRITES_COUNT];
		liftSprites[0] = new Sprite(rm.getImage(R.drawable.lift), 1, 1);
		
		dieSprites = new Sprite[DIE_SPRITES_COUNT];
		dieSprites[0] = new Sprite(rm.getImage(R.drawable.die), 3, 1);
		
		controlsSprite = new Sprite(rm.getImage(R.drawable.controls), 5, 1);
		controlsSmallSprite = new Sprite(rm.getImage(R.drawable.controls_small), 4, 1);
		
		topbarPanel = new Sprite(rm.getImage(R.drawable.topbar_panel), 3, 1);
		topbarIcons = new Sprite(rm.getImage(R.drawable.topbar_icons), 4, 1);

		pauseButtons = new Sprite(rm.getImage(R.drawable.menu_buttons), 5, 1);
		pauseIcons = new Sprite(rm.getImage(R.drawable.menu_icons), 8, 1);
	}
}
