// Stands in for the host's UML UI image of an element type (the product's icons are not in the project).
package com.ibm.xtools.uml.ui.internal.utils;

import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

/**
 * The 16x16 image of a kind of element: a framed square in a colour of its own kind.
 */
public class ElementTypeImageDescriptor extends ImageDescriptor {

	private static final int SIZE = 16;

	private final String name;

	/**
	 * Creates the image of the element type.
	 */
	public ElementTypeImageDescriptor(IUMLType type) {
		this.name = type.getName();
	}

	/**
	 * Creates the image of the relationship kind.
	 */
	public ElementTypeImageDescriptor(NonEClassType type) {
		this.name = type.getName();
	}

	public ImageData getImageData(int zoom) {
		int size = SIZE * Math.max(zoom, 100) / 100;
		int hash = name.hashCode();
		RGB fill = new RGB(96 + (hash & 0x7f), 96 + ((hash >> 8) & 0x7f), 96 + ((hash >> 16) & 0x7f));
		ImageData data = new ImageData(size, size, 8, new PaletteData(new RGB[] {new RGB(255, 255, 255), new RGB(64, 64, 64), fill}));
		data.transparentPixel = 0;
		for (int x = 2; x < size - 2; x++) {
			for (int y = 2; y < size - 2; y++) {
				boolean frame = x == 2 || y == 2 || x == size - 3 || y == size - 3;
				data.setPixel(x, y, frame ? 1 : 2);
			}
		}
		return data;
	}

	public boolean equals(Object obj) {
		return obj instanceof ElementTypeImageDescriptor && ((ElementTypeImageDescriptor) obj).name.equals(name);
	}

	public int hashCode() {
		return name.hashCode();
	}
}
