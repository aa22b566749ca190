// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

/**
 * A connector view between two views.
 */
public interface IConnectorView extends IPrimaryView {

	/** @return the source view */
	IView getSourceView();

	/** @return the target view */
	IView getTargetView();
}
