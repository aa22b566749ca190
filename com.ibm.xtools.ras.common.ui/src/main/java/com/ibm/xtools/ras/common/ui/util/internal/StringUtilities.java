package com.ibm.xtools.ras.common.ui.util.internal;

/**
 * String helpers of the RAS user interface.
 */
public class StringUtilities
{
	private StringUtilities()
	{
	}

	/**
	 * Returns the text up to its first line break.
	 * 
	 * @param text
	 *            a text of one or more lines
	 * @return its first line, or the whole text if it has one line only
	 */
	public static String getFirstLineOnly(String text)
	{
		int end = text.length();
		int lineFeed = text.indexOf('\n');
		int carriageReturn = text.indexOf('\r');
		if (lineFeed != -1)
			end = lineFeed;
		if (carriageReturn != -1 && carriageReturn < end)
			end = carriageReturn;
		return text.substring(0, end);
	}
}
