// Stands in for the host presentation's view, edit-part and layout services.
package com.ibm.xtools.presentation.internal.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;

/**
 * Asks a layout provider to lay out nodes (adapters of their edit parts or views).
 */
public class LayoutNodesOperation implements IOperation {

	private final List layoutNodes;

	private final IAdaptable layoutHint;

	/** Creates the operation. */
	public LayoutNodesOperation(List layoutNodes, IAdaptable layoutHint) {
		this.layoutNodes = layoutNodes;
		this.layoutHint = layoutHint;
	}

	/** @return the nodes */
	public List getLayoutNodes() {
		return layoutNodes;
	}

	/** @return the hint, which adapts to the layout type's name */
	public IAdaptable getLayoutHint() {
		return layoutHint;
	}

	public Object execute(IProvider provider) {
		return ((com.ibm.xtools.presentation.internal.providers.layout.AbstractLayoutProvider) provider)
			.layoutNodes(layoutNodes, layoutHint);
	}
}
