// Stands in for the host's common UI (com.ibm.xtools.common.ui).
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.ui.IWorkbenchPage;

/**
 * A description of a workbench part.
 */
public class WorkbenchPartDescriptor implements IWorkbenchPartDescriptor {

	private final String partId;

	private final Class partClass;

	private final IWorkbenchPage partPage;

	/** Creates the description. */
	public WorkbenchPartDescriptor(String partId, Class partClass, IWorkbenchPage partPage) {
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
