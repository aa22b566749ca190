package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.AddCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.activity.internal.commands.MoveActivityNodeCommand;
import com.ibm.xtools.uml.diagrams.activity.internal.commands.RepartitionActivityNodeCommand;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.StructuredActivityNode;

/**
 * This class CreationEditPolicy for including ActivityParameters into
 * Activities
 * 
 * 
 */
public class ActivityParameterCreationEditPolicy extends CreationEditPolicy {

	/**
	 * This method retrieves the EditPart for the target if this is dropping an
	 * Activity Parameter or a Pin.
	 * 
	 * Otherwise, call super.getTargetEditPart
	 */
	public EditPart getTargetEditPart(Request request) {
		// A single parameter node or pin among the descriptors sends the whole request to the
		// host's parent, even when other descriptors are mixed in.
		if (request instanceof CreateViewRequest) {
			CreateViewRequest cvr = (CreateViewRequest) request;
			Iterator descriptors = cvr.getViewDescriptors().iterator();
			while (descriptors.hasNext()) {
				CreateViewRequest.ViewDescriptor descriptor = 
					(CreateViewRequest.ViewDescriptor) descriptors.next();
				IAdaptable adapter = descriptor.getElementAdapter();

				if (adapter != null) {
					Object type = adapter.getAdapter(IUMLType.class);

					if (UMLType.ACTIVITY_PARAMETER_NODE.equals(type) ||
							UMLType.INPUT_PIN.equals(type) ||
							 UMLType.OUTPUT_PIN.equals(type)) {
						return getHost().getParent();
					}
				}
			}
		}
		return super.getTargetEditPart(request);
	}

	protected final IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	/**
	 * Always reparents elements already contained in the target activity;
	 * otherwise defers to super.
	 */
	protected boolean shouldReparent(EObject element, EObject newContext) {
		// A null element falls straight through to super.
		if (element != null && element.eContainer() == newContext &&
				newContext instanceof Activity) {
			return true;
		}
		return super.shouldReparent(element, newContext);
	}

	/**
	 * Creates a Command to move the activity node into the partition or
	 * container associated with the target, and to add the view to the
	 * host's view.
	 * 
	 * Otherwise use super.getReparentCommand(gep)
	 * 
	 * @param gep
	 *        graphicaleditpart for dropping
	 * @return a command to move the activity node
	 */
	protected ICommand getReparentCommand(IGraphicalEditPart gep) {
		CompositeCommand cc =
			new CompositeCommand(Messages.getString("AddCommand.Label")); //$NON-NLS-1$
		IView view = gep.getView();
		EObject element = view.resolveSemanticElement();
		EObject oldContainer =
			view.getContainerView().resolveSemanticElement();
		EObject newContainer = host().getView().resolveSemanticElement();

		ActivityNode node =
			element instanceof ActivityNode
				? (ActivityNode) element
				: null;

		// Targets that are structured activity nodes, and dragged elements that are not activity
		// nodes, use the generic reparent.
		if (newContainer instanceof StructuredActivityNode || node == null) {
			return super.getReparentCommand(gep);
		}
		ActivityPartition oldPartition = null;
		if (oldContainer instanceof ActivityPartition) {
			oldPartition = (ActivityPartition) oldContainer;
		}
		ActivityPartition newPartition = null;
		if (newContainer instanceof ActivityPartition) {
			newPartition = (ActivityPartition) newContainer;
		}

		// With no target partition the node is simply moved to the new container. Otherwise the
		// repartition command also gets the old partition, which is null when the view did not
		// come from a partition.
		ICommand semCmd =
			newPartition == null
				? new MoveActivityNodeCommand(cc.getLabel(), node,
					newContainer)
				: new RepartitionActivityNodeCommand(cc.getLabel(), node,
					newPartition, oldPartition, newContainer);
		// The semantic change is composed before the view is added to the host's view.
		cc.compose(semCmd);
		cc.compose(new AddCommand(host().getView(), view));
		return cc;
	}

	/**
	 * If ActivityGroup, returns its activity. If activity, returns element,
	 * else returns the activity of the node.
	 */
	static Activity getActivity(EObject element) {
		// Anything that is neither a group nor an activity is cast to ActivityNode, so other
		// element types fail here.
		if (element instanceof ActivityGroup) {
			return ((ActivityGroup) element).getActivity();
		} else if (element instanceof Activity) {
			return (Activity) element;
		} else
			return ((ActivityNode) element).getActivity();
	}
}
