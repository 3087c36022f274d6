/*
 * Tests the layout of DrawFont without real glyph art. The canvas subclass records the top-left of
 * each drawBitmap target instead of drawing, so each test compares where glyphs land.
 */
package com.pelmefen.kolobok.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawFontTest {
    /** Cells 7x10, drawn 8 apart. */
    private final DrawFont font = new DrawFont(Bitmap.createBitmap(70, 100, Bitmap.Config.ARGB_8888), 7, 10, 1);

    /** Where each glyph lands: x, y. */
    private final List<String> glyphs = new ArrayList<>();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            // The fonts's glyph target rectangle is recorded as "left,top" in call order.
            glyphs.add(dst.left + "," + dst.top);
        }
    };

    @Test
    public void backticksTakeNoWidth() {
        // Two glyphs at 8 apiece give 16; the backtick adds nothing.
        assertEquals(16, font.getTextWidth("`a1"));
        font.textOut(canvas, 50, 0, "`a1", 0, 0, DrawFont.ALIGN_CENTER);
        // Centred on 50, the 16-wide text starts at 50 - 8 = 42.
        assertEquals("[42,0, 50,0]", glyphs.toString());
    }

    @Test
    public void textWrapsOnWidthAndOnNewLine() {
        font.textOut(canvas, 0, 0, "AA BB CC\nD", 2, 40, DrawFont.ALIGN_LEFT);
        // "AA BB CC" is 64 wide, over the 40 given. "AA BB" is exactly 40, so CC wraps; the space
        // makes B start at 24. Lines fall 12 apart, the 10-high cell plus the 2 passed, and the
        // newline puts D on a third line.
        assertEquals("[0,0, 8,0, 24,0, 32,0, 0,12, 8,12, 0,24]", glyphs.toString());
    }

    @Test
    public void showedLengthIsCutAfterTheLastWordThatFits() {
        // With the last argument at 20 the second value stops after "AA BB", at 5 characters. At
        // 30 all 8 of "AA BB CC" count.
        assertArrayEquals(new int[] {10, 5}, font.getPossibleShowedLength("AA BB CC", 0, 40, 20));
        assertArrayEquals(new int[] {10, 8}, font.getPossibleShowedLength("AA BB CC", 0, 40, 30));
    }
}
