package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.SafeStringPacker;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;
import com.ibm.xtools.transform.ui.internal.providers.TransformPropertyProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.PropertySheetPage;

/*
 * This file implements the tab displayed for running a transform. This is basically a property sheet.
 */

public class
		DefaultPropertyTab
		extends
		AbstractTransformConfigTab
{

	private final String propValDelim = "="; //$NON-NLS-1$
	private final String propertyDelim = ";"; //$NON-NLS-1$
	private ITransformationProperty[] editableProps = null;
	/**
	 * Keys are editable property objects and values are their string values.
	 */
	private HashMap propValMap = new HashMap( );
	private PropertySheetPage propPage;

	public DefaultPropertyTab(ITransformationDescriptor transDesc, String tabId,
								String label)
	{
		super(transDesc, tabId, label);
		this.propPage = new PropertySheetPage( );
		String message = TransformResourceManager
			.getI18NString( "TransformUI.PropTabMessage" ); //$NON-NLS-1$
		setMessage( message );
	}

	/*
	 * Returns only the editable properties that are associated with this descriptor this is a subset of the properties returned by
	 * ITransformationDescriptor
	 */
	public ITransformationProperty[]
	getEditableProperties ( )
	{

		if (editableProps == null)
		{
			editableProps = ConfigurationManager.getInstance( )
				.getEditableProperties( getTransformationDescriptor( ) );
		}

		return editableProps;
	}

	public static final String
	getId ( )
	{
		return "com.ibm.xtools.transform.ui.internal.DefaultPropertyTab"; //$NON-NLS-1$
	}

	private void
	setDefaultPropVals ( )
	{

		// Every editable property gets an entry, and a null value becomes "" so the later casts to
		// String hold.
		propValMap.clear( );
		ITransformationProperty[] props = getEditableProperties( );
		for (int i = 0; i < props.length; i++)
		{
			Object val = props[i].getValue( );

			if (val == null)
				val = ""; //$NON-NLS-1$

			propValMap.put( props[i], val.toString( ) );
		}
	}

	public Control
	createContents ( Composite parent )
	{

		// A page disposed with the previous tab folder is replaced, as the tab outlives it.
		if (propPage.getControl( ) != null && propPage.getControl( ).isDisposed( ))
			propPage = new PropertySheetPage( );
		propPage.setPropertySourceProvider( new TransformPropertyProvider(
			this ) );
		propPage.createControl( parent );
		StructuredSelection selection = new StructuredSelection(
			getTransformationDescriptor( ) );
		propPage.selectionChanged( null, selection );
		return propPage.getControl( );

	}

	public void
	setTabData ( String newInfo )
	{

		// remove old values from the hashmap
		propValMap.clear( );

		// set defaults
		setDefaultPropVals( );

		// Defaults go in first, then the saved values override them. Saved ids that are not
		// editable properties are ignored.
		updatePropVals( newInfo );

		StructuredSelection selection = new StructuredSelection(
			getTransformationDescriptor( ) );
		this.propPage.selectionChanged( null, selection );
	}

	private void
	updatePropVals ( String newInfo )
	{
		// A null or empty string leaves only the defaults.
		if (newInfo == null || newInfo.length( ) == 0)
			return;

		// crack the passed in string and add it into the tab
		SafeStringPacker unpacker = new SafeStringPacker( newInfo );
		String[] propIds = unpacker.getTags( );
		String[] propVals = unpacker.getValues( );

		// now update hashmap, if the current propId actually maps to
		// one of the properties we're concerned with
		ITransformationProperty prop;
		for (int i = 0; i < propIds.length; i++)
		{
			prop = getPropFromId( propIds[i] );
			if (prop != null)
			{
				// Tags and values are read as parallel arrays by index.
				propValMap.put( prop, propVals[i] );
			}
		}
	}

	/*
	 * return the ITransformationProperty that has the requested id This will search thru all the editable properties, not all the properties
	 * defined by the desc.
	 */
	private ITransformationProperty
	getPropFromId ( String propId )
	{

		if (propId == null)
			return null;

		for (int i = 0; i < getEditableProperties( ).length; i++)
		{
			int result = propId
				.compareTo( getEditableProperties( )[i].getId( ) );

			if (result == 0)
				return getEditableProperties( )[i];
		}

		return null;
	}

	/*
	 * Converts the passed in property value based on the metatype to an object that the context understands or expects. For boolean, this is
	 * a Boolean, for choice, this is an Integer, and for everything else, it remains a String.
	 */

	private Object
	getContextObjForProp ( ITransformationProperty prop, String value )
	{

		// Boolean is true only for "true" in any case. For choice, an empty or non-integer value
		// becomes 0. For example, "3" gives 3 and "abc" gives 0.
		if (prop.getMetatype( ).equalsIgnoreCase( "boolean" )) //$NON-NLS-1$
		{
			if (value.equalsIgnoreCase( "true" )) //$NON-NLS-1$
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		}
		else if (prop.getMetatype( ).equalsIgnoreCase( "choice" )) //$NON-NLS-1$
		{
			if (value.length( ) == 0)
			{
				value = "0"; //$NON-NLS-1$
			}
			// this conversion exists to test the wholenumber-ness of value
			try
			{
				Integer.parseInt( value );
			}
			catch (NumberFormatException e)
			{
				value = "0"; //$NON-NLS-1$
			}
			return new Integer( value );
		}
		else
			return value;
	}

	public void
	populateContext ( ITransformContext context, String valsStr )
	{

		HashMap curMap = propValMap;
		propValMap = new HashMap( );
		// set defaults
		setDefaultPropVals( );

		// update it with whatever is in the string
		updatePropVals( valsStr );

		// Now plug the values into the context
		Iterator iter = propValMap.entrySet( ).iterator( );
		while (iter.hasNext( ))
		{

			Map.Entry entry = (Map.Entry) iter.next( );
			ITransformationProperty prop = (ITransformationProperty) entry
				.getKey( );
			String value = (String) entry.getValue( );
			context.setPropertyValue( prop.getId( ), getContextObjForProp(
				prop, value ) );
		}

		propValMap = curMap;
	}

	/*
	 * Bundle up the property ids and values into a packed string using SafeStringPacker.
	 */
	public String
	getTabData ( )
	{

		// Entries are packed in HashMap iteration order, so the order of pairs in the packed
		// string is not fixed.
		String[] tags = new String[propValMap.size( )];
		String[] vals = new String[propValMap.size( )];

		Iterator iter = propValMap.entrySet( ).iterator( );
		String value;
		int index = 0;

		while (iter.hasNext( ))
		{

			Map.Entry entry = (Map.Entry) iter.next( );
			ITransformationProperty prop = (ITransformationProperty) entry
				.getKey( );
			value = (String) entry.getValue( );

			tags[index] = prop.getId( );
			vals[index] = value;
			++index;
		}

		SafeStringPacker packer = new SafeStringPacker( tags, vals );
		return packer.getPackedString( );
	}

	public String
	getValueForProp ( ITransformationProperty prop )
	{

		Object val = propValMap.get( prop );

		if (val != null && val instanceof String)
			return (String) val;

		return ""; //$NON-NLS-1$
	}

	public void
	setValueForProp ( ITransformationProperty prop, String value )
	{

		// Marking the tab dirty records that its data needs saving.
		propValMap.put( prop, value );
		setDirty( );
	}

	public void
	dispose ( )
	{
		super.dispose( );
		this.propPage.dispose( );
	}

}
