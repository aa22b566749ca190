/*
 * Wraps a UML2 operation so callers can make sure it has a parameter with a given name, type and
 * direction. The parameter comes from ensureExistenceOfElement over the operation's owned
 * parameters, with a factory that creates a new owned parameter when one is needed.
 */
package com.ibm.xtools.patterns.framework.uml2.adapters;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

public class Operation
    extends AbstractElement {

	private final org.eclipse.uml2.Operation wrappedOperation;

	Operation(org.eclipse.uml2.Operation wrappedOperation) {
		this.wrappedOperation = wrappedOperation;
	}
	
	public Parameter ensureParameter(Type type, ParameterDirectionKind directionKind) {
		return ensureParameter("", type, directionKind); //$NON-NLS-1$
	}
	
	public Parameter ensureParameter(String name, final Type type, final ParameterDirectionKind directionKind) {
		List /*Parameter*/ parameters = wrappedOperation.getOwnedParameters();
		Parameter parameter = (Parameter) ensureExistenceOfElement(parameters, name, new ElementFactory() {
			public EObject create() {
				return wrappedOperation.createOwnedParameter(UML2Package.eINSTANCE.getParameter());
			}
		});
		// Name, type and direction are written even when an existing parameter is returned, so a
		// reused parameter takes on the requested type and direction.
		parameter.setName(name);
		parameter.setType(type);
		parameter.setDirection(directionKind);
		return parameter;
	}
	
}
