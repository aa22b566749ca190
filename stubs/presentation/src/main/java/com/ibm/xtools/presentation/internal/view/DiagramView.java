// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.View;

/**
 * The view of a diagram.
 */
public class DiagramView extends AbstractView implements IDiagramView {

	/** Wraps a notation diagram. */
	public DiagramView(Object view) {
		super(view);
	}

	/** Creates the diagram of the element, of the kind. */
	public DiagramView(IAdaptable semanticAdapter, IContainerView containerView, String diagramKind, int index,
		boolean persisted) {
		super(semanticAdapter, containerView, diagramKind, index, persisted);
	}

	protected View createNotationView() {
		return NotationFactory.eINSTANCE.createDiagram();
	}

	public Diagram getDiagram() {
		return (Diagram) getNotationView();
	}

	public List getConnectors() {
		List result = new ArrayList();
		for (Iterator i = getDiagram().getEdges().iterator(); i.hasNext();) {
			result.add(PersistenceManager.getSingleton().getView((View) i.next()));
		}
		return result;
	}
}
