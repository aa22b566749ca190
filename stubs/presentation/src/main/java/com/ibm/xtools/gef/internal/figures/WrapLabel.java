// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;

/**
 * A label whose text may wrap, with icons.
 */
public class WrapLabel extends Label {

	private int textAlignment;

	private int labelAlignment;

	private int wrapAlignment;

	private boolean wrap;

	private Image[] icons = new Image[0];

	/** Creates an empty label. */
	public WrapLabel() {
		super(""); //$NON-NLS-1$
	}

	/** Creates the label of the text. */
	public WrapLabel(String text) {
		super(text);
	}

	/** Sets the text alignment. */
	public void setTextAlignment(int alignment) {
		textAlignment = alignment;
	}

	/** @return the text alignment */
	public int getTextAlignment() {
		return textAlignment;
	}

	/** Sets the label alignment. */
	public void setLabelAlignment(int alignment) {
		labelAlignment = alignment;
	}

	/** Sets the alignment of wrapped lines. */
	public void setTextWrapAlignment(int alignment) {
		wrapAlignment = alignment;
	}

	/** @return the alignment of wrapped lines */
	public int getTextWrapAlignment() {
		return wrapAlignment;
	}

	/** Sets whether the text wraps. */
	public void setTextWrap(boolean wrap) {
		this.wrap = wrap;
	}

	/** @return whether the text wraps */
	public boolean isTextWrapped() {
		return wrap;
	}

	/** Sets the icon at the index. */
	public void setIcon(Image icon, int index) {
		if (index >= icons.length) {
			Image[] more = new Image[index + 1];
			System.arraycopy(icons, 0, more, 0, icons.length);
			icons = more;
		}
		icons[index] = icon;
	}

	/** @return the icon at the index */
	public Image getIcon(int index) {
		return index < icons.length ? icons[index] : null;
	}

	/** @return the ellipsis of cut text */
	protected String getEllipse() {
		return "..."; //$NON-NLS-1$
	}
}
