package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

/**
 * Shows a list of the model, e.g. the related assets or the asset activities of the asset, as the
 * rows of a table; in a tree, the activities of each row beneath it.
 */
public class EListContentProvider
	extends AdapterFactoryContentProvider
{
	/**
	 * @param adapterFactory
	 *            the factory of the item providers
	 */
	public EListContentProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * @return the objects of the list; none for no list
	 */
	public Object[] getElements(Object object)
	{
		return object instanceof List ? ((List) object).toArray() : new Object[0];
	}

	/**
	 * @return the activities among the object's children
	 */
	public Object[] getChildren(Object object)
	{
		Object[] children = super.getChildren(object);
		List activities = new ArrayList();
		for (int i = 0; i < children.length; i++)
			if (children[i] instanceof Activity)
				activities.add(children[i]);
		return activities.toArray();
	}

	public boolean hasChildren(Object object)
	{
		return getChildren(object).length > 0;
	}
}
