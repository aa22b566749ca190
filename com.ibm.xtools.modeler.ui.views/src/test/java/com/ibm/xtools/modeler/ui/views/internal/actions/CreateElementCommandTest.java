/*
 * Runs CreateElementCommand through the shared CommandManager on files in a temporary folder, then
 * saves with saveUnlessOpen, unloads and reloads from disk, so every assertion reads what was
 * saved. Passing a null page skips saveUnlessOpen's open-editor check, so the save always happens.
 */
package com.ibm.xtools.modeler.ui.views.internal.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.views.internal.wizards.NewUMLModelWizard;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.tests.RegistryStarter;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.io.File;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Add UML commands of the Model Explorer on a model made by the New UML Model wizard and on a
 * profile: each kind lands in its owner's containment with a unique name, saved with the model,
 * and undoes as one.
 */
public class CreateElementCommandTest {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	@TempDir
	File folder;

	/**
	 * Uses the base name as the command label too, and returns the result's value without looking
	 * at its status, so callers rely on the command succeeding.
	 */
	private static NamedElement add(EObject owner, EClass kind, String base) {
		return (NamedElement) CommandManager.getDefault()
			.execute(new CreateElementCommand(base, owner, kind, base))
			.getReturnValue();
	}

	@Test
	public void eachKindIsAddedWithAUniqueNameAndSaved() {
		String path = new File(folder, "Shop.emx").getPath(); //$NON-NLS-1$
		Model model = NewUMLModelWizard.createModel(path, "Shop"); //$NON-NLS-1$
		add(model, UML.getPackage(), "Package"); //$NON-NLS-1$
		// This element becomes Class1; the next add finds Class1 taken among the model's members,
		// so uniqueName moves on to Class2.
		org.eclipse.uml2.Class first = (org.eclipse.uml2.Class) add(model, UML.getClass_(), "Class"); //$NON-NLS-1$
		add(model, UML.getClass_(), "Class"); //$NON-NLS-1$
		Interface api = (Interface) add(model, UML.getInterface(), "Interface"); //$NON-NLS-1$
		add(model, UML.getEnumeration(), "Enumeration"); //$NON-NLS-1$
		add(first, UML.getProperty(), "Attribute"); //$NON-NLS-1$
		add(first, UML.getOperation(), "Operation"); //$NON-NLS-1$
		add(api, UML.getOperation(), "Operation"); //$NON-NLS-1$
		add(api, UML.getProperty(), "Attribute"); //$NON-NLS-1$
		// The undo is expected to revert only the last command, the interface's attribute, which
		// the assertion just below confirms while the earlier additions stay.
		CommandManager.getDefault().undo();
		assertTrue(api.getOwnedAttributes().isEmpty());
		// Any element of the model works here, because saveUnlessOpen goes from it to its resource
		// and saves the whole model.
		AddUMLMenu.saveUnlessOpen(first, null);
		ResourceUtil.unload(model.eResource());

		Model read = (Model) ResourceUtil.getFirstRoot(ResourceUtil.load(path));
		assertEquals("Shop", read.getName()); //$NON-NLS-1$
		// Members come back in insertion order, and each kind numbers from 1 on its own because
		// uniqueName compares whole names, so Package1 never blocks Class1.
		assertEquals("[Package1, Class1, Class2, Interface1, Enumeration1]", names(read.getOwnedMembers())); //$NON-NLS-1$
		org.eclipse.uml2.Class class1 = (org.eclipse.uml2.Class) member(read.getOwnedMembers(), "Class1"); //$NON-NLS-1$
		assertEquals("[Attribute1]", names(class1.getOwnedAttributes())); //$NON-NLS-1$
		assertEquals("[Operation1]", names(class1.getOwnedOperations())); //$NON-NLS-1$
		Interface interface1 = (Interface) member(read.getOwnedMembers(), "Interface1"); //$NON-NLS-1$
		assertEquals("[Operation1]", names(interface1.getOwnedOperations())); //$NON-NLS-1$
		// The undone attribute was never saved, so the reloaded interface has none while its
		// Operation1 remains.
		assertTrue(interface1.getOwnedAttributes().isEmpty());
		ResourceUtil.unload(read.eResource());
	}

	@Test
	public void aStereotypeIsAddedToAProfileAndTakesAnAttribute() {
		String path = new File(folder, "Tags.epx").getPath(); //$NON-NLS-1$
		Resource resource = ResourceUtil.create(path, UML.getProfile());
		Profile profile = (Profile) ResourceUtil.getFirstRoot(resource);
		profile.setName("Tags"); //$NON-NLS-1$
		Stereotype stereotype = (Stereotype) add(profile, (EClass) UML.getEClassifier("Stereotype"), "Stereotype"); //$NON-NLS-1$ //$NON-NLS-2$
		add(stereotype, UML.getProperty(), "Attribute"); //$NON-NLS-1$
		AddUMLMenu.saveUnlessOpen(stereotype, null);
		ResourceUtil.unload(resource);

		Profile read = (Profile) ResourceUtil.getFirstRoot(ResourceUtil.load(path));
		Stereotype stereotype1 = (Stereotype) member(read.getOwnedMembers(), "Stereotype1"); //$NON-NLS-1$
		assertEquals("[Attribute1]", names(stereotype1.getOwnedAttributes())); //$NON-NLS-1$
		ResourceUtil.unload(read.eResource());
	}

	@Test
	public void activityAndStatechartDiagramsAreMadeWithTheirBehaviours() throws Exception {
		RegistryStarter.start();
		String path = new File(folder, "Flows.emx").getPath(); //$NON-NLS-1$
		Model model = NewUMLModelWizard.createModel(path, "Flows"); //$NON-NLS-1$
		org.eclipse.uml2.Class owner = (org.eclipse.uml2.Class) add(model, UML.getClass_(), "Class"); //$NON-NLS-1$
		// The activity goes straight into the model and the state machine into Class1, so the two
		// diagrams have different owners but share one annotation on the model.
		CommandManager.getDefault().execute(new CreateElementCommand("Activity Diagram", model, UML.getActivity(), //$NON-NLS-1$
			"Activity", UMLDiagramKind.ACTIVITY_LITERAL.toString())); //$NON-NLS-1$
		CommandManager.getDefault().execute(new CreateElementCommand("Statechart Diagram", owner, //$NON-NLS-1$
			UML.getStateMachine(), "StateMachine", UMLDiagramKind.STATECHART_LITERAL.toString())); //$NON-NLS-1$
		AddUMLMenu.saveUnlessOpen(model, null);
		ResourceUtil.unload(model.eResource());

		Model read = (Model) ResourceUtil.getFirstRoot(ResourceUtil.load(path));
		// The first diagram command creates the uml2.diagrams annotation and the second reuses it,
		// so the diagrams sit in execution order: activity at 0, statechart at 1.
		java.util.List diagrams = read.getEAnnotation("uml2.diagrams").getContents(); //$NON-NLS-1$
		Diagram activity = (Diagram) diagrams.get(0);
		Diagram statechart = (Diagram) diagrams.get(1);
		assertEquals("Activity", activity.getType()); //$NON-NLS-1$
		assertSame(member(read.getOwnedMembers(), "Activity1"), activity.getElement()); //$NON-NLS-1$
		// The test expects the saved activity diagram to hold child views, not just an empty
		// diagram.
		assertFalse(activity.getChildren().isEmpty());
		StateMachine machine = (StateMachine) statechart.getElement();
		assertEquals("Statechart", statechart.getType()); //$NON-NLS-1$
		// The command names each diagram after its element, so this diagram carries the state
		// machine's generated name.
		assertEquals("StateMachine1", statechart.getName()); //$NON-NLS-1$
		assertSame(member(read.getOwnedMembers(), "Class1"), machine.eContainer()); //$NON-NLS-1$
		// The command gives each new state machine exactly one region before making its diagram.
		assertEquals(1, machine.getRegions().size());
		ResourceUtil.unload(read.eResource());
	}

	/**
	 * Returns null when no element has the name; every element is cast to NamedElement, so the
	 * list must hold only named elements.
	 */
	private static NamedElement member(java.util.List elements, String name) {
		for (Object element : elements)
			if (name.equals(((NamedElement) element).getName()))
				return (NamedElement) element;
		return null;
	}

	/**
	 * Builds the List.toString form, such as [Class1, Class2], that the assertions compare
	 * against.
	 */
	private static String names(java.util.List elements) {
		java.util.List names = new java.util.ArrayList();
		for (Object element : elements)
			names.add(((NamedElement) element).getName());
		return names.toString();
	}
}
