/*
 * Drives the whole app from its start through Device, one test for each job a player does. Most
 * tests pause the activity's own loop and then advance the scenes with tick, tapping in the game's
 * logical coordinates. Each then checks the open scene's code, what was written to the app's
 * SharedPreferences, screen pixels or fields of the running Game. As the test names here show,
 * code 0 is the logo, 1 the main menu, 2 a story, 3 the level results, 4 game over, 5 about, 6
 * level select, 7 settings and 8 a level.
 */
package com.pelmefen.kolobok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.SoundPool;

import com.pelmefen.kolobok.misc.SoundsManager;
import com.pelmefen.kolobok.scenes.game.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** One test a job, each from the app's start, through GameManager as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    // colours of the placeholder art
    private static final int LOCKED = 0xFF505058, UNLOCKED = 0xFF309040, STAR = 0xFFFFD700;

    private final Device device = new Device();

    /**
     * The restart and pause tests destroy the activity themselves, so it is destroyed here only
     * when still alive.
     */
    @After
    public void stop() {
        if (!device.activity.isDestroyed())
            device.controller.pause().stop().destroy();
    }

    /**
     * Seeding this file before device.menu() means the app starts with that progress already
     * saved.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GameManager", Context.MODE_PRIVATE);
    }

    /** A tap, then time for the scene to change. */
    private void go(float x, float y) {
        device.tap(x, y);
        // Thirty updates are enough in these tests for the new scene's code to show.
        device.tick(30);
    }

    private int scene() {
        return device.scenes().getSceneCode();
    }

    /** From the main menu through level select and the story into level 1. */
    private Game playLevelOne() throws InterruptedException {
        // The menu's centre tap opens level select, the tap at 89, 55 opens level 1's story, and
        // three taps step through its frames. The last tap enters the level.
        device.menu();
        go(130, 75);
        go(89, 55);
        for (int i = 0; i < 3; i++) {
            device.tap(130, 75);
            device.tick(2);
        }
        go(130, 75);
        assertEquals(8, scene());
        return (Game) device.scene();
    }

    @Test
    public void logoPassesToMainMenuByItself() throws Exception {
        device.start().stopLoop();
        assertEquals(0, scene());
        // No tap at all: after 300 updates the logo has handed over to the main menu by itself.
        device.tick(300);
        assertEquals(1, scene());
    }

    @Test
    public void logoPassesToMainMenuAtATap() throws Exception {
        device.menu();
        assertEquals(1, scene());
    }

    @Test
    public void mainMenuOpensLevelsAndSettingsAndBackLeaves() throws Exception {
        device.menu();
        // The top-right button opens settings and the centre button opens level select. Back
        // returns to the menu from either, and back from the menu finishes the activity.
        go(255, 12);
        assertEquals(7, scene());
        device.back();
        device.tick(30);
        assertEquals(1, scene());
        go(130, 75);
        assertEquals(6, scene());
        device.back();
        device.tick(30);
        assertEquals(1, scene());
        device.back();
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void levelSelectShowsLocksAndStarsScrollsAndOpensOnlyUnlockedLevels() throws Exception {
        // Two stars on level index 0 unlock index 1, so the first two tiles are green and the
        // third grey. One star place at y 65 is gold and a later one is not.
        saved().edit().putInt("level0", 2).commit();
        device.menu();
        go(130, 75);
        assertEquals(6, scene());
        assertEquals(UNLOCKED, device.pixel(70, 37));
        assertEquals(UNLOCKED, device.pixel(116, 37));
        assertEquals(LOCKED, device.pixel(162, 37));
        assertEquals(STAR, device.pixel(88, 65));
        assertNotEquals(STAR, device.pixel(96, 65));

        // Dragging 40 to the right moves the first tile from x 70 to 110 on the next update. After
        // release, 40 updates bring it back to 70.
        device.down(0, 130, 110);
        device.move(0, 170, 110);
        device.tick(1);
        assertEquals(UNLOCKED, device.pixel(110, 37));
        device.up(0);
        device.tick(40);
        assertEquals(UNLOCKED, device.pixel(70, 37));

        // A tap on the locked third tile keeps level select open. The bottom-left button at 12,
        // 137 goes back to the menu.
        go(181, 55);
        assertEquals(6, scene());
        go(12, 137);
        assertEquals(1, scene());
        go(130, 75);
        // Tapping the second tile opens level index 1 straight into the game, with no story scene.
        go(135, 55);
        assertEquals(8, scene());
        assertEquals(1, device.scenes().settingsManager.level);
    }

    @Test
    public void storyStepsThroughItsFramesIntoTheGameAndTheEndStoryReturnsToTheMenu() throws Exception {
        device.menu();
        go(130, 75);
        go(89, 55);
        // The scene code stays 2 after each of the three taps, so every tap shows another frame
        // rather than leaving the story.
        for (int i = 0; i < 3; i++) {
            device.tap(130, 75);
            device.tick(2);
            assertEquals(2, scene());
        }
        go(130, 75);
        assertEquals(8, scene());

        // the last level completed: its results, then the end story
        device.scenes().settingsManager.level = 5;
        ((Game) device.scene()).levelCompleted(1);
        device.tick(30);
        assertEquals(3, scene());
        device.tap(130, 75);
        device.tick(40);
        go(130, 75);
        assertEquals(2, scene());
        for (int i = 0; i < 3; i++) {
            device.tap(130, 75);
            device.tick(2);
        }
        device.tick(30);
        assertEquals(1, scene());
    }

    @Test
    public void levelOneIsWalkedToItsExitWithTheOnScreenKeys() throws Exception {
        // One finger held at 56, 128 walks the hero past x 192, picking up 2 of the level's 7
        // bonuses. A second finger then goes down while the first still holds, so it arrives as a
        // pointer-down of index 1.
        Game game = playLevelOne();
        assertEquals(7, game.totalBonusesCount);
        device.down(1, 56, 128);
        device.tick(60);
        assertTrue(game.hero.x > 192);
        assertEquals(2, game.bonusesCount);
        device.down(2, 244, 128);
        // At most 400 updates are allowed to reach the exit; the loop ends as soon as the level
        // closes.
        for (int i = 0; i < 40 && scene() == 8; i++)
            device.tick(10);
        assertEquals(3, scene());
        assertEquals(3, game.heroLives);
    }

    @Test
    public void pauseMenuContinuesRestartsAndGoesHome() throws Exception {
        Game game = playLevelOne();
        // Back opens the pause menu and the tap at 177, 62 closes it; the top-right button at 255,
        // 10 opens it again.
        device.back();
        assertTrue(game.pauseMenu.isActive());
        device.tap(177, 62);
        assertFalse(game.pauseMenu.isActive());
        device.tap(255, 10);
        assertTrue(game.pauseMenu.isActive());
        float x = game.hero.x;
        // While paused, ten updates leave the hero's x exactly where it was.
        device.tick(10);
        assertEquals(x, game.hero.x, 0);
        // The middle button restarts the level: the scene is 8 again but holds a new Game object.
        // The left one goes home to the menu.
        go(127, 62);
        assertEquals(8, scene());
        assertNotSame(game, device.scene());
        device.back();
        go(77, 62);
        assertEquals(1, scene());
    }

    @Test
    public void completedLevelCountsBonusesSavesStarsAndGoesOnToTheUnlockedNextLevel() throws Exception {
        Game game = playLevelOne();
        device.down(1, 56, 128);
        device.tick(40);
        device.up(1);
        // Finishing after 40 updates of walking collects few bonuses. The saved value for level0
        // is therefore 1, and level index 1 unlocks at once.
        game.levelCompleted(1);
        device.tick(30);
        assertEquals(3, scene());
        // few of the 7 bonuses: one star, for finishing
        assertEquals(1, saved().getInt("level0", 0));
        assertTrue(device.scenes().settingsManager.isLevelUnlocked(1));
        // The star sound is looked up in the shadow of the private SoundPool after 20 more updates
        // of the results screen.
        device.tick(20);
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.snd_star));
        go(130, 75);
        assertEquals(8, scene());
        assertEquals(1, device.scenes().settingsManager.level);
    }

    @Test
    public void losingTheLastLifeOpensGameOverWhichShowsTheAdOnceThenReturnsToTheMenu() throws Exception {
        Game game = playLevelOne();
        // Holding 22, 128 runs the hero out of lives within at most 600 updates. Game over opens
        // with heroLives at 1.
        device.down(1, 22, 128);
        for (int i = 0; i < 60 && scene() == 8; i++)
            device.tick(10);
        assertEquals(4, scene());
        assertEquals(1, game.heroLives);
        device.up(1);
        device.tick(10);
        // The first tap on game over leaves scene 4 open; only the second returns to the main
        // menu.
        go(130, 75);
        assertEquals(4, scene());
        go(130, 75);
        assertEquals(1, scene());
    }

    @Test
    public void settingsToggleSoundResetProgressByHoldingAndOpenAbout() throws Exception {
        saved().edit().putInt("level0", 3).putInt("level1", 1).commit();
        device.menu();
        go(255, 12);
        // The sound toggle at 77, 69 writes soundsEnabled to the saved file at once, not on
        // leaving settings.
        device.tap(77, 69);
        assertFalse(device.scenes().soundsManager.getEnabled());
        assertFalse(saved().getBoolean("soundsEnabled", true));

        // Holding reset for 60 updates is not yet enough, since level0 still reads 3. After 210
        // updates in all, both levels read 0, yet the sound setting stays off.
        device.down(0, 127, 69);
        device.tick(60);
        assertEquals(3, saved().getInt("level0", 0));
        device.tick(150);
        device.up(0);
        assertEquals(0, saved().getInt("level0", -1));
        assertEquals(0, saved().getInt("level1", -1));
        assertFalse(saved().getBoolean("soundsEnabled", true));

        // The button at 177, 69 opens about, and a tap there returns to settings.
        go(177, 69);
        assertEquals(5, scene());
        go(130, 75);
        assertEquals(7, scene());
    }

    @Test
    public void starsUnlockedLevelsAndSoundSurviveARestart() throws Exception {
        Game game = playLevelOne();
        game.levelCompleted(1);
        device.tick(30);
        // After the first restart the app is on the logo again. The tap passes it, as menu() does,
        // and the next taps switch sound off in settings.
        device.restart().stopLoop();
        device.tick(10);
        go(130, 75);
        go(255, 12);
        device.tap(77, 69);
        device.restart();
        // The second restart keeps the app's own loop running; the values checked come from what
        // the new activity loaded.
        assertEquals(1, device.scenes().settingsManager.getLevelStars(0));
        assertTrue(device.scenes().settingsManager.isLevelUnlocked(1));
        assertFalse(device.scenes().settingsManager.isLevelUnlocked(2));
        assertFalse(device.scenes().soundsManager.getEnabled());
    }

    @Test
    public void pauseStopsUpdatesResumeRestartsThemAndDestroyEndsThem() throws Exception {
        // Here the activity's loop runs on its own, so real sleeps are used. While paused or
        // destroyed two frames 300 ms apart match, and after resume the screen has changed.
        device.start();
        Thread.sleep(300);
        device.controller.pause();
        Thread.sleep(100);
        Bitmap paused = device.frame();
        Thread.sleep(300);
        assertTrue(paused.sameAs(device.frame()));

        device.controller.resume();
        Thread.sleep(300);
        Bitmap resumed = device.frame();
        assertFalse(paused.sameAs(resumed));

        device.controller.pause().stop().destroy();
        Thread.sleep(100);
        Bitmap destroyed = device.frame();
        Thread.sleep(300);
        assertTrue(destroyed.sameAs(device.frame()));
    }

    /**
     * Reads SoundsManager's private SoundPool so that its Robolectric shadow can report which
     * sounds were played.
     */
    private SoundPool soundPool() {
        return Device.field(device.scenes().soundsManager, SoundsManager.class, "soundPool");
    }
}
