package com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring;

import org.eclipse.swt.graphics.RGB;

/**
 * How a set of words is shown in the OCL editors: foreground and background colour, font style
 * (an <code>SWT</code> style such as <code>SWT.BOLD</code>) and the words so shown.
 */
public class TextPresentation {

	private final RGB foreground;

	private final RGB background;

	private final int style;

	private final String[] words;

	/**
	 * Creates a presentation.
	 * 
	 * @param foreground the colour of the words
	 * @param background the background of the words, or <code>null</code> for none
	 * @param style the font style of the words
	 * @param words the words shown so
	 */
	public TextPresentation(RGB foreground, RGB background, int style, String[] words) {
		this.foreground = foreground;
		this.background = background;
		this.style = style;
		this.words = words;
	}

	/**
	 * @return the colour of the words
	 */
	public RGB getForeground() {
		return foreground;
	}

	/**
	 * @return the background of the words, or <code>null</code> for none
	 */
	public RGB getBackground() {
		return background;
	}

	/**
	 * @return the font style of the words
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * @return the words shown so
	 */
	public String[] getWords() {
		return words;
	}
}
