/*
 * Tests the static helpers of Common on small hand-made inputs.
 */
package com.pelmefen.kolobok.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CommonTest {
    @Test
    public void distanceIsStraightLine() {
        // The points are 3 apart in x and 4 in y, giving the 3-4-5 triangle's 5.
        assertEquals(5f, Common.distance(1, 2, 4, 6), 1e-6);
    }

    @Test
    public void boxHoldsItsLeftAndTopEdgesButNotItsRightAndBottom() {
        // The box covers x 10 to 14 and y 20 to 23. x 15 is x + w, y 24 is y + h and x 9 lies left
        // of the box, so those three miss.
        assertTrue(Common.checkPointCollision(10, 20, 10, 20, 5, 4));
        assertTrue(Common.checkPointCollision(14, 23, 10, 20, 5, 4));
        assertFalse(Common.checkPointCollision(15, 21, 10, 20, 5, 4));
        assertFalse(Common.checkPointCollision(11, 24, 10, 20, 5, 4));
        assertFalse(Common.checkPointCollision(9, 21, 10, 20, 5, 4));
    }

    @Test
    public void findArrayValueGivesTheFirstIndexOrMinusOne() {
        // Of the two 7s the first index, 1, is given.
        assertEquals(1, Common.findArrayValue(new int[] {4, 7, 7}, 7));
        assertEquals(-1, Common.findArrayValue(new int[] {4, 7}, 5));
    }

    @Test
    public void dataLinesAreReadOneByOneAndParsedToNumbers() throws Exception {
        // The "\r\n" ending is dropped, the spaces round " 1, 20,3 " are trimmed and a last line
        // with no line break is still returned. Then the end of the stream gives null.
        InputStream is = new ByteArrayInputStream("16\r\n 1, 20,3 \nlast".getBytes(StandardCharsets.UTF_8));
        assertEquals("16", Common.readString(is, true));
        String line = Common.readString(is, true);
        assertArrayEquals(new int[] {1, 20, 3}, Common.strToIntArr(line));
        assertEquals("last", Common.readString(is, true));
        assertNull(Common.readString(is, true));
    }
}
