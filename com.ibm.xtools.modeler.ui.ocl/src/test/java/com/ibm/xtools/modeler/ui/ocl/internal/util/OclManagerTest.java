/*
 * Each test builds an OclDocument whose context is the Customer class of a fresh TestModel and
 * passes it to the shared OclManager instance. The document is then parsed, evaluated or asked for
 * completion choices. The registry is started once for the whole class, before any model is built.
 * A parse failure counts as any thrown exception, so these tests check whether parsing succeeds,
 * not what error it gives.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.ocl.internal.helper.OclChoice;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.Constraint;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The OCL manager parses, evaluates and offers choices for OCL documents on a small model.
 */
public class OclManagerTest {

	/**
	 * JUnit gives each test its own folder, and the model's resource path is placed under it.
	 */
	@TempDir
	File folder;

	private TestModel shop;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
	}

	@BeforeEach
	void buildModel() {
		// A new model per test keeps the precondition that one test adds to buy from leaking into
		// the others.
		shop = new TestModel(folder);
	}

	@Test
	public void parsesAnInvariantAndRefusesABadExpression() {
		OclDocument doc = new OclDocument("self.age >= 0 and self.email <> ''", shop.customer, //$NON-NLS-1$
			OclHelperType.USERMODEL);
		// No constraint has been set on the document, so its kind is the invariant kind.
		assertSame(OclDocument.CK_INVARIANT, doc.getConstraintKind());
		assertNotNull(OclManager.getInstance().parse(doc));

		OclDocument bad = new OclDocument("self.agee >= 0", shop.customer, OclHelperType.USERMODEL); //$NON-NLS-1$
		// Customer has no feature "agee", so parsing must throw.
		assertThrows(Exception.class, () -> OclManager.getInstance().parse(bad));
	}

	@Test
	public void parsesAPreconditionWithTheOperationsParameters() {
		Constraint pre = TestModel.constraint(shop.buy, "positive", "amount > 0"); //$NON-NLS-1$ //$NON-NLS-2$
		shop.buy.getPreconditions().add(pre);
		OclDocument doc = new OclDocument(((org.eclipse.uml2.OpaqueExpression) pre.getSpecification()).getBody(),
			shop.customer, OclHelperType.USERMODEL);
		// Attaching the precondition changes the kind and brings buy's parameters into scope,
		// which is why "amount" parses here but not in the invariant below.
		doc.setConstraint(pre);
		assertSame(OclDocument.CK_PRECONDITION, doc.getConstraintKind());
		assertNotNull(OclManager.getInstance().parse(doc));

		// as an invariant of the class, the parameter is unknown
		OclDocument invariant = new OclDocument("amount > 0", shop.customer, OclHelperType.USERMODEL); //$NON-NLS-1$
		assertThrows(Exception.class, () -> OclManager.getInstance().parse(invariant));
	}

	@Test
	public void evaluatesOnTheMetamodel() {
		// With METAMODEL, self is the UML Class element itself, so self.name is "Customer" and the
		// result is "Customer!".
		OclDocument doc = new OclDocument("self.name.concat('!')", shop.customer, OclHelperType.METAMODEL); //$NON-NLS-1$
		assertEquals("Customer!", OclManager.getInstance().evaluate(doc)); //$NON-NLS-1$
		OclDocument size = new OclDocument("self.ownedAttribute->size()", shop.customer, OclHelperType.METAMODEL); //$NON-NLS-1$
		// ownedAttribute holds age and email, so the size is 2, returned as an Integer.
		assertEquals(Integer.valueOf(2), OclManager.getInstance().evaluate(size));
	}

	@Test
	public void offersTheFeaturesOfTheContextAfterSelf() {
		OclDocument doc = new OclDocument("self.", shop.customer, OclHelperType.USERMODEL); //$NON-NLS-1$
		List names = new ArrayList();
		// The raw iterator's elements are cast to OclChoice to read their names.
		for (Iterator i = OclManager.getInstance().getContextSensitiveChoice(doc).iterator(); i.hasNext();) {
			names.add(((OclChoice) i.next()).getName());
		}
		assertTrue(names.contains("age"), names.toString()); //$NON-NLS-1$
		assertTrue(names.contains("email"), names.toString()); //$NON-NLS-1$
		assertTrue(names.contains("buy"), names.toString()); //$NON-NLS-1$
		// total belongs to Order, so it must not be offered after "self." on Customer, while buy
		// shows that operations are offered too.
		assertFalse(names.contains("total"), names.toString()); //$NON-NLS-1$
	}

	@Test
	public void constraintKindsListEveryKind() {
		List values = OclDocument.CK_BODY.getValues();
		assertEquals(5, values.size());
		assertFalse(values.contains(null));
		// The list is indexed by the kind's int constant, so the order of getValues follows those
		// constants.
		assertSame(OclDocument.CK_POSTCONDITION, values.get(OclDocument.ConstraintKind.POSTCONDITION));
	}
}
