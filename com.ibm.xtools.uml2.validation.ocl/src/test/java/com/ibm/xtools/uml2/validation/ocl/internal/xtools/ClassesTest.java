package com.ibm.xtools.uml2.validation.ocl.internal.xtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.validation.ValidationService;
import com.ibm.xtools.tests.RegistryStarter;
import com.ibm.xtools.uml2.validation.ocl.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The validation service runs the constraint that plugin.xml registers on every UML
 * constraint of a model: package M with the class Customer (age, buy(amount) : Boolean), and the
 * profile Prof whose stereotype Entity has the attribute priority.
 */
public class ClassesTest {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	private Package model;

	private Profile profile;

	private org.eclipse.uml2.Class customer;

	private Operation buy;

	private Stereotype entity;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
	}

	private static EObject create(String kind, String name) {
		EObject result = UML2Factory.eINSTANCE.create((EClass) UML.getEClassifier(kind));
		((NamedElement) result).setName(name);
		return result;
	}

	private static Property attribute(EList owner, String name, Type type) {
		Property result = (Property) create("Property", name); //$NON-NLS-1$
		result.setType(type);
		owner.add(result);
		return result;
	}

	private static Constraint constraint(Namespace owner, String body, String language) {
		Constraint result = (Constraint) create("Constraint", "c"); //$NON-NLS-1$ //$NON-NLS-2$
		OpaqueExpression specification = (OpaqueExpression) create("OpaqueExpression", "e"); //$NON-NLS-1$ //$NON-NLS-2$
		specification.setBody(body);
		specification.setLanguage(language);
		result.setSpecification(specification);
		owner.getOwnedRules().add(result);
		return result;
	}

	@BeforeEach
	void buildModel() {
		model = (Package) create("Model", "M"); //$NON-NLS-1$ //$NON-NLS-2$
		new ResourceSetImpl().createResource(URI.createURI("m.uml2")).getContents().add(model); //$NON-NLS-1$
		Type integer = (Type) create("PrimitiveType", "Integer"); //$NON-NLS-1$ //$NON-NLS-2$
		Type bool = (Type) create("PrimitiveType", "Boolean"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().add(integer);
		model.getOwnedMembers().add(bool);
		customer = (org.eclipse.uml2.Class) create("Class", "Customer"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().add(customer);
		attribute(customer.getOwnedAttributes(), "age", integer); //$NON-NLS-1$
		buy = (Operation) create("Operation", "buy"); //$NON-NLS-1$ //$NON-NLS-2$
		customer.getOwnedOperations().add(buy);
		Parameter amount = buy.createOwnedParameter(UML.getParameter());
		amount.setName("amount"); //$NON-NLS-1$
		amount.setType(integer);
		Parameter result = buy.createOwnedParameter(UML.getParameter());
		result.setType(bool);
		result.setDirection(ParameterDirectionKind.RETURN_LITERAL);

		profile = (Profile) create("Profile", "Prof"); //$NON-NLS-1$ //$NON-NLS-2$
		model.eResource().getResourceSet().createResource(URI.createURI("prof.uml2")).getContents().add(profile); //$NON-NLS-1$
		entity = (Stereotype) profile.createOwnedMember((EClass) UML.getEClassifier("Stereotype")); //$NON-NLS-1$
		entity.setName("Entity"); //$NON-NLS-1$
		Type profileInteger = (Type) create("PrimitiveType", "Integer"); //$NON-NLS-1$ //$NON-NLS-2$
		profile.getOwnedMembers().add(profileInteger);
		attribute(entity.getOwnedAttributes(), "priority", profileInteger); //$NON-NLS-1$
		Extension extension = (Extension) profile.createOwnedMember((EClass) UML.getEClassifier("Extension")); //$NON-NLS-1$
		Property base = attribute(entity.getOwnedAttributes(), "base_Class", (Type) create("Class", "Class")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Property end = (Property) create("ExtensionEnd", "extension_Entity"); //$NON-NLS-1$ //$NON-NLS-2$
		end.setType(entity);
		((EList) extension.eGet(extension.eClass().getEStructuralFeature("ownedEnd"))).add(end); //$NON-NLS-1$
		extension.getMemberEnds().add(base);
		extension.getMemberEnds().add(end);
		profile.define();
		model.apply(profile);
		customer.applyStereotype(entity);
	}

	private List validate() {
		List result = new ArrayList(ValidationService.getInstance().validate(model));
		result.addAll(ValidationService.getInstance().validate(profile));
		return result;
	}

	private static List messages(List statuses) {
		List result = new ArrayList();
		for (Iterator it = statuses.iterator(); it.hasNext();) {
			result.add(((IStatus) it.next()).getMessage());
		}
		return result;
	}

	/**
	 * Good constraints of each kind pass: an invariant, a precondition, a postcondition, a body
	 * condition and a constraint of a stereotype; a constraint in another language is not read.
	 */
	@Test
	void passesAModelWhoseConstraintsParse() {
		constraint(customer, "self.age >= 0 and self.buy(1) implies true", "OCL"); //$NON-NLS-1$ //$NON-NLS-2$
		buy.getPreconditions().add(constraint(buy, "amount > 0", "ocl")); //$NON-NLS-1$ //$NON-NLS-2$
		buy.getPostconditions().add(constraint(buy, "result = (amount < self.age)", "OCL")); //$NON-NLS-1$ //$NON-NLS-2$
		buy.setBodyCondition(constraint(buy, "amount > self.age", "OCL")); //$NON-NLS-1$ //$NON-NLS-2$
		constraint(entity, "self.priority > 0", "OCL"); //$NON-NLS-1$ //$NON-NLS-2$
		constraint(customer, "this is not OCL", "English"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(new ArrayList(), messages(validate()));
	}

	/**
	 * A constraint that does not parse fails with the parser's error; so do a constraint whose
	 * context OCL cannot be written on and a constraint of an operation that is none of its pre-,
	 * post- or body conditions, with their messages.
	 */
	@Test
	void reportsTheErrorOfABadConstraint() {
		constraint(customer, "self.agee > 0", "OCL"); //$NON-NLS-1$ //$NON-NLS-2$
		List messages = messages(validate());
		assertEquals(1, messages.size(), messages.toString());
		assertTrue(((String) messages.get(0)).contains("agee"), messages.toString()); //$NON-NLS-1$

		model.getOwnedMembers().clear();
		model.getOwnedMembers().add(customer);
		customer.getOwnedRules().clear();
		Association association = (Association) create("Association", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().add(association);
		constraint(association, "true", "OCL"); //$NON-NLS-1$ //$NON-NLS-2$
		constraint(buy, "amount > 0", "OCL"); //$NON-NLS-1$ //$NON-NLS-2$
		messages = messages(validate());
		assertEquals(2, messages.size(), messages.toString());
		assertTrue(((String) messages.get(1)).contains(ResourceManager.getLocalizedString("ocl.syntax.badcontext"))); //$NON-NLS-1$
		assertTrue(((String) messages.get(0)).contains(ResourceManager.getLocalizedString("ocl.syntax.opercontext"))); //$NON-NLS-1$
	}
}
