package com.pelmefen.kolobok.misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// === Common ==========================================================
// Общие функции: расстояния, попадание в прямоугольник, чтение данных
// =====================================================================
public class Common
{
    public static float distance(float x1, float y1, float x2, float y2)
    {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    /**
     * The box includes its left and top edges but not x + w and y + h, so boxes placed side by
     * side do not overlap.
     */
    public static boolean checkPointCollision(int px, int py, int x, int y, int w, int h)
    {
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    // === индекс значения в массиве или -1 ===
    public static int findArrayValue(int[] arr, int value)
    {
        for (int i = 0; i < arr.length; i++)
            if (arr[i] == value)
                return i;
        return -1;
    }

    /**
     * Reads one line, without its line break. Returns null at the end of the stream.
     */
    public static String readString(InputStream is, boolean trim) throws IOException
    {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b = is.read();
        if (b == -1)
            return null;
        while (b != -1 && b != '\n')
        {
            if (b != '\r')
                line.write(b);
            b = is.read();
        }
        String result = line.toString("UTF-8");
        return trim ? result.trim() : result;
    }

    // === строка вида "1,2,3" в массив чисел ===
    public static int[] strToIntArr(String str)
    {
        String[] parts = str.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            result[i] = Integer.parseInt(parts[i].trim());
        return result;
    }
}
