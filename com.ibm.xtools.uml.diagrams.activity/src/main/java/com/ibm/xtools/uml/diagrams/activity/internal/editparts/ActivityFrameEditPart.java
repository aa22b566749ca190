package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.StereotypedGatedEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.ActivityFrameCreationEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.AddUMLActionBarEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.CanonicalPartitionEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.VAlignmentPropertyHandlerEditPolicy;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * The frame of an activity: its compartment of the nodes in no partition, its partitions and
 * parameter nodes. Its frame style says whether the partitions are vertical.
 */
public class ActivityFrameEditPart
	extends StereotypedGatedEditPart {

	/**
	 * Creates the edit part of the frame view.
	 */
	public ActivityFrameEditPart(IShapeView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new CanonicalPartitionEditPolicy()); //$NON-NLS-1$
		installEditPolicy("CreationPolicy", new ActivityFrameCreationEditPolicy()); //$NON-NLS-1$
		installEditPolicy("PropertyHandlerPolicy", new VAlignmentPropertyHandlerEditPolicy()); //$NON-NLS-1$
		installEditPolicy("ActionBarEditPolicy", new AddUMLActionBarEditPolicy(false)); //$NON-NLS-1$
	}

	/**
	 * @return the compartment of the nodes in no partition, or null
	 */
	public ActivityCompartmentEditPart getActivityCompartment() {
		return (ActivityCompartmentEditPart) getChildBySemanticHint("ActivityCompartment"); //$NON-NLS-1$
	}

	/**
	 * @return whether the partitions are vertical (the default)
	 */
	public boolean isVertical() {
		UMLFrameStyle style = getFrameStyle();
		return style == null ? true : style.isVerticalAlignment();
	}

	private UMLFrameStyle getFrameStyle() {
		return (UMLFrameStyle) getView().getStyle(UmlnotationPackage.eINSTANCE.getUMLFrameStyle());
	}

	/**
	 * @return the partition edit parts
	 */
	public List getPartitions() {
		List partitions = new ArrayList();
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			if (child instanceof PartitionEditPart && !(child instanceof ActivityCompartmentEditPart)) {
				partitions.add(child);
			}
		}
		return partitions;
	}

	/**
	 * Lets a partition collapse only while another partition stays expanded.
	 */
	public void refreshPartitionCollapsing() {
		List partitions = getPartitions();
		int expanded = 0;
		for (Iterator i = partitions.iterator(); i.hasNext();) {
			if (((PartitionEditPart) i.next()).getShapeCompartmentFigure().isExpanded()) {
				expanded++;
			}
		}
		for (Iterator i = partitions.iterator(); i.hasNext();) {
			PartitionEditPart partition = (PartitionEditPart) i.next();
			partition.setcollapsable(expanded > 1 || !partition.getShapeCompartmentFigure().isExpanded());
		}
	}

	protected void addNotationalListeners() {
		super.addNotationalListeners();
		if (getFrameStyle() != null) {
			addListenerFilter("FrameStyle", this, PresentationListener.getNotifier(getFrameStyle())); //$NON-NLS-1$
		}
	}

	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("FrameStyle"); //$NON-NLS-1$
	}

	protected void handleNotificationEvent(NotificationEvent event) {
		if (UmlnotationPackage.eINSTANCE.getUMLFrameStyle_VerticalAlignment() == event.getFeature()) {
			for (Iterator i = getChildren().iterator(); i.hasNext();) {
				Object child = i.next();
				if (child instanceof PartitionEditPart) {
					((PartitionEditPart) child).refreshCollapseOrientation();
				}
			}
		}
		super.handleNotificationEvent(event);
	}
}
