package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.ui.internal.dialogs.DefaultPropertyTab;

import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * Gives the property sheet of the property tab the tab's property source, whatever is selected.
 */
public class TransformPropertyProvider implements IPropertySourceProvider {

	private final DefaultPropertyTab propTab;

	/**
	 * @param propTab the property tab whose values are edited
	 */
	public TransformPropertyProvider(DefaultPropertyTab propTab) {
		this.propTab = propTab;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySourceProvider#getPropertySource(java.lang.Object)
	 */
	public IPropertySource getPropertySource(Object object) {
		return new TransformPropertySource(propTab);
	}
}
