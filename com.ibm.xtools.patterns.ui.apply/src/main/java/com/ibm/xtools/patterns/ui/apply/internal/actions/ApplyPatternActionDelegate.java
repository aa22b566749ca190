/*
 * Opens the Apply Pattern wizard for the pattern found in the current selection. The workbench
 * calls setActivePart and selectionChanged before run. selectionChanged stores the pattern and
 * enables the action only when one was found, and run parents the wizard dialog on the stored
 * part's shell.
 */
package com.ibm.xtools.patterns.ui.apply.internal.actions;

import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.ui.apply.internal.wizard.ApplyPatternWizard;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Apply Pattern on a pattern of the Pattern Explorer: opens the Apply Pattern wizard.
 */
public class ApplyPatternActionDelegate implements IObjectActionDelegate {

	private IWorkbenchPart part;

	private IPatternDescriptor pattern;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		if (pattern == null)
			return;
		// Depends on setActivePart having supplied a part.
		WizardDialog dialog = new WizardDialog(part.getSite().getShell(), new ApplyPatternWizard(pattern));
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Only the first selected element counts. A selection that is not structured gives null,
		// which leaves the action disabled.
		Object first = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		// the workbench hands the pattern adapted from the Pattern Explorer's item
		pattern = first instanceof IPatternDescriptor ? (IPatternDescriptor) first
			: first instanceof IAdaptable ? (IPatternDescriptor) ((IAdaptable) first).getAdapter(IPatternDescriptor.class) : null;
		action.setEnabled(pattern != null);
	}
}
