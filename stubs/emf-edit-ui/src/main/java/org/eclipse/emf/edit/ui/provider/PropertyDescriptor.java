// Stands in for org.eclipse.emf.edit.ui.provider.PropertyDescriptor of the EMF edit UI plug-in: a property sheet entry and its cell editor built from an item property descriptor.
package org.eclipse.emf.edit.ui.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A property of an object: its name, its label and a cell editor for a single value (text converted
 * to the attribute's data type, or a choice among the values the item provider offers).
 */
public class PropertyDescriptor
	implements IPropertyDescriptor
{
	/**
	 * The object whose property this is.
	 */
	protected Object object;

	/**
	 * The item property descriptor of the property.
	 */
	protected IItemPropertyDescriptor itemPropertyDescriptor;

	/**
	 * @param object the object
	 * @param itemPropertyDescriptor the item property descriptor of the property
	 */
	public PropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor)
	{
		this.object = object;
		this.itemPropertyDescriptor = itemPropertyDescriptor;
	}

	/**
	 * @return null where the property cannot be set or holds many values
	 */
	public CellEditor createPropertyEditor(Composite composite)
	{
		if (!itemPropertyDescriptor.canSetProperty(object) || itemPropertyDescriptor.isMany(object))
			return null;
		Object feature = itemPropertyDescriptor.getFeature(object);
		EDataType dataType = feature instanceof EAttribute ? ((EAttribute) feature).getEAttributeType() : null;
		Collection<?> choices = itemPropertyDescriptor.getChoiceOfValues(object);
		if (choices == null && dataType != null
				&& (dataType.getInstanceClass() == Boolean.class || dataType.getInstanceClass() == boolean.class))
			choices = Arrays.asList(new Object[] {Boolean.FALSE, Boolean.TRUE});
		if (choices != null)
			return new ChoiceCellEditor(composite, new ArrayList<Object>(choices), getLabelProvider());
		return dataType == null ? null : new DataTypeCellEditor(composite, dataType);
	}

	public String getCategory()
	{
		return itemPropertyDescriptor.getCategory(object);
	}

	public String getDescription()
	{
		return itemPropertyDescriptor.getDescription(object);
	}

	public String getDisplayName()
	{
		return itemPropertyDescriptor.getDisplayName(object);
	}

	public String[] getFilterFlags()
	{
		return itemPropertyDescriptor.getFilterFlags(object);
	}

	public Object getHelpContextIds()
	{
		return itemPropertyDescriptor.getHelpContextIds(object);
	}

	public Object getId()
	{
		return itemPropertyDescriptor.getId(object);
	}

	/**
	 * @return the labels of the item property descriptor
	 */
	public ILabelProvider getLabelProvider()
	{
		final IItemLabelProvider labels = itemPropertyDescriptor.getLabelProvider(object);
		return new LabelProvider()
		{
			public String getText(Object element)
			{
				return labels.getText(element);
			}

			public Image getImage(Object element)
			{
				return ExtendedImageRegistry.INSTANCE.getImage(labels.getImage(element));
			}
		};
	}

	public boolean isCompatibleWith(IPropertyDescriptor anotherProperty)
	{
		return false;
	}

	/**
	 * Edits a value of a data type as its text.
	 */
	private static class DataTypeCellEditor
		extends TextCellEditor
	{
		final EDataType dataType;

		DataTypeCellEditor(Composite composite, final EDataType dataType)
		{
			super(composite);
			this.dataType = dataType;
			setValidator(value -> {
				try
				{
					EcoreUtil.createFromString(dataType, (String) value);
					return null;
				}
				catch (RuntimeException e)
				{
					return e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage();
				}
			});
		}

		protected Object doGetValue()
		{
			return EcoreUtil.createFromString(dataType, (String) super.doGetValue());
		}

		protected void doSetValue(Object value)
		{
			String text = value == null ? null : EcoreUtil.convertToString(dataType, value);
			super.doSetValue(text == null ? "" : text); //$NON-NLS-1$
		}
	}

	/**
	 * Picks one of the values that the property may take.
	 */
	private static class ChoiceCellEditor
		extends ComboBoxCellEditor
	{
		final List<Object> values;

		ChoiceCellEditor(Composite composite, List<Object> values, ILabelProvider labels)
		{
			super(composite, new String[0], SWT.READ_ONLY);
			this.values = values;
			String[] items = new String[values.size()];
			for (int i = 0; i < items.length; i++)
				items[i] = labels.getText(values.get(i));
			setItems(items);
		}

		protected Object doGetValue()
		{
			int index = ((Integer) super.doGetValue()).intValue();
			return index < 0 ? null : values.get(index);
		}

		protected void doSetValue(Object value)
		{
			super.doSetValue(Integer.valueOf(values.indexOf(value)));
		}
	}
}
