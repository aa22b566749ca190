// Stands in for the host's common UI (com.ibm.xtools.common.ui).
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.ui.IWorkbenchPage;

/**
 * Describes a workbench part: its id, class and page.
 */
public interface IWorkbenchPartDescriptor {

	/** @return the part's id */
	String getPartId();

	/** @return the part's class */
	Class getPartClass();

	/** @return the page of the part */
	IWorkbenchPage getPartPage();
}
