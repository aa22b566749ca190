// Stands in for the host's common UI action handler: an action of a part or of a page whose work runs in doRun.
package com.ibm.xtools.common.ui.internal.action;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An action of one workbench part, or of a page (then it acts on the page's active part); running
 * it calls {@link #doRun(IProgressMonitor)} under a busy cursor.
 */
public abstract class AbstractActionHandler extends Action {

	private final IWorkbenchPart workbenchPart;

	private final IWorkbenchPage workbenchPage;

	/**
	 * @param workbenchPart the part the action works on
	 */
	protected AbstractActionHandler(IWorkbenchPart workbenchPart) {
		super();
		this.workbenchPart = workbenchPart;
		this.workbenchPage = workbenchPart.getSite() == null ? null : workbenchPart.getSite().getPage();
	}

	/**
	 * @param workbenchPage the page whose active part the action works on
	 */
	protected AbstractActionHandler(IWorkbenchPage workbenchPage) {
		super();
		this.workbenchPart = null;
		this.workbenchPage = workbenchPage;
	}

	/**
	 * @return the part the action works on: its own, or the page's active part
	 */
	protected IWorkbenchPart getWorkbenchPart() {
		return workbenchPart != null ? workbenchPart
			: workbenchPage == null ? null : workbenchPage.getActivePart();
	}

	/**
	 * @return the page of the action
	 */
	protected IWorkbenchPage getWorkbenchPage() {
		return workbenchPage;
	}

	/**
	 * Does the work of the action.
	 * @param progressMonitor reports the progress
	 */
	protected abstract void doRun(IProgressMonitor progressMonitor);

	/**
	 * Brings the action's state up to date.
	 */
	public abstract void refresh();

	public void run() {
		Display display = Display.getCurrent();
		if (display == null) {
			doRun(new NullProgressMonitor());
		} else {
			BusyIndicator.showWhile(display, () -> doRun(new NullProgressMonitor()));
		}
	}

	/**
	 * Releases what the action holds.
	 */
	public void dispose() {
		// nothing held here
	}
}
