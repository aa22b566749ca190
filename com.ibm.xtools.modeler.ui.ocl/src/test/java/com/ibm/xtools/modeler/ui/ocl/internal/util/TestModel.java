/*
 * Builds a small UML model inside a new resource, taking the resource's first root as the Model.
 * The constructor works in a fixed order: primitive types, then classes, then attributes, then the
 * operation, then its parameters. The helpers append to containment lists, so the order of calls
 * is also the order of the members. parameter() always adds to buy, so it only works after buy has
 * been assigned. constraint() only adds an OCL rule to a namespace; making it a precondition is
 * left to the caller.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.util;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.io.File;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;

/**
 * A small UML model of the tests, a model of the editing domain: Shop::Customer with age
 * (Integer) and email (String), buy(amount : Integer, item : Integer) : Boolean, and Shop::Order
 * with total (Integer).
 */
public class TestModel {

	public final Model model;

	public final org.eclipse.uml2.Class customer;

	public final org.eclipse.uml2.Class order;

	public final Property age;

	public final Operation buy;

	public final Parameter amount;

	public TestModel(File folder) {
		Resource resource = ResourceUtil.create(new File(folder, "Shop.emx").getPath(), //$NON-NLS-1$
			UML2Package.eINSTANCE.getModel());
		// ResourceUtil.create is given the Model metaclass, and the cast relies on the resource's
		// first content being that model.
		model = (Model) resource.getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		// The primitive types are owned by the model, so the attribute and parameter types resolve
		// inside the same resource.
		Type integer = (Type) create("PrimitiveType", "Integer", model); //$NON-NLS-1$ //$NON-NLS-2$
		Type string = (Type) create("PrimitiveType", "String", model); //$NON-NLS-1$ //$NON-NLS-2$
		Type bool = (Type) create("PrimitiveType", "Boolean", model); //$NON-NLS-1$ //$NON-NLS-2$
		customer = (org.eclipse.uml2.Class) create("Class", "Customer", model); //$NON-NLS-1$ //$NON-NLS-2$
		order = (org.eclipse.uml2.Class) create("Class", "Order", model); //$NON-NLS-1$ //$NON-NLS-2$
		age = attribute(customer, "age", integer); //$NON-NLS-1$
		attribute(customer, "email", string); //$NON-NLS-1$
		attribute(order, "total", integer); //$NON-NLS-1$
		// The operation is built directly because create() adds to a package's owned members,
		// while buy must be owned by the class.
		buy = (Operation) UML2Factory.eINSTANCE.create(UML2Package.eINSTANCE.getOperation());
		buy.setName("buy"); //$NON-NLS-1$
		customer.getOwnedOperations().add(buy);
		// The parameters are appended in this order: amount, item, then the Boolean return.
		amount = parameter("amount", integer, ParameterDirectionKind.IN_LITERAL); //$NON-NLS-1$
		parameter("item", integer, ParameterDirectionKind.IN_LITERAL); //$NON-NLS-1$
		parameter("return", bool, ParameterDirectionKind.RETURN_LITERAL); //$NON-NLS-1$
	}

	/**
	 * kind is a UML2 metaclass name, such as "PrimitiveType" or "Class", looked up in UML2Package,
	 * and the new element is added to the owner's owned members.
	 */
	private static NamedElement create(String kind, String name, org.eclipse.uml2.Package owner) {
		NamedElement result = (NamedElement) UML2Factory.eINSTANCE
			.create((EClass) UML2Package.eINSTANCE.getEClassifier(kind));
		result.setName(name);
		owner.getOwnedMembers().add(result);
		return result;
	}

	/**
	 * Appending to owned attributes makes age and email Customer's two attributes, in that order,
	 * which the size test counts.
	 */
	private static Property attribute(org.eclipse.uml2.Class owner, String name, Type type) {
		Property result = (Property) UML2Factory.eINSTANCE.create(UML2Package.eINSTANCE.getProperty());
		result.setName(name);
		result.setType(type);
		owner.getOwnedAttributes().add(result);
		return result;
	}

	/**
	 * Not static, since every parameter goes to the buy field.
	 */
	private Parameter parameter(String name, Type type, ParameterDirectionKind direction) {
		Parameter result = (Parameter) UML2Factory.eINSTANCE.create(UML2Package.eINSTANCE.getParameter());
		result.setName(name);
		result.setType(type);
		result.setDirection(direction);
		buy.getOwnedParameters().add(result);
		return result;
	}

	/**
	 * @return a new OCL constraint of the namespace with the body
	 */
	public static Constraint constraint(Namespace owner, String name, String body) {
		Constraint result = (Constraint) UML2Factory.eINSTANCE.create((EClass) UML2Package.eINSTANCE.getEClassifier("Constraint")); //$NON-NLS-1$
		result.setName(name);
		OpaqueExpression spec = (OpaqueExpression) UML2Factory.eINSTANCE
			.create((EClass) UML2Package.eINSTANCE.getEClassifier("OpaqueExpression")); //$NON-NLS-1$
		// The language is "OCL", and the body is stored as given, which is where OclManagerTest
		// reads it back with getBody.
		spec.setLanguage("OCL"); //$NON-NLS-1$
		spec.setBody(body);
		result.setSpecification(spec);
		// The constraint is only an owned rule here; it counts as a precondition only if the
		// caller also adds it to the operation's preconditions.
		owner.getOwnedRules().add(result);
		return result;
	}
}
