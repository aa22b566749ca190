/*
 * Maps contribution ids to an OCL menu and to parse and evaluate actions for the contribution item
 * service. Any other id is passed to the superclass.
 */
package com.ibm.xtools.ocl.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class OclContributionItemProvider
	extends AbstractContributionItemProvider {

	public static final String OCL_MENU_ID = "ocl"; //$NON-NLS-1$
    
	/**
	 * Both ids hold "ocl", so the menu check in createMenuManager matches either constant.
	 */
	public static final String OCL_CONTEXT_MENU_ID = "ocl"; //$NON-NLS-1$
    
	private static final String OCL_MENU = "OclContributionItemProvider.OCLMenu.Text"; //$NON-NLS-1$
    
	protected IMenuManager createMenuManager(String menuId,
			IWorkbenchPartDescriptor partDescriptor) {

        if (menuId.equals(OCL_MENU_ID)) {
			return new MenuManager(ResourceManager.getI18NString(OCL_MENU),
					OCL_MENU_ID);
		}
		return super.createMenuManager(menuId, partDescriptor);
	}

	/**
	 * Each action is built on the part's page with the single-handler flag set. That makes it
	 * register the part listener that keeps its enablement in step with the active OCL provider.
	 */
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {
		if (actionId.equals("parse")) { //$NON-NLS-1$
			return new ParseAction(partDescriptor.getPartPage(), true);
		}
		
		// Only the whole-document evaluate action is created here. The evaluateSelected id falls
		// through to the superclass.
		if (actionId.equals(EvaluateAction.EVALUATE_ID)) {
			return new EvaluateAction(partDescriptor.getPartPage(), true);
		}

		return super.createAction(actionId, partDescriptor);
	}
}
