// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.View;

/**
 * A connector view: a notation edge of the diagram.
 */
public class ConnectorView extends AbstractView implements IConnectorView {

	/** Wraps a notation edge. */
	public ConnectorView(Object view) {
		super(view);
	}

	/** Creates a connector view in the diagram of the container. */
	public ConnectorView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index,
		boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected View createNotationView() {
		return NotationFactory.eINSTANCE.createEdge();
	}

	protected void insert(IContainerView containerView, int index) {
		IDiagramView diagram = containerView == null ? null : containerView.getDiagramView();
		if (diagram != null) {
			diagram.getDiagram().getEdges().add(getNotationView());
		}
	}

	public IContainerView getContainerView() {
		View diagram = getNotationView().getDiagram();
		return diagram == null ? null : (IContainerView) PersistenceManager.getSingleton().getView(diagram);
	}

	public IView getSourceView() {
		return PersistenceManager.getSingleton().getView(((Edge) getNotationView()).getSource());
	}

	public IView getTargetView() {
		return PersistenceManager.getSingleton().getView(((Edge) getNotationView()).getTarget());
	}

	/** Sets the source and target views. */
	public void setEnds(IView source, IView target) {
		((Edge) getNotationView()).setSource(source.getNotationView());
		((Edge) getNotationView()).setTarget(target.getNotationView());
	}
}
