// Stands in for the host presentation's graphical edit part.
package com.ibm.xtools.presentation.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * An edit part of a diagram, over its view.
 */
public interface IGraphicalEditPart {

	/**
	 * @return the view of this edit part
	 */
	IView getView();
}
