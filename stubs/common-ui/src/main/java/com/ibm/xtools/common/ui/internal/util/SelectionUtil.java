// Stands in for the host's common UI selection utility.
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Selection helpers of the workbench.
 */
public final class SelectionUtil {

	private SelectionUtil() {
		super();
	}

	/**
	 * Selects and reveals the resource in the views of the window's active page that take a
	 * selection (the Project Explorer, the Navigator).
	 * @param resource the resource
	 * @param window the window
	 */
	public static void selectAndReveal(IResource resource, IWorkbenchWindow window) {
		if (resource == null || window == null || window.getActivePage() == null)
			return;
		IWorkbenchPage page = window.getActivePage();
		IViewReference[] views = page.getViewReferences();
		for (int i = 0; i < views.length; i++) {
			IWorkbenchPart part = views[i].getPart(false);
			ISetSelectionTarget target = part == null ? null : part.getAdapter(ISetSelectionTarget.class);
			if (part instanceof ISetSelectionTarget)
				target = (ISetSelectionTarget) part;
			if (target != null)
				target.selectReveal(new StructuredSelection(resource));
		}
	}
}
