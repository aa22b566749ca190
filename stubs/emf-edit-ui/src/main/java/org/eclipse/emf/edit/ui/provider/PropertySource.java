// Stands in for org.eclipse.emf.edit.ui.provider.PropertySource of the EMF edit UI plug-in: the property sheet's view of an object through its item property descriptors.
package org.eclipse.emf.edit.ui.provider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The properties of an object, read and written through its item property source.
 */
public class PropertySource
	implements IPropertySource
{
	/**
	 * The object whose properties these are.
	 */
	protected Object object;

	/**
	 * Its item property source.
	 */
	protected IItemPropertySource itemPropertySource;

	/**
	 * @param object the object
	 * @param itemPropertySource its item property source
	 */
	public PropertySource(Object object, IItemPropertySource itemPropertySource)
	{
		this.object = object;
		this.itemPropertySource = itemPropertySource;
	}

	public Object getEditableValue()
	{
		return itemPropertySource.getEditableValue(object);
	}

	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		List<IItemPropertyDescriptor> itemDescriptors = itemPropertySource.getPropertyDescriptors(object);
		IPropertyDescriptor[] result = new IPropertyDescriptor[itemDescriptors.size()];
		int i = 0;
		for (Iterator<IItemPropertyDescriptor> descriptors = itemDescriptors.iterator(); descriptors.hasNext();)
			result[i++] = createPropertyDescriptor(descriptors.next());
		return result;
	}

	/**
	 * @param itemPropertyDescriptor an item property descriptor of the object
	 * @return the property sheet's descriptor of it
	 */
	protected IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor)
	{
		return new PropertyDescriptor(object, itemPropertyDescriptor);
	}

	/**
	 * @return the value, unwrapped from the item provider's value wrapper
	 */
	public Object getPropertyValue(Object propertyId)
	{
		Object value = itemPropertySource.getPropertyDescriptor(object, propertyId).getPropertyValue(object);
		return value instanceof IItemPropertySource ? ((IItemPropertySource) value).getEditableValue(object) : value;
	}

	public boolean isPropertySet(Object propertyId)
	{
		return itemPropertySource.getPropertyDescriptor(object, propertyId).isPropertySet(object);
	}

	public void resetPropertyValue(Object propertyId)
	{
		itemPropertySource.getPropertyDescriptor(object, propertyId).resetPropertyValue(object);
	}

	public void setPropertyValue(Object propertyId, Object value)
	{
		itemPropertySource.getPropertyDescriptor(object, propertyId).setPropertyValue(object, value);
	}
}
