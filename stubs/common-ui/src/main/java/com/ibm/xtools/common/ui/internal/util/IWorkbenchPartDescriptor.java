// Stands in for the host's common UI workbench part descriptor.
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.ui.IWorkbenchPage;

/**
 * Describes a workbench part by its id, its class and its page.
 */
public interface IWorkbenchPartDescriptor {

	/** @return the part's id */
	String getPartId();

	/** @return the part's class */
	Class getPartClass();

	/** @return the part's page */
	IWorkbenchPage getPartPage();
}
