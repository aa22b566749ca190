// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;

import com.ibm.xtools.presentation.internal.figures.CanonicalShapeCompartmentLayout;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A compartment of shapes; it may collapse, hiding the connectors of its shapes.
 */
public class ShapeCompartmentEditPart extends ListCompartmentEditPart {

	/**
	 * Refreshes the connectors of the compartment's shapes.
	 */
	public static class ConnectorRefreshMgr {

		private boolean hidden;

		/** Hides or shows the connectors. */
		public void setConnectorsHidden(boolean hidden) {
			this.hidden = hidden;
		}

		/** @return whether hidden */
		public boolean isConnectorsHidden() {
			return hidden;
		}
	}

	private ConnectorRefreshMgr connectorRefreshMgr;

	/** Creates the edit part. */
	public ShapeCompartmentEditPart(IView view) {
		super(view);
	}

	protected IFigure createFigure() {
		ShapeCompartmentFigure figure = new ShapeCompartmentFigure(getTitleName());
		figure.getContentPane().setLayoutManager(getLayoutManager());
		return figure;
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(org.eclipse.gef.EditPolicy.CONTAINER_ROLE,
			new com.ibm.xtools.presentation.internal.editpolicies.ContainerEditPolicy());
	}

	/** @return the layout of the shapes */
	protected LayoutManager getLayoutManager() {
		return new CanonicalShapeCompartmentLayout(getViewer() == null ? null : getViewer().getVisualPartMap());
	}

	/** @return the compartment figure */
	public ResizableCompartmentFigure getShapeCompartmentFigure() {
		return getCompartmentFigure();
	}

	/** @return a new connector refresh manager */
	protected ConnectorRefreshMgr createConnectorRefreshMgr() {
		return new ConnectorRefreshMgr();
	}

	/** @return the connector refresh manager */
	protected ConnectorRefreshMgr getConnectorRefreshMgr() {
		if (connectorRefreshMgr == null) {
			connectorRefreshMgr = createConnectorRefreshMgr();
		}
		return connectorRefreshMgr;
	}

	/** @return whether the compartment may collapse */
	public boolean isCollapsable() {
		return false;
	}

	/** Collapses or expands the compartment. */
	protected void setCollapsed(boolean collapsed, boolean animate) {
		if (collapsed) {
			getShapeCompartmentFigure().setCollapsed();
		} else {
			getShapeCompartmentFigure().setExpanded();
		}
		getView().setPropertyValue(Properties.ID_COLLAPSED, Boolean.valueOf(collapsed));
	}

	/** Hides the connectors while collapsed. */
	protected void hideConnectors() {
		getConnectorRefreshMgr().setConnectorsHidden(!getShapeCompartmentFigure().isExpanded());
	}
}
