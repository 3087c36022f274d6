/*
 * Draws the game into an off-screen bitmap that is GAME_HEIGHT pixels tall and scales it up to
 * fill the view's height. On each draw the bitmap is rebuilt if the view's size changed, the
 * ScenesManager paints the current scene into it, and the bitmap is copied to the screen through a
 * scale matrix with filtering off, so pixels stay sharp.
 */
package com.pelmefen.kolobok;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GameView extends View
{
	private Paint drawPaint;
	
	private Bitmap gameBitmap;	
	private Canvas gameCanvas;
	
	private Matrix canvasMatrix;
	private float canvasScale = 0;
	
	private float lastHeight = 0;	
	
	private ScenesManager manager;
	
	public GameView(Context context, AttributeSet attrs, int defStyle) 
	{	
	    super(context, attrs, defStyle);	    
	}

	public GameView(Context context, AttributeSet attrs) 
	{	
	    super(context, attrs);	    
	}

	public GameView(Context context) 
	{	
	    super(context);
	    
	    setKeepScreenOn(true); 
	}
	
	public void init(ScenesManager manager)
	{
		this.manager = manager;
		
		// Инициализация элементов для рисования на канвасе
		
		drawPaint = new Paint();
		drawPaint.setAntiAlias(false);
		drawPaint.setFilterBitmap(false);
	}
	
	private void tryResetCanvas(Canvas canvas)
	{		
		// Width keeps the screen's aspect ratio in game units and is truncated: a 1920x1080 canvas
		// gives 150*1920/1080 = 266.
		int gameWidth = GameManager.GAME_HEIGHT * canvas.getWidth() / canvas.getHeight();

		if (lastHeight != canvas.getHeight() || gameWidth != GameManager.GAME_WIDTH || canvasScale == 0)
		{									
			GameManager.GAME_WIDTH = gameWidth;
			
			gameBitmap = Bitmap.createBitmap(GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, Bitmap.Config.ARGB_8888);
			gameCanvas = new Canvas(gameBitmap);

			lastHeight = canvas.getHeight();			
			canvasScale = canvas.getHeight() / (float)GameManager.GAME_HEIGHT;
			// Nulling the matrix makes onDraw rebuild it with the new scale and pass that scale to
			// the manager's canvas positions.
			canvasMatrix = null;			
			
			GameManager.GAME_SCALE = canvasScale;			
		}
	}

	@Override 
	public void onDraw(Canvas canvas) 
	{				
		super.onDraw(canvas);
		
		tryResetCanvas(canvas);
		
		if (manager != null) 
		{
			manager.redraw(gameCanvas);
		}
		
		if (canvasMatrix == null) 
		{
			canvasMatrix = new Matrix();
			canvasMatrix.preScale(canvasScale, canvasScale);						
			
			if (manager != null) manager.setCanvasPositions(0, 0, canvasScale);
		}
		
		if (gameBitmap != null) 
			canvas.drawBitmap(gameBitmap, canvasMatrix, drawPaint);
	}	
}
