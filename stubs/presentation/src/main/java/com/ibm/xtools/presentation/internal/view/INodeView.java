// Stands in for the host presentation's view of a node.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The view of a node; it adapts to its notation node.
 */
public interface INodeView extends IView, IAdaptable {
	// marker
}
