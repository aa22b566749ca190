/*
 * Opens a parameter dialog for a pattern applied to the selected model element. selectionChanged
 * works out which element to use and its applied patterns. When a template parameter substitution
 * is selected, it also records the formal parameter's name and switches to the element the binding
 * targets. run then reads those three fields: it lets the user pick one applied pattern if there
 * are several, fetches that pattern's instance for the element, and opens the dialog with the
 * recorded parameter preselected. selectionChanged must run first, since run reads patternSet but
 * never sets it.
 */
package com.ibm.xtools.patterns.ui.apply.internal.actions;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.ui.views.internal.actions.AddUMLMenu;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IPatternApplication;
import com.ibm.xtools.patterns.core.internal.model.IPatternApplicationSet;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.ui.apply.internal.dialogs.ParameterDialog;
import com.ibm.xtools.patterns.ui.apply.internal.dialogs.SelectAppliedPatternDialog;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateableElement;

public class ParameterDialogActionDelegate implements IObjectActionDelegate
{	
	/**
	 * The model element the dialog works on; when a substitution is selected, this becomes the
	 * bound element of its template binding rather than the substitution itself.
	 */
	private EObject selectedElement;
	/**
	 * Patterns applied to selectedElement, as returned by PatternService; its size decides whether
	 * run returns, asks the user to choose, or takes the only entry.
	 */
	private IPatternApplicationSet patternSet;
	private String selectedParameterName;
	
	/**
	 * Used as the parameter name when the substitution's formal parameter owns no parameterable
	 * element, so the dialog still gets a name to preselect.
	 */
	private static final String STR_MISSING_PARAMETERABLE_ELEMENT = ResourceManager.getI18NString("ParameterDialogActionDelegate.Unavailable"); //$NON-NLS-1$
	
	public ParameterDialogActionDelegate()
	{
	}

	/** 
	 * 
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action)
	{
		// Nothing to do when no patterns are applied
		if(patternSet.size() == 0) return;

		// Prefers the current display's active shell and falls back to the active workbench
		// window's shell when none is active.
		Shell shell = Display.getCurrent().getActiveShell() != null ? Display
				.getCurrent().getActiveShell() : PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell();

		//	We first allow the user to select the pattern they are interested in, if there is
		//	a choice.
		IPatternApplication patternApplication = null;
		// With two or more applied patterns the user must pick one; cancelling ends run without
		// opening the parameter dialog.
		if (patternSet.size() > 1) {
			SelectAppliedPatternDialog selectPatternDlg = new SelectAppliedPatternDialog(
					shell, patternSet);
			if (selectPatternDlg.open() == SelectAppliedPatternDialog.CANCEL)
				return; //	User has cancelled.
			else
				patternApplication = selectPatternDlg.getSelectedPattern();
		} else {
			//	There is only one pattern, we pick it.
			Iterator it = patternSet.iterator();
			// The set holds exactly one entry here, because size zero returned above and sizes
			// above one took the other branch.
			patternApplication = (IPatternApplication) it.next();
		}
		
		PatternStatus status = new PatternStatus();
		AbstractPatternInstance abstractInstance = PatternService
				.getInstance()
				.getAppliedPatternInstance(patternApplication,
						selectedElement, status);
		
		ParameterDialog dlg = new ParameterDialog(shell, abstractInstance);
		// selectedParameterName is assigned when a template parameter substitution is
		// selected and cleared when a templateable element is selected.
		dlg.setSelectedParameter(selectedParameterName);
		dlg.open();
		// the changes made in the dialog are kept as Add UML keeps its own
		AddUMLMenu.saveUnlessOpen(selectedElement, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage());
	}

	/** 
	 * Update <code>selectedElement</code>
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		if(selection instanceof IStructuredSelection)
		{
			Object first = ((IStructuredSelection) selection).getFirstElement();
			if(first instanceof IAdaptable)
			{
				selectedElement = (EObject) ((IAdaptable) first).getAdapter(EObject.class);
				if(selectedElement != null) 
				{
					PatternStatus status = new PatternStatus();
					// A templateable element is itself the target, so no parameter is preselected.
					if (selectedElement instanceof TemplateableElement) {
						selectedParameterName = null;
						patternSet = PatternService.getInstance()
								.getAppliedPatterns(selectedElement, status);
					}
					else if(selectedElement instanceof TemplateParameterSubstitution)
					{
						TemplateParameterSubstitution element = (TemplateParameterSubstitution) selectedElement;
						
						TemplateParameter formalParam = element.getFormal();
						// A formal parameter that owns no element has no name to read, so the
						// localized label is used instead.
						ParameterableElement parElem = formalParam.getOwnedParameteredElement();
						if(parElem != null)
							selectedParameterName = EObjectUtil.getName(parElem);
						else 
							selectedParameterName = STR_MISSING_PARAMETERABLE_ELEMENT;

						TemplateBinding binding = element.getTemplateBinding();
						TemplateableElement instanceElement = binding.getBoundElement();
						// With no bound element the method stops, leaving selectedElement as the
						// substitution and patternSet from the earlier selection, while the
						// parameter name set above is kept.
						if(instanceElement == null) return;
						// run then looks up the pattern instance on the bound element, so patterns
						// are never queried on the substitution itself.
						selectedElement = instanceElement;
						patternSet = PatternService.getInstance().getAppliedPatterns(instanceElement, status);
					}
				}				
			}
		}
	}

	/** 
	 * Does nothing.
	 * 
	 * @see IWorkbenchActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
	}

}
