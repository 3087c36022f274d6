/*
 * Reads a level's map file and the shared block configuration from raw resources into a
 * LevelConfig. loadLevel reads the size and both maps, then loads config 1, then replaces bonus
 * markers in the bonus map with bonus kinds. Any exception while reading is printed and swallowed,
 * so the config can be left partly filled.
 */
package com.pelmefen.kolobok.scenes.game.level;

import com.pelmefen.kolobok.misc.Common;
import com.pelmefen.kolobok.misc.ResourcesManager;

import java.io.InputStream;

public class LevelLoader {

	private LevelConfig levelConfig;
	private ResourcesManager resourcesManager;

	public LevelLoader(ResourcesManager resourcesManager, LevelConfig levelConfig) {
		this.resourcesManager = resourcesManager;
		this.levelConfig = levelConfig;
	}

	public void loadLevel(int levelId) {

		// Ids below 10 get a leading zero: 5 opens raw/level05 and 12 opens raw/level12.
		// Try-with-resources closes the stream.
		try (InputStream is = resourcesManager.openInputStream("raw/level" + (levelId > 9 ? "" : "0") + String.valueOf(levelId))) {
			levelConfig.backgroundId = Integer.parseInt(Common.readString(is, true));
			levelConfig.levelHeight = Integer.parseInt(Common.readString(is, true));
			levelConfig.levelLength = Integer.parseInt(Common.readString(is, true));

			// The line after the header is read and discarded, and so is the line before the bonus
			// rows.
			Common.readString(is, true);
			// resetLevel must follow the size reads. Each row is then replaced by the parsed line,
			// so a row's length follows the file.
			levelConfig.resetLevel();
			for (int y = 0; y < levelConfig.levelHeight; y++) {
				levelConfig.levelMap[y] =  Common.strToIntArr(Common.readString(is, true));
			}
			Common.readString(is, true);
			for (int y = 0; y < levelConfig.levelHeight; y++) {
				levelConfig.levelBonusMap[y] =  Common.strToIntArr(Common.readString(is, true));
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		// Config 1 is loaded for every level. It sets tileWidth and tileHeight as well as the
		// bonusTileIndex used below.
		loadLevelConfig(1);

		for (int y = 0; y < levelConfig.levelHeight; y++) {
			for (int x = 0; x < levelConfig.levelLength; x++) {
				// A cell equal to bonusTileIndex becomes 1. Cells from bonusTileIndex+1 to
				// bonusTileIndex+randomBonusCount become a random value from 2 to
				// randomBonusCount+1. Example: with index 40 and count 3, 40 becomes 1 and 41 to
				// 43 each become 2, 3 or 4; other cells are left unchanged.
				if(levelConfig.levelBonusMap[y][x] == levelConfig.bonusTileIndex)
					levelConfig.levelBonusMap[y][x] = 1;
				else if(levelConfig.levelBonusMap[y][x] > levelConfig.bonusTileIndex &&
						levelConfig.levelBonusMap[y][x] < levelConfig.bonusTileIndex + 1 + levelConfig.randomBonusCount)
					levelConfig.levelBonusMap[y][x] = (int)(levelConfig.randomBonusCount * Math.random()) + 2;
			}
		}
	}

	public void loadLevelConfig(int configId) {
		
		try (InputStream is = resourcesManager.openInputStream("raw/conf" + (configId > 9 ? "" : "0") + String.valueOf(configId))) {
			// Lines are read in a fixed order that must match the file. List fields come from
			// strToIntArr and single values from parseInt.
			levelConfig.tileWidth = Integer.parseInt(Common.readString(is, true));
			levelConfig.tileHeight = Integer.parseInt(Common.readString(is, true));
																	
			levelConfig.heroTileIndex = Integer.parseInt(Common.readString(is, true));		
			levelConfig.bonusTileIndex =  Integer.parseInt(Common.readString(is, true));
			levelConfig.randomBonusCount = Integer.parseInt(Common.readString(is, true));
			levelConfig.bonusKind = Common.strToIntArr(Common.readString(is, true));
			levelConfig.monsterTileIndex = Integer.parseInt(Common.readString(is, true));
			levelConfig.monstersCount = Integer.parseInt(Common.readString(is, true));
			levelConfig.monstersKind =  Common.strToIntArr(Common.readString(is, true));
			levelConfig.liftTileIndex =  Integer.parseInt(Common.readString(is, true));
			levelConfig.liftsCount =  Integer.parseInt(Common.readString(is, true));
			levelConfig.liftsKind =  Common.strToIntArr(Common.readString(is, true));
			levelConfig.exitBlock  =  Integer.parseInt(Common.readString(is, true));

			levelConfig.fullColliBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.colliBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.monsterColliBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.monsterColliBlock = Integer.parseInt(Common.readString(is, true));
			levelConfig.liftColliBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.liftColliBlock = Integer.parseInt(Common.readString(is, true));
			levelConfig.iceBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.cloudsBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.jumperBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.crashBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.dieBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.animBlocks = Common.strToIntArr(Common.readString(is, true));
			levelConfig.animValuesBlocks = Common.strToIntArr(Common.readString(is, true));
		} catch (Exception e) {
			System.out.println(e.toString());
		}

	}

}
