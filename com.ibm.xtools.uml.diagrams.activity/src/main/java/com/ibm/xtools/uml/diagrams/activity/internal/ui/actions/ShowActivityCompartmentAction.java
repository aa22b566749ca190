/*
 * Toggles the visibility of an activity frame's activity compartment based on the diagram
 * selection. The constructor binds the inherited boolean-property action to the visibility
 * property and takes its ID, label and tooltip from localized resources. createOperationSet then
 * chooses the one compartment edit part that the toggle acts on.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.ui.actions;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.ui.actions.BooleanPropertyAction;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityFrameEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.PartitionEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.l10n.ActivityResourceMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IWorkbenchPage;

public class ShowActivityCompartmentAction extends BooleanPropertyAction {

	/**
	 * Creates the show activity compartment action.
	 * 
	 * @param workbenchPage the workbench page
	 */
	public ShowActivityCompartmentAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage, Properties.ID_ISVISIBLE, ActivityResourceMgr
			.getInstance().getString(
				"ShowActivityCompartment.ActionLabelText"));//$NON-NLS-1$
		setId(ActivityContributionConstants.ACTION_TOGGLE_SHOW_ACTIVITY_COMAPRTMENT);
		setText(ActivityResourceMgr.getInstance().getString(
			"ShowActivityCompartment.ActionLabelText"));//$NON-NLS-1$
		setToolTipText(ActivityResourceMgr.getInstance().getString(
			"ShowActivityCompartment.ActionToolTipText"));//$NON-NLS-1$
	}

	/**
	 * Scans the selection in order and stops at the first partition or activity frame whose frame
	 * has more than two children. It returns a one-element list holding that frame's activity
	 * compartment; an empty selection, or one with no match, gives an empty list.
	 */
	protected List createOperationSet() {
		List retval = new ArrayList();
		Iterator selectedObjects = getSelectedObjects().iterator();
		while (selectedObjects.hasNext() && retval.isEmpty()) {
			Object selected = selectedObjects.next();
			ActivityFrameEditPart frame = null;
			if (selected instanceof PartitionEditPart) {
				PartitionEditPart pep = (PartitionEditPart) selected;
				// Assumes that a partition's parent is an activity frame, because the cast
				// requires it.
				frame = (ActivityFrameEditPart) pep.getParent();
			} else if (selected instanceof ActivityFrameEditPart) {
				frame = (ActivityFrameEditPart) selected;
			}

			if (frame != null && frame.getChildren().size() > 2) {
				ActivityCompartmentEditPart acEP = frame.getActivityCompartment();
				retval.add(acEP);
				break;
			}
		}
		return retval;
	}
}
