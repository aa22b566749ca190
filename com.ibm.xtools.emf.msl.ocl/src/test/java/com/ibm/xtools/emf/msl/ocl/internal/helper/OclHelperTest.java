package com.ibm.xtools.emf.msl.ocl.internal.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import antlr.ANTLRException;

import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.tests.RegistryStarter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.NamedElement;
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
 * The OCL helpers of both types on a small UML model: package M (subpackage sub) with the
 * classes Customer (age, email, buy(amount, item) : Boolean) and sub::Order (total), an
 * association Customer.orders / Order.customer, and the stereotype Prof::Entity applied to Customer.
 */
public class OclHelperTest {

	static final UML2Package UML = UML2Package.eINSTANCE;

	private Package model;

	private org.eclipse.uml2.Class customer;

	private org.eclipse.uml2.Class order;

	private Operation buy;

	private Stereotype entity;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
	}

	static EObject create(String kind, String name) {
		EObject result = UML2Factory.eINSTANCE.create((EClass) UML.getEClassifier(kind));
		((NamedElement) result).setName(name);
		return result;
	}

	static Property attribute(EList owner, String name, Type type) {
		Property result = (Property) create("Property", name); //$NON-NLS-1$
		result.setType(type);
		owner.add(result);
		return result;
	}

	@BeforeEach
	void buildModel() {
		model = (Package) create("Model", "M"); //$NON-NLS-1$ //$NON-NLS-2$
		Resource resource = new ResourceSetImpl().createResource(URI.createURI("test.uml2")); //$NON-NLS-1$
		resource.getContents().add(model);
		Type integer = (Type) create("PrimitiveType", "Integer"); //$NON-NLS-1$ //$NON-NLS-2$
		Type string = (Type) create("PrimitiveType", "String"); //$NON-NLS-1$ //$NON-NLS-2$
		Type real = (Type) create("PrimitiveType", "Real"); //$NON-NLS-1$ //$NON-NLS-2$
		Type bool = (Type) create("PrimitiveType", "Boolean"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().addAll(Arrays.asList(new Type[] {integer, string, real, bool}));
		customer = (org.eclipse.uml2.Class) create("Class", "Customer"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().add(customer);
		Package sub = (Package) create("Package", "sub"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().add(sub);
		order = (org.eclipse.uml2.Class) create("Class", "Order"); //$NON-NLS-1$ //$NON-NLS-2$
		sub.getOwnedMembers().add(order);
		attribute(customer.getOwnedAttributes(), "age", integer); //$NON-NLS-1$
		attribute(customer.getOwnedAttributes(), "email", string); //$NON-NLS-1$
		attribute(order.getOwnedAttributes(), "total", real); //$NON-NLS-1$
		buy = (Operation) create("Operation", "buy"); //$NON-NLS-1$ //$NON-NLS-2$
		customer.getOwnedOperations().add(buy);
		parameter(buy, "amount", integer, ParameterDirectionKind.IN_LITERAL); //$NON-NLS-1$
		parameter(buy, "item", order, ParameterDirectionKind.IN_LITERAL); //$NON-NLS-1$
		parameter(buy, "return", bool, ParameterDirectionKind.RETURN_LITERAL); //$NON-NLS-1$
		Association association = (Association) create("Association", "places"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().add(association);
		Property orders = attribute(ownedEnds(association), "orders", order); //$NON-NLS-1$
		orders.setUpperBound(-1);
		Property buyer = attribute(ownedEnds(association), "customer", customer); //$NON-NLS-1$
		association.getMemberEnds().add(orders);
		association.getMemberEnds().add(buyer);
		entity = applyEntity(model, customer);
	}

	static EList ownedEnds(Association association) {
		return (EList) association.eGet(association.eClass().getEStructuralFeature("ownedEnd")); //$NON-NLS-1$
	}

	static void parameter(Operation operation, String name, Type type, ParameterDirectionKind direction) {
		Parameter parameter = operation.createOwnedParameter(UML.getParameter());
		parameter.setName(name);
		parameter.setType(type);
		parameter.setDirection(direction);
	}

	/** Defines the profile Prof with the stereotype Entity (priority : Integer) and applies it. */
	static Stereotype applyEntity(Package model, org.eclipse.uml2.Class element) {
		Profile profile = (Profile) create("Profile", "Prof"); //$NON-NLS-1$ //$NON-NLS-2$
		model.eResource().getResourceSet().createResource(URI.createURI("prof.uml2")).getContents().add(profile); //$NON-NLS-1$
		Stereotype entity = (Stereotype) profile.createOwnedMember((EClass) UML.getEClassifier("Stereotype")); //$NON-NLS-1$
		entity.setName("Entity");
		Type integer = (Type) create("PrimitiveType", "Integer"); //$NON-NLS-1$ //$NON-NLS-2$
		profile.getOwnedMembers().add(integer);
		attribute(entity.getOwnedAttributes(), "priority", integer); //$NON-NLS-1$
		Extension extension = (Extension) profile.createOwnedMember((EClass) UML.getEClassifier("Extension")); //$NON-NLS-1$
		Property base = attribute(entity.getOwnedAttributes(), "base_Class", (Type) create("Class", "Class")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Property end = (Property) create("ExtensionEnd", "extension_Entity"); //$NON-NLS-1$ //$NON-NLS-2$
		end.setType(entity);
		ownedEnds(extension).add(end);
		extension.getMemberEnds().add(base);
		extension.getMemberEnds().add(end);
		profile.define();
		model.apply(profile);
		element.applyStereotype(entity);
		return entity;
	}

	private static IOclHelper helper(OclHelperType type, EObject context) {
		IOclHelper helper = OCLHelperUtil.createOclHelper(type);
		helper.setContext(context);
		return helper;
	}

	private static Set names(List choices, OclChoiceKind kind) {
		Set result = new HashSet();
		for (Iterator it = choices.iterator(); it.hasNext();) {
			OclChoice choice = (OclChoice) it.next();
			if (kind == null || choice.getKind() == kind) {
				result.add(choice.getName());
			}
		}
		return result;
	}

	/**
	 * The metamodel helper evaluates on the UML element itself: navigation, collections and their
	 * iterators, let, if, type tests and allInstances through the extent of the element's model.
	 */
	@Test
	void evaluatesOnTheMetamodel() {
		IOclHelper helper = helper(OclHelperType.METAMODEL, customer);
		assertEquals("Customer", helper.evaluate(customer, "self.name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Integer.valueOf(2), helper.evaluate(customer, "self.ownedAttribute->size()")); //$NON-NLS-1$
		assertEquals(Boolean.TRUE, helper.evaluate(customer,
			"self.ownedAttribute->select(a | a.name = 'age')->size() = 1 and not self.isAbstract")); //$NON-NLS-1$
		assertEquals(Arrays.asList("amount", "item", "return"), helper.evaluate(customer, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"self.ownedOperation->collect(o | o.ownedParameter)->collect(p | p.name)")); //$NON-NLS-1$
		assertEquals(Integer.valueOf(9), helper.evaluate(customer, "let n : String = self.name in n.size() + 1")); //$NON-NLS-1$
		assertEquals("big", helper.evaluate(customer, //$NON-NLS-1$
			"if self.ownedAttribute->exists(a | a.name.size() > 3) then 'big' else 'small' endif")); //$NON-NLS-1$
		assertEquals(Boolean.TRUE, helper.evaluate(customer, "self.oclIsKindOf(Classifier) and not self.oclIsTypeOf(Classifier)")); //$NON-NLS-1$
		assertEquals(Boolean.TRUE, helper.evaluate(customer, "Class.allInstances()->includes(self)")); //$NON-NLS-1$
		assertEquals(Boolean.TRUE, helper.evaluate(customer,
			"Class.allInstances()->select(c | c.ownedAttribute->forAll(a | a.name <> 'total'))->excludes(self.ownedAttribute->first().type)")); //$NON-NLS-1$
		assertEquals(Double.valueOf(2.5), helper.evaluate(customer, "Set{1, 2, 3}->collect(i | i * 2)->sum() / 4.8 * 1")); //$NON-NLS-1$
	}

	/**
	 * A stereotyped element is handed to the metamodel helper as a pseudo element (as the OCL
	 * editor does): its metaclass's features and its stereotype's properties are both there.
	 */
	@Test
	void evaluatesOnAStereotypedElement() {
		customer.setValue(entity, "priority", Integer.valueOf(3)); //$NON-NLS-1$
		EObject pseudo = MSLUtil.getMetaModel(customer).getUserModelOclUtil().createPseudoStereotypedEModelElement(customer,
			customer.getAppliedStereotypes());
		assertEquals(Integer.valueOf(5), helper(OclHelperType.METAMODEL, pseudo).evaluate(pseudo,
			"self.priority + self.ownedAttribute->size()")); //$NON-NLS-1$
		assertTrue(names(helper(OclHelperType.METAMODEL, pseudo).getSyntaxHelp("self."), null).containsAll( //$NON-NLS-1$
			Arrays.asList("priority", "ownedOperation"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The user-model helper reads Customer as a type: its attributes, association ends and
	 * operation parameters, and the classes of M::sub by path.
	 */
	@Test
	void parsesConstraintsOnTheUserModel() {
		assertNotNull(helper(OclHelperType.USERMODEL, customer).createInvariant(
			"self.age >= 0 and self.orders->forAll(o : M::sub::Order | o.total > 0.0)")); //$NON-NLS-1$
		assertNotNull(helper(OclHelperType.USERMODEL, customer).createInvariant(
			"let first : M::sub::Order = self.orders->first() in first.customer = self")); //$NON-NLS-1$
		assertNotNull(helper(OclHelperType.USERMODEL, customer).createPrecondition(buy, "amount > 0 and item.total < 100")); //$NON-NLS-1$
		assertNotNull(helper(OclHelperType.USERMODEL, customer).createPostcondition(buy,
			"result implies self.orders@pre->excludes(item) and self.orders->includes(item)")); //$NON-NLS-1$
		assertNotNull(helper(OclHelperType.USERMODEL, customer).createBodyCondition(buy, "amount > self.age")); //$NON-NLS-1$
		assertEquals(Integer.valueOf(7), helper(OclHelperType.USERMODEL, customer).evaluate(customer, "1 + 2 * 3")); //$NON-NLS-1$
		assertEquals(Boolean.TRUE, helper(OclHelperType.USERMODEL, customer).evaluate(customer,
			"M::sub::Order.allInstances()->isEmpty()")); //$NON-NLS-1$
		// the packages registered for the paths are gone after the call
		assertFalse(EPackage.Registry.INSTANCE.containsKey("http://M/sub")); //$NON-NLS-1$
	}

	/**
	 * Syntax help after "self.", after "->", inside an iterator and after a package path, for both
	 * helper types.
	 */
	@Test
	void givesSyntaxHelp() {
		List choices = helper(OclHelperType.METAMODEL, customer).getSyntaxHelp("self."); //$NON-NLS-1$
		assertTrue(names(choices, OclChoiceKind.STRUCTURAL_FEATURE).containsAll(Arrays.asList("name", "ownedAttribute"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(names(choices, OclChoiceKind.BEHAVIORAL_FEATURE).contains("oclIsKindOf")); //$NON-NLS-1$
		assertTrue(names(helper(OclHelperType.METAMODEL, customer).getSyntaxHelp("self.ownedAttribute->"), null) //$NON-NLS-1$
			.containsAll(Arrays.asList("select", "size", "forAll"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(names(helper(OclHelperType.METAMODEL, customer).getSyntaxHelp(
			"self.ownedAttribute->select(a | a.type."), null).contains("name")); //$NON-NLS-1$ //$NON-NLS-2$

		List user = helper(OclHelperType.USERMODEL, customer).getSyntaxHelp("self.orders->forAll(o | o."); //$NON-NLS-1$
		assertEquals(new HashSet(Arrays.asList("total", "customer")), names(user, OclChoiceKind.STRUCTURAL_FEATURE)); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(names(helper(OclHelperType.USERMODEL, customer).getSyntaxHelp("self."), OclChoiceKind.BEHAVIORAL_FEATURE) //$NON-NLS-1$
			.contains("buy")); //$NON-NLS-1$
		assertEquals(new HashSet(Arrays.asList("Order")), //$NON-NLS-1$
			names(helper(OclHelperType.USERMODEL, customer).getSyntaxHelp("self.oclIsKindOf(M::sub::"), OclChoiceKind.CLASSIFIER)); //$NON-NLS-1$
		assertEquals(Arrays.asList("item"), //$NON-NLS-1$
			Arrays.asList(names(helper(OclHelperType.USERMODEL, customer).getSyntaxHelp(buy, "ite"), null).stream() //$NON-NLS-1$
				.filter(n -> "item".equals(n)).toArray())); //$NON-NLS-1$
	}

	/**
	 * The error paths: a text that is not OCL (its position told), a feature the context does not have, a type that
	 * does not exist, and a context the user-model helper does not take.
	 */
	@Test
	void reportsErrors() {
		RuntimeException syntax = assertThrows(RuntimeException.class,
			() -> helper(OclHelperType.USERMODEL, customer).createInvariant("self.age >")); //$NON-NLS-1$
		assertInstanceOf(ANTLRException.class, syntax.getCause());
		// the message tells the position once
		assertEquals(2, syntax.getMessage().split("\\d+:\\d+:", -1).length, syntax.getMessage()); //$NON-NLS-1$
		RuntimeException feature = assertThrows(RuntimeException.class,
			() -> helper(OclHelperType.METAMODEL, customer).evaluate(customer, "self.agee")); //$NON-NLS-1$
		assertTrue(feature.getMessage().contains("agee"), feature.getMessage()); //$NON-NLS-1$
		RuntimeException parameter = assertThrows(RuntimeException.class,
			() -> helper(OclHelperType.USERMODEL, customer).createPrecondition(buy, "amont > 0")); //$NON-NLS-1$
		assertTrue(parameter.getMessage().contains("amont"), parameter.getMessage()); //$NON-NLS-1$
		RuntimeException type = assertThrows(RuntimeException.class,
			() -> helper(OclHelperType.USERMODEL, customer).createInvariant("self.oclIsKindOf(M::sub::Invoice)")); //$NON-NLS-1$
		assertTrue(type.getMessage().contains("M::sub::Invoice"), type.getMessage()); //$NON-NLS-1$
		assertThrows(UnsupportedOperationException.class,
			() -> OCLHelperUtil.createOclHelper(OclHelperType.USERMODEL).setContext(UML.getClass_()));
		assertEquals(0, helper(OclHelperType.METAMODEL, customer).getSyntaxHelp("self.nothing.").size()); //$NON-NLS-1$
	}
}
