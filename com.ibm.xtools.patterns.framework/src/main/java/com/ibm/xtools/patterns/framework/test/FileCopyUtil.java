package com.ibm.xtools.patterns.framework.test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies the test projects into the workspace.
 */
public final class FileCopyUtil {

	private FileCopyUtil() {
	}

	/**
	 * Copies the contents of a folder into another, subfolders included, replacing files of the
	 * same name.
	 * 
	 * @param sourceFolder
	 *            the folder to copy from
	 * @param targetFolder
	 *            the folder to copy into, made where missing
	 * @throws IOException
	 *             when a file cannot be copied
	 */
	public static void copyFolder(String sourceFolder, String targetFolder) throws IOException {
		File source = new File(sourceFolder);
		File target = new File(targetFolder);
		target.mkdirs();
		File[] children = source.listFiles();
		if (children == null)
			return;
		for (int i = 0; i < children.length; i++) {
			File copy = new File(target, children[i].getName());
			if (children[i].isDirectory())
				copyFolder(children[i].getPath(), copy.getPath());
			else
				Files.copy(children[i].toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
