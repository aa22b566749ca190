package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Pin;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.StructuredActivityNode;

/**
 * A class to implement the Canonical approach to edit policy support for an
 * Activity graph.
 */
public class CanonicalActivityElementEditPolicy
		extends CanonicalShapeCompartmentEditPolicy {

	/**
	 * Walks up the container views from the host's view. Returns null when the host has no view or
	 * no diagram sits above it.
	 */
	private Diagram GetDiagram() {
		EditPart host = getHost();
		View context = (View) host.getAdapter(View.class);
		for (; context != null; context =
			PersistenceManager.getSingleton().getContainer(context)) {
			if (context instanceof Diagram) {
				return (Diagram) context;
			}
		}
		return null;
	}

	@Override
	protected List getSemanticConnectorsList() {
		List edges = new ArrayList();
		EObject eObject = resolveSemanticElement();

		// For any other host element the list stays empty.
		if (eObject instanceof Activity) {
			edges = ((Activity) eObject).getEdges();
		} else if (eObject instanceof StructuredActivityNode) {
			edges = ((StructuredActivityNode) eObject).getContainedEdges();

		}

		return getNonReferencedEdges(edges);
	}

	@Override
	protected List getSemanticChildrenList() {
		// A set drops duplicate nodes, so the order of the returned list is not defined.
		Collection nodes = new HashSet();
		EObject eObject = resolveSemanticElement();

		if (eObject instanceof Activity) {
			nodes.addAll(((Activity) eObject).getNodes());
		} else if (eObject instanceof StructuredActivityNode) {
			nodes.addAll(((StructuredActivityNode) eObject)
				.getContainedNodes());
		}
		return getNonReferencedNodes(nodes);
	}

	/**
	 * Returns a subset of the list of the nodes which are not ActivityParameter
	 * Nodes, or Pins and which are not contained in a partition.
	 * 
	 * @param nodes
	 *        the list of all nodes to consider
	 * @return the list of those nodes that are not ActivityParameter Nodes, or
	 *         Pins and which are not contained in a partition.
	 */
	public static List getNonReferencedNodes(Collection nodes) {
		List retval = new ArrayList();
		Iterator iter = nodes.iterator();
		while (iter.hasNext()) {
			// Every element must be an ActivityNode or this cast fails.
			ActivityNode node = (ActivityNode) iter.next();
			if ((node instanceof ActivityParameterNode) == false
					&& (node instanceof Pin) == false
					&& node.getInGroups().isEmpty()) {
				retval.add(node);
			}
		}
		return retval;
	}

	/**
	 * Returns a subset of the list of the edges which are not contained in a
	 * partition and whith are connected to nodes that are not constained in a
	 * partition
	 * 
	 * @param edges
	 *        the list of all edges to consider
	 * @return the list of those edges that are not in partitions.
	 */
	public static List getNonReferencedEdges(Collection edges) {
		List retval = new ArrayList();
		Iterator iter = edges.iterator();
		while (iter.hasNext()) {
			ActivityEdge edge = (ActivityEdge) iter.next();
			//Make sure we don't display a View for an edge without sources
			// or targets.
			if (edge.getSource() != null && edge.getTarget() != null) {
				// Only the source node's groups are checked, so an edge ending at a grouped target
				// is still kept.
				if (edge.getInGroups().isEmpty() &&
						edge.getSource().getInGroups().isEmpty()) {
					retval.add(edge);
				}
			}
		}
		return retval;
	}

	@Override
	protected EObject getSourceElement(EObject relationship) {
		if (relationship instanceof ActivityEdge) {
			// The source may be an unresolved proxy, so it is resolved before it is returned.
			InternalEObject sourceProxy =
				(InternalEObject) ((ActivityEdge) relationship)
					.getSource();
			return ProxyUtil.resolve(sourceProxy);
		} else
			return null;
	}

	@Override
	protected EObject getTargetElement(EObject relationship) {
		if (relationship instanceof ActivityEdge) {
			InternalEObject targetProxy =
				(InternalEObject) ((ActivityEdge) relationship)
					.getTarget();
			return ProxyUtil.resolve(targetProxy);
		} else
			return null;
	}

	public EObject getSemanticHost() {
		return host().getView().getPrimaryView().getSemanticElement();
	}

	@Override
	protected boolean shouldIncludeConnector(IConnectorView connector,
			List children) {
		IView src = connector.getSourceView();
		EObject srcElement = src.resolveSemanticElement();
		// Connectors leaving a parameter node that is in no group are always kept, whatever the
		// inherited rule decides.
		if (srcElement instanceof ActivityParameterNode) {
			if (((ActivityParameterNode) srcElement).getInGroups()
				.isEmpty()){
				return true;
			}
		}
		return super.shouldIncludeConnector(connector, children);
	}

	/**
	 * Deletes views of activity nodes and edges whose element is missing or
	 * detached, or which no longer belong on this activity's canvas.
	 * 
	 */
	protected boolean shouldDeleteView(IView view) {
		// Views of any other kind are never deleted by this policy.
		if (view instanceof ActivityNodeView ||
				view instanceof ActivityEdgeView) {
			EObject eObject = view.resolveSemanticElement();
			boolean doDelete =
				eObject == null
					|| MObjectState.DETACHED.equals(EObjectUtil
						.getState(eObject));
			if (!doDelete) {
				// We know the element is attached. Are we on the same canvas?
				if (eObject instanceof ActivityNode) {
					final ActivityNode node = (ActivityNode) eObject;
					if (node.getInStructuredNode() != null) {
						Activity activity = node.getActivity();
						StructuredActivityNode container =
							node.getInStructuredNode();

						// Climbs the enclosing structured nodes until one reports an owning
						// activity. That activity decides whether the view belongs on this canvas.
						while (activity == null &&
								container != null) {
							activity = container.getActivity();
							container = container.getInStructuredNode();
						}
						if (resolveSemanticElement() != activity)
							return true;
					} else {
						// A node outside structured nodes stays only if this host is its activity
						// and it is in no partition.
						if (resolveSemanticElement() != node.getActivity() ||
								!node.getInPartitions().isEmpty()) {
							return true;
						}
					}
				}
				if (eObject instanceof ActivityEdge) {
					final ActivityEdge edge = (ActivityEdge) eObject;
					// An edge missing its source or target is always removed.
					if (edge.getSource() == null || edge.getTarget() == null) {
						return true;
					} else if (edge.getInStructuredNode() != null) {
						Activity activity = edge.getActivity();
						StructuredActivityNode container =
							edge.getInStructuredNode();

						while (activity == null &&
								container != null) {
							activity = container.getActivity();
							container = container.getInStructuredNode();
						}
						if (resolveSemanticElement() != activity)
							return true;
					} else {
						if (resolveSemanticElement() != edge.getActivity() ||
								!edge.getInPartitions().isEmpty()) {
							return true;
						}
					}
				}
			}
			return doDelete;
		}
		return false;
	}

	/**
	 * Prevent dropping any element that Canonical Activity diagram does not
	 * support yet
	 */
	protected boolean preventDropElement(Object dropElement) {
		// Returns false, which allows the drop, only for operations, behaviors and signals that
		// are not activity nodes. Every other element is blocked.
		if (!(dropElement instanceof ActivityNode)
				&& ((dropElement instanceof Operation)
				|| (dropElement instanceof Behavior)
				|| (dropElement instanceof Signal))) {
			return false;
		}
		return true;
	}

	protected boolean isOkayToCreateConnection(final EditPart sep,
			final EditPart tep, EObject connector) {
		if (sep == null || !sep.isActive() || tep == null || !tep.isActive())
			return false;

		// Refuses when the connector already has an edge view on this diagram, so one relationship
		// gets at most one edge per diagram.
		EReference[] features =
			new EReference[] {NotationPackage.eINSTANCE.getView_Element()};
		Diagram dgm = GetDiagram();
		for (Iterator refs =
			EObjectUtil.getReferencers(connector, features).iterator(); refs
			.hasNext();) {
			EObject eObject = (EObject) refs.next();
			EClass eClass = eObject.eClass();
			if (NotationPackage.eINSTANCE.getEdge().isSuperTypeOf(
				eClass)) {
				Edge edge = (Edge) eObject;
				if (edge.getDiagram() == dgm)
					return false;
			}
		}

		ActivityNode sp = (ActivityNode) sep.getAdapter(ActivityNode.class);
		ActivityNode tp = (ActivityNode) tep.getAdapter(ActivityNode.class);

		// For a pin the check moves one level higher, to the parent of its owning part. Both ends
		// must sit in containers that have a Canonical edit policy.
		if (sp != null && tp != null) {
			EditPart src = (sp instanceof Pin) ? sep.getParent().getParent()
					: sep.getParent();

			EditPart tgt = (tp instanceof Pin) ? tep.getParent().getParent()
					: tep.getParent();

			return src.getEditPolicy("Canonical") != null //$NON-NLS-1$
					&& tgt.getEditPolicy("Canonical") != null; //$NON-NLS-1$
		} else {
			return false;
		}
	}

	public boolean isEnabled() {
		// While an undo is running, a host whose view is hidden stays enabled regardless of the
		// inherited rule.
		if (CommandManager.State.UNDOING == CommandManager.getDefault()
			.getState() && !host().getView().isVisible()) {
			return true;
		} else {
			return super.isEnabled();
		}
	}

	/**
	 * Lets the Canonical Editpolicy also create attached elements for
	 * Activity diagrams.
	 * 
	 * @return boolean set to true
	 */
	protected boolean createAttachedElement() {
		return true;
	}
}
