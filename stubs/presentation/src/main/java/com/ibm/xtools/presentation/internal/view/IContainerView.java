// Stands in for the host presentation's view that holds other views.
package com.ibm.xtools.presentation.internal.view;

/**
 * A view that holds other views.
 */
public interface IContainerView extends IView {
	// marker
}
