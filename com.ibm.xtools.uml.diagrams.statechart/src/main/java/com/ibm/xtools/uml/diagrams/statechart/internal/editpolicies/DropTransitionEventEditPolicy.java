/*
 * Builds the command for objects dropped on a transition. The dropped objects are first sorted
 * into triggers and at most one activity. The command then appends those triggers to the
 * transition and sets the activity as its effect. Any other object, or a second activity, refuses
 * the whole drop with a null command. The model change runs as a UML model command wrapped in a
 * proxy command.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.GatedShapeCompartmentDragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;
import com.ibm.xtools.uml.diagrams.statechart.internal.l10n.StatechartResourceMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.Trigger;

/**
 * Drops triggers on a transition (they become its triggers) and an activity (it becomes its
 * effect); other objects are refused.
 */
public class DropTransitionEventEditPolicy
	extends GatedShapeCompartmentDragDropEditPolicy {

	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		final Transition transition = (Transition) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		final List triggers = new ArrayList();
		Activity effect = null;
		// All sorting happens before any model change, so a refused drop leaves the transition as
		// it was.
		for (Iterator i = request.getObjects().iterator(); i.hasNext();) {
			Object dropped = i.next();
			if (dropped instanceof Trigger) {
				triggers.add(dropped);
			} else if (dropped instanceof Activity && effect == null) {
				effect = (Activity) dropped;
			} else {
				return null;
			}
		}
		// A drop with nothing to apply, such as an empty list, is refused too.
		if (transition == null || (triggers.isEmpty() && effect == null)) {
			return null;
		}
		// The anonymous command needs a final reference, hence this copy of effect.
		final Activity newEffect = effect;
		return new EtoolsProxyCommand(new UmlModelCommand(StatechartResourceMgr.getInstance().getString(
			"DropTransitionEvent.commandLabel"), transition) { //$NON-NLS-1$

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// Triggers are added after any existing ones, and an existing effect is replaced
				// only when an activity was dropped.
				transition.getTriggers().addAll(triggers);
				if (newEffect != null) {
					transition.setEffect(newEffect);
				}
				return newOKCommandResult(transition);
			}
		});
	}
}
