// Stands in for org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider of the EMF edit UI plug-in: the item providers' children and property sources for JFace viewers and the property sheet.
package org.eclipse.emf.edit.ui.provider;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * A content provider that asks the item provider that the adapter factory adapts an object to, and
 * refreshes its viewer when the factory reports a change of the model.
 */
public class AdapterFactoryContentProvider
	implements ITreeContentProvider, IPropertySourceProvider, INotifyChangedListener
{
	private static final Object[] NONE = new Object[0];

	/**
	 * The factory of the item providers.
	 */
	protected AdapterFactory adapterFactory;

	/**
	 * The viewer that shows the content, set by {@link #inputChanged}.
	 */
	protected Viewer viewer;

	/**
	 * @param adapterFactory the factory of the item providers; this provider listens to it
	 */
	public AdapterFactoryContentProvider(AdapterFactory adapterFactory)
	{
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier)
			((IChangeNotifier) adapterFactory).addListener(this);
	}

	/**
	 * @return the factory of the item providers
	 */
	public AdapterFactory getAdapterFactory()
	{
		return adapterFactory;
	}

	public Object[] getElements(Object object)
	{
		IStructuredItemContentProvider provider = (IStructuredItemContentProvider) adapterFactory.adapt(object,
			IStructuredItemContentProvider.class);
		return provider == null ? NONE : provider.getElements(object).toArray();
	}

	public Object[] getChildren(Object object)
	{
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		if (provider == null)
			return NONE;
		Collection<?> children = provider.getChildren(object);
		return children.toArray();
	}

	public boolean hasChildren(Object object)
	{
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider != null && provider.hasChildren(object);
	}

	public Object getParent(Object object)
	{
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider == null ? null : provider.getParent(object);
	}

	public void inputChanged(Viewer theViewer, Object oldInput, Object newInput)
	{
		viewer = theViewer;
	}

	public void dispose()
	{
		if (adapterFactory instanceof IChangeNotifier)
			((IChangeNotifier) adapterFactory).removeListener(this);
	}

	/**
	 * @param object an object of the model
	 * @return its property source, or null if its item provider has no properties
	 */
	public IPropertySource getPropertySource(Object object)
	{
		if (object instanceof IPropertySource)
			return (IPropertySource) object;
		IItemPropertySource source = (IItemPropertySource) (object instanceof IItemPropertySource ? object
			: adapterFactory.adapt(object, IItemPropertySource.class));
		return source == null ? null : createPropertySource(object, source);
	}

	/**
	 * @param object an object of the model
	 * @param itemPropertySource its item provider
	 * @return the property source of the object
	 */
	protected IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource)
	{
		return new PropertySource(object, itemPropertySource);
	}

	/**
	 * Refreshes the element, or its label only, that the notification names.
	 */
	public void notifyChanged(final Notification notification)
	{
		if (!(viewer instanceof StructuredViewer) || !(notification instanceof IViewerNotification))
			return;
		final StructuredViewer structuredViewer = (StructuredViewer) viewer;
		Control control = structuredViewer.getControl();
		if (control == null || control.isDisposed())
			return;
		Runnable refresh = new Runnable()
		{
			public void run()
			{
				if (structuredViewer.getControl().isDisposed())
					return;
				IViewerNotification change = (IViewerNotification) notification;
				Object element = change.getElement();
				if (change.isContentRefresh())
				{
					if (element == null)
						structuredViewer.refresh(change.isLabelUpdate());
					else
						structuredViewer.refresh(element, change.isLabelUpdate());
				}
				else if (change.isLabelUpdate() && element != null)
					structuredViewer.update(element, null);
			}
		};
		Display display = control.getDisplay();
		if (Display.getCurrent() == display)
			refresh.run();
		else
			display.asyncExec(refresh);
	}
}
