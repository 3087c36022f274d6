package com.pelmefen.kolobok.misc;

// === CanvasPositions =================================================
// Смещение и масштаб канвы на экране: по ним касания переводятся
// в координаты сцены
// =====================================================================
public class CanvasPositions
{
    public int x;
    public int y;
    public float scale = 1;
}
