package com.ibm.xtools.emf.query.ocl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.ocl.conditions.OclConstraintCondition;
import com.ibm.xtools.emf.query.ocl.internal.OclQueryHelper;
import com.ibm.xtools.emf.query.ocl.internal.util.OclConditionUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * OCL conditions select the elements of a UML model, and the query helper runs OCL filters,
 * statements and expressions under a root. The model: package p with the classes A (attributes
 * x, y) and B (attribute z).
 */
public class OclQueryHelperTest {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	private Package p;

	private org.eclipse.uml2.Class a;

	private org.eclipse.uml2.Class b;

	private static EObject create(String kind, String name) {
		EObject result = UML2Factory.eINSTANCE.create((EClass) UML.getEClassifier(kind));
		((NamedElement) result).setName(name);
		return result;
	}

	private static org.eclipse.uml2.Class umlClass(Package owner, String name, String[] attributes) {
		org.eclipse.uml2.Class result = (org.eclipse.uml2.Class) create("Class", name); //$NON-NLS-1$
		owner.getOwnedMembers().add(result);
		for (int i = 0; i < attributes.length; i++) {
			result.getOwnedAttributes().add(create("Property", attributes[i])); //$NON-NLS-1$
		}
		return result;
	}

	@BeforeEach
	void buildModel() {
		p = (Package) create("Package", "p"); //$NON-NLS-1$ //$NON-NLS-2$
		a = umlClass(p, "A", new String[] {"x", "y"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b = umlClass(p, "B", new String[] {"z"}); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A condition holds for the objects of its context class for which the expression is true;
	 * objects of other classes are not taken to the expression.
	 */
	@Test
	void selectsTheElementsThatSatisfyTheConstraint() throws Exception {
		OclConstraintCondition condition = new OclConstraintCondition("self.ownedAttribute->size() > 1", //$NON-NLS-1$
			UML.getClass_(), new EStructuralFeatureValueGetter());
		assertTrue(condition.isSatisfied(a));
		assertFalse(condition.isSatisfied(b));
		assertFalse(condition.isSatisfied(p));
		assertEquals(Collections.singleton(a), new OclQueryHelper().executeQueryUsingOclFilter(p, UML.getClass_(),
			"self.ownedAttribute->exists(q | q.name = 'y')", new NullProgressMonitor())); //$NON-NLS-1$
		assertEquals(new HashSet(Arrays.asList(a, b)), new OclQueryHelper().executeQueryUsingOclFilter(p,
			(EClass) UML.getEClassifier("Property"), "self.name <> 'x'", new NullProgressMonitor()).stream() //$NON-NLS-1$ //$NON-NLS-2$
			.map(q -> ((Property) q).eContainer()).collect(java.util.stream.Collectors.toSet()));
	}

	/**
	 * A statement's value becomes a set (a collection copied, a single value wrapped), an
	 * expression's value is returned as it is.
	 */
	@Test
	void runsStatementsAndExpressions() throws Exception {
		OclQueryHelper helper = new OclQueryHelper();
		assertEquals(new HashSet(Arrays.asList(a, b)), helper.executeOclStatement(p, UML.getPackage(),
			"self.ownedMember->select(m | m.oclIsKindOf(Class))", null)); //$NON-NLS-1$
		assertEquals(Collections.singleton("p"), helper.executeOclStatement(p, UML.getPackage(), "self.name", null)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Arrays.asList("x", "y"), helper.evaluate(a, "self.ownedAttribute.name", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * A text that is not OCL, or names a feature the context class does not have, is an invalid
	 * OCL expression.
	 */
	@Test
	void rejectsInvalidExpressions() {
		assertThrows(InvalidOclExpressionException.class, () -> new OclQueryHelper().executeQueryUsingOclFilter(p,
			UML.getClass_(), "self.ownedAttribute->size( > 1", new NullProgressMonitor())); //$NON-NLS-1$
		InvalidOclExpressionException unknown = assertThrows(InvalidOclExpressionException.class,
			() -> new OclQueryHelper().evaluate(a, "self.attributes", null)); //$NON-NLS-1$
		assertTrue(unknown.getCause().getMessage().contains("attributes"), unknown.getCause().getMessage()); //$NON-NLS-1$
	}

	/**
	 * A condition's parse error tells where it is once.
	 */
	@Test
	void conditionErrorTellsItsPositionOnce() {
		String message = assertThrows(IllegalArgumentException.class,
			() -> OclConditionUtil.makeOclQuery("levl > 1", UML.getClass_())).getMessage(); //$NON-NLS-1$
		assertEquals(2, message.split("\\d+:\\d+:", -1).length, message); //$NON-NLS-1$
	}
}
