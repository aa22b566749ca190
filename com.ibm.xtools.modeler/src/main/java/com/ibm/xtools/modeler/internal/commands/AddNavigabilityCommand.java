package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

/**
 * Makes an end of an association navigable: the end moves from the association to the classifier
 * at the other end, as its attribute.
 */
public class AddNavigabilityCommand
		extends ModelerModelCommand {

	private final Association association;

	private final Property end;

	public AddNavigabilityCommand(String label, Association association, Property end) {
		super(label, association);
		this.association = association;
		this.end = end;
	}

	/**
	 * @return the other end of the binary association, or null
	 */
	static Property otherEnd(Association association, Property end) {
		List ends = association.getMemberEnds();
		for (int i = 0; i < ends.size(); i++) {
			if (ends.get(i) != end)
				return (Property) ends.get(i);
		}
		return null;
	}

	/**
	 * @return the attributes of the type, where it has some
	 */
	static List attributesOf(Type type) {
		EStructuralFeature attributes = type == null ? null : type.eClass().getEStructuralFeature("ownedAttribute"); //$NON-NLS-1$
		return attributes == null ? null : (List) type.eGet(attributes);
	}

	/**
	 * @return the ends the association owns
	 */
	static List ownedEndsOf(Association association) {
		return (List) association.eGet(association.eClass().getEStructuralFeature("ownedEnd")); //$NON-NLS-1$
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Property other = otherEnd(association, end);
		List attributes = attributesOf(other == null ? null : other.getType());
		if (attributes == null)
			return newCancelledCommandResult();
		if (!attributes.contains(end)) {
			ownedEndsOf(association).remove(end);
			attributes.add(end);
		}
		return newOKCommandResult();
	}
}
