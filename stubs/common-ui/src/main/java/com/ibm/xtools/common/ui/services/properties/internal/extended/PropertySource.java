// Stands in for the host's common UI extended property source.
package com.ibm.xtools.common.ui.services.properties.internal.extended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The properties of one element: those it keeps (value by id, with their descriptors) and those
 * of the sources added to it, which read and write their own.
 */
public class PropertySource implements IExtendedPropertySource {

	private final Object element;

	private final Map values = new HashMap();

	private final List descriptors = new ArrayList();

	private final List sources = new ArrayList();

	/**
	 * Creates an empty source of the element.
	 */
	public PropertySource(Object element) {
		this.element = element;
	}

	/** {@inheritDoc} */
	public void addProperty(Object id, Object value) {
		values.put(id, value);
	}

	/** {@inheritDoc} */
	public void addPropertyDescriptor(IPropertyDescriptor descriptor) {
		descriptors.add(descriptor);
	}

	/** {@inheritDoc} */
	public void addPropertySource(IPropertySource propertySource) {
		sources.add(propertySource);
	}

	/** {@inheritDoc} */
	public Object getEditableValue() {
		return element;
	}

	/** {@inheritDoc} */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		List all = new ArrayList(descriptors);
		for (int i = 0; i < sources.size(); i++) {
			IPropertyDescriptor[] more = ((IPropertySource) sources.get(i)).getPropertyDescriptors();
			for (int j = 0; j < more.length; j++) {
				all.add(more[j]);
			}
		}
		return (IPropertyDescriptor[]) all.toArray(new IPropertyDescriptor[all.size()]);
	}

	/** {@inheritDoc} */
	public Object getPropertyValue(Object id) {
		IPropertySource source = getSourceOf(id);
		return source == null ? values.get(id) : source.getPropertyValue(id);
	}

	/** {@inheritDoc} */
	public boolean isPropertySet(Object id) {
		IPropertySource source = getSourceOf(id);
		return source == null ? values.containsKey(id) : source.isPropertySet(id);
	}

	/** {@inheritDoc} */
	public void resetPropertyValue(Object id) {
		IPropertySource source = getSourceOf(id);
		if (source != null) {
			source.resetPropertyValue(id);
		}
	}

	/**
	 * Hands the value to the source or the descriptor of the property; a kept value is replaced.
	 */
	public void setPropertyValue(Object id, Object value) {
		IPropertySource source = getSourceOf(id);
		if (source != null) {
			source.setPropertyValue(id, value);
			return;
		}
		for (int i = 0; i < descriptors.size(); i++) {
			IPropertyDescriptor descriptor = (IPropertyDescriptor) descriptors.get(i);
			if (descriptor.getId().equals(id) && descriptor instanceof ExtendedPropertyDescriptor) {
				if (((ExtendedPropertyDescriptor) descriptor).isReadOnly()) {
					return;
				}
				((ExtendedPropertyDescriptor) descriptor).setPropertyValue(value);
			}
		}
		values.put(id, value);
	}

	private IPropertySource getSourceOf(Object id) {
		for (int i = 0; i < sources.size(); i++) {
			IPropertySource source = (IPropertySource) sources.get(i);
			IPropertyDescriptor[] more = source.getPropertyDescriptors();
			for (int j = 0; j < more.length; j++) {
				if (more[j].getId().equals(id)) {
					return source;
				}
			}
		}
		return null;
	}
}
