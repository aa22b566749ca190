/*
 * Extends the parameter-node policy so that a host whose semantic element is an Activity also
 * lists that activity's partitions as children. Partitions get the "Partition" view hint, and
 * partition views are deletable. When a semantic event removes the last partition, a command makes
 * the host's activity compartment visible again.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityCompartmentView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.PartitionView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityPartition;

public class CanonicalPartitionEditPolicy
	extends CanonicalActivityParameterEditPolicy {

	public EObject getSemanticHost() {
		// The semantic host is taken from the primary view of the host's view, not from the host
		// view itself.
		return host().getView().getPrimaryView().getSemanticElement();
	}

	protected List getSemanticChildrenList() {
		List childrenLst = new ArrayList();
		childrenLst.addAll(super.getSemanticChildrenList());
		// Parameter nodes come first, then partitions. Each call builds a fresh list.
		childrenLst.addAll(getPartitions());
		return childrenLst;
	}

	final protected List getPartitions() {
		List partitions = new ArrayList();

		EObject elem = resolveSemanticElement();
		if (elem != null && elem instanceof Activity) {
			Activity activity = (Activity) elem;
			// Any partitions in the SANs must not be listed.
			partitions.addAll(activity.getGroups());
			// The activity's groups are reduced by its structured nodes, so only the remaining
			// groups are listed. Non-Activity elements give an empty list.
			partitions.removeAll(activity.getStructuredNodes());
		}
		return partitions;
	}

	protected String getFactoryHint(IAdaptable elementAdapter) {
		EObject elem = (EObject) elementAdapter
			.getAdapter(EObject.class);

		return elem instanceof ActivityPartition
			? "Partition"
			: super.getFactoryHint(elementAdapter);
	}

	protected boolean shouldDeleteView(IView view) {

		// ActivityCompartmentView is excluded because it is also a PartitionView. It falls through
		// to the inherited rule instead.
		return view instanceof PartitionView && !(view instanceof ActivityCompartmentView)
			? true
			: super.shouldDeleteView(view);
	}

	protected void handleSemanticEvent(NotificationEvent event) {
		super.handleSemanticEvent(event);

		// Once the last partition is removed, set the activity compartment visible
		if (event.isElementRemovedFromSlot() && event.getOldValue() instanceof ActivityPartition
				&& getPartitions().isEmpty()) {
			IGraphicalEditPart ac = host().getChildBySemanticHint("ActivityCompartment");
			// The property is set to Boolean.TRUE, which makes the compartment visible despite the
			// variable's name.
			ICommand hideCmd = new SetPropertyCommand(
						ac.getView(),
						Properties.ID_ISVISIBLE,
						Properties.ID_ISVISIBLE,
						Boolean.TRUE);
			executeCommand(new EtoolsProxyCommand(hideCmd));
		}
	}

	protected boolean createAttachedElement() {
		return true;
	}
}
