package com.ibm.xtools.patterns.ui.apply.internal.actions;

import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.ui.apply.internal.commands.RemovePatternHistoryCommand;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.TopGraphicEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An action to remove all the pattern history (trace data) annotations on a model element.
 * 
 */
public class RemovePatternHistoryAction extends PresentationAction 
	{
	private static final String STR_REMOVE_HISTORY = ResourceManager
			.getI18NString("RemovePatternHistoryAction.label"); //$NON-NLS-1$

	private static final String STR_REMOVE_HISTORY_TOOLTIP = ResourceManager
			.getI18NString("RemovePatternHistoryAction.tooltip"); //$NON-NLS-1$

	/**
	 * Create an instance of this class. This constructor should be used by
	 * actions contributed to the workbench.
	 * 
	 * @param page
	 *            the workbench page where the action is to be contributed
	 */
	public RemovePatternHistoryAction(IWorkbenchPage page) {
		super(page);
		// Both constructors set the label and tooltip.
		initialize();
	}

	/**
	 * Create an instance of this class. This constructor should be used by
	 * actions contributed to editors.
	 * 
	 * @param part
	 *            the workbench part where the action is to be contributed
	 */
	public RemovePatternHistoryAction(IWorkbenchPart part) {
		super(part);
		initialize();
	}

	/**
	 * Extracts the TopGraphicEditParts from the current selection. If there
	 * aren't any, then an empty list is returned.
	 * 
	 * @return The set in which to perform this operation
	 */
	protected List createOperationSet() {
		List editParts = new ArrayList();
		Iterator selectedObjects = getStructuredSelection().iterator();

		while (selectedObjects.hasNext()) {
			Object object = selectedObjects.next();
			if (object instanceof TopGraphicEditPart) {
				editParts.add(object);
			}
		}

		// When nothing qualifies, the shared immutable empty list is returned, so callers must not
		// add to the result.
		return editParts.isEmpty() ? Collections.EMPTY_LIST : editParts;
	}

	/**
	 * Returns a request of type {@link RemovePatternHistoryRequest}.
	 */
	protected Request createTargetRequest() {
		List editParts = createOperationSet();
		// With no qualifying edit parts no request is built, and null is returned.
		if (editParts.isEmpty())
			return null;
		return new RemovePatternHistoryRequest(editParts);
	}
	
	/**
	 * Returns <code>true</code>, so the action follows selection changes.
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Returns the command for removing pattern history from all selected elements.
	 */
	protected Command getCommand(Request request) {
		// The type string must match the one RemovePatternHistoryRequest gives its superclass. Any
		// other request is passed to the superclass.
		if (request == null || !request.getType().equals("Patterns Remove History")) //$NON-NLS-1$
			return super.getCommand(request);

		// Edit parts come from getOperationSet(), not from the list held by the request.
		List operationSet = getOperationSet();
		Iterator editParts = operationSet.iterator();
		CompoundCommand command = new CompoundCommand(getCommandLabel());
		while (editParts.hasNext()) {
			TopGraphicEditPart ep = (TopGraphicEditPart) editParts.next();
			AbstractPatternInstance pattern = PatternUtilities
					.getFirstInstance(ep.getView().resolveSemanticElement());
			if (pattern == null)
				continue;
			Object obj = pattern.getBoundElement();
			if (!(obj instanceof EModelElement))
				continue;
			EModelElement eme = (EModelElement) obj;
			// A bound element without the PatternTraceInstance annotation has no history to
			// remove, so it is skipped.
			if (eme.getEAnnotation("PatternTraceInstance") == null) //$NON-NLS-1$
				continue;
			RemovePatternHistoryCommand cmd = new RemovePatternHistoryCommand(
					pattern);
			if (cmd == null || !cmd.isExecutable())
				continue;
			// The proxy wraps the pattern command so it can be added to the GEF CompoundCommand,
			// which accepts only GEF commands.
			command.add(new EtoolsProxyCommand(cmd));
		}

		// An empty compound is replaced by UnexecutableCommand.INSTANCE, so the action reports
		// that it cannot execute.
		return command.isEmpty() ? (Command) UnexecutableCommand.INSTANCE
				: command;
	}

	/**
	 * Returns <code>PROGRESS_MONITOR</code>.
	 */
	public IRepeatableAction.WorkIndicatorType getWorkIndicatorType() {
		return IRepeatableAction.WorkIndicatorType.PROGRESS_MONITOR;
	}

	/*
	 * Initialize internal state.
	 */
	private void initialize() {
		setText(STR_REMOVE_HISTORY);
		setToolTipText(STR_REMOVE_HISTORY_TOOLTIP);
	}

	}
