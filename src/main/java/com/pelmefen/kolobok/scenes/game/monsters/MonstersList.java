/*
 * Holds the level's monsters and hazards in an array that grows when full. addItem builds one from
 * a kind code, update clears finished entries and advances the rest, redraw draws one layer per
 * call, and getCount lets bosses check what remains. Freed slots are reused, so array order is not
 * insertion order.
 */
package com.pelmefen.kolobok.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.kolobok.scenes.game.Game;

public class MonstersList {
    public static final int KIND_SIMPLE_1 = 0;
    public static final int KIND_SIMPLE_2 = 1;
    public static final int KIND_NEDDLE_GROUND = 2;
    public static final int KIND_NEDDLE_DROP_DOWN = 3;
    public static final int KIND_BOSS_1 = 4;
    public static final int KIND_BOSS_2 = 5;

    private Game game;
    private IMonster[] monstersList;

    public MonstersList(Game game, int count) {
        this.game = game;
        this.monstersList = new IMonster[count];
    }

    public void addItem(int kind, int x, int y, int dir) {
        IMonster monster = null;

        // An unknown kind creates nothing; the spikes take no dir.
        switch (kind) {
            case KIND_SIMPLE_1:
                monster = new MonsterSimple1(game, x, y, dir);
                break;
            case KIND_SIMPLE_2:
                monster = new MonsterSimple2(game, x, y, dir);
                break;
            case KIND_NEDDLE_GROUND:
                monster = new MonsterNeedleGround(game, x, y);
                break;
            case KIND_NEDDLE_DROP_DOWN:
                monster = new MonsterNeedleDropDown(game, x, y);
                break;
            case KIND_BOSS_1:
                monster = new MonsterBoss1(game, x, y, dir);
                break;
            case KIND_BOSS_2:
                monster = new MonsterBoss2(game, x, y, dir);
                break;
        }

        if (monster != null) {
            // Takes the first empty slot, including slots freed by update.
            for (int i = 0; i < monstersList.length; i++) {
                if (monstersList[i] == null) {
                    monstersList[i] = monster;
                    return;
                }
            }

            //Изменяем размер массива и добавляем элемент в конец
            {
                // Grows by one only when every slot is full.
                IMonster[] tmpList = new IMonster[monstersList.length + 1];
                for (int i = 0; i < monstersList.length; i++) {
                    tmpList[i] = monstersList[i];
                }
                tmpList[tmpList.length - 1] = monster;
                monstersList = tmpList;
            }
        }
    }

    public void update() {
        for (int i = 0; i < monstersList.length; i++) {
            IMonster monster = monstersList[i];
            if (monster != null) {
                // An entry that finished during the previous pass is cleared now without another
                // update.
                if (monster.allowRemove()) {
                    monstersList[i] = null;
                } else {
                    monster.update();
                }
            }
        }
    }

    public int getCount(int kind) {
        int result = 0;
        for (IMonster monster : monstersList) {
            // kind -1 counts every entry; empty slots are skipped.
            if (monster != null && (kind == -1 || monster.getKind() == kind)) result++;
        }
        return result;
    }

    public void redraw(Canvas canvas, int layerId) {
        for (IMonster monster : monstersList) {
            // Each layer is drawn by its own call, so callers choose the order of layers.
            if (monster != null && monster.getLayerId() == layerId) {
                monster.redraw(canvas);
            }
        }
    }
}
