/*
 * Reconnects an activity edge to a new source node, a new target node, or both, inside one model
 * command. When the source changes, doExecute detaches the edge from the old source's outgoing
 * list and from every partition and group of the old source. It then adds the edge to those of the
 * new source, sets the new source and places the edge in the new source's structured node or
 * activity. A target change only updates the old target's incoming list and the edge's target. The
 * fields are nulled after one run, so isExecutable then reports false.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.Pin;
import org.eclipse.uml2.StructuredActivityNode;

public class ReorientActivityEdgeCommand extends UmlModelCommand {

	ActivityEdge _edge;

	ActivityNode _src;

	ActivityNode _tgt;

	public ReorientActivityEdgeCommand(String label, ActivityEdge edge,
			ActivityNode src, ActivityNode tgt) {
		super(label, edge);
		_edge = edge;
		_src = src;
		_tgt = tgt;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// A null source, or one equal to the edge's current source, leaves the whole source side
		// untouched.
		if (getSourceNode() != null
				&& !getSourceNode().equals(getEdge().getSource())) {
			// The current source is resolved first because it may be a proxy, and the outgoing
			// list must be that of the loaded node.
			ActivityNode oldSrc = ((ActivityNode) ProxyUtil
					.resolve((InternalEObject) getEdge().getSource()));

			oldSrc.getOutgoings().remove(getEdge());

			// Remove the edge from the partitions and groups of the old source.
			List references = new ArrayList();
			// Partitions and groups go into one list because both are treated as ActivityGroup,
			// whose contained edges must lose or gain the edge.
			references.addAll(oldSrc.getInPartitions());
			references.addAll(oldSrc.getInGroups());
			for (Iterator refs = references.iterator(); refs.hasNext();) {
				ActivityGroup grp = (ActivityGroup) refs.next();
				grp.getContainedEdges().remove(getEdge());
			}

			// Add the edge to the containers of the new source
			references.clear();
			references.addAll(getSourceNode().getInPartitions());
			references.addAll(getSourceNode().getInGroups());
			for (Iterator refs = references.iterator(); refs.hasNext();) {
				ActivityGroup grp = (ActivityGroup) refs.next();
				grp.getContainedEdges().add(getEdge());
			}
			
			//Set the new source.
			getEdge().setSource(getSourceNode());
			
			//Set the edge's activity container.
			StructuredActivityNode san = getSourceNode().getInStructuredNode();
			// A structured node takes precedence: when the new source sits in one, the edge is
			// placed there and its activity is not set here.
			if (san != null) {
				getEdge().setInStructuredNode(san);
			} else {
				Activity activity = getSourceNode().getActivity();
				// A pin may have no activity of its own, so for a pin owned by an action the
				// action's activity is used; if none is found the edge keeps its current activity.
				if (activity == null && (getSourceNode() instanceof Pin)
						&& (getSourceNode().eContainer() instanceof Action)) {
					activity = ((Action) getSourceNode().eContainer())
							.getActivity();
				}
				if (activity != null) {
					getEdge().setActivity(activity);
				}
			}

		}

		if (getTargetNode() != null
				&& !getTargetNode().equals(getEdge().getTarget())) {
			// first, resolve the oldtgt in case it's a proxy
			InternalEObject oldTrgProxy = (InternalEObject) getEdge()
					.getTarget();
			// The old target is resolved like the old source, but on this side no partitions or
			// groups are updated.
			ActivityNode oldTgt = (ActivityNode) ProxyUtil
					.resolve(oldTrgProxy);
			oldTgt.getIncomings().remove(getEdge());
			getEdge().setTarget(getTargetNode());
		}

		// Clearing the references makes isExecutable return false, so the same instance cannot run
		// twice.
		_edge = null;
		_src = null;
		_tgt = null;
		return newOKCommandResult();
	}

	protected final ActivityEdge getEdge() {
		return _edge;
	}

	protected final ActivityNode getSourceNode() {
		return _src;
	}

	protected final ActivityNode getTargetNode() {
		return _tgt;
	}

	/**
	 * Returns the node's first partition, resolved in case it is a proxy, or null when the list is
	 * null or empty.
	 */
	protected ActivityPartition getActivityPartition(ActivityNode node) {
		List partitions = node.getInPartitions();
		return partitions != null && !partitions.isEmpty() ? (ActivityPartition) ProxyUtil
				.resolve((InternalEObject) partitions.get(0))
				: null;
	}

	/**
	 * A null end means that end is kept, so at least one of source and target must be given.
	 */
	public boolean isExecutable() {
		if (getEdge() == null || (getSourceNode() == null && getTargetNode() == null))
			return false;
		return true;
	}
}
