/*
 * Detaches an activity node from every partition that lists it and, if the node is not already
 * owned by the given container, adds it to that container. The node is added through the
 * containment feature that MetaModelUtil.findFeature finds for the container's metaclass and the
 * node's metaclass. isExecutable and doExecute run the same lookup, so a command that reports
 * executable has that feature when it runs.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityPartition;

/**
 * Moves an activity node out of its partitions into a container (an activity or a structured
 * node).
 */
public class MoveActivityNodeCommand
	extends UmlModelCommand {

	/** The type of the move requests. */
	public static final String MOVE = "move"; //$NON-NLS-1$

	private final ActivityNode node;

	private final EObject container;

	/**
	 * Creates the command.
	 */
	public MoveActivityNodeCommand(String label, ActivityNode node, EObject container) {
		super(label, node);
		this.node = node;
		this.container = container;
	}

	public boolean isExecutable() {
		return node != null && container != null
			&& MetaModelUtil.findFeature(container.eClass(), node.eClass()) != null;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Iterates a copy because each removal from a partition can change the node's own
		// partition list, and iterating that list directly could then fail.
		List partitions = new ArrayList(node.getInPartitions());
		for (Iterator i = partitions.iterator(); i.hasNext();) {
			((ActivityPartition) i.next()).getContainedNodes().remove(node);
		}
		// A node already owned by the container only loses its partitions; it is not added a
		// second time to the same list.
		if (node.eContainer() != container) {
			EReference feature = MetaModelUtil.findFeature(container.eClass(), node.eClass());
			((List) container.eGet(feature)).add(node);
		}
		// The result carries the moved node.
		return newOKCommandResult(node);
	}
}
