// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * An item of a list compartment.
 */
public class ListItemCompartmentEditPart extends TextCompartmentEditPart {

	/** Creates the edit part. */
	public ListItemCompartmentEditPart(IView view) {
		super(view);
	}
}
