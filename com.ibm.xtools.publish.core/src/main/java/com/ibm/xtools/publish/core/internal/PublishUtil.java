package com.ibm.xtools.publish.core.internal;

import java.io.File;
import java.io.IOException;

/**
 * File utilities of the publisher.
 */
public final class PublishUtil {

	private PublishUtil() {
		super();
	}

	/**
	 * @param path a folder
	 * @return whether a file can be created in the folder
	 */
	public static boolean canWrite(String path) {
		File folder = new File(path);
		if (!folder.isDirectory()) {
			return false;
		}
		try {
			File probe = File.createTempFile("publish", null, folder); //$NON-NLS-1$
			return probe.delete();
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Deletes the files and folders inside a folder, keeping the folder.
	 * 
	 * @param folder the folder
	 */
	public static void deleteContents(File folder) {
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				deleteContents(files[i]);
			}
			files[i].delete();
		}
	}
}
