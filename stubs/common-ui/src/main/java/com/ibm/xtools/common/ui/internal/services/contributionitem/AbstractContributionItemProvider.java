// Stands in for the host's common UI (com.ibm.xtools.common.ui).
package com.ibm.xtools.common.ui.internal.services.contributionitem;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;

/**
 * Contributes actions to the menus of a part; the actions are made by id.
 */
public abstract class AbstractContributionItemProvider extends AbstractProvider {

	public boolean provides(IOperation operation) {
		return true;
	}

	/**
	 * @return the action of the id for the part, or null
	 */
	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}

	/**
	 * @return the action of the id for the part, or null
	 */
	public IAction getAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return createAction(actionId, partDescriptor);
	}

	/**
	 * @return the menu of the id for the part, or null
	 */
	protected IMenuManager createMenuManager(String menuId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}
}
