// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.swt.graphics.Image;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A list item with icons.
 */
public class NesteableListItemCompartmentEditPart extends ListItemCompartmentEditPart {

	private int numIcons;

	/** Creates the edit part. */
	public NesteableListItemCompartmentEditPart(IView view) {
		super(view);
	}

	/** Sets the number of icons. */
	protected void setNumIcons(int numIcons) {
		this.numIcons = numIcons;
	}

	/** @return the icon at the index */
	protected Image getLabelIcon(int index) {
		return null;
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		for (int i = 0; i < numIcons && getLabel() != null; i++) {
			getLabel().setIcon(getLabelIcon(i), i);
		}
	}
}
