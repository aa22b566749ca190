// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.ui.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * Toggles a boolean property of the views of the selected edit parts.
 */
public class BooleanPropertyAction extends Action {

	private final IWorkbenchPage page;

	private final String propertyId;

	/** Creates the action. */
	public BooleanPropertyAction(IWorkbenchPage page, String propertyId, String propertyName) {
		super(propertyName);
		this.page = page;
		this.propertyId = propertyId;
	}

	/** @return the selected objects */
	protected List getSelectedObjects() {
		List result = new ArrayList();
		if (page != null && page.getSelection() instanceof IStructuredSelection) {
			result.addAll(((IStructuredSelection) page.getSelection()).toList());
		}
		return result;
	}

	/** @return the edit parts the action works on */
	protected List createOperationSet() {
		return getSelectedObjects();
	}

	public void run() {
		for (Iterator i = createOperationSet().iterator(); i.hasNext();) {
			Object part = i.next();
			if (part instanceof IGraphicalEditPart) {
				IGraphicalEditPart gep = (IGraphicalEditPart) part;
				Object value = gep.getView().getPropertyValue(propertyId);
				gep.getView().setPropertyValue(propertyId, Boolean.valueOf(!Boolean.TRUE.equals(value)));
			}
		}
	}
}
