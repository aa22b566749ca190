/*
 * Decides where views created in an activity frame land, and when dropped elements change their
 * parent. getTargetEditPart sends an activity parameter node to the frame itself. It sends other
 * requests to the nested "ActivityCompartment" child or falls back to super. setHost checks the
 * host's type up front, which the cast in host() relies on. shouldReparent widens the superclass
 * rule for activity nodes.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.editpolicies.BaseFrameCreationEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityCompartmentEditPart;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.ActivityNode;

/**
 * An edit policy for dropping elements into an activity frame.
 * 
 */
public class ActivityFrameCreationEditPolicy
		extends BaseFrameCreationEditPolicy {

	@Override
	public void setHost(EditPart host) {
		// Fails fast on a host that is not an IGraphicalEditPart; host() casts without its own
		// check.
		Assert.isTrue(host instanceof IGraphicalEditPart);
		super.setHost(host);
	}

	protected final IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	protected boolean shouldReparent(EObject element, EObject newContext) {
		boolean reparent = super.shouldReparent(element, newContext);
		// When super declines, an activity node is still reparented if newContext is not one of
		// its groups, for example a partition it does not yet belong to.
		if (!reparent && element instanceof ActivityNode) {
			List groups = ((ActivityNode) element).getInGroups();
			reparent = !groups.contains(newContext);
		}
		return reparent;
	}

	/**
	 * Returns the Frame for activity parameter nodes, otherwise the
	 * ActivityCompartment where appropriate (a single created view must be a
	 * partition).
	 */
	public EditPart getTargetEditPart(Request request) {
		if (request instanceof CreateViewRequest) {
			CreateViewRequest cvr = (CreateViewRequest) request;
			ActivityCompartmentEditPart activityCompartment =
				(ActivityCompartmentEditPart) host().getChildBySemanticHint(
					"ActivityCompartment"); //$NON-NLS-1$
            // With zero or several descriptors, the compartment is chosen only if it exists and is
            // visible.
            boolean returnAC = activityCompartment == null ? true : activityCompartment.isVisible();
			List descriptors = cvr.getViewDescriptors();
			if (descriptors != null && descriptors.size() == 1) {
				CreateViewRequest.ViewDescriptor desc = 
					(CreateViewRequest.ViewDescriptor) descriptors.get(0);
				IAdaptable adapter = desc.getElementAdapter();
				if (adapter != null) {
					Object type = adapter.getAdapter(IUMLType.class);
					if (UMLType.ACTIVITY_PARAMETER_NODE.equals(type)) {
						return getHost();
					}
				}
				// A single non-parameter descriptor ignores visibility: only a "Partition" hint
				// routes to the compartment, and any other single view goes to super.
				returnAC = "Partition".equals(desc.getSemanticHint()); //$NON-NLS-1$
			}

			if (activityCompartment != null && returnAC) {
				return activityCompartment;
			}
		}
		return super.getTargetEditPart(request);
	}
}
