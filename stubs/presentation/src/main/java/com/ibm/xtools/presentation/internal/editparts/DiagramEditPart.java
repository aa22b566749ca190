// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPartViewer;

import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a diagram: its children are the shapes, then the connectors; it holds the viewer.
 */
public class DiagramEditPart extends GraphicalEditPart {

	private EditPartViewer viewer;

	/** Creates the edit part. */
	public DiagramEditPart(IView view) {
		super(view);
	}

	public EditPartViewer getViewer() {
		return viewer;
	}

	/** Sets the viewer. */
	public void setViewer(EditPartViewer viewer) {
		this.viewer = viewer;
	}

	protected List getModelChildren() {
		List children = new ArrayList(super.getModelChildren());
		children.addAll(((IDiagramView) getView()).getConnectors());
		return children;
	}
}
