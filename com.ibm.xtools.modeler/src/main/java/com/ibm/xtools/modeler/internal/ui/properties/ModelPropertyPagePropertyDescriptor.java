/*
 * Property descriptor for a ModelerProperty that is edited in property pages. It takes its
 * description from the property and a read-only flag fixed at construction.
 */
package com.ibm.xtools.modeler.internal.ui.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyPagePropertyDescriptor;
import com.ibm.xtools.modeler.internal.providers.properties.ModelerProperty;

/**
 * A Modeler property edited in property pages (those of {@link #createPropertyPages()}).
 */
public class ModelPropertyPagePropertyDescriptor
		extends PropertyPagePropertyDescriptor {

	public ModelPropertyPagePropertyDescriptor(ModelerProperty property, String displayName, boolean readOnly) {
		super(property, displayName);
		setDescription(property.getDescription());
		setReadOnly(readOnly);
	}
}
