/*
 * Keeps player progress and options and stores them in the activity's private preferences.
 * completedLevels holds the stars for each level, with 0 meaning not passed. The constructor reads
 * the stored values back, and isLevelUnlocked, getLevelStars and getTotalStars derive from them.
 * saveCurrentLevelStars turns the bonus counters filled during play into stars for the active
 * level and writes them through saveSate.
 */
package com.pelmefen.kolobok.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

// === SettingsManager =================================================
public class SettingsManager
{
    // === константы ===
    public static final int LEVELS_COUNT = 6;

    // === публичные поля ===
    public int level = 0;
    public boolean soundsEnabled;
    public boolean isMobile;
    /**
     * Reset to 0 by setActiveLevel; together with totalBonuses it sets the stars given at the end
     * of a level.
     */
    public int collectedBonuses;
    public int totalBonuses;
    public String introId;
    public int[] completedLevels;

    // === приватные поля ===
    private SharedPreferences sharedPreferences;

    // === конструктор ===
    public SettingsManager(Activity activity)
    {
        sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);

        // === восстанавливаем сохранённые настройки ===
        completedLevels = new int[LEVELS_COUNT];
        for (int i = 0; i < LEVELS_COUNT; i++)
        {
            // Keys run from "level0" to "level5", and a missing key reads as 0 stars. level ends
            // as the highest index with stars, so stored stars 2,1,0,0,0,0 give level 1.
            completedLevels[i] = sharedPreferences.getInt("level" + i, 0);
            if (completedLevels[i] > 0)
                level = Math.min(LEVELS_COUNT - 1, i);
        }
        soundsEnabled = sharedPreferences.getBoolean("soundsEnabled", true);
        // A WebView is built here only to read its user agent string.
        isMobile = new WebView(activity).getSettings().getUserAgentString().contains("Mobile");
    }

    public void setActiveLevel(int level)
    {
        this.level = level;
        collectedBonuses = 0;
        // Level 0 gives "intro1".
        introId = "intro" + (level + 1);
    }

    // === возвращает true, если уровень доступен ===
    public boolean isLevelUnlocked(int level)
    {
        // Level 0 is always open, and any other level opens once the one before it has stars.
        // Values outside 0 to 5 throw ArrayIndexOutOfBoundsException.
        return (level == 0) || (completedLevels[level - 1] > 0);
    }

    // === возвращает, сколько звёзд получено за уровень ===
    public int getLevelStars(int level)
    {
        return completedLevels[level];
    }

    // === возвращает общее количество звёзд за все уровни ===
    public int getTotalStars()
    {
        int summ = 0;
        for (int chapterStars: completedLevels)
            summ += chapterStars;
        return summ;
    }

    // === возвращает true, если пройден хотя бы первый уровень ===
    public boolean resetAllowed()
    {
        return completedLevels[0] > 0;
    }

    // === очищаем сохранённые значения ===
    public void resetSavedLevels()
    {
        level = 0;
        for (int i = 0; i < completedLevels.length; i++)
            completedLevels[i] = 0;
        saveSate();
    }

    // === сохраняем настройки ===
    public void saveSate()
    {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (int i = 0; i < LEVELS_COUNT; i++)
            edit.putInt("level" + i, completedLevels[i]);
        edit.putBoolean("soundsEnabled", soundsEnabled);
        // commit writes synchronously, so the values are stored when this returns.
        edit.commit();
    }

    // === сохраняем количество звёзд за уровень ===
    public void saveCurrentLevelStars()
    {
        // Integer division gives 1 to 3 stars while collectedBonuses stays within totalBonuses.
        // With 5 bonuses, 2 collected gives 1 + 4/5 = 1, 3 gives 1 + 6/5 = 2, and all 5 give 3. A
        // level with no bonuses gives 1.
        int stars = 1 +
                ((totalBonuses > 0) ? (collectedBonuses * 2 / totalBonuses) : 0);

        // Only a better result is stored, so replaying a level never lowers its stars.
        if (completedLevels[level] < stars)
        {
            completedLevels[level] = stars;
            saveSate();
        }
    }
}
