/*
 * Cuts a bitmap into a grid of equal frames and draws one frame at a time at its own size.
 */
package com.pelmefen.kolobok.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

// === Sprite ==========================================================
// Хранит в себе битмап с несколькими изображениями и умеет отображить 
// указаннуню часть
// =====================================================================
public class Sprite
{
    private Bitmap src;
    private int framesHor;
    
    public int width;
    public int height;
    public int totalFrames;

    public Sprite(Bitmap src, int framesHor, int framesVer)
    {
        this.src = src;
        this.framesHor = framesHor;
        // Integer division drops leftover pixels, so a 100-pixel sheet in 3 columns gives 33-pixel
        // frames.
        width = src.getWidth() / framesHor;
        height = src.getHeight() / framesVer;
        totalFrames = framesHor * framesVer;
    }

    public void draw(Canvas canvas, int x, int y, int frame)
    {
        // Frames run left to right and then row by row, so with 4 columns frame 5 is column 1 of
        // row 1.
        int sx = width * (frame % framesHor);
        int sy = height * (frame / framesHor);

        canvas.drawBitmap(src, new Rect(sx, sy, sx + width, sy + height), new Rect(x, y, x + width, y + height), null);
    }
}
