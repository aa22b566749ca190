// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.commands.AddCommand;
import com.ibm.xtools.presentation.internal.commands.CreateViewCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.view.IContainerView;

/**
 * Creates views in the host, and moves views into it: an add request reparents the elements of
 * the edit parts that {@link #shouldReparent} lets into the host's element.
 */
public class CreationEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (request instanceof CreateViewRequest && getHost().getModel() instanceof IContainerView) {
			return new CreateViewCommand((IContainerView) getHost().getModel(), (CreateViewRequest) request);
		}
		if (!RequestConstants.REQ_ADD.equals(request.getType()) || !(request instanceof ChangeBoundsRequest)) {
			return null;
		}
		CompositeCommand cc = new CompositeCommand(Messages.getString("AddCommand.Label")); //$NON-NLS-1$
		for (Iterator i = ((ChangeBoundsRequest) request).getEditParts().iterator(); i.hasNext();) {
			IGraphicalEditPart gep = (IGraphicalEditPart) i.next();
			if (shouldReparent(gep.resolveSemanticElement(), ((IGraphicalEditPart) getHost()).resolveSemanticElement())) {
				cc.compose(getReparentCommand(gep));
			}
		}
		return cc.isEmpty() ? null : new EtoolsProxyCommand(cc);
	}

	public EditPart getTargetEditPart(Request request) {
		return request instanceof CreateViewRequest ? getHost() : null;
	}

	/** @return whether moving the element's view into the context moves the element too */
	protected boolean shouldReparent(EObject element, EObject newContext) {
		return element != null && element.eContainer() != newContext;
	}

	/** @return the command that moves the element of the edit part into the host's, and its view into the host */
	protected ICommand getReparentCommand(IGraphicalEditPart gep) {
		final EObject element = gep.resolveSemanticElement();
		final EObject context = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		CompositeCommand cc = new CompositeCommand(Messages.getString("AddCommand.Label")); //$NON-NLS-1$
		cc.compose(new AbstractModelCommand(Messages.getString("Commands.MoveElement"), context) { //$NON-NLS-1$

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				EReference feature = MetaModelUtil.findFeature(context.eClass(), element.eClass());
				if (feature != null) {
					((List) context.eGet(feature)).add(element);
				}
				return newOKCommandResult();
			}
		});
		cc.compose(new AddCommand(((IGraphicalEditPart) getHost()).getView(), gep.getView()));
		return cc;
	}
}
