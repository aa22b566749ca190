package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.StereotypedGatedEditPart;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;

/**
 * Base edit part for vertices whose text compartments are placed in a
 * separate container figure.
 */
public abstract class VertexEditPart
	extends StereotypedGatedEditPart {

	/**
	 * Created lazily by getTextCompartmentContainerFigure, or set by a subclass.
	 */
	private IFigure _tcf;

	public VertexEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * Set the text compartment container figure for those subclasses of vertex having text compartments.
	 */
	protected final void setTextCompartmentContainerFigure(IFigure tcf) {
		_tcf = tcf;
	}

	/**
	 * Allows access to the underlying text compartment container figure for those subclasses of vertex having text compartments.
	 * The figure is created on first access.
	 */
	protected final IFigure getTextCompartmentContainerFigure() {

		// Built on first use, so a figure a subclass sets beforehand is kept.
		if(_tcf == null) {
			setTextCompartmentContainerFigure(createTextCompartmentContainerFigure());
		}
		return _tcf;
	}

	/**
	 * Create the text compartment container figure for those subclasses of vertex having text compartments.
	 * Default to a Figure with a ToolBarLayout.
	 * 
	 */
	protected IFigure createTextCompartmentContainerFigure() {

		IFigure f = new Figure() {

			// The container only underlays the text compartment figures,
			// so it reports no preferred size of its own.
			public Dimension getPreferredSize(int wHint, int hHint) {
				// Reports no preferred size of its own, so it never enlarges the vertex. Its text
				// compartments are laid out inside the space they are given.
				return new Dimension(0, 0);
			}
		};

		f.setBorder(getTextCompartmentContainerBorder());
		f.setLayoutManager(new ConstrainedToolbarLayout());
		return f;
	}

	/**
	 * Get the border to use within the text compartment container
	 */
	protected Border getTextCompartmentContainerBorder() {
		// 5 device pixels on every side, converted to logical units.
		final int MARGIN_BORDER = MapMode.DPtoLP(5);
		return new MarginBorder(MARGIN_BORDER, MARGIN_BORDER, MARGIN_BORDER, MARGIN_BORDER);
	}

	/**
	 * Gets content pane for child edit parts. Text compartments go into the text compartment container figure.
	 * @param parentPart edit part whose content pane is to retrieved.
	 * @return the content pane component for the given edit part or <code>null</code>
	 *  if this view does not have one.
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart parentPart) {
		// Text compartments go into the container figure rather than the main content pane.
		if(parentPart instanceof TextCompartmentEditPart) {
			return getTextCompartmentContainerFigure();
		}
		return super.getContentPaneFor(parentPart);
	}

	/**
	 * Handle child text compartment edit parts in a special way. Place
	 * these in the container layouts which are added. Defer the rest to the
	 * super implementation.
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		// Text compartments keep their requested index inside the container. Other children are
		// passed on with -1 instead of the given index.
		if(childEditPart instanceof TextCompartmentEditPart) {
			getTextCompartmentContainerFigure().add(
				((GraphicalEditPart)childEditPart).getFigure(), index);
		} else
			super.addChildVisual(childEditPart, -1);
	}
}
