package com.ibm.xtools.patterns.ui.internal.dnd;

import com.ibm.xtools.modeler.ui.views.internal.IModelExplorerDropListener;

import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Lets the Model Explorer take patterns dragged from the Pattern Explorer: the
 * {@link PatternTransfer} and a {@link PatternDropTargetListener} on the view.
 */
public class PatternExplorerDropListener implements IModelExplorerDropListener {

	public Transfer getTransfer() {
		return PatternTransfer.getInstance();
	}

	public DropTargetListener createListener(IWorkbenchPart part) {
		return new PatternDropTargetListener(part);
	}
}
