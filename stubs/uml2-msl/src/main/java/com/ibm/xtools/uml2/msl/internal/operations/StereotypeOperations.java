// Stands in for the host's UML2 model services layer stereotype operations.
package com.ibm.xtools.uml2.msl.internal.operations;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.eclipse.uml2.Stereotype;

/**
 * Operations on stereotypes: the shape and explorer images, whether it is suppressed, its
 * category name; all kept on the stereotype.
 */
public final class StereotypeOperations {

	private static final String SHAPE_IMAGE = "shapeImage"; //$NON-NLS-1$

	private static final String EXPLORER_IMAGE = "explorerImage"; //$NON-NLS-1$

	private static final String SUPPRESSED = "suppressed"; //$NON-NLS-1$

	private static final String CATEGORY = "categoryName"; //$NON-NLS-1$

	private StereotypeOperations() {
		super();
	}

	/**
	 * @return the image data of the stereotype's shape, or null
	 */
	public static byte[] getShapeImageData(Stereotype stereotype) {
		return decode(ModelAnnotations.get(stereotype, SHAPE_IMAGE));
	}

	/**
	 * Sets the image data of the stereotype's shape; null removes it.
	 */
	public static void setShapeImageData(Stereotype stereotype, byte[] data) {
		ModelAnnotations.set(stereotype, SHAPE_IMAGE, encode(data));
	}

	/**
	 * @return the image data of the stereotype's explorer icon, or null
	 */
	public static byte[] getExplorerImageData(Stereotype stereotype) {
		return decode(ModelAnnotations.get(stereotype, EXPLORER_IMAGE));
	}

	/**
	 * Sets the image data of the stereotype's explorer icon; null removes it.
	 */
	public static void setExplorerImageData(Stereotype stereotype, byte[] data) {
		ModelAnnotations.set(stereotype, EXPLORER_IMAGE, encode(data));
	}

	/**
	 * @return whether the stereotype is suppressed
	 */
	public static boolean isSuppressed(Stereotype stereotype) {
		return Boolean.valueOf(ModelAnnotations.get(stereotype, SUPPRESSED)).booleanValue();
	}

	/**
	 * Sets whether the stereotype is suppressed.
	 */
	public static void setSuppressed(Stereotype stereotype, boolean suppressed) {
		ModelAnnotations.set(stereotype, SUPPRESSED, suppressed ? Boolean.TRUE.toString() : null);
	}

	/**
	 * @return the category name of the stereotype, or null
	 */
	public static String getCategoryName(Stereotype stereotype) {
		return ModelAnnotations.get(stereotype, CATEGORY);
	}

	/**
	 * Sets the category name of the stereotype; null or empty removes it.
	 */
	public static void setCategoryName(Stereotype stereotype, String categoryName) {
		ModelAnnotations.set(stereotype, CATEGORY, categoryName == null || categoryName.length() == 0 ? null : categoryName);
	}

	/**
	 * Keeps the data of the image file at the path as the stereotype's shape image.
	 * 
	 * @throws java.io.UncheckedIOException where the file cannot be read
	 */
	public static void setShapeImageFromPath(Stereotype stereotype, String path) {
		try {
			setShapeImageData(stereotype, Files.readAllBytes(Paths.get(path)));
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/**
	 * Keeps the data of the image file at the path as the stereotype's explorer icon.
	 * 
	 * @throws java.io.UncheckedIOException where the file cannot be read
	 */
	public static void setExplorerImageFromPath(Stereotype stereotype, String path) {
		try {
			setExplorerImageData(stereotype, Files.readAllBytes(Paths.get(path)));
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	private static String encode(byte[] data) {
		return data == null || data.length == 0 ? null : Base64.getEncoder().encodeToString(data);
	}

	private static byte[] decode(String text) {
		return text == null ? null : Base64.getDecoder().decode(text);
	}
}
