/*
 * Builds a UML model with one activity in a temporary resource, opens diagrams of it through the
 * view service and checks the views, edit parts, layouts and semantic commands that result. Before
 * each test, setUp refills the shared fields with a fresh model. The create, node and edge helpers
 * keep every element owned, and openDiagram stores the diagram under an annotation of the model,
 * so saving the resource saves the diagram too. Each test reaches its parts through partsOf and
 * partOf, which search the viewer's edit-part registry by class and semantic element. Most tests
 * change the model by drops, actions or undo and then assert on both the UML elements and the
 * notation views.
 */
package com.ibm.xtools.uml.diagrams.activity.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.presentation.internal.editor.DiagramEditor;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.internal.view.PersistenceManager;
import com.ibm.xtools.tests.RegistryStarter;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActionNodeEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.CanonicalActivityElementEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityDiagramEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityEdgeEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityFrameEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.DecisionNodeEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ForkNodeEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.InputPinEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ObjectFlowEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.OutputPinEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.PartitionEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.StructuredActivityCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.StructuredActivityNodeEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.ui.actions.EnableVerticalPartitionAlignmentAction;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityDiagramView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityFrameView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.PartitionView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.CentralBufferNode;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.ElementImpl;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An activity diagram of an activity made here: an initial node, actions with pins, a
 * decision, a fork, an object node and two partitions; its views, edit parts, partition layouts
 * and semantic commands.
 */
public class ActivityDiagramTest {

	/**
	 * Owned by the model; every node and edge that the node and edge helpers make is added to it.
	 */
	private Activity activity;

	/**
	 * Holds receive and check, and after setUp also receiveToCheck, the one edge placed in a
	 * partition.
	 */
	private ActivityPartition sales;

	/**
	 * Holds only ship at first; tests drop check and reorient receiveToCheck into it.
	 */
	private ActivityPartition shipping;

	/**
	 * Owns the output pin "order", the source end of pinFlow.
	 */
	private Action receive;

	/**
	 * The node the tests drop, delete and add pins to; it is the target of receiveToCheck.
	 */
	private Action check;

	/**
	 * Owns the input pin "toShip"; receiveToCheck is dropped on its part to make it the new
	 * source.
	 */
	private Action ship;

	/**
	 * Kept so that tests can watch its source and its partition change.
	 */
	private ActivityEdge receiveToCheck;

	/**
	 * The object flow from pin to pin that flowBetweenPinsKeepsOneView counts views of.
	 */
	private ActivityEdge pinFlow;

	/**
	 * Root content is the model; tests save, unload and reload it by its file path.
	 */
	private Resource resource;

	@BeforeEach
	public void setUp() throws Exception {
		RegistryStarter.start();
		// A new temporary file for each run, so one test's saves never reach another test's model;
		// the root is made as a Model, which the next line casts to.
		resource = ResourceUtil.create(File.createTempFile("activity", ".emx").getPath(), //$NON-NLS-1$ //$NON-NLS-2$
			UML2Package.eINSTANCE.getModel());
		Model model = (Model) resource.getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		activity = (Activity) create(UML2Package.eINSTANCE.getActivity(), "Order"); //$NON-NLS-1$
		// openDiagram reads activity.getModel() to attach the diagram's annotation, so the
		// activity has to be owned by the model before any diagram opens.
		model.getOwnedMembers().add(activity);
		sales = (ActivityPartition) create(UML2Package.eINSTANCE.getActivityPartition(), "Sales"); //$NON-NLS-1$
		shipping = (ActivityPartition) create(UML2Package.eINSTANCE.getActivityPartition(), "Shipping"); //$NON-NLS-1$
		// Exactly two partitions, which the frame part is expected to report.
		activity.getGroups().add(sales);
		activity.getGroups().add(shipping);
		// A null partition leaves the node in the activity only; among these, the fork is expected
		// to sit on the activity's compartment.
		ActivityNode initial = node(UML2Package.eINSTANCE.getInitialNode(), "Start", null); //$NON-NLS-1$
		receive = (Action) node(UML2Package.eINSTANCE.getCallBehaviorAction(), "Receive", sales); //$NON-NLS-1$
		check = (Action) node(UML2Package.eINSTANCE.getCallOperationAction(), "Check", sales); //$NON-NLS-1$
		ship = (Action) node(UML2Package.eINSTANCE.getCallOperationAction(), "Ship", shipping); //$NON-NLS-1$
		ActivityNode decision = node(UML2Package.eINSTANCE.getDecisionNode(), "Paid", null); //$NON-NLS-1$
		ActivityNode fork = node(UML2Package.eINSTANCE.getForkNode(), "Split", null); //$NON-NLS-1$
		CentralBufferNode buffer = (CentralBufferNode) node(UML2Package.eINSTANCE.getCentralBufferNode(), "Stock", null); //$NON-NLS-1$
		// Pins belong to their action's inputs or outputs rather than to the activity's nodes, so
		// they are made with create and not node.
		OutputPin order = (OutputPin) create(UML2Package.eINSTANCE.getOutputPin(), "order"); //$NON-NLS-1$
		receive.getOutputs().add(order);
		InputPin toShip = (InputPin) create(UML2Package.eINSTANCE.getInputPin(), "toShip"); //$NON-NLS-1$
		ship.getInputs().add(toShip);
		// Four control flows and two object flows in all, matching the counts asserted on the edge
		// parts.
		edge(UML2Package.eINSTANCE.getControlFlow(), initial, receive);
		receiveToCheck = edge(UML2Package.eINSTANCE.getControlFlow(), receive, check);
		// The edge also goes into sales so the reorienting test can see it leave that partition
		// for shipping.
		sales.getContainedEdges().add(receiveToCheck);
		edge(UML2Package.eINSTANCE.getControlFlow(), check, decision);
		edge(UML2Package.eINSTANCE.getControlFlow(), decision, fork);
		pinFlow = edge(UML2Package.eINSTANCE.getObjectFlow(), order, toShip);
		edge(UML2Package.eINSTANCE.getObjectFlow(), fork, buffer);
	}

	/**
	 * Makes any named element with the UML2 factory and names it, with no owner; the caller must
	 * add it to a container. An EClass whose instances are not NamedElement fails the cast with a
	 * ClassCastException.
	 */
	private static NamedElement create(org.eclipse.emf.ecore.EClass eClass, String name) {
		NamedElement element = (NamedElement) UML2Factory.eINSTANCE.create(eClass);
		element.setName(name);
		return element;
	}

	/**
	 * Adds the node to the activity and, when a partition is given, also to that partition's
	 * contained nodes, so a partitioned node is listed in both places.
	 */
	private ActivityNode node(org.eclipse.emf.ecore.EClass eClass, String name, ActivityPartition partition) {
		ActivityNode node = (ActivityNode) create(eClass, name);
		activity.getNodes().add(node);
		if (partition != null) {
			partition.getContainedNodes().add(node);
		}
		return node;
	}

	/**
	 * The edge joins the activity before its ends are set; it is put in no partition, and it is
	 * returned for callers that keep it in a field.
	 */
	private ActivityEdge edge(org.eclipse.emf.ecore.EClass eClass, ActivityNode source, ActivityNode target) {
		ActivityEdge edge = (ActivityEdge) UML2Factory.eINSTANCE.create(eClass);
		activity.getEdges().add(edge);
		edge.setSource(source);
		edge.setTarget(target);
		return edge;
	}

	/**
	 * Creates a persisted activity diagram of the activity, then places the notation diagram
	 * inside an EAnnotation with source "uml2.diagrams" on the model, which puts it in the
	 * resource. Each call adds one more annotation, and the reload test reads the first one, which
	 * works because each test opens one diagram at most.
	 */
	private DiagramGraphicalViewer openDiagram() {
		IDiagramView diagramView = ViewService.getInstance().createDiagramView(new EObjectAdapter(activity),
			UMLDiagramKind.ACTIVITY_LITERAL.toString(), true);
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource("uml2.diagrams"); //$NON-NLS-1$
		activity.getModel().getEAnnotations().add(annotation);
		annotation.getContents().add(diagramView.getDiagram());
		return new DiagramGraphicalViewer(diagramView);
	}

	/**
	 * Scans every value in the viewer's edit-part registry and keeps instances of kind, subclasses
	 * included. The order follows the registry's iteration, so callers that take get(0) depend on
	 * there being one match, as with the single fork.
	 */
	private static List partsOf(DiagramGraphicalViewer viewer, Class kind) {
		List result = new ArrayList();
		for (Iterator i = viewer.getEditPartRegistry().values().iterator(); i.hasNext();) {
			Object part = i.next();
			if (kind.isInstance(part)) {
				result.add(part);
			}
		}
		return result;
	}

	/**
	 * Returns the first part of kind whose resolved semantic element is the very same object, or
	 * null when there is none. Both the frame part and the activity's compartment part resolve to
	 * the activity, so the class passed decides which one is found.
	 */
	private static IGraphicalEditPart partOf(DiagramGraphicalViewer viewer, Class kind, Object element) {
		for (Iterator i = partsOf(viewer, kind).iterator(); i.hasNext();) {
			IGraphicalEditPart part = (IGraphicalEditPart) i.next();
			if (part.resolveSemanticElement() == element) {
				return part;
			}
		}
		return null;
	}

	/**
	 * Assumes the node's layout constraint is a Bounds; any other constraint fails the cast.
	 */
	private static Bounds bounds(IGraphicalEditPart part) {
		return (Bounds) part.getView().getNotationView().getLayoutConstraint();
	}

	/**
	 * The diagram made through the view service: the frame with its compartment; the edit parts
	 * that the providers give, with the partitions, nodes, pins and flows that the canonical
	 * policies add; the diagram saved with the model and read back with the same views.
	 */
	@Test
	public void diagramViewsAndEditParts() throws Exception {
		DiagramGraphicalViewer viewer = openDiagram();
		// The diagram's root part comes from the providers for an activity diagram view.
		assertTrue(viewer.getContents() instanceof ActivityDiagramEditPart);
		Diagram diagram = ((IDiagramView) ((EditPart) viewer.getContents()).getModel()).getDiagram();
		assertEquals("Activity", diagram.getType()); //$NON-NLS-1$
		// The diagram view's first child is the frame that ActivityDiagramView.decorateView
		// creates under the hint "Activity Frame".
		IView frame = (IView) ((IDiagramView) viewer.getContents().getModel()).getChildren().get(0);
		assertTrue(frame instanceof ActivityFrameView);
		// Made by ActivityFrameView.decorateView next to the "Name" view.
		assertNotNull(frame.getChildBySemanticHint("ActivityCompartment")); //$NON-NLS-1$

		ActivityFrameEditPart framePart = (ActivityFrameEditPart) partOf(viewer, ActivityFrameEditPart.class, activity);
		assertNotNull(framePart.getActivityCompartment());
		assertEquals(2, framePart.getPartitions().size());
		assertTrue(partOf(viewer, PartitionEditPart.class, sales).getView() instanceof PartitionView);
		assertNotNull(partOf(viewer, ActionNodeEditPart.class, receive));
		// Receive belongs to sales, so its part is expected under the sales partition part and not
		// under the activity's compartment.
		assertSame(partOf(viewer, PartitionEditPart.class, sales),
			partOf(viewer, ActionNodeEditPart.class, receive).getParent());
		assertEquals(1, partsOf(viewer, DecisionNodeEditPart.class).size());
		// The fork is in no partition, so its part sits directly on the activity's compartment.
		assertEquals(framePart.getActivityCompartment(),
			((EditPart) partsOf(viewer, ForkNodeEditPart.class).get(0)).getParent());
		// The input pin's part must be found by the input-pin class and not be an output-pin part.
		assertFalse(partOf(viewer, InputPinEditPart.class, ship.getInputs().get(0)) instanceof OutputPinEditPart);
		assertNotNull(partOf(viewer, OutputPinEditPart.class, receive.getOutputs().get(0)));
		// At least the four control flows from setUp; a lower bound, since this count does not
		// depend on whether object-flow parts also match the edge class.
		assertTrue(partsOf(viewer, ActivityEdgeEditPart.class).size() >= 4);
		// Exactly order to toShip and fork to buffer.
		assertEquals(2, partsOf(viewer, ObjectFlowEditPart.class).size());
		assertTrue(partOf(viewer, ActivityCompartmentEditPart.class, activity) != null);
		// A partition dropped on the frame, without the hint, gets the partition's view as with it.
		assertSame(PartitionView.class, ViewService.getInstance().getViewClass(
			com.ibm.xtools.presentation.internal.view.IShapeView.class, new EObjectAdapter(sales),
			(com.ibm.xtools.presentation.internal.view.IContainerView) frame, null));

		// Save, unload and load from the same path give new objects, so the saved diagram is
		// compared by counts and not by identity.
		ResourceUtil.save(resource);
		String path = resource.getURI().toFileString();
		ResourceUtil.unload(resource);
		Resource reloaded = ResourceUtil.load(path);
		Model model = (Model) reloaded.getContents().get(0);
		// The first contents of the model's first annotation, which openDiagram added.
		Diagram saved = (Diagram) ((EAnnotation) model.getEAnnotations().get(0)).getContents().get(0);
		assertEquals(diagram.getChildren().size(), saved.getChildren().size());
		assertEquals(diagram.getEdges().size(), saved.getEdges().size());
		// The persistence manager wraps the saved notation diagram in a view again; the next line
		// checks that it comes back as an ActivityDiagramView.
		DiagramGraphicalViewer again = new DiagramGraphicalViewer(
			(IDiagramView) com.ibm.xtools.presentation.internal.view.PersistenceManager.getSingleton().getView(saved));
		assertTrue(again.getContents().getModel() instanceof ActivityDiagramView);
		assertEquals(partsOf(viewer, ActionNodeEditPart.class).size(), partsOf(again, ActionNodeEditPart.class).size());
		ResourceUtil.unload(reloaded);
	}

	/**
	 * A group of a kind that is neither a partition nor a structured node, as an interruptible
	 * region is.
	 */
	private static final class Region extends ElementImpl implements ActivityGroup {

		/**
		 * Built on an EClass made at run time, so the group is none of UML2's generated kinds.
		 */
		Region() {
			super(regionClass());
		}

		/**
		 * The class is named like an interruptible region and given ActivityGroup as its
		 * supertype, and a new EPackage of its own holds it.
		 */
		private static org.eclipse.emf.ecore.EClass regionClass() {
			org.eclipse.emf.ecore.EClass eClass = EcoreFactory.eINSTANCE.createEClass();
			eClass.setName("InterruptibleActivityRegion"); //$NON-NLS-1$
			eClass.getESuperTypes().add(UML2Package.eINSTANCE.getActivityGroup());
			EcoreFactory.eINSTANCE.createEPackage().getEClassifiers().add(eClass);
			return eClass;
		}
	}

	/**
	 * Vertical partitions lay their nodes out left to right along the flows, horizontal ones top
	 * down; toggling the alignment arranges every partition again, past a group of another kind.
	 */
	@Test
	public void partitionsLaidOutLeftRightAndTopDown() {
		DiagramGraphicalViewer viewer = openDiagram();
		ActivityFrameEditPart framePart = (ActivityFrameEditPart) partOf(viewer, ActivityFrameEditPart.class, activity);
		// A new frame starts vertical because ActivityFrameView sets vertical alignment on its
		// frame style.
		assertTrue(framePart.isVertical());
		PartitionEditPart salesPart = (PartitionEditPart) partOf(viewer, PartitionEditPart.class, sales);
		// Only the children of sales are arranged, and the command is run directly rather than
		// through the command manager.
		ArrangeRequest arrange = new ArrangeRequest("arrange_deferred"); //$NON-NLS-1$
		arrange.setViewAdaptersToArrange(salesPart.getChildren());
		salesPart.getCommand(arrange).execute();
		Bounds first = bounds(partOf(viewer, ActionNodeEditPart.class, receive));
		Bounds second = bounds(partOf(viewer, ActionNodeEditPart.class, check));
		// In a vertical partition receive precedes check along the flow, so it is further left at
		// the same height.
		assertTrue(first.getX() < second.getX());
		assertEquals(first.getY(), second.getY());

		// A group of another kind is added before the toggle, so the rearrangement has to step
		// past a group that is not a partition.
		activity.getGroups().add(new Region());
		// Turning the alignment off makes the frame horizontal; the bounds are then read again,
		// with receive now above check in one column.
		new EnableVerticalPartitionAlignmentAction(null).run(framePart);
		assertFalse(framePart.isVertical());
		first = bounds(partOf(viewer, ActionNodeEditPart.class, receive));
		second = bounds(partOf(viewer, ActionNodeEditPart.class, check));
		assertTrue(first.getY() < second.getY());
		assertEquals(first.getX(), second.getX());
	}

	/**
	 * Through the diagram editor's requests: a node dropped on the other partition is in it, then
	 * dropped on a structured node's compartment is in that node (undone, back in the activity),
	 * as a node of the activity's compartment is, its part listed there only; a
	 * flow dropped on another node with the source end takes that node, and its partition, as its
	 * source, its view too.
	 */
	@Test
	public void nodeMovedAndEdgeReoriented() {
		// Made before the diagram opens so that the structured node gets its parts when the
		// diagram is created.
		StructuredActivityNode loop = (StructuredActivityNode) node(UML2Package.eINSTANCE.getStructuredActivityNode(), "Loop", null); //$NON-NLS-1$
		DiagramGraphicalViewer viewer = openDiagram();
		// Recorded so that a drop is shown to move the action's part rather than add a second one.
		int actions = partsOf(viewer, ActionNodeEditPart.class).size();
		DiagramEditor.drop(partOf(viewer, PartitionEditPart.class, shipping),
			List.of(partOf(viewer, ActionNodeEditPart.class, check)), false);
		assertTrue(check.getInPartitions().contains(shipping));
		assertEquals(actions, partsOf(viewer, ActionNodeEditPart.class).size());
		assertSame(partOf(viewer, PartitionEditPart.class, shipping), partOf(viewer, ActionNodeEditPart.class, check).getParent());
		DiagramEditor.drop(partOf(viewer, StructuredActivityCompartmentEditPart.class, loop),
			List.of(partOf(viewer, ActionNodeEditPart.class, check)), false);
		assertSame(loop, check.getInStructuredNode());
		// Undoes only the last command, the drop into loop, so check is again a node of the
		// activity and not of loop.
		CommandManager.getDefault().undo();
		assertSame(activity, check.getActivity());
		// a node of the activity's compartment moved into the structured node is listed there only
		DiagramEditor.drop(partOf(viewer, StructuredActivityCompartmentEditPart.class, loop),
			List.of(partsOf(viewer, ForkNodeEditPart.class).get(0)), false);
		// Still exactly one fork part, now under the structured node's compartment instead of the
		// activity's.
		assertEquals(1, partsOf(viewer, ForkNodeEditPart.class).size());
		assertSame(partOf(viewer, StructuredActivityCompartmentEditPart.class, loop),
			((EditPart) partsOf(viewer, ForkNodeEditPart.class).get(0)).getParent());

		// The edge's part is dropped on ship with the last argument set to true, which the test
		// expects to move the source end.
		DiagramEditor.drop(partOf(viewer, ActionNodeEditPart.class, ship),
			List.of(partOf(viewer, ActivityEdgeEditPart.class, receiveToCheck)), true);
		assertSame(ship, receiveToCheck.getSource());
		assertFalse(receive.getOutgoings().contains(receiveToCheck));
		// The edge follows its new source from sales into shipping.
		assertFalse(sales.getContainedEdges().contains(receiveToCheck));
		assertTrue(shipping.getContainedEdges().contains(receiveToCheck));
		// The notation edge must point at ship's notation view, not only the UML edge at ship.
		assertSame(partOf(viewer, ActionNodeEditPart.class, ship).getView().getNotationView(),
			((Edge) partOf(viewer, ActivityEdgeEditPart.class, receiveToCheck).getView().getNotationView()).getSource());
	}

	/**
	 * A node of a partition moved into a structured node keeps its flows' views on its one view,
	 * so the diagram saves.
	 */
	@Test
	public void nodeMovedIntoStructuredNodeSaves() {
		StructuredActivityNode pack = (StructuredActivityNode) node(UML2Package.eINSTANCE.getStructuredActivityNode(), "Pack", null); //$NON-NLS-1$
		DiagramGraphicalViewer viewer = openDiagram();
		Diagram diagram = ((IDiagramView) viewer.getContents().getModel()).getDiagram();
		DiagramEditor.drop(partOf(viewer, StructuredActivityCompartmentEditPart.class, pack),
			List.of(partOf(viewer, ActionNodeEditPart.class, check)), false);
		assertSame(pack, check.getInStructuredNode());
		ResourceUtil.save(resource);
		// After the save, every edge's two ends must still lie in a resource, so no edge keeps a
		// view that left the diagram.
		for (Iterator i = diagram.getEdges().iterator(); i.hasNext();) {
			Edge edge = (Edge) i.next();
			assertTrue(edge.getSource().eResource() != null && edge.getTarget().eResource() != null);
		}
	}

	/**
	 * A structured node dropped on its own compartment changes nothing.
	 */
	@Test
	public void structuredNodeNotDroppedIntoItself() {
		StructuredActivityNode pack = (StructuredActivityNode) node(UML2Package.eINSTANCE.getStructuredActivityNode(), "Pack", null); //$NON-NLS-1$
		DiagramGraphicalViewer viewer = openDiagram();
		// Counts of edges and parts before the drop, compared after it to show the drop changed
		// nothing.
		int edges = ((IDiagramView) viewer.getContents().getModel()).getDiagram().getEdges().size();
		IGraphicalEditPart packPart = partOf(viewer, StructuredActivityNodeEditPart.class, pack);
		int views = partsOf(viewer, IGraphicalEditPart.class).size();
		DiagramEditor.drop(partOf(viewer, StructuredActivityCompartmentEditPart.class, pack), List.of(packPart), false);
		assertSame(activity, pack.getActivity());
		// The very same part object must remain, so the node's part was not rebuilt.
		assertSame(packPart, partOf(viewer, StructuredActivityNodeEditPart.class, pack));
		assertEquals(views, partsOf(viewer, IGraphicalEditPart.class).size());
		assertEquals(edges, ((IDiagramView) viewer.getContents().getModel()).getDiagram().getEdges().size());
	}

	/**
	 * A node added with Add UML on a partition is taken back, with its view, by the next Undo.
	 */
	@Test
	public void addedNodeUndone() {
		DiagramGraphicalViewer viewer = openDiagram();
		int nodes = activity.getNodes().size();
		// Adds an action node and its view through the Add UML entry, run on the shipping
		// partition's part.
		new CreateViewAndElementAction(null, UMLType.ACTION_NODE, null, "addUMLAddActionNode", "Action") //$NON-NLS-1$ //$NON-NLS-2$
			.run(partOf(viewer, PartitionEditPart.class, shipping));
		assertEquals(nodes + 1, activity.getNodes().size());
		CommandManager.getDefault().undo();
		assertEquals(nodes, activity.getNodes().size());
		// After undo the shipping part is left with one child, so the added node's part went with
		// the undo.
		assertEquals(1, partOf(viewer, PartitionEditPart.class, shipping).getChildren().size());
	}

	/**
	 * Add UML's pin entries add a pin, with its part, to a selected action, and nothing with a
	 * node that is no action selected.
	 */
	@Test
	public void pinsAddedToActionsOnly() {
		DiagramGraphicalViewer viewer = openDiagram();
		int nodes = activity.getNodes().size();
		CreateViewAndElementAction addPin = new CreateViewAndElementAction(null, UMLType.INPUT_PIN, null,
			"addUMLAddInputPin", "Input Pin"); //$NON-NLS-1$ //$NON-NLS-2$
		// A decision node is no action, so nothing is created and the activity keeps its node
		// count.
		addPin.run((IGraphicalEditPart) partsOf(viewer, DecisionNodeEditPart.class).get(0));
		assertEquals(null, addPin.getCreatedElement());
		assertEquals(nodes, activity.getNodes().size());
		// On an action, the new pin goes into check's inputs and gets a part of its own.
		addPin.run(partOf(viewer, ActionNodeEditPart.class, check));
		assertTrue(check.getInputs().contains(addPin.getCreatedElement()));
		assertNotNull(partOf(viewer, InputPinEditPart.class, addPin.getCreatedElement()));
	}

	/**
	 * A diagram opened again shows the flows that have no view yet; a node deleted through the
	 * editor takes its flows and their views with it.
	 */
	@Test
	public void flowsShownOnOpenAndDeletedWithTheirNode() {
		// The edge count after the first open is recorded, then every edge view is cleared to
		// stand for a diagram that shows no flows.
		Diagram diagram = ((IDiagramView) openDiagram().getContents().getModel()).getDiagram();
		int edges = diagram.getEdges().size();
		diagram.getEdges().clear();
		// Reopening through the persistence manager is expected to make the views of all the
		// cleared flows again.
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer(
			(IDiagramView) PersistenceManager.getSingleton().getView(diagram));
		assertEquals(edges, diagram.getEdges().size());
		// Deleting check through the editor is expected to remove receiveToCheck from the
		// activity, and to leave no edge view with a missing end.
		DiagramEditor.run(partOf(viewer, ActionNodeEditPart.class, check), new Request(RequestConstants.REQ_DELETE));
		assertEquals(null, receiveToCheck.getActivity());
		for (Iterator i = diagram.getEdges().iterator(); i.hasNext();) {
			Edge edge = (Edge) i.next();
			assertTrue(edge.getSource() != null && edge.getTarget() != null);
		}
	}

	/**
	 * A flow between two pins keeps its one view however often the activity's compartment refreshes.
	 */
	@Test
	public void flowBetweenPinsKeepsOneView() {
		DiagramGraphicalViewer viewer = openDiagram();
		// Found under the "Canonical" key that the compartment's policy is installed with.
		CanonicalEditPolicy canonical = (CanonicalEditPolicy) partOf(viewer, ActivityCompartmentEditPart.class, activity)
			.getEditPolicy("Canonical"); //$NON-NLS-1$
		// Refreshed twice, so a refresh that added a second view of a flow already shown would be
		// caught.
		canonical.refresh();
		canonical.refresh();
		// Counts the diagram's edges whose element is pinFlow; exactly one is expected.
		int views = 0;
		for (Iterator i = ((IDiagramView) viewer.getContents().getModel()).getDiagram().getEdges().iterator(); i.hasNext();) {
			views += ((Edge) i.next()).getElement() == pinFlow ? 1 : 0;
		}
		assertEquals(1, views);
	}

	/**
	 * A node's view left on the activity's compartment after the node moved into a structured
	 * node that belongs to no activity is deleted (the walk up the structured nodes ends).
	 */
	@Test
	public void viewOfNodeInLooseStructuredNodeDeleted() {
		DiagramGraphicalViewer viewer = openDiagram();
		IGraphicalEditPart compartment = partOf(viewer, ActivityCompartmentEditPart.class, activity);
		// The structured node sits at the resource's root with no activity, so a walk up its
		// owners never reaches an activity.
		StructuredActivityNode loose = (StructuredActivityNode) create(UML2Package.eINSTANCE.getStructuredActivityNode(),
			"Loose"); //$NON-NLS-1$
		resource.getContents().add(loose);
		Action inner = (Action) create(UML2Package.eINSTANCE.getCallOperationAction(), "Inner"); //$NON-NLS-1$
		loose.getContainedNodes().add(inner);
		// A view of the inner node made by hand on the activity's compartment, out of step with
		// where the node lives in the model.
		IView view = ViewService.getInstance().createNodeView(new EObjectAdapter(inner),
			(com.ibm.xtools.presentation.internal.view.IContainerView) compartment.getView(), null, -1, true);
		// A local subclass that only exposes the protected shouldDeleteView; its host must be set
		// to the compartment before the call.
		class Probe extends CanonicalActivityElementEditPolicy {

			boolean deletes(IView v) {
				return shouldDeleteView(v);
			}
		}
		Probe probe = new Probe();
		probe.setHost(compartment);
		assertTrue(probe.deletes(view));
	}
}
