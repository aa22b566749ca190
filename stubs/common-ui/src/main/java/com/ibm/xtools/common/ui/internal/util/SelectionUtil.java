// Stands in for the host's common UI selection utilities.
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Selects resources in the views of a window.
 */
public final class SelectionUtil {

	private SelectionUtil() {
		super();
	}

	/**
	 * Selects and reveals the resource in the views of the window's active page that take a
	 * selection (the navigators).
	 */
	public static void selectAndReveal(IResource resource, IWorkbenchWindow window) {
		if (resource == null || window == null || window.getActivePage() == null) {
			return;
		}
		IWorkbenchPage page = window.getActivePage();
		IViewReference[] views = page.getViewReferences();
		for (int i = 0; i < views.length; i++) {
			IWorkbenchPart part = views[i].getPart(false);
			if (part instanceof ISetSelectionTarget) {
				((ISetSelectionTarget) part).selectReveal(new StructuredSelection(resource));
			}
		}
	}
}
