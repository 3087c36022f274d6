/*
 * Hosts the game as an activity: on creation it keeps the screen on, inflates the layout, links
 * the GameView to a new ScenesManager, forwards every touch on the RelativeLayout to that manager,
 * opens scene 0 and starts a background loop that calls the manager's update about every 30 ms.
 * Lifecycle callbacks pass pause, resume and destroy on to the manager. The two volatile flags let
 * the loop skip updates while paused and stop after destruction.
 */
package com.pelmefen.kolobok;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class GameManager extends Activity
{
	/**
	 * Pause in milliseconds between passes of the update loop, so updates run at most about 33
	 * times per second.
	 */
	public static final int SLEEP_TIME = 30;
	
	public static final int GAME_HEIGHT = 150;
	public static float GAME_SCALE = 1;
	/**
	 * Stays -1 until GameView first draws and derives it from the screen's aspect ratio.
	 */
	public static int GAME_WIDTH = -1;	
	
	private volatile boolean paused;
	private volatile boolean runned;
	
	private GameView gameView;
	private Thread thread;
	
	private ScenesManager scenesManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		runned = true;
		paused = false;

        setContentView(R.layout.game_layout);
        
        gameView = findViewById(R.id.gameView);
        scenesManager = new ScenesManager(this, gameView);        
        gameView.init(scenesManager);
        
        final RelativeLayout layout = findViewById(R.id.layout);               
        layout.setOnTouchListener(new View.OnTouchListener() {
					
			@SuppressLint("ClickableViewAccessibility") 
			@Override
			public boolean onTouch(View v, MotionEvent m) 
			{				
				scenesManager.touch(m);				
		        // Returning true consumes the event, so the layout keeps receiving the rest of the
		        // gesture.
		        return true;
			}
		});
        
        // сцена логотипа
        scenesManager.setScene(0);
        
        thread = new Thread(new Runnable()
		{
			public void run()
			{
				while(runned == true)
				{
					if (!paused) scenesManager.update();
					
					try 
					{ 
						// An interrupt is only logged, so the loop keeps running until runned
						// turns false.
						Thread.sleep(SLEEP_TIME); 
					} catch (InterruptedException e) 
					{
						Log.d("Thread error", e.toString());
					}
				}
			}
		});
        
		thread.start();
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // на главном экране (сцена 1) кнопка «назад» обрабатывается системой
	    if (keyCode == KeyEvent.KEYCODE_BACK && scenesManager.getSceneCode() != 1) 
	    	return scenesManager.backPressed();
	    else
	    	return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		scenesManager.pause();		
		paused = true;		
	}
	
	@Override
	public void onResume()
	{		
		super.onResume();
		
		scenesManager.resume();		
		paused = false;		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		scenesManager.destroy();
		
		runned = false;			
		thread = null;
	}	
}
