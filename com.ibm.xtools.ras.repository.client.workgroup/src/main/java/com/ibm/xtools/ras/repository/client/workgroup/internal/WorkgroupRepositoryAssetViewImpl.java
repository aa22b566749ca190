package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.client.workgroup.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryAssetView;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryPermissionException;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryResourceView;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;

/**
 * Asset view that adds the asset id and version read from the proxy. Its copy and move reload the
 * affected folder views from the server instead of only firing events.
 */
public class WorkgroupRepositoryAssetViewImpl extends WorkgroupRepositoryResourceViewImpl implements IRASRepositoryAssetView
{
	// No initializers: the super constructor sets these through setProxy.
	protected String assetId;
	protected String assetVersion;
	
	public WorkgroupRepositoryAssetViewImpl(WorkgroupProxyWrapperFactory theFactory, RepositoryAssetView theProxy) throws NullPointerException 
	{
		super(theFactory, theProxy);
	}

	private WorkgroupRepositoryAssetViewImpl() {}

	/**
	 * The super constructor calls this, so it runs before this class's field initializers would.
	 * super.setProxy must run first so that proxy is set before it is cast below.
	 */
	public void setProxy(RepositoryResourceView theProxy)
	{
		super.setProxy(theProxy);
		if (proxy == null)
		{
			assetId = null;
			assetVersion = null;
		}
		else
		{
			// The proxy must be a RepositoryAssetView; any other RepositoryResourceView subtype
			// fails this cast.
			RepositoryAssetView RAV = (RepositoryAssetView)proxy;
			setAssetIdVersion(RAV.getAssetId(), RAV.getAssetVersion());
		}
	}

	/**
	 * @return The corresponding "RASRepositoryAsset" (aka RAS
	 *         Meta-Equivalent) for this "IRASRepositoryAssetView" (aka RAS
	 *         Asset View). If an asset cannot be found for this asset view, or if
	 *         an error occurs, this method will log the error using the "Log"
	 *         API, and return null.
	 */
	public IRASRepositoryAsset getAsset() 
	{
        // Any failure, including an id and version with no matching asset, is logged with this
        // view's name and id and turned into null.
        try 
        {
			return getFactory().getRepositoryAsset(getAssetId(), getAssetVersion(), false);
		} 
        catch (Exception e) 
        {
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = new String[2];
			theParameters[0] = getName();
			theParameters[1] = getId();
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAssetView.getAsset", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_ASSET, error, e);
			return null;
		}
	}

	/**
     * This method will create a copy of this "RASRepositoryAssetView", and
     * add it as a child of the folder view passed in to the method.
     * <p>
     * If the server denies the copy, a "RASRepositoryPermissionException" is
     * thrown. Any other failure is logged and null is returned.
     * 
     * @param theFolder
     *            The RAS Repository folder view for which "This View" will be
     *            copied to.
     * @return The new copied "IRASRepositoryAssetView", or null on failure.
     */
	public IRASRepositoryAssetView copy(IRASRepositoryFolderView theFolder) 
	throws RASRepositoryPermissionException
	{
		try
		{
			// The server copy comes first. The destination folder is refreshed only after it
			// succeeds, so the folder's child ids include the new copy.
			RepositoryResourceView   ans      = getClient().getWorkgroupRepositoryServer().copy(getId(),theFolder.getId());
			IRASRepositoryAssetView  theCopy  = (IRASRepositoryAssetView)getFactory().getResourceView(ans);
			((WorkgroupRepositoryFolderViewImpl)theFolder).refresh();
			return theCopy;
		}
		catch (RepositoryPermissionException RPE)
		{
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);
			//  Throw a Permission exception indicating insufficient permission
			String error= ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException");             //$NON-NLS-1$
			// The caught exception is not attached to the log entry; the permission failure
			// reaches the caller only through the new exception.
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_INVALID_PERMISSION, error, null);
			RASRepositoryPermissionException e = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.COPY,error);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;
		}
		catch (Exception e) 
		{
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = new String[2];
			theParameters[0] = getName();
			theParameters[1] = getId();
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAssetView.Copy", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_COPYING_RESOURCEVIEW, error, e);
			return null;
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
		// The old parent is looked up before the server move so that the former folder, not the
		// destination, is the one reloaded. A view with no parent or a null destination ends in a
		// NullPointerException that the generic handler logs; it is not rethrown.
		try
		{
			//  The resource is moved on the server.  Refresh both the old and the new parent folder views.
			IRASRepositoryFolderView FV   = getParent();
			RepositoryResourceView   ans  = getClient().getWorkgroupRepositoryServer().move(getId(),theDestinationFolderView.getId());
			getFactory().getResourceView(ans);
			((WorkgroupRepositoryFolderViewImpl)theDestinationFolderView).refresh();
			((WorkgroupRepositoryFolderViewImpl)FV).refresh();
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
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAssetView.Move", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_MOVING_RESOURCEVIEW, error, e);
		}
	}

	/**
	 * Returns the wrapper itself, not the proxy.
	 */
	public Object getNativeObject() 
	{
		return this;
	}
	
	protected String getAssetId() 
	{
		return assetId;
	}
	
	/**
	 * Both fields are assigned before the comparison, so listeners see the new values. The
	 * comparison is null-safe: null to null fires nothing. Event 500 fires at most once per call
	 * even when both values change. Example: ("a","1") to ("a","2") fires one event, and ("a","1")
	 * to ("a","1") fires none.
	 */
	protected void setAssetIdVersion(String theAssetId, String theAssetVersion) 
	{
		String oldId      = assetId;
		String oldVersion = assetVersion;
		assetId = theAssetId;
		assetVersion = theAssetVersion;
		boolean different = false;

		if (oldId == null) 
		{
			if (assetId != null) 
			{
				different = true;
			}
		} 
		else if (!oldId.equals(assetId)) 
		{
			different = true;
		}
		
		if (oldVersion == null) 
		{
			if (assetVersion != null) 
			{
				different = true;
			}
		}
		else if (!oldVersion.equals(assetVersion)) 
		{
			different = true;
		}
		
		if (different) 
		{
			getFactory().getClient().fireResourceChangedEvent(this, 500);
		}
	}

	protected String getAssetVersion() 
	{
		return assetVersion;
	}
}
