// Stands in for the host's diagram image file formats.
package com.ibm.xtools.presentation.ui.image;

/**
 * The file formats that diagram images are saved in.
 */
public final class ImageFileFormat {

	/** GIF images. */
	public static final ImageFileFormat GIF = new ImageFileFormat("gif", "gif"); //$NON-NLS-1$ //$NON-NLS-2$

	/** BMP images. */
	public static final ImageFileFormat BMP = new ImageFileFormat("bmp", "bmp"); //$NON-NLS-1$ //$NON-NLS-2$

	/** JPEG images. */
	public static final ImageFileFormat JPEG = new ImageFileFormat("jpeg", "jpeg"); //$NON-NLS-1$ //$NON-NLS-2$

	/** JPEG images with the short file extension. */
	public static final ImageFileFormat JPG = new ImageFileFormat("jpg", "jpeg"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final ImageFileFormat[] VALUES = {GIF, BMP, JPEG, JPG};

	/** The name, also the file extension. */
	private final String name;

	/** The name of the image writer. */
	private final String writerName;

	private ImageFileFormat(String name, String writerName) {
		this.name = name;
		this.writerName = writerName;
	}

	/**
	 * @param format the name of a format, in any case
	 * @return the format of that name, or GIF where the name is none of them
	 */
	public static ImageFileFormat resolveImageFormat(String format) {
		for (int i = 0; i < VALUES.length; i++) {
			if (VALUES[i].name.equalsIgnoreCase(format)) {
				return VALUES[i];
			}
		}
		return GIF;
	}

	/**
	 * @return the name of the format, which is also the file extension
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the name of the image writer for the format
	 */
	String getWriterName() {
		return writerName;
	}

	public String toString() {
		return name;
	}
}
