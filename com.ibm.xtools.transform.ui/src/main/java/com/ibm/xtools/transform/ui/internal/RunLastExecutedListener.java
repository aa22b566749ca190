/*
 * Runs the last executed configuration stored on the menu item: the active page's selection
 * becomes the manager's context source, then the manager runs it, or opens the configuration
 * dialog if validation fails.
 */
package com.ibm.xtools.transform.ui.internal;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.internal.Workbench;

/**
 * Listener to handle run last executed transform action selection events.
 */
final class RunLastExecutedListener extends SelectionAdapter {
	final ConfigurationManager manager;

	RunLastExecutedListener(ConfigurationManager manager) {
		this.manager = manager;
	}
	public void widgetSelected(SelectionEvent e) {
		ISelection selection = Workbench.getInstance().getActiveWorkbenchWindow().getActivePage().getSelection();
		// A selection that isn't structured clears the source, so no list kept from an earlier
		// menu opening is reused.
		if (selection instanceof IStructuredSelection)
			manager.curContextSelectedSource = ((IStructuredSelection)selection).toList();
		else
			manager.curContextSelectedSource = null;		
		manager.doRunAction(e);
	}
}
