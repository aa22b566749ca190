package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Describes a transformation as a <code>Transformation</code> element of the
 * <code>transformationProviders</code> extension point declares it: each attribute is a
 * property (the comma separated lists <code>groupPath</code>, <code>sourceModelType</code>,
 * <code>targetModelType</code>, <code>keywords</code> and <code>profiles</code> as a
 * <code>List</code>), each <code>Property</code> child too, and the property
 * <code>TransformationProvider</code> holds the class name of its provider.
 */
public class TransformationDescriptor implements ITransformationDescriptor {

	/** The attributes whose values are lists. */
	private static final String[] LIST_ATTRIBUTES = {"groupPath", "sourceModelType", "targetModelType", "keywords", "profiles"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/** The properties by id, in the order declared. */
	private final Map properties = new LinkedHashMap();

	/**
	 * @param element the <code>Transformation</code> element
	 * @param providerClass the class name of the provider that declares it
	 */
	public TransformationDescriptor(IConfigurationElement element, String providerClass) {
		super();
		String[] names = element.getAttributeNames();
		for (int i = 0; i < names.length; i++) {
			Object value = element.getAttribute(names[i]);
			if (Arrays.asList(LIST_ATTRIBUTES).contains(names[i])) {
				value = split((String) value);
			}
			put(new TransformationProperty(names[i], names[i], value, null, true));
		}
		IConfigurationElement[] children = element.getChildren("Property"); //$NON-NLS-1$
		for (int i = 0; i < children.length; i++) {
			put(new TransformationProperty(children[i].getAttribute("id"), //$NON-NLS-1$
					children[i].getAttribute("name"), children[i].getAttribute("value"), //$NON-NLS-1$ //$NON-NLS-2$
					children[i].getAttribute("metatype"), //$NON-NLS-1$
					Boolean.valueOf(children[i].getAttribute("readonly")).booleanValue())); //$NON-NLS-1$
		}
		put(new TransformationProperty("TransformationProvider", null, providerClass, null, true)); //$NON-NLS-1$
	}

	private void put(TransformationProperty property) {
		properties.put(property.getId(), property);
	}

	private static ArrayList split(String value) {
		ArrayList list = new ArrayList();
		String[] parts = value.split(","); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].trim().length() > 0) {
				list.add(parts[i].trim());
			}
		}
		return list;
	}

	private String getString(String id) {
		ITransformationProperty property = getProperty(id);
		return (property == null) ? null : (String) property.getValue();
	}

	public String getId() {
		return getString("id"); //$NON-NLS-1$
	}

	public String getName() {
		return getString("name"); //$NON-NLS-1$
	}

	public ITransformationProperty getProperty(String id) {
		return (ITransformationProperty) properties.get(id);
	}

	public ITransformationProperty[] getProperties() {
		return (ITransformationProperty[]) properties.values().toArray(new ITransformationProperty[0]);
	}

	/**
	 * @return false only where the attribute <code>public</code> is <code>false</code>
	 */
	public boolean isPublic() {
		return !"false".equals(getString("public")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
