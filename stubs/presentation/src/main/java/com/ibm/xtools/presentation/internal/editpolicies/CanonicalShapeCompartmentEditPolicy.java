// Stands in for the host presentation framework's edit policies (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.ConnectorView;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The canonical policy of a compartment of shapes: also makes the connectors between the shapes.
 */
public abstract class CanonicalShapeCompartmentEditPolicy extends CanonicalShapeEditPolicy {

	/** @return the semantic connectors */
	protected List getSemanticConnectorsList() {
		return new ArrayList();
	}

	/** @return the source of a relationship */
	protected EObject getSourceElement(EObject relationship) {
		return null;
	}

	/** @return the target of a relationship */
	protected EObject getTargetElement(EObject relationship) {
		return null;
	}

	/** @return whether a connector view belongs to the children */
	protected boolean shouldIncludeConnector(IConnectorView connector, List children) {
		return children.contains(connector.getSourceView()) || children.contains(connector.getTargetView());
	}

	/** @return whether a dropped element is refused */
	protected boolean preventDropElement(Object dropElement) {
		return false;
	}

	/** @return whether a connector may be made between the edit parts */
	protected boolean isOkayToCreateConnection(EditPart sep, EditPart tep, EObject connector) {
		return sep != null && tep != null;
	}

	/** @return the connector views of the diagram that touch the children */
	protected Collection getConnectorViews() {
		List result = new ArrayList();
		IDiagramView diagram = host().getView().getDiagramView();
		if (diagram != null) {
			List children = getViewChildren();
			for (Iterator i = diagram.getConnectors().iterator(); i.hasNext();) {
				IConnectorView connector = (IConnectorView) i.next();
				if (shouldIncludeConnector(connector, children)) {
					result.add(connector);
				}
			}
		}
		return result;
	}

	private EditPart partOf(IView view) {
		return host().getViewer() == null ? null : (EditPart) host().getViewer().getEditPartRegistry().get(view);
	}

	private IView findView(EObject element) {
		IDiagramView diagram = host().getView().getDiagramView();
		return diagram == null ? null : find(diagram, element);
	}

	private static IView find(IView view, EObject element) {
		if (view.getSemanticElement() == element && view.getNotationView().getLayoutConstraint() != null) {
			return view;
		}
		if (view instanceof IContainerView) {
			for (Iterator i = ((IContainerView) view).getChildren().iterator(); i.hasNext();) {
				IView found = find((IView) i.next(), element);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void refresh() {
		super.refresh();
		if (!isEnabled()) {
			return;
		}
		Collection existing = new ArrayList();
		for (Iterator i = getConnectorViews().iterator(); i.hasNext();) {
			existing.add(((IView) i.next()).resolveSemanticElement());
		}
		for (Iterator i = getSemanticConnectorsList().iterator(); i.hasNext();) {
			EObject relationship = (EObject) i.next();
			if (existing.contains(relationship)) {
				continue;
			}
			IView source = findView(getSourceElement(relationship));
			IView target = findView(getTargetElement(relationship));
			if (source != null && target != null
				&& isOkayToCreateConnection(partOf(source), partOf(target), relationship)) {
				IView connector = ViewService.getInstance().createConnectorView(new EObjectAdapter(relationship),
					(IContainerView) host().getView(), null, -1, true);
				if (connector instanceof ConnectorView) {
					((ConnectorView) connector).setEnds(source, target);
				}
			}
		}
	}
}
