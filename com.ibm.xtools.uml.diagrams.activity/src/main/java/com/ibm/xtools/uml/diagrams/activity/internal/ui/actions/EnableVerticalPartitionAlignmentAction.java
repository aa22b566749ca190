package com.ibm.xtools.uml.diagrams.activity.internal.ui.actions;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityFrameEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.PartitionEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.l10n.ActivityResourceMgr;
import com.ibm.xtools.uml.diagrams.activity.internal.properties.ActivityProperties;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Toggles the partitions of the selected activity frame between vertical and horizontal, and
 * arranges them again.
 */
public class EnableVerticalPartitionAlignmentAction
	extends Action {

	private final IWorkbenchPage page;

	/**
	 * Creates the action for the page.
	 */
	public EnableVerticalPartitionAlignmentAction(IWorkbenchPage page) {
		super(ActivityResourceMgr.getInstance().getString("EnableVerticalPartitionAlignmentAction.label"), //$NON-NLS-1$
			IAction.AS_CHECK_BOX);
		this.page = page;
		setId(ActivityContributionConstants.ACTION_TOGGLE_VERTICAL_PARITITION_ALIGNMENT);
		setToolTipText(ActivityResourceMgr.getInstance().getString(
			"EnableVerticalPartitionAlignmentAction.toolTip")); //$NON-NLS-1$
	}

	/**
	 * @return the frame of the selected frame or partition, or null
	 */
	protected ActivityFrameEditPart getFrame() {
		ISelection selection = page == null ? null : page.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return null;
		}
		for (EditPart part = (EditPart) adapt(((IStructuredSelection) selection).getFirstElement()); part != null; part = part
			.getParent()) {
			if (part instanceof ActivityFrameEditPart) {
				return (ActivityFrameEditPart) part;
			}
			if (!(part instanceof PartitionEditPart)) {
				return null;
			}
		}
		return null;
	}

	private static Object adapt(Object selected) {
		return selected instanceof IGraphicalEditPart ? selected : null;
	}

	/**
	 * @return whether a frame or partition is selected; the check mark follows its frame
	 */
	public boolean isEnabled() {
		ActivityFrameEditPart frame = getFrame();
		if (frame != null) {
			setChecked(frame.isVertical());
		}
		return frame != null;
	}

	public void run() {
		run(getFrame());
	}

	/**
	 * Toggles the alignment of the frame's partitions.
	 */
	public void run(ActivityFrameEditPart frame) {
		if (frame == null) {
			return;
		}
		Command command = frame.getCommand(new ChangePropertyValueRequest(getText(),
			ActivityProperties.ID_PARTITION_VALIGNMENT, Boolean.valueOf(!frame.isVertical())));
		if (command != null && command.canExecute()) {
			command.execute();
		}
		setChecked(frame.isVertical());
	}
}
