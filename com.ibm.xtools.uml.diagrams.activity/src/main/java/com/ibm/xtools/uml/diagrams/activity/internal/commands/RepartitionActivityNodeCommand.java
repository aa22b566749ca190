/*
 * Takes an activity node out of its old partition, makes the new partition's activity own it, and
 * then adds it to the new partition. isExecutable requires only the node and the new partition, so
 * the old partition and the new container may be null. The result carries the new container, not
 * the node, so a caller gets back what it passed in.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityPartition;

/**
 * Moves an activity node from one partition (or none) into another; the node is owned by the
 * new partition's activity.
 */
public class RepartitionActivityNodeCommand
	extends UmlModelCommand {

	private final ActivityNode node;

	private final ActivityPartition newPartition;

	private final ActivityPartition oldPartition;

	private final EObject newContainer;

	/**
	 * Creates the command.
	 */
	public RepartitionActivityNodeCommand(String label, ActivityNode node, ActivityPartition newPartition,
			ActivityPartition oldPartition, EObject newContainer) {
		super(label, node);
		this.node = node;
		this.newPartition = newPartition;
		this.oldPartition = oldPartition;
		this.newContainer = newContainer;
	}

	public boolean isExecutable() {
		return node != null && newPartition != null;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// A null old partition means the node started in no partition, so there is nothing to
		// remove.
		if (oldPartition != null) {
			oldPartition.getContainedNodes().remove(node);
		}
		Activity activity = newPartition.getActivity();
		// When the new partition has no activity, ownership is left as it is, and only partition
		// membership changes.
		if (activity != null && node.getActivity() != activity) {
			EReference feature = MetaModelUtil.findFeature(activity.eClass(), node.eClass());
			((List) activity.eGet(feature)).add(node);
		}
		// The check keeps the node from being listed twice when it was already in the new
		// partition, for example when the old and new partitions are the same.
		if (!newPartition.getContainedNodes().contains(node)) {
			newPartition.getContainedNodes().add(node);
		}
		// This can be null, because the constructor accepts a null new container.
		return newOKCommandResult(newContainer);
	}
}
