package com.ibm.xtools.modeler.ui.views.internal;

import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.IWorkbenchPart;

/**
 * What a plug-in contributes to the Model Explorer's drop support through the extension point
 * <code>com.ibm.xtools.modeler.ui.views.dropListeners</code>: a transfer and the listener that
 * handles drops of it on the view's tree.
 */
public interface IModelExplorerDropListener {

	/**
	 * @return the transfer that the listener accepts
	 */
	public Transfer getTransfer();

	/**
	 * @param part the view that holds the tree
	 * @return the listener of drops of the transfer on the view's tree
	 */
	public DropTargetListener createListener(IWorkbenchPart part);
}
