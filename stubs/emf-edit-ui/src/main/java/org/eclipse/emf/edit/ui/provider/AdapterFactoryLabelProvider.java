// Stands in for org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider of the EMF edit UI plug-in: labels and images of the item providers for JFace viewers.
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * A label provider that asks the item provider that the adapter factory adapts an object to.
 */
public class AdapterFactoryLabelProvider
	implements ILabelProvider, ITableLabelProvider
{
	/**
	 * The factory of the item providers.
	 */
	protected AdapterFactory adapterFactory;

	/**
	 * @param adapterFactory the factory of the item providers
	 */
	public AdapterFactoryLabelProvider(AdapterFactory adapterFactory)
	{
		this.adapterFactory = adapterFactory;
	}

	/**
	 * @return the factory of the item providers
	 */
	public AdapterFactory getAdapterFactory()
	{
		return adapterFactory;
	}

	public String getText(Object object)
	{
		IItemLabelProvider provider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		return provider != null ? provider.getText(object) : object == null ? "" : object.toString(); //$NON-NLS-1$
	}

	public Image getImage(Object object)
	{
		IItemLabelProvider provider = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
		return provider != null ? ExtendedImageRegistry.INSTANCE.getImage(provider.getImage(object)) : null;
	}

	public String getColumnText(Object object, int columnIndex)
	{
		ITableItemLabelProvider provider = (ITableItemLabelProvider) adapterFactory.adapt(object, ITableItemLabelProvider.class);
		return provider != null ? provider.getColumnText(object, columnIndex) : getText(object);
	}

	public Image getColumnImage(Object object, int columnIndex)
	{
		ITableItemLabelProvider provider = (ITableItemLabelProvider) adapterFactory.adapt(object, ITableItemLabelProvider.class);
		return provider != null ? ExtendedImageRegistry.INSTANCE.getImage(provider.getColumnImage(object, columnIndex))
			: getImage(object);
	}

	/**
	 * Changed labels reach the viewers through the refreshes of {@link AdapterFactoryContentProvider}.
	 */
	public void addListener(ILabelProviderListener listener)
	{
	}

	public void removeListener(ILabelProviderListener listener)
	{
	}

	public boolean isLabelProperty(Object element, String property)
	{
		return true;
	}

	public void dispose()
	{
	}
}
