// Stands in for the host's UML core (com.ibm.xtools.uml.core).
package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

/**
 * A command that changes a UML model.
 */
public abstract class UmlModelCommand extends AbstractModelCommand {

	/** Creates the command. */
	protected UmlModelCommand(String label, EObject affectedObject) {
		super(label, affectedObject);
	}
}
