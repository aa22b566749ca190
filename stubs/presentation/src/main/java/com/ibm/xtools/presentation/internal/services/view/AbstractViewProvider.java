// Stands in for the host presentation's view, edit-part and layout services.
package com.ibm.xtools.presentation.internal.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;

/**
 * A view provider: maps elements, hints and kinds to view classes.
 */
public abstract class AbstractViewProvider extends AbstractProvider {

	public boolean provides(IOperation operation) {
		return operation instanceof CreateViewForKindOperation && provides((CreateViewForKindOperation) operation);
	}

	/**
	 * @return whether there is a view class for the operation
	 */
	protected boolean provides(CreateViewForKindOperation operation) {
		return getViewClass(operation) != null;
	}

	/**
	 * @return the view class for the operation, or null
	 */
	public Class getViewClass(CreateViewForKindOperation op) {
		if (op.getViewKind() == IDiagramView.class) {
			return getDiagramViewClass(op.getSemanticAdapter(), op.getSemanticHint());
		}
		if (op.getViewKind() == IConnectorView.class) {
			return getConnectorViewClass(op.getSemanticAdapter(), op.getContainerView(), op.getSemanticHint());
		}
		return getNodeViewClass(op.getSemanticAdapter(), op.getContainerView(), op.getSemanticHint());
	}

	/** @return the node view class, or null */
	protected Class getNodeViewClass(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint) {
		return null;
	}

	/** @return the connector view class, or null */
	protected Class getConnectorViewClass(IAdaptable semanticAdapter, IContainerView containerView,
		String semanticHint) {
		return null;
	}

	/** @return the diagram view class, or null */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		return null;
	}

	/**
	 * @return the class of the element (or of the element to create), or null
	 */
	protected EClass getSemanticEClass(IAdaptable semanticAdapter) {
		if (semanticAdapter == null) {
			return null;
		}
		EObject element = (EObject) semanticAdapter.getAdapter(EObject.class);
		if (element != null) {
			return element.eClass();
		}
		return (EClass) semanticAdapter.getAdapter(EClass.class);
	}
}
