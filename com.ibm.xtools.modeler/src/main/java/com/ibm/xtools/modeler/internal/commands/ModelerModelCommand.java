package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import org.eclipse.emf.ecore.EObject;

/**
 * A command of the modeler that changes a model: its work runs as a write action in an undo
 * interval with the command's label, and undoes as one.
 */
public abstract class ModelerModelCommand
		extends AbstractModelCommand {

	/**
	 * Creates the command with the label, on the element it changes.
	 */
	public ModelerModelCommand(String label, EObject affectedObject) {
		super(label, affectedObject);
	}
}
