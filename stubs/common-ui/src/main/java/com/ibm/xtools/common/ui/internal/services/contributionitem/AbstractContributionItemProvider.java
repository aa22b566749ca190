// Stands in for the host's common UI contribution item provider base.
package com.ibm.xtools.common.ui.internal.services.contributionitem;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

/**
 * Creates the menus and actions that its <code>contributionItemProviders</code> extension lists
 * for a part; {@link ContributionItemService} adds them to the part's action bars.
 */
public abstract class AbstractContributionItemProvider extends AbstractProvider {

	/**
	 * @param actionId the id of the action in the extension
	 * @param partDescriptor the part the action is for
	 * @return the action, or null where this provider has none of that id
	 */
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}

	/**
	 * @param menuId the id of the menu in the extension
	 * @param partDescriptor the part the menu is for
	 * @return the menu, or null where this provider has none of that id
	 */
	protected IMenuManager createMenuManager(String menuId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}

	public boolean provides(IOperation operation) {
		return true;
	}
}
