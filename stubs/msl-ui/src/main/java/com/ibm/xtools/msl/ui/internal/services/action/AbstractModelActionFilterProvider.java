// Stands in for the host's model services layer UI action filter provider: tests the attributes of popup-menu filters on model elements.
package com.ibm.xtools.msl.ui.internal.services.action;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionFilter;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Tests the attributes that the popup-menu contributions on model elements filter on; contributed
 * on <code>com.ibm.xtools.msl.ui.actionFilterProviders</code> and asked by
 * {@link ActionFilterService}.
 */
public abstract class AbstractModelActionFilterProvider extends AbstractProvider implements IActionFilter {

	/**
	 * @param target the selected object
	 * @param name the attribute
	 * @param value the value asked for
	 * @return whether the target has the value
	 */
	protected abstract boolean doTestAttribute(Object target, String name, String value);

	/**
	 * @param operation an operation
	 * @return whether this provider provides it
	 */
	protected abstract boolean doProvides(IOperation operation);

	public boolean testAttribute(Object target, String name, String value) {
		return doTestAttribute(target, name, value);
	}

	public boolean provides(IOperation operation) {
		return doProvides(operation);
	}

	/**
	 * @return the selection of the active workbench window
	 */
	protected IStructuredSelection getStructuredSelection() {
		IWorkbenchWindow window = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
		ISelection selection = window == null ? null : window.getSelectionService().getSelection();
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}
}
