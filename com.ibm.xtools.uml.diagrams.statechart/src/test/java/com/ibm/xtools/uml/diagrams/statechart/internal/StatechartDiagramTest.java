/*
 * Builds a small state machine in memory, opens a statechart diagram of it and checks the views
 * and edit parts the diagram ends up with. setUp rebuilds the whole model before each test.
 * openDiagram creates the diagram view through the view service and wraps it in a viewer. partsOf
 * and partOf then find edit parts in that viewer's registry by class and by semantic element. Each
 * test opens its own viewer, and the second one also changes the model through a drop and a kind
 * change.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.presentation.internal.editor.DiagramEditor;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.tests.RegistryStarter;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.RegionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StateActionItemEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StateActivityNameEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StateEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StatechartDiagramEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.TransitionEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.TransitionEventListEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.TransitionLabelTextEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.StateView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.TransitionEventsLabelView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.TransitionLabelView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.TransitionKind;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A statechart diagram of a state machine made here: a composite state with entry, do and exit
 * activities and a region of two states, a transition with a trigger, a guard and an effect.
 */
public class StatechartDiagramTest {

	/**
	 * These fields are rebuilt by setUp before every test, so the trigger one test drops on step,
	 * or the kind it sets, never reaches another test.
	 */
	private StateMachine machine;

	private State idle;

	private State busy;

	private State working;

	private State waiting;

	private Transition start;

	private Transition step;

	@BeforeEach
	public void setUp() throws Exception {
		// The registry is started first, before any element is made or any diagram is opened.
		RegistryStarter.start();
		machine = (StateMachine) create(UML2Package.eINSTANCE.getStateMachine(), "Machine"); //$NON-NLS-1$
		// Region is looked up by name among the package's classifiers; create casts the result to
		// EClass.
		Region top = (Region) create(UML2Package.eINSTANCE.getEClassifier("Region"), "top"); //$NON-NLS-1$
		machine.getRegions().add(top);
		idle = state(top, "Idle"); //$NON-NLS-1$
		busy = state(top, "Busy"); //$NON-NLS-1$
		// Busy gets all three activities, so its activities compartment has one item of each kind.
		// It also gets an inner region, so its view counts as composite.
		busy.setEntry((Activity) create(UML2Package.eINSTANCE.getActivity(), "open")); //$NON-NLS-1$
		busy.setDoActivity((Activity) create(UML2Package.eINSTANCE.getActivity(), "run")); //$NON-NLS-1$
		busy.setExit((Activity) create(UML2Package.eINSTANCE.getActivity(), "close")); //$NON-NLS-1$
		Region inner = (Region) create(UML2Package.eINSTANCE.getEClassifier("Region"), "inner"); //$NON-NLS-1$
		busy.getRegions().add(inner);
		working = state(inner, "Working"); //$NON-NLS-1$
		waiting = state(inner, "Waiting"); //$NON-NLS-1$
		// start runs from Idle to Busy in the top region, with one trigger, a guard and an effect,
		// so its events list has two items. step stays inside Busy's region and has none.
		start = transition(top, idle, busy, "start"); //$NON-NLS-1$
		start.getTriggers().add(create(UML2Package.eINSTANCE.getEClassifier("AnyTrigger"), "go")); //$NON-NLS-1$ //$NON-NLS-2$
		Constraint guard = (Constraint) create(UML2Package.eINSTANCE.getEClassifier("Constraint"), "ready"); //$NON-NLS-1$
		// The guard's body is built directly by the factory rather than through create, so it gets
		// no name, only the body text ready.
		OpaqueExpression body = (OpaqueExpression) UML2Factory.eINSTANCE.create((EClass) UML2Package.eINSTANCE.getEClassifier("OpaqueExpression"));
		body.setBody("ready"); //$NON-NLS-1$
		guard.setSpecification(body);
		start.setGuard(guard);
		start.setEffect((Activity) create(UML2Package.eINSTANCE.getActivity(), "log")); //$NON-NLS-1$
		step = transition(inner, working, waiting, "step"); //$NON-NLS-1$
	}

	/**
	 * The EClass must be of a NamedElement kind, since the new element is cast to NamedElement
	 * before it is named.
	 */
	private static NamedElement create(Object eClass, String name) {
		NamedElement element = (NamedElement) UML2Factory.eINSTANCE.create((EClass) eClass);
		element.setName(name);
		return element;
	}

	private static State state(Region region, String name) {
		State state = (State) create(UML2Package.eINSTANCE.getState(), name);
		// Each state is added to its region at once, so the subvertices keep call order: Idle
		// before Busy, and Working before Waiting.
		region.getSubvertices().add(state);
		return state;
	}

	private static Transition transition(Region region, State source, State target, String name) {
		Transition transition = (Transition) create(UML2Package.eINSTANCE.getTransition(), name);
		// The given region owns the transition, and its source and target are set after it is
		// added.
		region.getTransitions().add(transition);
		transition.setSource(source);
		transition.setTarget(target);
		return transition;
	}

	private static DiagramGraphicalViewer openDiagram(StateMachine machine) {
		// The diagram is made for the machine with the statechart kind and persisted set to true;
		// the view provider gives a StatechartDiagramView only for a StateMachine with that kind.
		IDiagramView diagramView = ViewService.getInstance().createDiagramView(new EObjectAdapter(machine),
			UMLDiagramKind.STATECHART_LITERAL.toString(), true);
		return new DiagramGraphicalViewer(diagramView);
	}

	private static List partsOf(DiagramGraphicalViewer viewer, Class kind) {
		List result = new ArrayList();
		// Every part in the registry is scanned, and the result's order is whatever order the
		// registry's values give.
		for (Iterator i = viewer.getEditPartRegistry().values().iterator(); i.hasNext();) {
			Object part = i.next();
			if (kind.isInstance(part)) {
				result.add(part);
			}
		}
		return result;
	}

	private static IGraphicalEditPart partOf(DiagramGraphicalViewer viewer, Class kind, Object element) {
		for (Iterator i = partsOf(viewer, kind).iterator(); i.hasNext();) {
			IGraphicalEditPart part = (IGraphicalEditPart) i.next();
			// Elements are compared by identity: the first part of the kind whose semantic element
			// is that very object is returned, or null when none is.
			if (part.resolveSemanticElement() == element) {
				return part;
			}
		}
		return null;
	}

	/**
	 * The composite state's view holds its image, name, activities and region; its entry, do
	 * and exit activities are items of its activities compartment, in that order; its region
	 * shows the inner states and their transition.
	 */
	@Test
	public void compositeStateViews() {
		DiagramGraphicalViewer viewer = openDiagram(machine);
		assertTrue(viewer.getContents() instanceof StatechartDiagramEditPart);
		// Busy's part is the StateEditPart whose semantic element is busy; its view must hold the
		// image, name, activities and region children checked next.
		StateEditPart busyPart = (StateEditPart) partOf(viewer, StateEditPart.class, busy);
		StateView busyView = (StateView) busyPart.getView();
		assertTrue(busyView.isComposite());
		assertNotNull(busyView.getChildBySemanticHint("ImageCompartment")); //$NON-NLS-1$
		assertNotNull(busyView.getChildBySemanticHint("Name")); //$NON-NLS-1$
		IView activities = busyView.getChildBySemanticHint("Activities"); //$NON-NLS-1$
		List items = new ArrayList();
		// Items are read from the edit-part tree rather than the view tree, so this also checks
		// that StateActivityItem views map to StateActivityNameEditPart.
		for (Iterator i = busyPart.getChildBySemanticHint("Activities").getChildren().iterator(); i.hasNext();) { //$NON-NLS-1$
			IGraphicalEditPart item = (IGraphicalEditPart) i.next();
			assertTrue(item instanceof StateActivityNameEditPart);
			items.add(item.resolveSemanticElement());
		}
		assertNotNull(activities);
		// Order matters: the items must be entry, do, exit, the same as the activity policy's
		// array, which here is open, run, close.
		assertEquals(List.of(busy.getEntry(), busy.getDoActivity(), busy.getExit()), items);
		// The Region compartment must resolve to Busy's inner region, and the parts of Working and
		// Waiting must be its children, not the diagram's.
		RegionCompartmentEditPart region = (RegionCompartmentEditPart) busyPart.getChildBySemanticHint("Region"); //$NON-NLS-1$
		assertSame(busy.getRegions().get(0), region.resolveSemanticElement());
		assertSame(region, partOf(viewer, StateEditPart.class, working).getParent());
		assertSame(region, partOf(viewer, StateEditPart.class, waiting).getParent());
		assertNotNull(partOf(viewer, TransitionEditPart.class, step));
		// Idle has no region, so its view must not be composite.
		assertFalse(((StateView) partOf(viewer, StateEditPart.class, idle).getView()).isComposite());
	}

	/**
	 * The transition's label holds its stereotype and its text; its events label, placed below
	 * it, lists its trigger and its effect, and is hidden for a transition with neither (until a
	 * trigger is dropped on it in the diagram editor); an internal transition is hidden.
	 */
	@Test
	public void transitionLabelsAndTriggerList() {
		DiagramGraphicalViewer viewer = openDiagram(machine);
		TransitionEditPart startPart = (TransitionEditPart) partOf(viewer, TransitionEditPart.class, start);
		assertTrue(startPart.getFigure().isVisible());
		// TransitionView created this label under its hint; the label must hold a Stereotype child
		// and a TransitionLabel child, which is also its primary child.
		IView label = startPart.getView().getChildBySemanticHint("TransitionLabelCompartment"); //$NON-NLS-1$
		assertTrue(label instanceof TransitionLabelView);
		assertNotNull(label.getChildBySemanticHint("Stereotype")); //$NON-NLS-1$
		assertSame(label.getChildBySemanticHint("TransitionLabel"), ((TransitionLabelView) label).getPrimaryChild()); //$NON-NLS-1$
		assertNotNull(partOf(viewer, TransitionLabelTextEditPart.class, start));
		IView events = startPart.getView().getChildBySemanticHint("TransitionEventsCompartment"); //$NON-NLS-1$
		assertTrue(events instanceof TransitionEventsLabelView);
		// The events label's layout constraint is read as notation Bounds, and its Y must be 20.
		assertEquals(20, ((Bounds) events.getNotationView().getLayoutConstraint()).getY());

		// The events list of start must hold its one trigger and then its effect, both shown with
		// StateActionItemEditPart, the class the edit-part provider maps TransitionEventItem to.
		TransitionEventListEditPart list = (TransitionEventListEditPart) partOf(viewer, TransitionEventListEditPart.class, start);
		List items = new ArrayList();
		for (Iterator i = list.getChildren().iterator(); i.hasNext();) {
			IGraphicalEditPart item = (IGraphicalEditPart) i.next();
			assertTrue(item instanceof StateActionItemEditPart);
			items.add(item.resolveSemanticElement());
		}
		assertEquals(List.of(start.getTriggers().get(0), start.getEffect()), items);
		assertTrue(list.getFigure().isVisible());
		// step has neither a trigger nor an effect, so its list figure must be hidden.
		assertFalse(partOf(viewer, TransitionEventListEditPart.class, step).getFigure().isVisible());

		Trigger more = (Trigger) create(UML2Package.eINSTANCE.getEClassifier("AnyTrigger"), "again"); //$NON-NLS-1$ //$NON-NLS-2$
		// After the drop, step must own exactly the dropped trigger, and its events list must show
		// it as the first item and become visible.
		DiagramEditor.drop(partOf(viewer, TransitionEditPart.class, step), List.of(more), false);
		assertEquals(List.of(more), step.getTriggers());
		IGraphicalEditPart stepList = partOf(viewer, TransitionEventListEditPart.class, step);
		assertTrue(stepList.getFigure().isVisible());
		assertSame(more, ((IGraphicalEditPart) stepList.getChildren().get(0)).resolveSemanticElement());

		// Once step is made an internal transition, the figure of its connector part must be
		// hidden.
		step.setKind(TransitionKind.INTERNAL_LITERAL);
		assertFalse(partOf(viewer, TransitionEditPart.class, step).getFigure().isVisible());
	}
}
