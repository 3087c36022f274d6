/*
 * Loads the game's sound effects through SoundsManager and keeps the ids it returns in public
 * fields. Scenes play a sound by passing one of these ids to playSound, or pick from an array such
 * as soundsBonus with playRandomSound. destroy unloads each of those ids and needs loadSounds to
 * have run first, because soundsBonus is only allocated there.
 */
package com.pelmefen.kolobok.misc;

import com.pelmefen.kolobok.R;

public class GameSounds 
{
	public int soundsBonus[];
		
	public int soundClick;
	public int soundCrash;
	public int soundJump;
	public int soundJumper;
	public int soundDie;
	public int soundStar;
	public int soundFire;
	public int soundRespawn;	
	
	private SoundsManager soundsManager;
	
	public GameSounds(SoundsManager soundsManager)
	{
		this.soundsManager = soundsManager;
	}	
	
	public void loadSounds()
	{
		// The three bonus variants are kept in one array so they can be passed to playRandomSound
		// together.
		soundsBonus = new int[3];
		
		soundsBonus[0] = soundsManager.loadSound(R.raw.snd_bonus_1);
		soundsBonus[1] = soundsManager.loadSound(R.raw.snd_bonus_2);
		soundsBonus[2] = soundsManager.loadSound(R.raw.snd_bonus_3);
				
		soundClick = soundsManager.loadSound(R.raw.snd_click);
		soundCrash = soundsManager.loadSound(R.raw.snd_crash);
		soundJump = soundsManager.loadSound(R.raw.snd_jump);
		soundJumper = soundsManager.loadSound(R.raw.snd_jumper);
		soundDie = soundsManager.loadSound(R.raw.snd_die);
		soundStar = soundsManager.loadSound(R.raw.snd_star);
		soundFire = soundsManager.loadSound(R.raw.snd_fire);
		soundRespawn = soundsManager.loadSound(R.raw.snd_respawn);
	}	
	
	public void playSound(int soundID) 
	{
		soundsManager.playSound(soundID);
	}
	
	public void playRandomSound(int[] soundsIDs) 
	{
		soundsManager.playRandomSound(soundsIDs);
	}	
	
	public void destroy()
	{		
		for (int i = 0; i < soundsBonus.length; i++) 
			soundsManager.unloadSound(soundsBonus[i]);
		
		soundsManager.unloadSound(soundClick);
		soundsManager.unloadSound(soundCrash);
		soundsManager.unloadSound(soundJump);
		soundsManager.unloadSound(soundJumper);
		soundsManager.unloadSound(soundDie);
		soundsManager.unloadSound(soundStar);
		soundsManager.unloadSound(soundFire);
		soundsManager.unloadSound(soundRespawn);
	}
}
