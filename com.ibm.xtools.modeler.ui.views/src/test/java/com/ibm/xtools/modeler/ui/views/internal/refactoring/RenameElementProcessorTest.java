/*
 * Builds a model with an Integer type and the classes Customer and Order, where Order has a total
 * of type Integer. Customer owns an OCL constraint whose body names Order twice. The test runs the
 * rename steps by hand in the order they must follow: the processor's final conditions, loading
 * the participants, the participant's conditions, creating the participant's change, then
 * performing the processor's change and the participant's change. It checks that the class and
 * both mentions in the body now read Purchase.
 */
package com.ibm.xtools.modeler.ui.views.internal.refactoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * As the Model Explorer's Rename... runs it: the rename refactoring of a class, which the OCL
 * rename participant joins, renames the class and the constraints that name it.
 */
public class RenameElementProcessorTest {

	@TempDir
	File folder;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
	}

	/**
	 * Looks up the EClass by its name in the UML2 package and lets the factory create an instance
	 * of it.
	 */
	private static EObject create(String kind) {
		return UML2Factory.eINSTANCE.create((EClass) UML2Package.eINSTANCE.getEClassifier(kind));
	}

	@Test
	public void renamingAClassRewritesTheConstraintsThatNameIt() throws Exception {
		Resource resource = ResourceUtil.create(new File(folder, "Shop.emx").getPath(), UML2Package.eINSTANCE.getModel()); //$NON-NLS-1$
		Model model = (Model) resource.getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		// Gives total a type, so the comparison o.total >= 0 in the constraint body has an Integer
		// on its left side.
		PrimitiveType integer = (PrimitiveType) model.createOwnedMember((EClass) UML2Package.eINSTANCE.getEClassifier("PrimitiveType")); //$NON-NLS-1$
		integer.setName("Integer"); //$NON-NLS-1$
		Class customer = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		customer.setName("Customer"); //$NON-NLS-1$
		Class order = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		order.setName("Order"); //$NON-NLS-1$
		Property total = UML2Factory.eINSTANCE.createProperty();
		total.setName("total"); //$NON-NLS-1$
		total.setType(integer);
		order.getOwnedAttributes().add(total);
		Constraint constraint = (Constraint) create("Constraint"); //$NON-NLS-1$
		constraint.setName("paid"); //$NON-NLS-1$
		OpaqueExpression body = (OpaqueExpression) create("OpaqueExpression"); //$NON-NLS-1$
		body.setLanguage("OCL"); //$NON-NLS-1$
		body.setBody("Order.allInstances()->forAll(o : Order | o.total >= 0)"); //$NON-NLS-1$
		constraint.setSpecification(body);
		// The constraint sits on Customer rather than Order, so the rewrite has to reach
		// constraints outside the renamed class.
		customer.getOwnedRules().add(constraint);

		// the steps of the rename refactoring (which checks the workspace's files as well): the
		// participants that the processor loads check their conditions, then the processor's
		// change and theirs run
		RenameElementProcessor processor = new RenameElementProcessor(order, "Purchase"); //$NON-NLS-1$
		IProgressMonitor pm = new NullProgressMonitor();
		// The processor's status collects its findings, and the participant's findings are merged
		// into it below.
		RefactoringStatus status = processor.checkFinalConditions(pm, null);
		RefactoringParticipant[] participants = processor.loadParticipants(status, new SharableParticipants());
		// Exactly one participant is loaded: the OCL rename participant.
		assertEquals(1, participants.length);
		status.merge(participants[0].checkConditions(pm, null));
		// The status text serves as the failure message.
		assertTrue(status.isOK(), status.toString());
		// The participant's change is created before the processor's change runs, so while the
		// class is still named Order.
		Change participantChange = participants[0].createChange(pm);
		processor.createChange(pm).perform(pm);
		participantChange.perform(pm);

		assertEquals("Purchase", order.getName()); //$NON-NLS-1$
		// Both mentions of Order are replaced, and the variable o and the attribute total stay as
		// they were.
		assertEquals("Purchase.allInstances()->forAll(o : Purchase | o.total >= 0)", body.getBody()); //$NON-NLS-1$
		ResourceUtil.unload(resource);
	}
}
