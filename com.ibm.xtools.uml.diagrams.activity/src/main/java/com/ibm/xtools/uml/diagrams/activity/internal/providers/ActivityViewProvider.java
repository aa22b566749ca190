/*
 * Supplies the view classes used to draw activity diagrams: the diagram itself, shapes for
 * activity nodes, partitions, compartments and labels, and connectors for flows. Lookups go
 * through two maps filled by the constructor. Shapes are found by semantic hint or by the
 * element's EClass, and connectors by EClass. provides() and getNodeViewClass() first turn down
 * element and container pairs that do not fit, such as activity nodes on a non-activity diagram.
 * Static Class fields hold each view class once it is first assigned, so every instance puts the
 * same Class objects into its maps.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.providers;

import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.services.view.CreateViewForKindOperation;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActionNodeView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityCompartmentView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityDiagramView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityEdgeLabelView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityEdgeView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityFrameView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ControlNodeView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ObjectNodeNameLabelView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ObjectNodeView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.PartitionView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.StructuredActivityCompartmentView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.StructuredActivityNodeView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.UML2Package;

public class ActivityViewProvider extends AbstractViewProvider
{

	/**
	 * Map of EClasses and semantic hints to view Classes
	 */
	private Map _shapeMap = new HashMap();

	/**
	 * Map of EClasses to view Classes
	 */
	private Map _connectorMap = new HashMap();

	/**
	 * Element kinds that may only go on an activity diagram; getNodeViewClass tests an element
	 * against these with isKindAnySubtypeOfKinds when the container is a diagram view.
	 */
	private static EClass[] activityElements = {
			UML2Package.eINSTANCE.getActivityNode(),
			UML2Package.eINSTANCE.getActivityGroup() };

	/**
	 * Returns whether this provider can create a view for the semantic
	 * element of the given operation in its container view.
	 */
	protected boolean provides(CreateViewForKindOperation operation) {
		// An adapter that yields no EClass cannot be matched to any view, so the operation is
		// refused at once.
		EClass eClass = getSemanticEClass(operation.getSemanticAdapter());
		if (eClass == null) {
			return false;
		}
		IContainerView containerView = operation.getContainerView();

		// A parameter node is decided here alone: it returns true without reaching
		// super.provides(), and without reaching the frame check below, which would otherwise
		// refuse it because a parameter node is an activity node.
		if (UML2Package.eINSTANCE.getActivityParameterNode() == eClass) {
			if (containerView instanceof ActivityFrameView
				|| (containerView instanceof StructuredActivityNodeView)) {
				// only support parameter nodes if the parent is an
				// activityFrameView or a StructuredActivityNodeView
				return true;
			} else {
				return false;
			}
		}

		// ActivityNodes are not created directly on an activity frame
		if (containerView instanceof ActivityFrameView
			&& EObjectContainmentUtil.isKindAnySubtypeOfKind(eClass,
				UML2Package.eINSTANCE.getActivityNode())) {
			// For example, an InitialNode aimed straight at an ActivityFrameView is refused here,
			// while an Activity or a partition on the frame goes on to the superclass check.
			return false;
		}

		// Only elements that passed the checks above reach the superclass's own test.
		return super.provides(operation);
	}

	/**
	 * Gets the connector view class.
	 * 
	 * @param semanticAdapter
	 *            the semantic adapter
	 * @param containerView
	 *            the container view
	 * @param semanticHint
	 *            the semantic hint
	 * 
	 * @return the connector view class
	 */
	protected Class getConnectorViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		// The container and hint are not used; the lookup is keyed on the exact EClass, so only
		// ControlFlow and ObjectFlow find a view and any other edge type gives null.
		return (Class)_connectorMap.get(getSemanticEClass(semanticAdapter));
	}

	/**
	 * Gets the diagram view class.
	 * 
	 * @param semanticAdapter
	 *            the semantic adapter
	 * @param diagramKind
	 *            the diagram kind
	 * 
	 * @return the diagram view class
	 */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
		String diagramKind) {

			// A null adapter leaves eObj null, which fails the instanceof test below, so the
			// method returns null.
			EObject eObj = (semanticAdapter != null)
				? (EObject)semanticAdapter.getAdapter(EObject.class)
				: null;
			// Both the element and the kind must agree: an Activity asked for under any other
			// diagram kind gets null, and so does a non-Activity asked for as an activity diagram.
			if (eObj instanceof Activity
				&& UMLDiagramKind.ACTIVITY_LITERAL.toString().equals(
					diagramKind))
				return ActivityDiagramView.class;
			return null;
		}
	/**
	 * Gets the shape view class.
	 * 
	 * @param semanticAdapter
	 *            the semantic adapter
	 * @param containerView
	 *            the container view
	 * @param semanticHint
	 *            the semantic hint
	 * 
	 * @return the shape view class
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint) {
		// A non-empty hint wins outright and skips every container rule below; for example
		// "Partition" gives PartitionView even inside a compartment view, and a hint with no entry
		// in the map gives null with no fallback to the EClass.
		if (semanticHint != null && semanticHint.length() > 0) {
			return (Class)_shapeMap.get(semanticHint);
		}
		EClass eClass = getSemanticEClass(semanticAdapter);

		if (eClass == null) {
			return null;
		}

		// Same placement rule as in provides(); the empty branch lets an allowed parameter node
		// fall through to the later checks and the map lookup.
		if (UML2Package.eINSTANCE.getActivityParameterNode() == eClass) {
			if (containerView instanceof ActivityFrameView
				|| (containerView instanceof StructuredActivityNodeView)) {
				// only support parameter nodes if the parent is an
				//activityFrameView
				// or a StructuredActivityView
			} else {
				return null;
			}
		}

		//
		// Only allow ActivityNodes if we have an IdiagramView and it is
		// an activity diagram (or if it IS an activity)
		// Example: cannot create "Action" on a UseCase Diagram.
		if (containerView instanceof IDiagramView
				&& EObjectContainmentUtil.isKindAnySubtypeOfKinds(eClass,
					activityElements)) {
			// Reached only when the container is a diagram view and the element is an activity
			// node or group; e.g. an Action on a diagram whose type is not the activity kind gets
			// null.
			if (!isActivityDiagram(containerView)) {
				return null;
			}
		}

		// An activity diagram view that is not a diagram view only accepts
		// activities
		if (containerView instanceof ActivityDiagramView
				&& !(containerView instanceof IDiagramView)) {
			// If it isn't an activityframe, then get out
			if (UML2Package.eINSTANCE.getActivity() != eClass) {
				// Inside this kind of container, any element other than an Activity is refused.
				return null;
			}
		}

		// Can't add Partitions on CompartmentViews
		if (containerView instanceof IShapeCompartmentView
			&& UML2Package.eINSTANCE.getActivityPartition() == eClass) {
			// Other elements, such as actions, are still allowed inside shape compartments; only
			// partitions are kept out.
			return null;
		}
		// A HashMap lookup by the EClass itself, so a subtype not put in by the constructor finds
		// nothing; e.g. DecisionNode maps to ControlNodeView, while an unlisted action type
		// returns null.
		return (Class)_shapeMap.get(eClass);
	}

	/**
	 * Reads the type string of the diagram that owns the container and compares it with the
	 * activity kind literal; it relies on getDiagramView() and getDiagram() returning non-null.
	 */
	protected static boolean isActivityDiagram(IContainerView containerView) {
		String diagramKind = containerView.getDiagramView().getDiagram()
			.getType();
		return UMLDiagramKind.ACTIVITY_LITERAL.toString().equals(diagramKind);
	}

	/**
	 * Cached view classes shared by all instances; each is null until a constructor first assigns
	 * it, after which later constructors reuse the stored value.
	 */
	static Class objectNodeViewClass;
	static Class actionNodeViewClass;
	static Class controlNodeViewClass;
	static Class structuredActivityNodeViewClass;
	static Class activityFrameViewClass;
	static Class structuredActivityCompartmentViewClass;
	static Class activityCompartmentViewClass;
	static Class partitionViewClass;
	static Class activityEdgeLabelViewClass;
	static Class umlTextCompartmentViewClass;
	static Class objectNodeNameLabelViewClass;
	static Class activityEdgeViewClass;
		

	/**
	 * Fills both maps; every entry uses the cached static class if one is set and assigns it
	 * otherwise.
	 */
	public ActivityViewProvider() {

		// Object nodes, pins, buffers and data stores all share one view class.
		_shapeMap.put(UML2Package.eINSTANCE.getObjectNode(), objectNodeViewClass!= null? objectNodeViewClass : (objectNodeViewClass = ObjectNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getInputPin(), objectNodeViewClass!= null? objectNodeViewClass : (objectNodeViewClass = ObjectNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getOutputPin(), objectNodeViewClass!= null? objectNodeViewClass : (objectNodeViewClass = ObjectNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getActivityParameterNode(), objectNodeViewClass!= null? objectNodeViewClass : (objectNodeViewClass = ObjectNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getCentralBufferNode(), objectNodeViewClass!= null? objectNodeViewClass : (objectNodeViewClass = ObjectNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getDataStoreNode(), objectNodeViewClass!= null? objectNodeViewClass : (objectNodeViewClass = ObjectNodeView.class));
		// Partitions can be reached both by EClass here and by the "Partition" hint further down;
		// both give the same view class.
		_shapeMap.put(UML2Package.eINSTANCE.getActivityPartition(), partitionViewClass!= null? partitionViewClass : (partitionViewClass = PartitionView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getActivityParameterNode(), objectNodeViewClass!= null? objectNodeViewClass : (objectNodeViewClass = ObjectNodeView.class));

		// Only these four action EClasses are registered, so they are the only actions
		// getNodeViewClass can resolve by type.
		_shapeMap.put(UML2Package.eINSTANCE.getAction(), actionNodeViewClass!= null? actionNodeViewClass : (actionNodeViewClass = ActionNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getCallBehaviorAction(), actionNodeViewClass!= null? actionNodeViewClass : (actionNodeViewClass = ActionNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getCallOperationAction(), actionNodeViewClass!= null? actionNodeViewClass : (actionNodeViewClass = ActionNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getApplyFunctionAction(), actionNodeViewClass!= null? actionNodeViewClass : (actionNodeViewClass = ActionNodeView.class));

		// The abstract ControlNode and each concrete control node kind all map to one view class.
		_shapeMap.put(UML2Package.eINSTANCE.getControlNode(), controlNodeViewClass!= null? controlNodeViewClass : (controlNodeViewClass = ControlNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getDecisionNode(), controlNodeViewClass!= null? controlNodeViewClass : (controlNodeViewClass = ControlNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getMergeNode(), controlNodeViewClass!= null? controlNodeViewClass : (controlNodeViewClass = ControlNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getForkNode(), controlNodeViewClass!= null? controlNodeViewClass : (controlNodeViewClass = ControlNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getJoinNode(), controlNodeViewClass!= null? controlNodeViewClass : (controlNodeViewClass = ControlNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getInitialNode(), controlNodeViewClass!= null? controlNodeViewClass : (controlNodeViewClass = ControlNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getActivityFinalNode(), controlNodeViewClass!= null? controlNodeViewClass : (controlNodeViewClass = ControlNodeView.class));
		_shapeMap.put(UML2Package.eINSTANCE.getFlowFinalNode(), controlNodeViewClass!= null? controlNodeViewClass : (controlNodeViewClass = ControlNodeView.class));

		_shapeMap.put(UML2Package.eINSTANCE.getStructuredActivityNode(), structuredActivityNodeViewClass!= null? structuredActivityNodeViewClass : (structuredActivityNodeViewClass = StructuredActivityNodeView.class));
		// Activities are reachable both by EClass and by the "Activity Frame" hint, and both give
		// the frame view.
		_shapeMap.put(UML2Package.eINSTANCE.getActivity(), activityFrameViewClass!= null? activityFrameViewClass : (activityFrameViewClass = ActivityFrameView.class));
		_shapeMap.put("Activity Frame", activityFrameViewClass!= null? activityFrameViewClass : (activityFrameViewClass = ActivityFrameView.class));

		// The string-keyed entries from here on are found only through the semantic-hint branch of
		// getNodeViewClass.
		_shapeMap.put("StructuredActivityNodeCompartment", structuredActivityCompartmentViewClass!= null? structuredActivityCompartmentViewClass : (structuredActivityCompartmentViewClass = StructuredActivityCompartmentView.class));
		_shapeMap.put("ActivityCompartment", activityCompartmentViewClass!= null? activityCompartmentViewClass : (activityCompartmentViewClass = ActivityCompartmentView.class));
		_shapeMap.put("Partition", partitionViewClass!= null? partitionViewClass : (partitionViewClass = PartitionView.class));
		_shapeMap.put("ActivityEdgeLabelCompartment", activityEdgeLabelViewClass!= null? activityEdgeLabelViewClass : (activityEdgeLabelViewClass = ActivityEdgeLabelView.class));
		_shapeMap.put("ActivityEdgeLabel", umlTextCompartmentViewClass!= null? umlTextCompartmentViewClass : (umlTextCompartmentViewClass = UMLTextCompartmentView.class));
		_shapeMap.put("ObjectNodeNameLabel", objectNodeNameLabelViewClass!= null? objectNodeNameLabelViewClass : (objectNodeNameLabelViewClass = ObjectNodeNameLabelView.class));

		// Only these two flow EClasses have connector entries; getConnectorViewClass returns null
		// for any other.
		_connectorMap.put(UML2Package.eINSTANCE.getControlFlow(), activityEdgeViewClass!= null? activityEdgeViewClass : (activityEdgeViewClass = ActivityEdgeView.class));
		_connectorMap.put(UML2Package.eINSTANCE.getObjectFlow(), activityEdgeViewClass!= null? activityEdgeViewClass : (activityEdgeViewClass = ActivityEdgeView.class));

	}
}
