/*
 * Plays short effects through a SoundPool and background music through MusicPlayer, with one
 * volume for both. Effects are loaded first to get the id that playSound and unloadSound take.
 * Music is switched by resource id, and unloadAll releases both players.
 */
package com.pelmefen.kolobok.misc;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

// === SoundsManager ===================================================
public class SoundsManager
{
    /**
     * Music always plays at this fraction of the effect volume.
     */
    protected final float MUSIC_VOLUME = 0.6f;
    private Activity activity;
    private SoundPool soundPool;
    private MusicPlayer musicPlayer;
    private int currentMusicId;
    private float volume = 1f;

    public SoundsManager(Activity activity, boolean soundsEnabled)
    {
        this.activity = activity;

        this.musicPlayer = new MusicPlayer(activity.getApplicationContext());
        this.currentMusicId = 0;
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // At most three effects sound at once, on the music stream that the volume keys control.
        this.soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

        setEnabled(soundsEnabled);
    }

    public void setEnabled(boolean mode)
    {
        // Sound is all or nothing, volume 1 or 0, and getEnabled tests for a volume above 0.
        setVolume(mode ? 1 : 0);
    }

    public boolean getEnabled()
    {
        return volume > 0;
    }

    public void pause()
    {
        musicPlayer.pause();
    }

    public void resume()
    {
        musicPlayer.resume();
    }

    public int loadSound(int id)
    {
        return soundPool.load(activity, id, 1);
    }

    public void playSound(int soundID)
    {
        // The same volume goes to both channels, with priority 0, no loop and normal rate.
        soundPool.play(soundID, volume, volume, 0, 0, 1);
    }

    public int playRandomSound(int[] soundsIDs)
    {
        // Math.random stays below 1, so the index stays inside the array; an empty array throws.
        int soundId = soundsIDs[(int)(soundsIDs.length * Math.random())];
        playSound(soundId);
        return soundId;
    }

    public void unloadSound(int sound_id)
    {
        soundPool.unload(sound_id);
    }

    public void setVolume(float volume)
    {
        musicPlayer.setVolume(MUSIC_VOLUME * volume);
        this.volume = volume;
    }

    public void playMusic(int musicId)
    {
        // Asking for the track already playing does nothing, so it does not restart. Id 0 stops
        // the music, and because currentMusicId starts at 0, an early playMusic(0) does nothing.
        if (musicId != currentMusicId)
        {
            currentMusicId = musicId;
            stopMusic();
            if (musicId > 0)
                musicPlayer.play(musicId);
        }
    }

    public void stopMusic()
    {
        musicPlayer.stop();
    }

    public void unloadAll()
    {
        soundPool.release();
        musicPlayer.release();
    }
}
