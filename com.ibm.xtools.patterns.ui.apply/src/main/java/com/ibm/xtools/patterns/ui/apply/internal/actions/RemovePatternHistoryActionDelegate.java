/*
 * Removes pattern history from the model elements in the current selection. selectionChanged
 * rebuilds the list of instances, keeping, for each selected element that adapts to an EObject,
 * the first pattern instance bound to it. run then executes one command per stored instance
 * through the shared command manager, reports each status to the user and saves the bound
 * element's model.
 */
package com.ibm.xtools.patterns.ui.apply.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.modeler.ui.views.internal.actions.AddUMLMenu;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.ui.apply.internal.commands.RemovePatternHistoryCommand;
import com.ibm.xtools.patterns.ui.internal.util.FeedbackToUser;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Remove Pattern History on model elements bound to patterns (as the diagram action
 * {@link RemovePatternHistoryAction} does on shapes): runs a {@link RemovePatternHistoryCommand}
 * on the first instance of each by the command manager, and saves the model unless its editor is
 * open.
 */
public class RemovePatternHistoryActionDelegate implements IObjectActionDelegate {

	/**
	 * Filled by selectionChanged and read by run. Elements without an instance add nothing, so an
	 * empty list makes run do nothing.
	 */
	private final List instances = new ArrayList();

	private IWorkbenchPart part;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		for (Iterator i = instances.iterator(); i.hasNext();) {
			AbstractPatternInstance instance = (AbstractPatternInstance) i.next();
			RemovePatternHistoryCommand command = new RemovePatternHistoryCommand(instance);
			// An instance whose command is not executable is skipped without feedback and without
			// a save.
			if (command.isExecutable()) {
				FeedbackToUser.ProcessCommandResults(CommandManager.getDefault().execute(command).getStatus());
				// With no active part, a null page is passed instead of calling getSite on a null
				// part.
				AddUMLMenu.saveUnlessOpen((EObject) instance.getBoundElement(), part == null ? null : part.getSite().getPage());
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first so that a selection without instances keeps nothing from the previous one.
		instances.clear();
		if (!(selection instanceof IStructuredSelection))
			return;
		for (Iterator i = ((IStructuredSelection) selection).iterator(); i.hasNext();) {
			Object next = i.next();
			EObject element = next instanceof IAdaptable ? (EObject) ((IAdaptable) next).getAdapter(EObject.class) : null;
			AbstractPatternInstance instance = element == null ? null : PatternUtilities.getFirstInstance(element);
			if (instance != null)
				instances.add(instance);
		}
	}
}
