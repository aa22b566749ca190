// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import java.util.List;

/**
 * A view with child views.
 */
public interface IContainerView extends IView {

	/** @return the child views */
	List getChildren();
}
