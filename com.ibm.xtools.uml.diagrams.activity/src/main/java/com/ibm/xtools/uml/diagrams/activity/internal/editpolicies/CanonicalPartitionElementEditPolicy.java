/*
 * Synchronizes the compartment of a partition view with the nodes and edges that the partition
 * contains, leaving out those inside structured activity nodes. doActivate subscribes the policy
 * to the owning activity's notifier. shouldHandleSemanticEvent then narrows incoming events to
 * partition containment and node incoming/outgoing changes. handleSemanticEvent forwards each
 * accepted event to the canonical policies registered for every affected activity. Connector
 * creation is allowed only when no edge in the same diagram already shows the semantic edge, and
 * both end containers carry a "Canonical" edit policy.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.internal.view.PersistenceManager;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityEdgeView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityNodeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Pin;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.UML2Package;

public class CanonicalPartitionElementEditPolicy
	extends CanonicalShapeCompartmentEditPolicy {

	/**
	 * Walks up the view containers of the host until a diagram is found.
	 */
	protected Diagram GetDiagram() {
		EditPart ep = getHost();
		View view = (View) ep.getAdapter(View.class);
		while (null != view) {
			if (view instanceof Diagram) {
				return (Diagram) view;
			}
			// A host that cannot adapt to View, or a container chain without a Diagram, ends the
			// loop and yields null.
			view = PersistenceManager.getSingleton().getContainer(view);
		}
		return null;
	}

	protected ActivityPartition getActivityPartition() {
		// The semantic element is cast without a check, so the host view must be backed by an
		// ActivityPartition or by null.
		return (ActivityPartition) host().getView().getSemanticElement();
	}

	protected void doActivate() {
		ActivityPartition partition = getActivityPartition();
		if (partition != null) {
			Activity activity = getActivityPartition().getActivity();
			// Listening on the activity's notifier lets the policy see node and edge changes that
			// are reported on the activity rather than on the partition.
			if (activity != null)
				addListenerFilter("ActivityFilterListener", this, //$NON-NLS-1$
					PresentationListener.getNotifier(activity));
		}
	}

	protected List getSemanticConnectorsList() {
		List retval = new ArrayList();

		ActivityPartition partition = getActivityPartition();
		if (partition != null) {
			// only show edges not contained in SAN
			for (Iterator itr = partition.getContainedEdges().iterator(); itr.hasNext();) {
				ActivityEdge e = (ActivityEdge) itr.next();
				// Edges without a source or target are skipped, as are edges inside a structured
				// node. The getSource and getTarget overrides can therefore assume both ends are
				// set.
				if (e.getInStructuredNode() == null && e.getSource() != null &&
						e.getTarget() != null) {
					retval.add(e);
				}
			}
		}
		return retval;
	}

	protected EObject getSourceElement(EObject relationship) {
		if (relationship instanceof ActivityEdge) {
			InternalEObject srcProxy = (InternalEObject) ((ActivityEdge) relationship).getSource();
			// The end may be a proxy, so it is resolved before being returned.
			return ProxyUtil.resolve(srcProxy);
		}
		return null;
	}

	protected EObject getTargetElement(EObject relationship) {
		if (relationship instanceof ActivityEdge) {
			InternalEObject tgtProxy = (InternalEObject) ((ActivityEdge) relationship).getTarget();
			return ProxyUtil.resolve(tgtProxy);
		}
		return null;
	}

	protected List getSemanticChildrenList() {
		List retval = new ArrayList();

		ActivityPartition partition = getActivityPartition();
		if (partition != null) {
			// only show nodes not contained in SAN
			for (Iterator itr = partition.getContainedNodes().iterator(); itr.hasNext();) {
				ActivityNode node = (ActivityNode) itr.next();
				// Pins and parameter nodes are excluded here. Pins are listed under their Action
				// by CanonicalPinEditPolicy, and parameter nodes under the activity by
				// CanonicalActivityParameterEditPolicy.
				if (node.getInStructuredNode() == null && !(node instanceof Pin) &&
						!(node instanceof ActivityParameterNode)) {
					retval.add(node);
				}
			}
		}
		return retval;
	}

	protected String getFactoryHint(IAdaptable elementAdapter) {
		EObject elem = (EObject) elementAdapter
			.getAdapter(EObject.class);

		// Any element that is not an ActivityPartition, including a StructuredActivityNode, gets
		// the empty hint.
		return elem instanceof ActivityPartition
			&& !(elem instanceof StructuredActivityNode)
			? "Partition"
			: "";
	}

	protected boolean shouldDeleteView(IView view) {
		if (view instanceof ActivityNodeView
			|| view instanceof ActivityEdgeView) {
			EObject eobj = view.resolveSemanticElement();
			// Views whose element is gone or is an ActivityNode are deletable outright. Edges go
			// on to the tests below, and any other element is kept.
			boolean doDelete = eobj == null || eobj instanceof ActivityNode;
			if (!doDelete && eobj instanceof ActivityEdge) {
				ActivityEdge edge = (ActivityEdge) eobj;

				// null source or target is wrong, must delete
				if (edge.getSource() == null || edge.getTarget() == null) {
					return true;
				}

				// edge outside any SAN whose source lies in this partition, must delete
				if (edge.getInStructuredNode() == null &&
						edge.getSource().getInPartitions().contains(getActivityPartition())) {
					return true;
				}
			}
			return doDelete;
		}
		return false;
	}

	protected boolean preventDropElement(Object dropElement) {
		// Activity nodes are always refused. Operations, behaviors and signals are accepted, and
		// anything else is refused.
		if (dropElement instanceof ActivityNode) {
			return true;
		} else if (dropElement instanceof Operation
			|| dropElement instanceof Behavior
			|| dropElement instanceof Signal) {
			return false;
		}
		return true;
	}

	protected boolean shouldIncludeConnector(IConnectorView connector, List children) {
		// Include connectors coming from activity parameter nodes in this partition
		IView src = connector.getSourceView();
		EObject srcElement = src.resolveSemanticElement();

		if (srcElement instanceof ActivityParameterNode) {
			EObject eObject = resolveSemanticElement();
			ActivityParameterNode apn = (ActivityParameterNode) srcElement;
			// The connector is kept when the source parameter node's groups contain this policy's
			// semantic element, which is the partition. Otherwise the inherited rule applies.
			if (apn.getInGroups().contains(eObject)) {
				return true;
			}
		}

		return super.shouldIncludeConnector(connector, children);
	}

	protected void handleSemanticEvent(
		com.ibm.xtools.presentation.internal.listener.NotificationEvent event) {
		super.handleSemanticEvent(event);

		// Forward the event to the canonical edit policies registered for the
		// activities owning the added or removed nodes and edges.
		Object eObject = (event.isElementAddedToSlot()) ? event.getNewValue() : event
			.getOldValue();
		// Additions use the new value and removals the old one. That value may be a single node or
		// edge, or a collection of them.
		Set activities = new HashSet(4);
		if (eObject instanceof Collection) {
			Stack elems = new Stack();
			elems.addAll((Collection) eObject);
			while (!elems.isEmpty()) {
				Object activityElement = elems.pop();
				Activity a = getActivity(activityElement);
				if (a != null) {
					// Once an element's activity is found, all of that activity's nodes and edges
					// are dropped from the stack, so each activity is looked up once. For example,
					// three popped elements from activities A, A and B give the set {A, B} after
					// two lookups. Elements without an activity are discarded.
					elems.removeAll(a.getNodes());
					elems.removeAll(a.getEdges());
					activities.add(a);
				}
			}
		} else if (eObject instanceof ActivityNode) {
			ActivityNode activityNode = (ActivityNode) eObject;
			activities.add(activityNode.getActivity());
		} else if (eObject instanceof ActivityEdge) {
			ActivityEdge activityEdge = (ActivityEdge) eObject;
			activities.add(activityEdge.getActivity());
		}
		Iterator itr = activities.iterator();
		while (itr.hasNext()) {
			Activity act = (Activity) itr.next();
			Iterator iter = CanonicalEditPolicy.getRegisteredEditPolicies(act).iterator();
			while (iter.hasNext()) {
				CanonicalEditPolicy ce = (CanonicalEditPolicy) iter.next();
				// Each policy registered for an affected activity receives the same event
				// unchanged.
				ce.propertyChange(event);
			}
		}
	}

	/**
	 * Returns the activity owning the given node or edge, or null if the
	 * object is neither.
	 * 
	 * @param object
	 * @return the owning activity
	 */
	private Activity getActivity(Object object) {
		Activity activity = null;
		if (object instanceof ActivityNode) {
			ActivityNode activityNode = (ActivityNode) object;
			activity = activityNode.getActivity();
		} else if (object instanceof ActivityEdge) {
			ActivityEdge activityEdge = (ActivityEdge) object;
			activity = activityEdge.getActivity();
		}
		return activity;
	}

	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		// Only partition containment and node edge changes are handled.
		Object feature = event.getFeature();
		// The base class filter must pass first. This method only narrows it further.
		if (!super.shouldHandleSemanticEvent(event)) {
			return false;
		}

		if (UML2Package.eINSTANCE.getActivityPartition_ContainedNode() == feature
			|| UML2Package.eINSTANCE.getActivityPartition_ContainedEdge() == feature
			|| UML2Package.eINSTANCE.getActivityNode_Incoming() == feature
			|| UML2Package.eINSTANCE.getActivityNode_Outgoing() == feature) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isOkayToCreateConnection(EditPart sep, EditPart tep, EObject connector) {
		// Bail if either source or target is null or inactive.
		if (sep == null || !sep.isActive() || tep == null || !tep.isActive()) {
			return false;
		}

		EReference[] eRefs = new EReference[] {NotationPackage.eINSTANCE.getView_Element()};
		Diagram dgm = GetDiagram();

		// Test whether there is already a connector 
		//represents the given semantic element.
		for (Iterator itr = EObjectUtil.getReferencers(connector, eRefs).iterator(); itr.hasNext();) {
			EObject cand = (EObject) itr.next();
			if (NotationPackage.eINSTANCE.getEdge().isSuperTypeOf(cand.eClass())) {
				// Only consider connectors in the same diagram.
				Edge cv = (Edge) cand;
				if (cv.getDiagram() == dgm) {
					return false;
				}
			}
		}

		Object sp = sep.getAdapter(ActivityNode.class);
		Object tp = tep.getAdapter(ActivityNode.class);
		// Both ends must adapt to ActivityNode, or no connection is made.
		if (sp == null || tp == null) {
			return false;
		}

		// A Pin's edit part sits inside its Action's edit part,
		// so move up one more level for Pins.
		EditPart src = sp instanceof Pin
			? sep.getParent().getParent()
			: sep.getParent();
		EditPart tgt = tp instanceof Pin
			? tep.getParent().getParent()
			: tep.getParent();

		// The connection is allowed only when both containers carry a "Canonical" edit policy.
		if (src.getEditPolicy("Canonical") != null && tgt.getEditPolicy("Canonical") != null) {
			//Do nothing
		} else {
			return false;
		}

		return true;
	}

	protected boolean createAttachedElement() {
		return true;
	}
}
