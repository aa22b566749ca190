// Stands in for the host's model services layer core command that destroys elements.
package com.ibm.xtools.msl.core.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Destroys elements: each is taken from its model with its contents and every reference to them.
 */
public class DestroyEObjectCommand extends AbstractModelCommand {

	private final List elements;

	/**
	 * Creates the command that destroys the elements.
	 */
	public DestroyEObjectCommand(String label, List elements) {
		super(label, elements.isEmpty() ? null : (EObject) elements.get(0));
		this.elements = new ArrayList(elements);
	}

	/**
	 * Creates the command that destroys the element.
	 */
	public DestroyEObjectCommand(String label, EObject element) {
		this(label, Collections.singletonList(element));
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		for (Iterator i = elements.iterator(); i.hasNext();) {
			EObjectUtil.destroy((EObject) i.next());
		}
		return newOKCommandResult();
	}
}
