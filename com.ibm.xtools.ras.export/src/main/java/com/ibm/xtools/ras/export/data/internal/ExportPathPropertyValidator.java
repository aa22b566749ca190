package com.ibm.xtools.ras.export.data.internal;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * 	A validator class for the export path data model property: the path of a file to write,
 * 	in a folder that exists, and not a folder itself.
 * </p>
 */
public class ExportPathPropertyValidator extends ExportStringPropertyValidator {

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.export.data.internal.ExportStringPropertyValidator#isValidPropertyValue(java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected boolean isValidPropertyValue(Object propertyValue, IProgressMonitor progressMonitor) {
		if (!super.isValidPropertyValue(propertyValue, progressMonitor)) {
			return false;
		}
		File theFile = new File((String) propertyValue).getAbsoluteFile();
		return !theFile.isDirectory() && theFile.getParentFile() != null && theFile.getParentFile().isDirectory();
	}
}
