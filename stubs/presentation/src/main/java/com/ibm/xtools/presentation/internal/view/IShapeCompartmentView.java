// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

/**
 * A shape compartment view.
 */
public interface IShapeCompartmentView extends IContainerView {
}
