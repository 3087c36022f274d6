/*
 * Renders text from a bitmap font laid out as a grid of equal cells, with charsPerSrcLine cells
 * per row. Each character maps to a one-based cell index and is copied to the target canvas, and
 * the pen advances by charWidth plus charsDist. A backtick takes no width and makes the next
 * letter use an alternate glyph. textOut wraps words and splits on newlines, drawing each line
 * through singleLineOut, and getPossibleShowedLength runs the same wrapping without drawing to
 * report how much text fits in a given height.
 */
package com.pelmefen.kolobok.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DrawFont
{
	public final static int ALIGN_LEFT = 0;
	public final static int ALIGN_CENTER = 1;
	public final static int ALIGN_RIGHT = 2;		
	
	private int charsDist;
	private int charWidth;
	
	private int charHeight;
	private int charsPerSrcLine;
	
	private Bitmap img;
	
	public DrawFont(Bitmap img, int charWidth, int charHeight, int charsDist)
	{
		this.charWidth = charWidth;
		this.charHeight = charHeight;
		this.charsDist = charsDist;
		
		this.img = img;
		
		// Integer division drops any partial cell at the right edge of the font image.
		charsPerSrcLine = img.getWidth() / charWidth;		
	}
	
	/**
	 * Counts backticks, which are markers rather than glyphs, so width calculations can leave them
	 * out.
	 */
	private int calcUniCodes(String str)
	{
		int res = 0;
		
		if (str.length() > 0)
			for (int i = 0; i < str.length(); i++)
			{				
				if (str.charAt(i) == '`') res++;
			}
		
		return res;
	}
	
	private int singleLineOut(Canvas canvas, int disX, int disY, String str, int alignX)
	{
		// Width counts every non-backtick character, even ones without a glyph, because they still
		// advance the pen below.
		int strWidth = (charWidth + charsDist) * (str.length() - calcUniCodes(str)); 
		int addedWidth = 0;
		
		if (alignX == ALIGN_CENTER)
		{
			// Center alignment shifts left by half the string width and right alignment by the
			// whole width, so disX acts as the anchor point.
			disX = (int) (disX - strWidth * 0.5);
		} else 
		if (alignX == ALIGN_RIGHT)
		{
			disX = disX - strWidth;
		}
		
		if (str.length() > 0)
		{			
			boolean uniCode = false;			
			
			for (int i = 0; i < str.length(); i++)
			{				
				int charCode = str.charAt(i);
				
				if (charCode == '`')
				{
					uniCode = true;
					continue;
				}

				int imageIndex = 0;
				
				// Cимволы по UNICODE
												
				if 		(uniCode && (charCode == 'A' || charCode == 'a')) 		imageIndex = 47 + 1;
				else if (uniCode && (charCode == 'C' || charCode == 'c')) 		imageIndex = 48 + 1;
				else if (uniCode && (charCode == 'E' || charCode == 'e')) 		imageIndex = 49 + 1;
				else if (uniCode && (charCode == 'G' || charCode == 'g')) 		imageIndex = 50 + 1;
				else if (uniCode && (charCode == 'I' || charCode == 'i')) 		imageIndex = 51 + 1;
				else if (uniCode && (charCode == 'K' || charCode == 'k')) 		imageIndex = 52 + 1;
				else if (uniCode && (charCode == 'L' || charCode == 'l')) 		imageIndex = 53 + 1;
				else if (uniCode && (charCode == 'N' || charCode == 'n')) 		imageIndex = 54 + 1;
				else if (uniCode && (charCode == 'S' || charCode == 's')) 		imageIndex = 55 + 1;
				else if (uniCode && (charCode == 'Z' || charCode == 'z')) 		imageIndex = 56 + 1;
				else if (uniCode && (charCode == 'U' || charCode == 'u')) 		imageIndex = 90 + 1;
									
				// кириллица
														
				else if (charCode >= 'А' && charCode <= 'Я') 			imageIndex = charCode - 1040 + 58;
				else if (charCode >= 'а' && charCode <= 'я') 			imageIndex = charCode - 1072 + 58;
				
				// большие буквы
								
				else if (charCode >= 65 && charCode <= 90) 				imageIndex = charCode - 64;
				
				// маленькие буквы
								
				else if (charCode >= 97 && charCode <= 122) 			imageIndex = charCode - 96;
				
				// цифры
				
				else if (charCode >= 48 && charCode <= 57) 				imageIndex = charCode - 21;
				
				// знаки

				else if (charCode == '.') 								imageIndex = 36 + 1;
				else if (charCode == ',') 								imageIndex = 37 + 1;
				else if (charCode == '-') 								imageIndex = 38 + 1;
				else if (charCode == '!') 								imageIndex = 39 + 1;
				else if (charCode == ':') 								imageIndex = 40 + 1;
				else if (charCode == '/') 								imageIndex = 41 + 1;
				else if (charCode == ')') 								imageIndex = 42 + 1;
				else if (charCode == '(') 								imageIndex = 43 + 1;
				else if (charCode == '_') 								imageIndex = 44 + 1;
				else if (charCode == '\'')								imageIndex = 45 + 1;
				else if (charCode == '"')								imageIndex = 91 + 1;
				else if (charCode == '?')								imageIndex = 46 + 1;
				else if (charCode == '%')								imageIndex = 89 + 1;																
				
				// сбрасываем uniCode
				
				uniCode = false;
				
				// отображение
												
				if (imageIndex > 0)
				{								
					int x = disX + addedWidth;
					int y = disY;
					
					// Indices are one-based, so this makes them zero-based cells; for example 'B'
					// maps to 2 and becomes 1, which with 16 cells per row is column 1, row 0.
					imageIndex--;								
					int sx = imageIndex % charsPerSrcLine * charWidth;
					int sy = imageIndex / charsPerSrcLine * charHeight;

					canvas.drawBitmap(img,
				 			new Rect(sx, sy, sx + charWidth, sy + charHeight),
				 			new Rect(x, y, x + charWidth, y + charHeight),
				 			null);
				}
				
				// The pen advances for every character, including unmapped ones, so an unknown
				// character leaves a blank gap.
				addedWidth += charWidth + charsDist;
			}
		}
		
		return strWidth - calcUniCodes(str);
	}
	
	public int getTextWidth(String str)
	{
		return (charWidth + charsDist) * (str.length() - calcUniCodes(str));
	}
	
	public void textOut(Canvas canvas, int disX, int disY, String str, int addedHeight, int lineMaxWidth, int alignX)
	{						
		if (str.length() > 0)
		{			
			// addedY is the vertical offset of the current line and grows by charHeight plus
			// addedHeight on each break; wrapping applies only when lineMaxWidth is positive,
			// otherwise lines break only at newlines.
			int addedY = 0;
			
			String utStr = "";
			String curWord = "";
			
			int uniCodes = 0;
			
			for (int i = 0; i < str.length(); i++)
			{
				char charCode = str.charAt(i);				
				
				// проверка на переход на следующую строку
								
				if (lineMaxWidth > 0)
				{
					// Measures the line as if the pending word were appended after a space, minus
					// backtick markers; with 6 pixels per character and lineMaxWidth 30, utStr
					// "ab" plus word "cde" gives 6 characters, 36 > 30, so "ab" is drawn and "cde"
					// carries over to the next line.
					int curLength = utStr.length() + (curWord.length() > 0 ? 1 : 0) + curWord.length() - uniCodes;
					if (curLength * (charWidth + charsDist) > lineMaxWidth)
					{
						singleLineOut(canvas, disX, disY + addedY, utStr, alignX);
						
						uniCodes = 0;
						
						utStr = "";
						addedY += charHeight + addedHeight;
					}
				}
				
				// выделяем из строки слова и проверяем на разрыв
				
				if (charCode == ' ')
				{					
					// пробел, конец слова
					if (utStr.length() > 0) utStr += " ";
					utStr += curWord;
					curWord = "";
				} else
				if (charCode == '\n')
				{
					// перенос строки, конец слова, вывод строки на экран
					
					if (utStr.length() > 0) utStr += " ";
					utStr += curWord;
					curWord = "";
						
					singleLineOut(canvas, disX, disY + addedY, utStr, alignX);
					
					uniCodes = 0;
					
					utStr = "";
					addedY += charHeight + addedHeight;
				} else
				{
					if (charCode == '`') uniCodes++;
					curWord += charCode;
				}										
			}
						
			// The last word is appended and the remaining line is drawn after the loop.
			if (utStr.length() > 0) utStr += " ";
			utStr += curWord;
			
			singleLineOut(canvas, disX, disY + addedY, utStr, alignX);
		}
	}
	
	/**
	 * Returns two values: result[0] is the vertical offset of the last line reached and result[1]
	 * is the number of leading characters that fit; empty input gives 0 and 0.
	 */
	public int[] getPossibleShowedLength(String str, int addedHeight, int lineMaxWidth, int lineMaxHeight)
	{				
		int[] result = new int[2];		
		
		if (str.length() > 0)
		{
			int addedY = 0;
			int addedLength = 0;
			
			String utStr = "";
			String curWord = "";
			
			int uniCodes = 0;
			
			int lastPossibleLength = 0;
			
			for (int i = 0; i < str.length(); i++)
			{
				char charCode = str.charAt(i);				
				
				// проверка на переход на следующую строку
								
				if (lineMaxWidth > 0)
				{
					int curLength = utStr.length() + (curWord.length() > 0 ? 1 : 0) + curWord.length() - uniCodes;
					if (curLength * (charWidth + charsDist) > lineMaxWidth)
					{
						// On a wrap, everything before the last recorded space counts as shown.
						addedLength = lastPossibleLength;
						uniCodes = 0;
						
						utStr = "";
						addedY += charHeight + addedHeight;
					}
				}
				
				// выделяем из строки слова и проверяем на разрыв
				
				if (charCode == ' ')
				{					
					// пробел, конец слова
					if (utStr.length() > 0) utStr += " ";
					utStr += curWord;
					curWord = "";
					
					// A space is the latest point where the text can be cut cleanly, so its index
					// becomes the candidate length.
					lastPossibleLength = i;
				} else
				if (charCode == '\n')
				{
					// перенос строки, конец слова
					
					if (utStr.length() > 0) utStr += " ";
					utStr += curWord;
					curWord = "";
					
					lastPossibleLength = i;
					addedLength = lastPossibleLength;
					
					uniCodes = 0;
					
					utStr = "";
					addedY += charHeight + addedHeight;
				} else
				{
					if (charCode == '`') uniCodes++;
					curWord += charCode;
				}
				
				// проверяем на переполнение по высоте
								
				if (charHeight + addedY + addedHeight >= lineMaxHeight)
				{					
					// Once a line would reach lineMaxHeight, the text is cut at the break recorded
					// before that line; with charHeight 8, addedHeight 2 and lineMaxHeight 30,
					// offsets 0 and 10 pass, and 20 gives 30 and stops.
					result[0] = addedY;
					result[1] = addedLength;
					return result; 
				}				
			}						
			
			result[0] = addedY;
			// If every character fit, the whole string length is reported.
			result[1] = str.length();
			return result;
		} else
		{
			result[0] = 0;
			result[1] = 0;
			return result;		
		}
	}
}
