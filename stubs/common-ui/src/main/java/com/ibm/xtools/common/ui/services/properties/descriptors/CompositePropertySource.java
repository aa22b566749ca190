// Stands in for the host's common UI composite property source.
package com.ibm.xtools.common.ui.services.properties.descriptors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The properties of one element under one category, each read and written by its
 * {@link ICompositeSourcePropertyDescriptor}.
 */
public class CompositePropertySource implements IPropertySource {

	private final Object element;

	private final String category;

	private final List descriptors = new ArrayList();

	/**
	 * Creates an empty source of the element whose descriptors go under the category.
	 */
	public CompositePropertySource(Object element, String category) {
		this.element = element;
		this.category = category;
	}

	/**
	 * Adds the descriptor; it goes under the source's category where it has none.
	 */
	public void addPropertyDescriptor(ICompositeSourcePropertyDescriptor descriptor) {
		if (descriptor instanceof PropertyDescriptor && descriptor.getCategory() == null) {
			((PropertyDescriptor) descriptor).setCategory(category);
		}
		descriptors.add(descriptor);
	}

	/** {@inheritDoc} */
	public Object getEditableValue() {
		return element;
	}

	/** {@inheritDoc} */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return (IPropertyDescriptor[]) descriptors.toArray(new IPropertyDescriptor[descriptors.size()]);
	}

	/**
	 * @return the descriptor with the id, or null
	 */
	public ICompositeSourcePropertyDescriptor getDescriptor(Object id) {
		for (int i = 0; i < descriptors.size(); i++) {
			ICompositeSourcePropertyDescriptor descriptor = (ICompositeSourcePropertyDescriptor) descriptors.get(i);
			if (descriptor.getId().equals(id)) {
				return descriptor;
			}
		}
		return null;
	}

	/** {@inheritDoc} */
	public Object getPropertyValue(Object id) {
		ICompositeSourcePropertyDescriptor descriptor = getDescriptor(id);
		return descriptor == null ? null : descriptor.getPropertyValue();
	}

	/** {@inheritDoc} */
	public boolean isPropertySet(Object id) {
		return false;
	}

	/** {@inheritDoc} */
	public void resetPropertyValue(Object id) {
		// nothing to reset
	}

	/** {@inheritDoc} */
	public void setPropertyValue(Object id, Object value) {
		ICompositeSourcePropertyDescriptor descriptor = getDescriptor(id);
		if (descriptor != null && !descriptor.isReadOnly()) {
			descriptor.setPropertyValue(value);
		}
	}
}
