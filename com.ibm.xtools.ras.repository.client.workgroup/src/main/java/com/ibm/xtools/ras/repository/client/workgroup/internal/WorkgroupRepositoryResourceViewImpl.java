package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.client.workgroup.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Property;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryPermissionException;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryResourceView;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
* This root class should be inherited by the specific implementations of the
* "IRASRepositoryView" in order to provide some common and generic support for
* each type.
*/
public class WorkgroupRepositoryResourceViewImpl implements IRASRepositoryResourceView
{
	/**
	 * These initializers run before the constructor body, so the first setProxy always finds
	 * permissions null and creates it.
	 */
	protected WorkgroupProxyWrapperFactory factory       = null;
	protected String id                         = null;
	protected String name                       = null;
	protected String parentId                   = null;
	protected Object proxy                      = null;
	protected WorkgroupRepositoryPermissionUtil permissions = null;


	/**
	 * Both arguments are required. setProxy is overridden and is called here, so subclass versions
	 * run before subclass field initializers; that is why subclass fields have none.
	 */
	public WorkgroupRepositoryResourceViewImpl(WorkgroupProxyWrapperFactory theFactory, RepositoryResourceView theProxy) throws NullPointerException 
	{
		if (theFactory == null || theProxy == null){
			throw new NullPointerException();
		}
		factory = theFactory;
		setProxy(theProxy);
	}
	
	public WorkgroupProxyWrapperFactory getFactory() 
	{
		return factory;
	}

	public WorkgroupRepositoryClient getClient() 
	{
		return factory.getClient();
	}
	
	public Object getProxy() 
	{
		return proxy;
	}

	public void setProxy(RepositoryResourceView theProxy) 
	{

		// id is kept when the proxy is cleared, so a cleared view can still be named in logs and
		// looked up.
		proxy  = theProxy;

		if (proxy == null) 
		{  
			name       = null;
			parentId   = null;
			permissions=null;
			try
			{
				// Local removal only: false skips the server delete. doDelete clears proxy
				// directly rather than calling back here, which keeps the two from recursing.
				doDelete(false);
			}
			catch (RASRepositoryPermissionException e)
			{
				Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			}
		}
		else
		{
			RepositoryResourceView RRV = (RepositoryResourceView)proxy;
			// Each setter decides for itself whether to fire an event, so one proxy update may
			// raise several events.
			setId(RRV.getId());
			doSetName(RRV.getName());
			setParentId(RRV.getParentId());
			// The permission helper is reused across proxy updates; only its contents are
			// replaced.
			if(permissions==null)
				permissions = new WorkgroupRepositoryPermissionUtil();
			permissions.setPermissions(RRV.getPermissions());
		}
	}

	/**
	 * This method will cause the model to query the server for the latest
	 * RepositoryResourceView for this view. If the server no longer has it,
	 * the proxy is cleared and the view is removed locally.
	 */
	public void refresh() 
	{
		// Unlike the other lookups here, this one passes true. A null result clears the proxy,
		// which also removes the view locally.
		try 
		{
			if (null == getFactory().getResourceView(getId(), true)) 
			{
				setProxy(null);
			}
		} 
		catch (Exception e) 
		{
			String[] theParameters = new String[2];
			theParameters[0] = getName();
			theParameters[1] = getId();
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryResourceView.GetProxy", theParameters);
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_PROXY, error, e);
		}
	}

	/**
	 * Leaves factory null; any method that reaches getFactory fails on such an instance.
	 */
	protected WorkgroupRepositoryResourceViewImpl() {}

	/**
     * @return The "IRASRepositoryFolderView" (aka RAS Folder View) that is
     *         the parent of "This View". If there is no parent, or if the
     *         parent cannot be determined, this method logs any error and
     *         returns null.
     */
	public IRASRepositoryFolderView getParent() 
	{
		try 
		{
			String theParentId = getParentId();

			// A view with no parent id gets null without an error being logged.
			if (theParentId == null) 
			{
				return null;
			}
			return (IRASRepositoryFolderView) getFactory().getResourceView(theParentId, false);
		} 
		catch (Exception e) 
		{
			String[] theParameters = new String[2];
			theParameters[0] = getName();
			theParameters[1] = getId();
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryResourceView.getParent", theParameters);
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GET_PARENT, error, e);
			return null;
		}
	}

	/**
	 * @return The ID of the "View" object for "This View" in the RAS
	 *         Repository.
	 */
	public String getId() 
	{
		return id;
	}

	/**             
	 * @param theId value to set as the ID for this view.
	 */

	protected void setId(String theId) 
	{
		String theOldValue = id;
		id                 = theId;
		// Old and new ids are passed so the client can decide whether event 701 is needed.
		getFactory().getClient().fireResourceChangedEventIfNeeded(
				this, 
				701, 
				theOldValue, 
				id);
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String theName) 
	throws RASRepositoryPermissionException
	{
		try 
		{
			// The server is called first, so the local name changes only after the server accepts
			// it. On any failure the view keeps its old name.
			getClient().getWorkgroupRepositoryServer().setResourceViewName(getId(),theName);
			doSetName(theName);
		} 
		catch (RepositoryPermissionException RPE)
		{
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);
			// Unlike copy, move and createFolder, the permission reported comes from the server
			// exception, not a fixed constant.
			String Permission  = RPE.getPermission();
			String Msg         = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException"); //$NON-NLS-1$
			RASRepositoryPermissionException e = new RASRepositoryPermissionException(Permission,Msg);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;	
		}
		catch (Exception e) 
		{
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = new String[2];
			theParameters[0] = getName();
			theParameters[1] = getId();
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryResourceView.setName", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_SETTING_NAME, error, e);
		}
	}

	protected void doSetName(String theName) 
	{
		String theOldName = name;
		name = theName;
		getFactory().getClient().fireResourceChangedEventIfNeeded(
				this, 
				702, 
				theOldName, 
				name);
	}

	public IStatus delete() 
	throws RASRepositoryPermissionException
	{
		return doDelete(true);
	}

	public IStatus doDelete(boolean deleteServerCopy) 
	throws RASRepositoryPermissionException
	{
		try 
		{
			// Result returned when only local removal is asked for.
			IStatus theStatus = new Status(IStatus.OK, 
										   WorkgroupRepositoryPlugin.getPluginId(), 
										   CoreStatusCodes.OK, 
										   "",                        //$NON-NLS-1$
										   null);
			if(deleteServerCopy)
			{
			  theStatus = getFactory().convertStatusProxy(getClient().getWorkgroupRepositoryServer().deleteResourceView(getId()));
			}
			// Runs for both local and server deletes: the proxy is dropped from the factory cache
			// and cleared, then the whole client refreshes. Name, parent id and permissions are
			// left as they were.
			getFactory().removeFromCache(proxy);
			proxy = null;
			getClient().refresh(false,null);
			return theStatus;
		} 
		catch (Exception e) 
		{
			// Any failure, including one from the server delete, is returned as an ERROR status
			// rather than thrown.
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = new String[2];
			theParameters[0] = getName();
			theParameters[1] = getId();
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryResourceView.Delete", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_DELETEING_RESOURCE, error, e);
			return new Status(IStatus.ERROR, 
							  WorkgroupRepositoryPlugin.getPluginId(), 
							  WorkgroupRepositoryStatusCodes.ERROR_DELETEING_RESOURCE, 
							  e.getLocalizedMessage(), 
							  e);
		}
	}

	/**
     * This method will move this "RASRepositoryResourceView" to be a child
     * of the "IRASRepositoryFolderView" passed in as the argument to the
     * method.
     * <p>
     * If the server denies the move, a "RASRepositoryPermissionException" is
     * thrown. Any other failure is logged.
     * 
     * @param theDestinationFolderView
     *            - The RAS Repository object that this "This View" will be moved
     *            under.
     */
	public void move(IRASRepositoryFolderView theDestinationFolderView) 
	throws NullPointerException,RASRepositoryPermissionException
	{
		// The old parent is looked up before the move, so that it is the one reloaded.
		try
		{
			//  The resource is moved on the server.  Refresh both the old and the new parent folder views.
			IRASRepositoryFolderView FV      = getParent();
			String folderViewID              = theDestinationFolderView.getId();
			RepositoryResourceView   ans     = getClient().getWorkgroupRepositoryServer().move(getId(), folderViewID);
			getFactory().getResourceView(ans);
			((WorkgroupRepositoryFolderViewImpl)FV).refresh();
			((WorkgroupRepositoryFolderViewImpl)theDestinationFolderView).refresh();
		}
		catch (RepositoryPermissionException RPE)
		{
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);
			//  Throw a Permission exception indicating insufficient permission
			String error= ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException");             //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_INVALID_PERMISSION, error, null);
			RASRepositoryPermissionException e = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.MOVE,error);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;
		}
		catch (Exception e) 
		{
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = new String[2];
			theParameters[0] = getName();
			theParameters[1] = getId();
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryResourceView.MoveFailed", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_MOVING_RESOURCEVIEW, error, null);
		}
	}

	/**
     * @return A list of properties in an array of "IRASProperty" items that
     *         are contained within this "RASRepositoryResourceView". If
     *         there are no properties for this "RASRepositoryResourceView", an
     *         empty array will be returned.
     */

	public IRASProperty[] getProperties() 
	{
		// Never null: the result is an empty array when there is no proxy or the proxy has no
		// properties.
		IRASProperty[] props = new IRASProperty[0];
		Object theProxy = getProxy();
		if (theProxy != null) 
		{
			Property theProxyProperties[] = ((RepositoryResourceView) theProxy).getProperties();
			if (theProxyProperties != null)
			{
				props = new IRASProperty[theProxyProperties.length];
				for (int i = 0; i < theProxyProperties.length; i++) 
				{
					props[i] = getFactory().getProperty(theProxyProperties[i]);
				}
				return props;
			}
		}
		return props;
	}

	public boolean hasPermission(Object thePermission) 
	{
		// Null once the proxy has been cleared, so a cleared view has no permissions.
		if(permissions == null)
		{
			return false;
		}
		return permissions.hasPermission(thePermission, this);
	}

	/**
	 * @return This view itself.
	 */
	public Object getNativeObject() 
	{
		return this;
	}

	/**
	 * @return The repository client this view belongs to.
	 */
	public Object getRepository() 
	{
		return getClient();
	}

	protected String getParentId() 
	{
		return parentId;
	}

	/**
	 * Null-safe comparison: event 700 fires only when the parent id actually changes.
	 */
	protected void setParentId(String theParentId) 
	{
		String oldValue = parentId;
		parentId = theParentId;

		if (oldValue == null) 
		{
			if (parentId == null) 
			{
				return;
			}
		} 
		else if (oldValue.equals(parentId)) 
		{
			return;
		}
		getFactory().getClient().fireResourceChangedEvent(this, 700);
	}

}
