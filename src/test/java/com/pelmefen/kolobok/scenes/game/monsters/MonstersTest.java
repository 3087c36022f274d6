/*
 * Builds monsters straight into level one and checks how contact, bullets and lives decide who
 * dies, how the two bosses end the level, and the timing of the two needle traps. The private
 * monster array is read through Device.field. levelCompletedTime reads 0 until a death that ends
 * the level sets it to 100.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.kolobok.Device;
import com.pelmefen.kolobok.InLevelOne;

import org.junit.Test;

public class MonstersTest extends InLevelOne {
    /**
     * Returns the private monstersList array, whose entries follow the order in which monsters
     * were added.
     */
    private IMonster[] listed() {
        return Device.field(game.monstersList, MonstersList.class, "monstersList");
    }

    @Test
    public void aStompKillsTheMonsterAndSideContactKillsTheHero() {
        MonsterSimple1 monster = new MonsterSimple1(game, 40, 160, 0);
        // The hero at y 145 with checkYSpeed 2, above a monster at 160, counts as a stomp: the
        // monster can be removed and the hero bounces up with ySpeed -6.8.
        game.hero.y = 145;
        game.hero.checkYSpeed = 2;
        monster.update();
        assertTrue(monster.allowRemove());
        assertEquals(-6.8f, game.hero.ySpeed, 1e-4);
        assertFalse(game.hero.die);

        MonsterSimple2 tough = new MonsterSimple2(game, 50, 160, 0);
        // At the monster's own height with checkYSpeed 0 the contact counts as from the side, so
        // the hero dies and the MonsterSimple2 stays.
        game.hero.y = 160;
        game.hero.checkYSpeed = 0;
        tough.update();
        assertTrue(game.hero.die);
        assertFalse(tough.allowRemove());
    }

    @Test
    public void aBulletTakesOneLife() {
        MonsterSimple2 monster = new MonsterSimple2(game, 150, 160, 0);
        // The first hit brings lives down to 1. The second bullet is fired only after
        // NON_KILL_TIME updates, aimed at the monster's current x.
        game.addBullet(150, 150, 0);
        monster.update();
        assertEquals(1, monster.lives);
        for (int i = 0; i < BaseMonster.NON_KILL_TIME; i++)
            monster.update();
        game.addBullet(monster.x, 150, 0);
        monster.update();
        assertTrue(monster.allowRemove());
    }

    @Test
    public void theFirstBossCompletesTheLevelOnlyWhenTheLastOneDies() {
        game.addMonster(MonstersList.KIND_BOSS_1, 150, 160, 0);
        game.addMonster(MonstersList.KIND_BOSS_1, 250, 160, 0);
        MonsterBoss1 first = (MonsterBoss1) listed()[0], second = (MonsterBoss1) listed()[1];
        for (int i = 0; i < 5; i++) {
            // Clearing nonKillTime before each kill makes all five kills count. After five, the
            // first boss can be removed, but the level is not complete while the other boss lives.
            first.nonKillTime = 0;
            first.kill();
        }
        assertTrue(first.allowRemove());
        assertEquals(0, game.levelCompletedTime);
        // One list update drops the dead boss, so getCount reports a single KIND_BOSS_1.
        game.monstersList.update();
        assertEquals(1, game.monstersList.getCount(MonstersList.KIND_BOSS_1));
        second.lives = 1;
        second.kill();
        assertEquals(100, game.levelCompletedTime);
    }

    @Test
    public void theSecondBossCompletesTheLevelOnItsLastLife() {
        game.addMonster(MonstersList.KIND_BOSS_2, 150, 160, 0);
        MonsterBoss2 boss = (MonsterBoss2) listed()[0];
        boss.lives = 2;
        // From 2 lives, two kills in a row leave 1, so the second kill has no effect. Once
        // nonKillTime is cleared, the kill that takes the last life completes the level.
        boss.kill();
        boss.kill();
        assertEquals(1, boss.lives);
        assertEquals(0, game.levelCompletedTime);
        boss.nonKillTime = 0;
        boss.kill();
        assertEquals(100, game.levelCompletedTime);
    }

    @Test
    public void theGroundNeedleIsOutSixtyUpdatesAndSunkThirty() {
        MonsterNeedleGround needle = new MonsterNeedleGround(game, 200, 160);
        // y2[i] holds the needle's y2 after update i. It reads 0 up to update 60, 16 from update
        // 70 to 90, and 0 again by update 100.
        float[] y2 = new float[101];
        for (int i = 1; i <= 100; i++) {
            needle.update();
            y2[i] = needle.y2;
        }
        assertEquals(0, y2[10], 0);
        assertEquals(0, y2[60], 0);
        assertEquals(16, y2[70], 0);
        assertEquals(16, y2[90], 0);
        assertEquals(0, y2[100], 0);

        // With the hero at the needle's x of 200, the next update kills the hero.
        game.hero.x = 200;
        needle.update();
        assertTrue(game.hero.die);
    }

    @Test
    public void theDropDownNeedleShakesThenFallsOnTheHero() {
        MonsterNeedleDropDown needle = new MonsterNeedleDropDown(game, 40, 60);
        // After 11 updates the needle placed at y 60 reads y 55. Within 30 more updates it can be
        // removed, and by then the hero has died.
        for (int i = 0; i < 11; i++)
            needle.update();
        assertEquals(55, needle.y);
        for (int i = 0; i < 30 && !needle.allowRemove(); i++)
            needle.update();
        assertTrue(needle.allowRemove());
        assertTrue(game.hero.die);
    }
}
