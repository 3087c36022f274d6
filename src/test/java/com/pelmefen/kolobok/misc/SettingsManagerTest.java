/*
 * Tests SettingsManager's star and unlock rules on an activity that is built but not set up. Each
 * finish call sets the level first, then the bonus counts, then saves. A second SettingsManager
 * over the same activity shows what was stored, not just what the first one holds.
 */
package com.pelmefen.kolobok.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.kolobok.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {
    private final GameManager activity = Robolectric.buildActivity(GameManager.class).get();
    private final SettingsManager settings = new SettingsManager(activity);

    private void finish(int level, int collected, int total) {
        settings.setActiveLevel(level);
        settings.collectedBonuses = collected;
        settings.totalBonuses = total;
        settings.saveCurrentLevelStars();
    }

    @Test
    public void aLevelUnlocksWhenThePreviousOneHasStars() {
        // With nothing saved only index 0 is open.
        assertTrue(settings.isLevelUnlocked(0));
        assertFalse(settings.isLevelUnlocked(2));
        // Finishing index 1 unlocks 2 but leaves 1 locked, since index 0 still has no stars.
        // Unlocking depends on the previous level's stars alone.
        finish(1, 0, 0);
        assertTrue(settings.isLevelUnlocked(2));
        assertFalse(settings.isLevelUnlocked(1));
    }

    @Test
    public void starsCountOneForFinishingAndTwoMoreForTheBonuses() {
        // 0 of 0 bonuses gives the single star for finishing, 10 of 10 gives 3 and 5 of 10 gives
        // 2.
        finish(0, 0, 0);
        finish(1, 10, 10);
        finish(2, 5, 10);
        assertEquals(1, settings.getLevelStars(0));
        assertEquals(3, settings.getLevelStars(1));
        assertEquals(2, settings.getLevelStars(2));
    }

    @Test
    public void aWorseReplayIsNotSaved() {
        finish(0, 10, 10);
        // The 1-of-10 replay would be worth fewer stars than the saved 3, so 3 stays, also in a
        // freshly loaded manager.
        finish(0, 1, 10);
        assertEquals(3, settings.getLevelStars(0));
        assertEquals(3, new SettingsManager(activity).getLevelStars(0));
    }

    @Test
    public void resetClearsProgressButKeepsTheSoundSetting() {
        settings.soundsEnabled = false;
        finish(0, 10, 10);
        assertTrue(settings.resetAllowed());
        // After the reset a fresh manager reads no stars and refuses another reset. Its sound
        // setting still reads off.
        settings.resetSavedLevels();
        SettingsManager restored = new SettingsManager(activity);
        assertEquals(0, restored.getTotalStars());
        assertFalse(restored.resetAllowed());
        assertFalse(restored.soundsEnabled);
    }
}
