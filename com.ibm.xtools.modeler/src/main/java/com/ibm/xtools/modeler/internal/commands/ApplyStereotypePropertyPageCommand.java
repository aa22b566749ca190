/*
 * Updates an element's stereotypes in one model command: it first unapplies each stereotype of the
 * remove list, then applies each stereotype of the apply list. Any stereotype already in the
 * wanted state is skipped.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

/**
 * Applies stereotypes to an element and takes others from it.
 */
public class ApplyStereotypePropertyPageCommand
		extends ModelerModelCommand {

	private final Element element;

	/**
	 * Both lists hold Stereotype objects, which the loops cast to that type.
	 */
	private final List toApply;

	private final List toRemove;

	public ApplyStereotypePropertyPageCommand(String label, Element element, List toApply, List toRemove) {
		super(label, element);
		this.element = element;
		this.toApply = toApply;
		this.toRemove = toRemove;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Removals run before applications, so a stereotype that appears in both lists ends up
		// applied.
		for (Iterator i = toRemove.iterator(); i.hasNext();) {
			Stereotype stereotype = (Stereotype) i.next();
			// The check makes a second entry of the same stereotype a no-op, because after the
			// first removal it is no longer applied.
			if (element.isApplied(stereotype))
				element.unapplyStereotype(stereotype);
		}
		for (Iterator i = toApply.iterator(); i.hasNext();) {
			Stereotype stereotype = (Stereotype) i.next();
			if (!element.isApplied(stereotype))
				element.applyStereotype(stereotype);
		}
		// The result is OK even when both lists are empty.
		return newOKCommandResult();
	}
}
