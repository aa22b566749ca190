// Stands in for the host's common UI part listener adapter.
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A part listener that does nothing; subclasses override the events they need.
 */
public class PartListenerAdapter implements IPartListener {

	public void partActivated(IWorkbenchPart part) {
		// nothing
	}

	public void partBroughtToTop(IWorkbenchPart part) {
		// nothing
	}

	public void partClosed(IWorkbenchPart part) {
		// nothing
	}

	public void partDeactivated(IWorkbenchPart part) {
		// nothing
	}

	public void partOpened(IWorkbenchPart part) {
		// nothing
	}
}
