/*
 * Turns a drop of model objects onto an activity into one undoable command. Each dropped Behavior
 * or Operation gets a new call behavior or call operation action, owned by the host's element, and
 * a view for that action. Any other EObject gets a view of itself. All view descriptors go into
 * one CreateViewRequest sent to the host. If the host returns a command, the result runs the
 * semantic creation first, then view creation chained with a connector refresh, then a deferred
 * arrange of the new views.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SemanticCreateCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.GatedShapeCompartmentDragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.requests.RefreshConnectorsRequest;
import com.ibm.xtools.uml.ui.internal.commands.CreateActionCommand;
import com.ibm.xtools.uml.ui.internal.commands.PromptingUMLType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Operation;

/**
 * Provides a means for adding actions to activities.
 * 
 */
public class ActivityNodeDragDropEditPolicy
		extends GatedShapeCompartmentDragDropEditPolicy {

	protected final IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	/**
	 * Creates call behavior actions for dropped behaviors.
	 * 
	 * Also creates actions for calls to operations.
	 */
	protected Command getDropObjectsCommand(DropObjectsRequest dropRequest) {
		// viewDescriptors holds one descriptor per dropped EObject in drop order, and compositeCmd
		// gathers the commands that create the actions.
		List viewDescriptors = new ArrayList();
		CompositeCommand compositeCmd = new CompositeCommand(""); //$NON-NLS-1$
		ICommand createAction;
		CreateViewAndElementRequest tmpReq;
		SemanticCreateCommand semanticCommand;
		// Dropped objects that are not EObjects are skipped and yield no view.
		Iterator iter = dropRequest.getObjects().iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof EObject) {
				EObject eObject = (EObject) obj;
				if (eObject instanceof Behavior) {
					createAction =
						CreateActionCommand.createCallBehaviorAction("", host() //$NON-NLS-1$
							.getView().resolveSemanticElement(),
							(Behavior) eObject);

					// The request is built only for its descriptor. Its element part goes to the
					// semantic command and the whole descriptor goes to viewDescriptors, so both
					// steps share one descriptor.
					tmpReq =
						new CreateViewAndElementRequest(PromptingUMLType
							.CALL_BEHAVIOR_ACTION);
					semanticCommand =
						new SemanticCreateCommand(tmpReq
							.getViewAndElementDescriptor()
							.getElementDescriptor(),
							new EtoolsProxyCommand(createAction));
					compositeCmd.compose(semanticCommand);
					viewDescriptors
						.add(tmpReq.getViewAndElementDescriptor());
				} else if (eObject instanceof Operation) {
					createAction =
						CreateActionCommand
							.createCallOperationAction("", //$NON-NLS-1$
								host().getView().resolveSemanticElement(),
								(Operation) eObject);

					tmpReq =
						new CreateViewAndElementRequest(PromptingUMLType
							.CALL_OPERATION_ACTION);
					semanticCommand =
						new SemanticCreateCommand(tmpReq
							.getViewAndElementDescriptor()
							.getElementDescriptor(),
							new EtoolsProxyCommand(createAction));
					compositeCmd.compose(semanticCommand);
					viewDescriptors
						.add(tmpReq.getViewAndElementDescriptor());
				} else
					viewDescriptors
						.add(new CreateViewRequest.ViewDescriptor(
							new EObjectAdapter((EObject) eObject)));
			}
		}
		CreateViewRequest createViewRequest =
			new CreateViewRequest(viewDescriptors);
		// Places the new views at the drop point.
		createViewRequest.setLocation(dropRequest.getLocation());
		// The host decides whether these views may be created; null means the whole drop is
		// refused.
		Command createCommand = getHost().getCommand(createViewRequest);
		if (createCommand != null) {
			// The request's new-object list is what the refresh and arrange requests act on, and
			// it is also reported back as the drop result.
			List result = (List) createViewRequest.getNewObject();
			dropRequest.setResult(result);

			RefreshConnectorsRequest refreshRequest =
				new RefreshConnectorsRequest(result);
			Command refreshCommand = getHost().getCommand(refreshRequest);
			ArrangeRequest arrangeRequest =
				new ArrangeRequest("arrange_deferred"); //$NON-NLS-1$
			arrangeRequest.setViewAdaptersToArrange(result);
			Command arrangeCommand = getHost().getCommand(arrangeRequest);

			CompoundCommand cc =
				new CompoundCommand(createCommand.getLabel());
			// The semantic wrapper is added only when a Behavior or Operation was dropped. It
			// comes first so the actions are created before the views that show them.
			if (!compositeCmd.isEmpty()) {
				cc.add(new EtoolsProxyCommand(compositeCmd));
			}
			// Connectors of the new views are refreshed only after the views exist.
			cc.add(createCommand.chain(refreshCommand));
			cc.add(arrangeCommand);

			return cc;
		}

		// Reached when the host yields no command for the views; the drop then does nothing.
		return null;
	}
}
