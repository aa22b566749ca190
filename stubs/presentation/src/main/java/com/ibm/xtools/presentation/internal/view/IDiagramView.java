// Stands in for the host presentation's view of a diagram.
package com.ibm.xtools.presentation.internal.view;

import com.ibm.xtools.notation.Diagram;

/**
 * The view of a diagram.
 */
public interface IDiagramView extends IContainerView {

	/**
	 * @return the notation diagram
	 */
	Diagram getDiagram();
}
