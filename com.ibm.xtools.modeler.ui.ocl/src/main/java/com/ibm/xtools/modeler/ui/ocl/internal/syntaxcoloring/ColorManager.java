package com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Keeps one colour per RGB value for the OCL editors until it is disposed.
 */
public class ColorManager {

	private final Map colorTable = new HashMap(10);

	/**
	 * Disposes the colours handed out.
	 */
	public void dispose() {
		for (Iterator i = colorTable.values().iterator(); i.hasNext();) {
			((Color) i.next()).dispose();
		}
		colorTable.clear();
	}

	/**
	 * @param rgb an RGB value
	 * @return the colour of the value, created on first use
	 */
	public Color getColor(RGB rgb) {
		Color color = (Color) colorTable.get(rgb);
		if (color == null) {
			color = new Color(Display.getCurrent(), rgb);
			colorTable.put(rgb, color);
		}
		return color;
	}
}
