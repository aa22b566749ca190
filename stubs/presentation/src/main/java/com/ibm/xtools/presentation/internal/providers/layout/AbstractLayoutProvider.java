// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.providers.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.services.layout.LayoutNodesOperation;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Lays out nodes (adapters of their edit parts) in ranks: a connector that layoutTopDown accepts
 * puts its target a rank after its source; the ranks go along the main direction, the nodes of a
 * rank across it.
 */
public abstract class AbstractLayoutProvider extends AbstractProvider {

	/** The space between nodes. */
	protected static final int SPACING = 100;

	/** @return the container view of the nodes of a layout operation */
	protected IContainerView getContainer(IOperation operation) {
		if (!(operation instanceof LayoutNodesOperation)) {
			return null;
		}
		List nodes = ((LayoutNodesOperation) operation).getLayoutNodes();
		if (nodes.isEmpty()) {
			return null;
		}
		IGraphicalEditPart part = (IGraphicalEditPart) ((IAdaptable) nodes.get(0)).getAdapter(IGraphicalEditPart.class);
		return part == null ? null : part.getView().getContainerView();
	}

	/** @return whether the connector ranks its target after its source */
	protected abstract boolean layoutTopDown(ConnectionNodeEditPart connectEP);

	/** @return whether the ranks go down (else right) */
	protected abstract boolean isVertical();

	/**
	 * Places the nodes; returns the views placed.
	 */
	public Object layoutNodes(List nodes, IAdaptable layoutHint) {
		List parts = new ArrayList();
		for (Iterator i = nodes.iterator(); i.hasNext();) {
			parts.add(((IAdaptable) i.next()).getAdapter(IGraphicalEditPart.class));
		}
		Map rank = new HashMap();
		for (Iterator i = parts.iterator(); i.hasNext();) {
			rank.put(((IGraphicalEditPart) i.next()).getView(), Integer.valueOf(0));
		}
		List connectors = new ArrayList();
		if (!parts.isEmpty() && ((EditPart) parts.get(0)).getViewer() != null) {
			for (Iterator i = ((EditPart) parts.get(0)).getViewer().getEditPartRegistry().values().iterator(); i
				.hasNext();) {
				Object part = i.next();
				if (part instanceof ConnectionNodeEditPart && layoutTopDown((ConnectionNodeEditPart) part)) {
					connectors.add(((ConnectionNodeEditPart) part).getModel());
				}
			}
		}
		for (int pass = 0; pass < rank.size(); pass++) {
			for (Iterator i = connectors.iterator(); i.hasNext();) {
				IConnectorView c = (IConnectorView) i.next();
				IView s = owner(c.getSourceView(), rank), t = owner(c.getTargetView(), rank);
				if (s != null && t != null && s != t
					&& ((Integer) rank.get(t)).intValue() <= ((Integer) rank.get(s)).intValue() && pass < rank.size() - 1) {
					rank.put(t, Integer.valueOf(((Integer) rank.get(s)).intValue() + 1));
				}
			}
		}
		Map across = new HashMap();
		for (Iterator i = parts.iterator(); i.hasNext();) {
			IView view = ((IGraphicalEditPart) i.next()).getView();
			Integer r = (Integer) rank.get(view);
			int a = across.containsKey(r) ? ((Integer) across.get(r)).intValue() : 0;
			across.put(r, Integer.valueOf(a + 1));
			if (view.getNotationView().getLayoutConstraint() instanceof Bounds) {
				int main = r.intValue() * SPACING, cross = a * SPACING;
				view.setPropertyValue(Properties.ID_POSITIONX, Integer.valueOf(isVertical() ? cross : main));
				view.setPropertyValue(Properties.ID_POSITIONY, Integer.valueOf(isVertical() ? main : cross));
			}
		}
		return new ArrayList(rank.keySet());
	}

	private static IView owner(IView view, Map rank) {
		for (IView v = view; v != null; v = v.getContainerView()) {
			if (rank.containsKey(v)) {
				return v;
			}
		}
		return null;
	}
}
