// Stands in for the host presentation's diagram action: a request on the selected edit parts, answered by a command that the action runs.
package com.ibm.xtools.presentation.internal.ui.actions;

import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An action on the selected edit parts of a diagram: it builds a request, asks for the command
 * that carries it out, and runs that command.
 */
public abstract class PresentationAction extends Action implements IRepeatableAction {

	private final IWorkbenchPage page;

	private final IWorkbenchPart part;

	private List operationSet = null;

	/**
	 * @param workbenchPage the page whose active part's selection the action works on
	 */
	protected PresentationAction(IWorkbenchPage workbenchPage) {
		page = workbenchPage;
		part = null;
	}

	/**
	 * @param workbenchPart the part whose selection the action works on
	 */
	protected PresentationAction(IWorkbenchPart workbenchPart) {
		page = null;
		part = workbenchPart;
	}

	/** @return the part whose selection the action works on */
	protected IWorkbenchPart getWorkbenchPart() {
		return part != null ? part : (page == null ? null : page.getActivePart());
	}

	/** @return the selection of the part */
	protected IStructuredSelection getStructuredSelection() {
		IWorkbenchPart target = getWorkbenchPart();
		ISelection selection = (target == null || target.getSite() == null
			|| target.getSite().getSelectionProvider() == null) ? null
			: target.getSite().getSelectionProvider().getSelection();
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}

	/** @return the edit parts the action works on */
	protected List createOperationSet() {
		return getStructuredSelection().toList();
	}

	/** @return the edit parts the action works on, computed once per run */
	protected List getOperationSet() {
		if (operationSet == null)
			operationSet = createOperationSet();
		return operationSet == null ? Collections.EMPTY_LIST : operationSet;
	}

	/** @return the request the action makes */
	protected abstract Request createTargetRequest();

	/** @return whether the action follows the selection */
	protected boolean isSelectionListener() {
		return false;
	}

	/**
	 * @param request the request
	 * @return the command that carries it out; none by default
	 */
	protected Command getCommand(Request request) {
		return null;
	}

	/** @return the label of the command */
	protected String getCommandLabel() {
		return getText();
	}

	/** Recomputes the edit parts and the enablement. */
	public void refresh() {
		operationSet = null;
		Command command = getCommand(createTargetRequest());
		setEnabled(command != null && command.canExecute());
	}

	public void run() {
		operationSet = null;
		Command command = getCommand(createTargetRequest());
		if (command != null && command.canExecute())
			command.execute();
		operationSet = null;
	}

	public WorkIndicatorType getWorkIndicatorType() {
		return WorkIndicatorType.BUSY;
	}
}
