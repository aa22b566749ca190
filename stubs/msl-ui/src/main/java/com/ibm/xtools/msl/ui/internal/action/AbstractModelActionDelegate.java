// Stands in for the host's model services layer UI action delegate base.
package com.ibm.xtools.msl.ui.internal.action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * The base of the actions on model elements, contributed to a part's objects or to a workbench
 * window: it keeps the part and the selection and runs the action's work.
 */
public abstract class AbstractModelActionDelegate {

	/** The part the action works in. */
	private IWorkbenchPart workbenchPart;

	/** The window of a window action. */
	private IWorkbenchWindow workbenchWindow;

	/** The current selection. */
	private ISelection selection = StructuredSelection.EMPTY;

	/**
	 * Does the work of the action.
	 * 
	 * @param progressMonitor the monitor of the work
	 */
	protected abstract void doRun(IProgressMonitor progressMonitor);

	/**
	 * Runs the action's work; a cancelled run ends silently.
	 * 
	 * @param action the action proxy
	 */
	public void run(IAction action) {
		try {
			doRun(new NullProgressMonitor());
		} catch (OperationCanceledException e) {
			// cancelled by the user
		}
	}

	/**
	 * Keeps the selection; the action is enabled while every selected object is or adapts to a
	 * model element.
	 */
	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection;
		boolean enabled = !getStructuredSelection().isEmpty();
		for (Iterator it = getStructuredSelection().iterator(); enabled && it.hasNext();) {
			enabled = it.next() instanceof EObject;
		}
		action.setEnabled(enabled);
	}

	/**
	 * Keeps the part of an object contribution.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		workbenchPart = targetPart;
	}

	/**
	 * Keeps the window of a window action.
	 */
	public void init(IWorkbenchWindow window) {
		workbenchWindow = window;
	}

	/**
	 * Forgets the part and the window.
	 */
	public void dispose() {
		workbenchPart = null;
		workbenchWindow = null;
	}

	/**
	 * @return the selected objects, each adapted to its model element where it has one (a view's
	 *         node of an element), empty if the selection is not structured
	 */
	protected IStructuredSelection getStructuredSelection() {
		if (!(selection instanceof IStructuredSelection)) {
			return StructuredSelection.EMPTY;
		}
		List elements = new ArrayList();
		for (Iterator it = ((IStructuredSelection) selection).iterator(); it.hasNext();) {
			Object next = it.next();
			Object element = (next instanceof IAdaptable) ? ((IAdaptable) next).getAdapter(EObject.class) : null;
			elements.add(element == null ? next : element);
		}
		return new StructuredSelection(elements);
	}

	/**
	 * @return the part of an object contribution, or the active part of the window
	 */
	protected IWorkbenchPart getWorkbenchPart() {
		if (workbenchPart == null && workbenchWindow != null) {
			return workbenchWindow.getActivePage().getActivePart();
		}
		return workbenchPart;
	}
}
