// Stands in for the host presentation's view, edit-part and layout services.
package com.ibm.xtools.presentation.internal.services.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;

/**
 * Asks a view provider for the view class of an element of a kind (node, connector, diagram).
 */
public class CreateViewForKindOperation implements IOperation {

	private final Class viewKind;

	private final IAdaptable semanticAdapter;

	private final IContainerView containerView;

	private final String semanticHint;

	/** Creates the operation. */
	public CreateViewForKindOperation(Class viewKind, IAdaptable semanticAdapter, IContainerView containerView,
		String semanticHint) {
		this.viewKind = viewKind;
		this.semanticAdapter = semanticAdapter;
		this.containerView = containerView;
		this.semanticHint = semanticHint;
	}

	/** @return IShapeView, IConnectorView or IDiagramView */
	public Class getViewKind() {
		return viewKind;
	}

	/** @return the element's adapter */
	public IAdaptable getSemanticAdapter() {
		return semanticAdapter;
	}

	/** @return the container view */
	public IContainerView getContainerView() {
		return containerView;
	}

	/** @return the hint (the diagram kind for diagrams) */
	public String getSemanticHint() {
		return semanticHint;
	}

	public Object execute(IProvider provider) {
		return ((AbstractViewProvider) provider).getViewClass(this);
	}
}
