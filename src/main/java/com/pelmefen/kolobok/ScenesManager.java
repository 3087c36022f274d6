/*
 * Owns the active scene and the shared services that scenes use: settings, sounds, video banner,
 * resources and canvas positions. GameManager drives it, calling update from its loop thread and
 * touch and backPressed from UI events, while GameView calls redraw and setCanvasPositions during
 * drawing. Each call goes to the current scene and does nothing when no scene is set. setScene
 * swaps scenes by numeric code.
 */
package com.pelmefen.kolobok;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.kolobok.misc.CanvasPositions;
import com.pelmefen.kolobok.misc.GameSounds;
import com.pelmefen.kolobok.misc.ResourcesManager;
import com.pelmefen.kolobok.misc.SettingsManager;
import com.pelmefen.kolobok.misc.SoundsManager;
import com.pelmefen.kolobok.misc.VideoBannerManager;
import com.pelmefen.kolobok.scenes.IScene;
import com.pelmefen.kolobok.scenes.game.Game;
import com.pelmefen.kolobok.scenes.introAbout.IntroAbout;
import com.pelmefen.kolobok.scenes.introCompleted.IntroCompleted;
import com.pelmefen.kolobok.scenes.introGameOver.IntroGameOver;
import com.pelmefen.kolobok.scenes.introLogo.IntroLogo;
import com.pelmefen.kolobok.scenes.introMain.IntroMain;
import com.pelmefen.kolobok.scenes.introWelcome.IntroWelcome;
import com.pelmefen.kolobok.scenes.menuLevels.MenuLevels;
import com.pelmefen.kolobok.scenes.menuSettings.MenuSettings;

public class ScenesManager
{
	private View gameView;
	
	public CanvasPositions canvasPositions;
	
	public ResourcesManager resourcesManager;
	public SoundsManager soundsManager;
	public VideoBannerManager videoBannerManager;	
	public SettingsManager settingsManager;
	
	private GameSounds gameSounds;
	
	private IScene scene;
	private int sceneCode;
	
	public ScenesManager(Activity activity, View gameView)
	{
		this.gameView = gameView;
		
		scene = null;
		
		canvasPositions = new CanvasPositions();
		
		// Settings are created first because the sound manager reads soundsEnabled from them, and
		// GameSounds must exist before the resources manager that receives it.
		settingsManager = new SettingsManager(activity);
		soundsManager = new SoundsManager(activity, settingsManager.soundsEnabled);
		gameSounds = new GameSounds(soundsManager);
		videoBannerManager = new VideoBannerManager(activity, this);		
		resourcesManager = new ResourcesManager(activity, gameSounds);
		
		gameSounds.loadSounds();
	}
	
	public void setScene(int sceneCode)
	{						
		// Сначала уничтожаем предыдущую сцену
		
		if (scene != null)
		{
			scene.destroy();
			scene = null;
		}		
		
		// Затем создаём новую
		
		this.sceneCode = sceneCode;		
		
		// A code outside 0..8 leaves no scene, so update, touch and redraw then do nothing and
		// backPressed returns true, while getSceneCode still reports the unknown code.
		switch (sceneCode) 
		{
			case 0:
				scene = new IntroLogo(this);
				break;
				
			case 1:
				scene = new IntroMain(this);
				break;
				
			case 2:
				scene = new IntroWelcome(this);
				break;
				
			case 3:
				scene = new IntroCompleted(this);
				break;
				
			case 4:		
				scene = new IntroGameOver(this);
				break;
				
			case 5:				
				scene = new IntroAbout(this);
				break;
				
			case 6:
				scene = new MenuLevels(this);				
				break;
				 
			case 7:
				scene = new MenuSettings(this);
				break;
				
			case 8:
				scene = new Game(this);
				break;
		}
	}		
	
	public boolean backPressed()
	{
		if (scene == null)
			return true;
		else
			return scene.backPressed();
	}
	
	public int getSceneCode()
	{
		return sceneCode;
	}
	
	public void touch(MotionEvent m)
	{
  		if (scene != null)
  			scene.touch(m);
	}

    public void update()
    {    	
		if (scene != null)
		{
			scene.update();
			// postInvalidate may be called from the update thread; it queues a redraw on the UI
			// thread after each update pass.
			gameView.postInvalidate();
		}        
    }
    
    public void pause()
    {
    	soundsManager.pause();
    	videoBannerManager.pause();    	
    }
    
    public void resume()
    {
    	soundsManager.resume();
    	videoBannerManager.resume();
    }
    
	public void onVideoBannerClosed()
	{
	}
	
	/**
	 * Scenes read these values through the public canvasPositions field; GameView passes 0, 0 and
	 * its current scale.
	 */
	public void setCanvasPositions(int x, int y, float scale)
	{
		canvasPositions.x = x;
		canvasPositions.y = y;		
		canvasPositions.scale = scale;
	}
    
	public void redraw(Canvas canvas)
	{								
		if (canvas != null && scene != null)
			scene.redraw(canvas);
	}	
	
	public void destroy()
	{
		// Each game sound is unloaded by its id before the sound manager is told to unload
		// everything.
		gameSounds.destroy();		
		soundsManager.unloadAll();
	}
}
