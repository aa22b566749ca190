/*
 * Reverses an association's direction, treating an end the association does not own as navigable.
 * Each navigable end moves into the association's owned ends. Each other end is added to the
 * attributes of the type at the opposite end, using the helpers of AddNavigabilityCommand.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;

/**
 * Turns a one-way association around: the navigable end becomes not navigable and the other end
 * navigable.
 */
public class ChangeDirectionCommand
		extends ModelerModelCommand {

	private final Association association;

	public ChangeDirectionCommand(String label, Association association) {
		super(label, association);
		this.association = association;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Works on a copy of the member ends taken before any end moves.
		List ends = new ArrayList(association.getMemberEnds());
		List ownedEnds = AddNavigabilityCommand.ownedEndsOf(association);
		// Navigability is settled for every end before anything moves, so an end moved in the next
		// loop cannot be read as one that was owned all along.
		List navigable = new ArrayList();
		for (int i = 0; i < ends.size(); i++) {
			if (!ownedEnds.contains(ends.get(i)))
				navigable.add(ends.get(i));
		}
		// Example: if Order owns end c as an attribute and the association owns end o, then c goes
		// into the owned ends and o goes into the attributes of Customer.
		for (int i = 0; i < ends.size(); i++) {
			Property end = (Property) ends.get(i);
			if (navigable.contains(end))
				ownedEnds.add(end);
			else {
				List attributes = AddNavigabilityCommand.attributesOf(AddNavigabilityCommand.otherEnd(association, end).getType());
				// Where the opposite type has no owned attributes, the end stays where it is.
				if (attributes != null)
					attributes.add(end);
			}
		}
		return newOKCommandResult();
	}
}
