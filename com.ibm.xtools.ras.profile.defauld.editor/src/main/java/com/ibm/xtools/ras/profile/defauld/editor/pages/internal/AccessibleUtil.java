package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;

/**
 * Tells screen readers what colours show, where the colour of a row carries meaning.
 */
public class AccessibleUtil
{
	private AccessibleUtil()
	{
	}

	/**
	 * Appends the colour to the accessible name in the event.
	 * 
	 * @param e
	 *            the accessible event, whose result is the name so far
	 * @param color
	 *            the colour, or null for none
	 * @param foreground
	 *            true if it is the foreground colour, false for the background colour
	 */
	public static void append(AccessibleEvent e, Color color, boolean foreground)
	{
		if (color == null)
			return;
		String text = ResourceManager.getI18NString(foreground ? "AccessibleUtil.ForegroundColor" //$NON-NLS-1$
			: "AccessibleUtil.BackgroundColor", new Object[] {String.valueOf(color.getRed()), //$NON-NLS-1$
				String.valueOf(color.getGreen()), String.valueOf(color.getBlue())});
		e.result = e.result == null ? text : e.result + ' ' + text;
	}
}
