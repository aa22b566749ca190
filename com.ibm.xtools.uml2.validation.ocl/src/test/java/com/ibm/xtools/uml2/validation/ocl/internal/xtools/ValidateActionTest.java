/*
 * Builds a UML model in memory, binds its resource to the workspace file p/m.emx, adds one good
 * and one bad OCL constraint, and runs the validate action on that resource. The test then checks
 * the problem markers on the file, mends the bad constraint and validates again. It expects the
 * second run to report no failures and to leave no marker.
 */
package com.ibm.xtools.uml2.validation.ocl.internal.xtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.validation.internal.ui.ValidateActionDelegate;
import com.ibm.xtools.ras.impord.TestWorkspace;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;

/**
 * As the program starts it: Validate on the model file p/m.emx (model M, class Customer with
 * the attribute age) marks the file with the error of its bad OCL constraint, and not its good
 * one; validating again after the constraint is mended clears the marker.
 */
class ValidateActionTest {

	/**
	 * Looks up the EClass by its UML2 metaclass name; kind must name a concrete NamedElement
	 * subclass, or the lookup or the casts fail.
	 */
	private static NamedElement create(String kind, String name) {
		NamedElement result = (NamedElement) UML2Factory.eINSTANCE.create((EClass) UML2Package.eINSTANCE.getEClassifier(kind));
		result.setName(name);
		return result;
	}

	/**
	 * Returns the specification rather than the constraint, so the test can later change the body
	 * in place and validate the same constraint again.
	 */
	private static OpaqueExpression constraint(org.eclipse.uml2.Class owner, String body) {
		Constraint result = (Constraint) create("Constraint", "c"); //$NON-NLS-1$ //$NON-NLS-2$
		OpaqueExpression specification = (OpaqueExpression) create("OpaqueExpression", "e"); //$NON-NLS-1$ //$NON-NLS-2$
		specification.setBody(body);
		specification.setLanguage("OCL"); //$NON-NLS-1$
		result.setSpecification(specification);
		owner.getOwnedRules().add(result);
		return specification;
	}

	@Test
	void marksTheFailedConstraintsOnTheModelFile()
		throws Exception {
		// The workspace must be running before projects, files and markers can be created.
		TestWorkspace.start();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("p"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		IFile file = project.getFile("m.emx"); //$NON-NLS-1$
		// The file is created empty only so that markers have a workspace resource to land on; the
		// model is never saved into it.
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		Model model = (Model) create("Model", "M"); //$NON-NLS-1$ //$NON-NLS-2$
		// The platform resource URI ties the in-memory resource to the IFile, which is how the
		// action's markers end up on file.
		Resource resource = new ResourceSetImpl().createResource(URI.createPlatformResourceURI("p/m.emx", true)); //$NON-NLS-1$
		resource.getContents().add(model);
		Type integer = (Type) create("PrimitiveType", "Integer"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().add(integer);
		org.eclipse.uml2.Class customer = (org.eclipse.uml2.Class) create("Class", "Customer"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getOwnedMembers().add(customer);
		Property age = (Property) create("Property", "age"); //$NON-NLS-1$ //$NON-NLS-2$
		age.setType(integer);
		customer.getOwnedAttributes().add(age);
		constraint(customer, "self.age >= 0"); //$NON-NLS-1$
		// Customer has no attribute agee, so only this constraint should fail, and its message is
		// expected to name agee.
		OpaqueExpression bad = constraint(customer, "self.agee > 0"); //$NON-NLS-1$

		// One failed status is expected: the good constraint adds none.
		assertEquals(1, ValidateActionDelegate.validate(resource).size());
		IMarker[] markers = file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
		assertEquals(1, markers.length);
		assertTrue(((String) markers[0].getAttribute(IMarker.MESSAGE)).contains("agee"), (String) markers[0].getAttribute(IMarker.MESSAGE)); //$NON-NLS-1$
		// The default of -1 makes a marker with no severity fail this check instead of matching.
		assertEquals(IMarker.SEVERITY_ERROR, markers[0].getAttribute(IMarker.SEVERITY, -1));

		// After this fix both constraints parse, so the second run should return nothing and the
		// earlier marker should be gone.
		bad.setBody("self.age > 0"); //$NON-NLS-1$
		assertEquals(0, ValidateActionDelegate.validate(resource).size());
		assertEquals(0, file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length);
	}
}
