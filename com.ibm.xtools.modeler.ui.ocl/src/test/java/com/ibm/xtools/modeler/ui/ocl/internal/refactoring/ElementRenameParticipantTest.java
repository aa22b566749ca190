/*
 * Drives ElementRenameParticipant outside the refactoring UI. A minimal RenameProcessor stub is
 * passed to initialize together with the element and its new name. The conditions are then
 * checked, the participant's change is performed, and only after that is the element renamed. The
 * extension registry is started once, and a fresh TestModel in a temporary folder is built before
 * each test. The constraint bodies are then read back as opaque expression text.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.refactoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.modeler.ui.ocl.internal.util.TestModel;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.OpaqueExpression;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Renaming an element rewrites the OCL constraints that name it, and only those names.
 */
public class ElementRenameParticipantTest {

	@TempDir
	File folder;

	private TestModel shop;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
	}

	@BeforeEach
	void buildModel() {
		shop = new TestModel(folder);
	}

	/** The rename refactoring's processor, as the refactoring UI hands it to its participants. */
	private static final class Processor extends RenameProcessor {

		/**
		 * Every method of the stub returns a fixed empty or accepting value; the test uses it only
		 * as the processor handed to initialize.
		 */
		public Object[] getElements() {
			return new Object[0];
		}

		public String getIdentifier() {
			return "test"; //$NON-NLS-1$
		}

		public String getProcessorName() {
			return "test"; //$NON-NLS-1$
		}

		public boolean isApplicable() {
			return true;
		}

		public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
			return new RefactoringStatus();
		}

		public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context) {
			return new RefactoringStatus();
		}

		public Change createChange(IProgressMonitor pm) {
			return null;
		}

		public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants shared) {
			return new RefactoringParticipant[0];
		}
	}

	/** Renames the element as the refactoring does: the participant's change, then the name. */
	private static void rename(NamedElement element, String newName) throws Exception {
		ElementRenameParticipant participant = new ElementRenameParticipant();
		// The true argument of RenameArguments asks for references to be updated; initialize must
		// accept the element for the participant to take part.
		assertTrue(participant.initialize(new Processor(), element, new RenameArguments(newName, true)));
		IProgressMonitor pm = new NullProgressMonitor();
		// The conditions are checked with a null context, and they must hold before the change is
		// created.
		assertTrue(participant.checkConditions(pm, null).isOK());
		participant.createChange(pm).perform(pm);
		element.setName(newName);
	}

	private static String body(Constraint constraint) {
		// Expects the specification to be an OpaqueExpression; any other kind fails with a
		// ClassCastException.
		return ((OpaqueExpression) constraint.getSpecification()).getBody();
	}

	@Test
	public void renamingAnAttributeRewritesTheConstraintsThatNameIt() throws Exception {
		Constraint adult = TestModel.constraint(shop.customer, "adult", "self.age >= 18 and self.email <> ''"); //$NON-NLS-1$ //$NON-NLS-2$
		// "age" appears here only after "--", inside an OCL comment, and this body must come
		// through unchanged.
		Constraint other = TestModel.constraint(shop.order, "paid", "self.total > 0 -- no age here"); //$NON-NLS-1$ //$NON-NLS-2$

		rename(shop.age, "years"); //$NON-NLS-1$

		// Only the attribute reference is rewritten; self.email and the empty string literal stay
		// as they were.
		assertEquals("self.years >= 18 and self.email <> ''", body(adult)); //$NON-NLS-1$
		assertEquals("self.total > 0 -- no age here", body(other)); //$NON-NLS-1$
	}

	@Test
	public void renamingAParameterLeavesTheOtherParameters() throws Exception {
		Constraint pre = TestModel.constraint(shop.buy, "valid", "amount > 0 and item > amount"); //$NON-NLS-1$ //$NON-NLS-2$
		// The constraint is also registered as a precondition of buy. Both uses of amount must
		// change, while item stays as it is.
		shop.buy.getPreconditions().add(pre);

		rename(shop.amount, "quantity"); //$NON-NLS-1$

		assertEquals("quantity > 0 and item > quantity", body(pre)); //$NON-NLS-1$
		// Confirms that no occurrence of the old parameter name is left anywhere in the body.
		assertFalse(body(pre).contains("amount")); //$NON-NLS-1$
	}
}
