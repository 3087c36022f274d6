/*
 * Plays one looping background track at a time through MediaPlayer. Every call works on the single
 * player field, which is null when nothing is loaded, so pause, resume, stop and setVolume do
 * nothing then. The volume is kept in a field of its own, so it outlasts the player and is applied
 * to each track that play starts later.
 */
package com.pelmefen.kolobok.misc;

import android.content.Context;
import android.media.MediaPlayer;

// === MusicPlayer =====================================================
// Фоновая музыка: один зацикленный трек через MediaPlayer
// =====================================================================
public class MusicPlayer
{
    private Context context;
    private MediaPlayer mediaPlayer;
    private float volume = 1f;

    public MusicPlayer(Context context)
    {
        this.context = context;
    }

    public void play(int resId)
    {
        // The earlier player is stopped and released before a new one is made, so the object never
        // holds two players.
        stop();
        // create returns null when the resource cannot be played.
        mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null)
        {
            mediaPlayer.setLooping(true);
            // The stored volume is applied here, so a setVolume made while nothing played still
            // takes effect on the next track.
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();
        }
    }

    public void pause()
    {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    public void resume()
    {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    public void stop()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field after release makes later pause, resume and stop calls do nothing.
            mediaPlayer = null;
        }
    }

    public void setVolume(float volume)
    {
        this.volume = volume;
        if (mediaPlayer != null)
            mediaPlayer.setVolume(volume, volume);
    }

    public void release()
    {
        stop();
    }
}
