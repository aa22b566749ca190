package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import org.eclipse.uml2.Stereotype;

/**
 * The explorer icon of a stereotype, chosen as an image file like the shape image.
 */
public class IconPropertyDescriptor
		extends ShapeImagePropertyDescriptor {

	public IconPropertyDescriptor(ModelerProperty property, String displayName, boolean readOnly, Stereotype stereotype) {
		super(property, displayName, readOnly, stereotype);
	}

	protected void setImageData(byte[] data) {
		StereotypeOperations.setExplorerImageData(getStereotype(), data);
	}
}
