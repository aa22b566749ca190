// Stands in for the host's diagram-to-image copier; no diagram renderer is here, so each image is a placeholder.
package com.ibm.xtools.presentation.ui.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.eclipse.emf.ecore.EObject;

/**
 * Saves a diagram as an image file.
 */
public final class CopyToImageUtil {

	private static final int WIDTH = 200;

	private static final int HEIGHT = 120;

	private CopyToImageUtil() {
		super();
	}

	/**
	 * Saves the image of a diagram: without a renderer, a framed placeholder of fixed size.
	 * 
	 * @param diagram the diagram
	 * @param destination the image file to write
	 * @param format the image file format
	 * @throws IOException if the file cannot be written
	 */
	public static void copyToImage(EObject diagram, File destination, ImageFileFormat format)
		throws IOException {
		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < WIDTH; x++) {
			for (int y = 0; y < HEIGHT; y++) {
				boolean frame = x == 0 || y == 0 || x == WIDTH - 1 || y == HEIGHT - 1;
				image.setRGB(x, y, frame ? 0x808080 : 0xFFFFFF);
			}
		}
		destination.getParentFile().mkdirs();
		if (!ImageIO.write(image, format.getWriterName(), destination)) {
			throw new IOException(format.getName());
		}
	}
}
