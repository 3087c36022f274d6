/*
 * Tracks a sprite animation as a fractional frame counter that advances by frameSpeed on each
 * update. currentFrame is baseFrame plus the truncated counter, and the update methods step
 * forward, backward, in a loop, or back and forth.
 */
package com.pelmefen.kolobok.misc;

public class AnimatedElement 
{
	private int frameDir;
	private int baseFrame;
	private float frame;	

	public float frameSpeed;
	
	public int currentFrame;
	public int totalFrames;
	public int minFrame;
	
	public AnimatedElement()
	{
		frame = 0;
		frameDir = 1;
		baseFrame = 0;
		frameSpeed = 0.3f;
		
		currentFrame = 0;
		totalFrames = 1;
		minFrame = 0;
	}
	
	public void setFrame(int value)
	{
		frame = value;
		currentFrame = baseFrame + value; 
	}
	
	public void setBaseFrame(int value)
	{
		baseFrame = value;		
		currentFrame = baseFrame + (int)frame; 
	}
	
	public void updateFramesInc(boolean noRepeat)
	{
		if (!noRepeat || frame + frameSpeed < totalFrames)
		{
			frame += frameSpeed;			
			
			currentFrame = baseFrame + (int)frame;
		}
	}	
	
	public void updateFramesDec(boolean noRepeat)
	{
		if (!noRepeat || frame - frameSpeed >= 0)
		{
			frame -= frameSpeed;
			
			currentFrame = baseFrame + (int)frame;
		}
	}
	
	public void updateFramesLoop()
	{
		frame += frameSpeed;
		// With speed 0.5 and 2 frames the counter goes 0.5, 1.0, 1.5, then 2.0 wraps to minFrame,
		// so currentFrame shows base, base+1, base+1, base.
		if (frame >= totalFrames) frame = minFrame;
		
		currentFrame = baseFrame + (int)frame;
	}
	
	public void updateFramesRound()
	{
		if (frameDir > 0)
		{
			frame += frameSpeed;
			if (frame + frameSpeed > totalFrames) frameDir = -1;
		} else
		{
			frame -= frameSpeed;
			if (frame - frameSpeed < minFrame) frameDir = 1;
		}									
		
		currentFrame = baseFrame + (int)frame;
	}
}
