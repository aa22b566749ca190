package com.ibm.xtools.patterns.ui.authoring.internal.views;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the Pattern Authoring view and the Properties view.
 */
public class AuthoringViewUtilities {

	private AuthoringViewUtilities() {
		// static only
	}

	private static void show(String id) {
		IWorkbenchWindow window = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null)
			return;
		try {
			page.showView(id, null, IWorkbenchPage.VIEW_VISIBLE);
		} catch (PartInitException e) {
			// the view stays hidden
		}
	}

	/** Shows the Pattern Authoring view. */
	public static void showAuthoringView() {
		show(PatternAuthoringView.ID);
	}

	/** Shows the Properties view. */
	public static void showPropertiesView() {
		show(IPageLayout.ID_PROP_SHEET);
	}
}
