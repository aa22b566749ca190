// Stands in for the host's UML core command that creates a feature of a class.
package com.ibm.xtools.uml.core.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;

/**
 * Creates a feature (an operation or an attribute) of the kind given in a class.
 */
public class CreateFeatureCommand extends AbstractModelCommand {

	private final org.eclipse.uml2.Class owner;

	private final EClass kind;

	/**
	 * Creates the command.
	 */
	public CreateFeatureCommand(String label, org.eclipse.uml2.Class owner, EClass kind) {
		super(label, owner);
		this.owner = owner;
		this.kind = kind;
	}

	/**
	 * Creates the feature; its result's value is the feature.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EObject feature = UML2Factory.eINSTANCE.create(kind);
		if (UML2Package.eINSTANCE.getOperation().isSuperTypeOf(kind)) {
			owner.getOwnedOperations().add(feature);
		} else {
			owner.getOwnedAttributes().add(feature);
		}
		return newOKCommandResult(feature);
	}
}
