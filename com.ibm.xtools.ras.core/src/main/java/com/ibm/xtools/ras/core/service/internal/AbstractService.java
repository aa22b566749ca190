package com.ibm.xtools.ras.core.service.internal;

import com.ibm.xtools.ras.core.internal.CorePlugin;
import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.Log;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IRegistryEventListener;
import org.eclipse.core.runtime.Platform;

/**
 * The base of a service made of the extensions of one extension point: it hands out the
 * extensions that belong to the service and tells its listeners when such extensions are added
 * to or removed from the registry.
 */
public abstract class AbstractService
	implements IRegistryEventListener
{
	/** the extension point of the service */
	private final IExtensionPoint extensionPoint;

	/** the service listeners */
	private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	/**
	 * Creates the service and listens to the registry's changes of the extension point.
	 * @param theExtensionPoint the extension point of the service
	 */
	protected AbstractService(IExtensionPoint theExtensionPoint)
	{
		super();
		extensionPoint = theExtensionPoint;
		Platform.getExtensionRegistry().addListener(this, theExtensionPoint.getUniqueIdentifier());
	}

	/**
	 * @param theExtension an extension of the extension point
	 * @return true if the extension belongs to this service
	 */
	protected abstract boolean isServiceExtension(IExtension theExtension);

	/**
	 * @return the extensions of the extension point that belong to this service, as IExtension
	 */
	public Enumeration getExtensions()
	{
		Vector theExtensions = new Vector();
		IExtension[] theAll = extensionPoint.getExtensions();
		for (int i = 0; i < theAll.length; i++)
			if (isServiceExtension(theAll[i]))
				theExtensions.add(theAll[i]);
		return theExtensions.elements();
	}

	/**
	 * Adds a listener; null and a listener already added are ignored.
	 * @param theListener the listener
	 */
	public void addServiceListener(IServiceListener theListener)
	{
		if (theListener != null)
			listeners.addIfAbsent(theListener);
	}

	/**
	 * @see org.eclipse.core.runtime.IRegistryEventListener#added(org.eclipse.core.runtime.IExtension[])
	 */
	public void added(IExtension[] theExtensions)
	{
		extensionsChanged(theExtensions);
	}

	/**
	 * @see org.eclipse.core.runtime.IRegistryEventListener#removed(org.eclipse.core.runtime.IExtension[])
	 */
	public void removed(IExtension[] theExtensions)
	{
		extensionsChanged(theExtensions);
	}

	/**
	 * @see org.eclipse.core.runtime.IRegistryEventListener#added(org.eclipse.core.runtime.IExtensionPoint[])
	 */
	public void added(IExtensionPoint[] theExtensionPoints)
	{
	}

	/**
	 * @see org.eclipse.core.runtime.IRegistryEventListener#removed(org.eclipse.core.runtime.IExtensionPoint[])
	 */
	public void removed(IExtensionPoint[] theExtensionPoints)
	{
	}

	/**
	 * Tells the listeners when one of the extensions belongs to the service; a listener that
	 * throws is logged and the others are still told.
	 * @param theExtensions the extensions added or removed
	 */
	private void extensionsChanged(IExtension[] theExtensions)
	{
		boolean isServiceChange = false;
		for (int i = 0; i < theExtensions.length && !isServiceChange; i++)
			isServiceChange = isServiceExtension(theExtensions[i]);
		if (!isServiceChange)
			return;
		for (Iterator i = listeners.iterator(); i.hasNext();)
		{
			try
			{
				((IServiceListener) i.next()).contentsChanged();
			}
			catch (Exception e)
			{
				Log.error(CorePlugin.getDefault(), CoreStatusCodes.ABSTRACT_SERVICE_LISTENER_ERROR, e.getLocalizedMessage(), e);
			}
		}
	}
}
