/*
 * Runs as a modeler command on the association: it adds the given end to the list of owned ends
 * that AddNavigabilityCommand.ownedEndsOf returns for the association, unless the end is already
 * there, and then reports success.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Makes an end of an association not navigable: the association owns the end.
 */
public class RemoveNavigabilityCommand
		extends ModelerModelCommand {

	private final Association association;

	private final Property end;

	public RemoveNavigabilityCommand(String label, Association association, Property end) {
		super(label, association);
		this.association = association;
		this.end = end;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		List ownedEnds = AddNavigabilityCommand.ownedEndsOf(association);
		// The contains check means that running the command on an end that is already owned leaves
		// the list as it is, so the end is never listed twice.
		if (!ownedEnds.contains(end)) {
			ownedEnds.add(end);
		}
		return newOKCommandResult();
	}
}
