// Stands in for the host's common UI status line utilities.
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Shows messages on the status line of a part.
 */
public final class StatusLineUtil {

	private StatusLineUtil() {
		super();
	}

	/**
	 * Shows the error message on the status line of the part (null clears it).
	 */
	public static void outputErrorMessage(IWorkbenchPart part, String errorMessage) {
		IWorkbenchPartSite site = part == null ? null : part.getSite();
		if (site instanceof IViewSite) {
			((IViewSite) site).getActionBars().getStatusLineManager().setErrorMessage(errorMessage);
		} else if (site instanceof IEditorSite) {
			((IEditorSite) site).getActionBars().getStatusLineManager().setErrorMessage(errorMessage);
		}
	}
}
