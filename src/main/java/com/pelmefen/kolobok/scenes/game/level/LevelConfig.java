/*
 * Holds the tile map, bonus map and block-type lists of the current level, filled by LevelLoader,
 * and converts pixel positions to map cells.
 */
package com.pelmefen.kolobok.scenes.game.level;

public class LevelConfig {
	public int
		backgroundId,		
		// tiles size
		tileWidth, tileHeight,
		// level size
		levelHeight, levelLength,
		// level map
		levelMap[][],
		// level bonus map
		levelBonusMap[][],

		heroTileIndex,
		bonusTileIndex,
		randomBonusCount,
		bonusKind[],
		monsterTileIndex,
		monstersCount,
		monstersKind[],
		liftTileIndex,
		liftsCount,
		liftsKind[],
		exitBlock,

		fullColliBlocks[], 
		colliBlocks[], 
		monsterColliBlocks[], 
		monsterColliBlock,
		liftColliBlocks[], 
		liftColliBlock,
		iceBlocks[],
		cloudsBlocks[],
		jumperBlocks[],
		crashBlocks[],
		dieBlocks[],
		animBlocks[],
		animValuesBlocks[];
		
	/**
	 * Pixel coordinates map to a cell by integer division: with tileWidth 16, x 35 lands in column
	 * 2. Anything outside the map reads as 0. The explicit x < 0 check matters because -1 / 16 is
	 * 0 in Java and would otherwise read column 0.
	 */
	public int getLevelMapCell(int x, int y) {
		return y < 0 || y >= levelHeight * tileHeight || x < 0 || x >= levelLength * tileWidth ? 0 :
			levelMap[y / tileHeight][x / tileWidth];
	}
	public int getLevelBonusMapCell(int x, int y) {
		return y < 0 || y >= levelHeight * tileHeight || x < 0 || x >= levelLength * tileWidth ? 0 :
			levelBonusMap[y / tileHeight][x / tileWidth];
	}
	/**
	 * Writes outside the map are ignored.
	 */
	public void setLevelMapCell(int x, int y, int block) {
		if (y < 0 || y >= levelHeight * tileHeight || x < 0 || x >= levelLength * tileWidth) return;
		levelMap[y / tileHeight][x / tileWidth] = block;
	}
	public void setLevelBonusMapCell(int x, int y, int block) {
		if (y < 0 || y >= levelHeight * tileHeight || x < 0 || x >= levelLength * tileWidth) return;
		levelBonusMap[y / tileHeight][x / tileWidth] = block;
	}

	/**
	 * Needs levelHeight and levelLength set first; it discards both maps and allocates zero-filled
	 * ones.
	 */
	public void resetLevel() {
		this.levelMap = new int[levelHeight][];
		this.levelBonusMap = new int[levelHeight][];
		for (int y = 0; y < levelHeight; y++) {
			this.levelMap[y] = new int[levelLength]; 
			this.levelBonusMap[y] = new int[levelLength];
			for (int x = 0; x < levelLength; x++) {
				this.levelMap[y][x] = 0;
				this.levelBonusMap[y][x] = 0;
			}
		}
	}
	
}
