// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import java.util.List;

import com.ibm.xtools.notation.Diagram;

/**
 * The view of a diagram.
 */
public interface IDiagramView extends IPrimaryView {

	/** @return the notation diagram */
	Diagram getDiagram();

	/** @return the connector views */
	List getConnectors();
}
