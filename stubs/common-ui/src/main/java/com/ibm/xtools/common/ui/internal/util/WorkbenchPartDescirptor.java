// Stands in for the host's common UI workbench part descriptor (the host's own spelling).
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.ui.IWorkbenchPage;

/**
 * A workbench part described by its id, class and page.
 */
public class WorkbenchPartDescirptor implements IWorkbenchPartDescriptor {

	private final String partId;

	private final Class partClass;

	private final IWorkbenchPage partPage;

	/**
	 * @param partId the part's id
	 * @param partClass the part's class
	 * @param partPage the part's page
	 */
	public WorkbenchPartDescirptor(String partId, Class partClass, IWorkbenchPage partPage) {
		this.partId = partId;
		this.partClass = partClass;
		this.partPage = partPage;
	}

	public String getPartId() {
		return partId;
	}

	public Class getPartClass() {
		return partClass;
	}

	public IWorkbenchPage getPartPage() {
		return partPage;
	}
}
