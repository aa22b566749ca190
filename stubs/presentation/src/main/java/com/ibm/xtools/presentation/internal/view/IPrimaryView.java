// Stands in for the host presentation's primary view: the top view of an element.
package com.ibm.xtools.presentation.internal.view;

/**
 * The top view that shows an element.
 */
public interface IPrimaryView extends IView {
	// marker
}
