// Stands in for the host's common UI action delegate base: runs doRun with the indicator the delegate names.
package com.ibm.xtools.common.ui.internal.action;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * An action delegate that keeps its action and part and runs {@link #doRun(IProgressMonitor)}
 * with a busy cursor or a progress dialog.
 */
public abstract class AbstractActionDelegate implements IWorkbenchWindowActionDelegate, IRepeatableAction {

	private IAction action;

	private IWorkbenchPart workbenchPart;

	private IWorkbenchWindow workbenchWindow;

	/**
	 * Does the work of the action.
	 * @param progressMonitor reports the progress
	 */
	protected abstract void doRun(IProgressMonitor progressMonitor);

	/** @return the action this delegate runs for */
	protected IAction getAction() {
		return action;
	}

	/** @return the part the action runs in */
	protected IWorkbenchPart getWorkbenchPart() {
		if (workbenchPart == null && workbenchWindow != null && workbenchWindow.getActivePage() != null)
			return workbenchWindow.getActivePage().getActivePart();
		return workbenchPart;
	}

	public WorkIndicatorType getWorkIndicatorType() {
		return WorkIndicatorType.BUSY;
	}

	public void run(IAction runAction) {
		action = runAction;
		try {
			if (getWorkIndicatorType() == WorkIndicatorType.PROGRESS_MONITOR && Display.getCurrent() != null) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null ? null
					: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				new ProgressMonitorDialog(shell).run(false, true, new IRunnableWithProgress() {

					public void run(IProgressMonitor monitor) {
						doRun(monitor);
					}
				});
			} else if (getWorkIndicatorType() == WorkIndicatorType.BUSY && Display.getCurrent() != null) {
				BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {

					public void run() {
						doRun(new NullProgressMonitor());
					}
				});
			} else {
				doRun(new NullProgressMonitor());
			}
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getTargetException());
		} catch (InterruptedException e) {
			// cancelled by the user
		} catch (OperationCanceledException e) {
			// cancelled by the user
		}
	}

	public void selectionChanged(IAction changedAction, ISelection selection) {
		action = changedAction;
	}

	/**
	 * Keeps the part the action is run in.
	 * @param partAction the action
	 * @param targetPart the part
	 */
	public void setActivePart(IAction partAction, IWorkbenchPart targetPart) {
		action = partAction;
		workbenchPart = targetPart;
	}

	public void init(IWorkbenchWindow window) {
		workbenchWindow = window;
	}

	public void dispose() {
		workbenchPart = null;
		workbenchWindow = null;
	}
}
