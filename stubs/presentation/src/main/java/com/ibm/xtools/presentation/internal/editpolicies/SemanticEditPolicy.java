// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ReconnectRequest;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The semantic policy of shapes and connectors: a delete request destroys the host's element and
 * view, with the edges that end there; a reconnect request makes the host the new source or
 * target of the connector's view, and of its element through the reorient command of the
 * connector's own semantic policy.
 */
public class SemanticEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		final View view = ((IGraphicalEditPart) getHost()).getView().getNotationView();
		final EObject element = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (element != null && RequestConstants.REQ_DELETE.equals(request.getType())) {
			final IDiagramView diagram = ((IGraphicalEditPart) getHost()).getView().getDiagramView();
			return new EtoolsProxyCommand(new AbstractModelCommand(Messages.getString("DeleteCommand.Label"), element) { //$NON-NLS-1$

				protected CommandResult doExecute(IProgressMonitor progressMonitor) {
					// The edges that end at the view or at a view inside it go with it, with their elements.
					for (Iterator i = new ArrayList(diagram.getDiagram().getEdges()).iterator(); i.hasNext();) {
						Edge edge = (Edge) i.next();
						if (EcoreUtil.isAncestor(view, edge.getSource()) || EcoreUtil.isAncestor(view, edge.getTarget())) {
							EObject relationship = edge.getElement();
							EcoreUtil.delete(edge, true);
							if (relationship != null) {
								EObjectUtil.destroy(relationship);
							}
						}
					}
					EcoreUtil.delete(view, true);
					EObjectUtil.destroy(element);
					return newOKCommandResult();
				}
			});
		}
		if (element == null || !(request instanceof ReconnectRequest)) {
			return null;
		}
		final boolean source = RequestConstants.REQ_RECONNECT_SOURCE.equals(request.getType());
		EditPart connection = ((ReconnectRequest) request).getConnectionEditPart();
		final Edge edge = (Edge) ((IView) connection.getModel()).getNotationView();
		EditPolicy policy = connection.getEditPolicy(EditPolicy.COMPONENT_ROLE);
		ICommand reorient = edge.getElement() == null || !(policy instanceof SemanticEditPolicy) ? null
			: ((SemanticEditPolicy) policy).getReorientCommand(edge.getElement(), element, source);
		if (reorient == null) {
			return null;
		}
		CompositeCommand cc = new CompositeCommand(reorient.getLabel());
		cc.compose(reorient);
		cc.compose(new AbstractModelCommand(reorient.getLabel(), edge) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				if (source) {
					edge.setSource(view);
				} else {
					edge.setTarget(view);
				}
				return newOKCommandResult();
			}
		});
		return new EtoolsProxyCommand(cc);
	}

	/**
	 * @return the command that makes the element the new source or target of the relationship
	 *         that the host shows, or null where it cannot be
	 */
	protected ICommand getReorientCommand(final EObject relationship, final EObject newEnd, boolean source) {
		final EStructuralFeature end = relationship.eClass().getEStructuralFeature(source ? "source" : "target"); //$NON-NLS-1$ //$NON-NLS-2$
		if (end == null || !end.getEType().isInstance(newEnd)) {
			return null;
		}
		return new AbstractModelCommand(Messages.getString("ReconnectCommand.Label"), relationship) { //$NON-NLS-1$

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				relationship.eSet(end, newEnd);
				return newOKCommandResult();
			}
		};
	}
}
