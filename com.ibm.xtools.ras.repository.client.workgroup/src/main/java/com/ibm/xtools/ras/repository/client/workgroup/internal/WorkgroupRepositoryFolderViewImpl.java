package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.client.workgroup.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryFolderView;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryPermissionException;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryResourceView;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.WorkGroupRepositoryServer;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;

import java.util.Arrays;

/**
 * Folder view that keeps the child ids from the proxy and resolves them to views only when
 * getChildren is called.
 */
public class WorkgroupRepositoryFolderViewImpl extends
		WorkgroupRepositoryResourceViewImpl implements
		IRASRepositoryFolderView
		{
	// No initializer: the super constructor sets this through setProxy.
	protected String[] childIds;
	                  
	public WorkgroupRepositoryFolderViewImpl(WorkgroupProxyWrapperFactory theFactory, RepositoryFolderView theProxy) throws NullPointerException
	{
		super(theFactory, theProxy);
	}
	
	private WorkgroupRepositoryFolderViewImpl() {}
	
	public void setProxy(RepositoryResourceView theProxy) 
	{
		super.setProxy(theProxy);
		if (proxy == null) 
		{
			childIds = null;
		} 
		else 
		{
			// The proxy must be a RepositoryFolderView; any other subtype fails this cast.
			RepositoryFolderView RFV = (RepositoryFolderView) proxy;
			setChildIds(RFV.getChildIds());
		}
	}

	/**
	 * @return An array of "IRASRepositoryResourceViews" (aka RAS Asset Views)
	 *         and/or "IRASRepositoryFolderViews" (aka RAS Folder Views) that are
	 *         children underneath this "IRASRepositoryFolderView". If an
	 *         error occurs, the error will be logged using the "Log" API, and an
	 *         empty array will be returned.
	 */
	public IRASRepositoryResourceView[] getChildren() 
	{
		// A null or empty childIds gives an empty array without asking the factory. Errors also
		// give an empty array, so callers never get null.
		try 
		{
			String[] childIDStrings = getChildIds();
			
			if (childIDStrings != null && childIDStrings.length > 0) 
			{
				return getFactory().getResourceViews(childIDStrings, false);
			} 
			else 
			{
				return new IRASRepositoryResourceView[0];
			}
		} 
		catch (Exception e) 
		{
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = new String[2];
			theParameters[0] = getName();
			theParameters[1] = getId();
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryFolderView.getChildren", //$NON-NLS-1$
					theParameters);
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_CHILDREN, error, e);
			return new IRASRepositoryResourceView[0];
		}
	}

	/**
     * This method will create a new "IRASRepositoryFolderView" under this
     * folder view using "theName" as the new folder view's name.
     * <p>
     * If the server denies the creation, a "RASRepositoryPermissionException"
     * is thrown. Any other failure is logged and null is returned.
     * 
     * @param theName
     *            - The name of the new folder as string.
     * @return A reference to the new "IRASRepositoryFolderView" that's added as
     *         a child to this "IRASRepositoryFolderView", or null on failure.
     */
	public IRASRepositoryFolderView createFolder(String theName) throws RASRepositoryPermissionException 
	{
		IRASRepositoryFolderView IRFV=null;
		try {
		    // This is checked against the locally held permissions before the server is contacted.
		    // With no permissions loaded the check fails.
		    if(!hasPermission("createFolderView")) //$NON-NLS-1$
		    {
		        String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException"); //$NON-NLS-1$
		        throw new RASRepositoryPermissionException(RASRepositoryPermissionConstants.CREATE_FOLDER_VIEW,error);
		    }
		    
			WorkGroupRepositoryServer WGRS = factory.getRepositoryServerConnectionProxy();
			RepositoryFolderView RFV       = (RepositoryFolderView)getProxy();
			String myID                    = RFV.getId();
			// The new folder is created under the id read from the proxy, not the id field.
			RepositoryFolderView FV        = WGRS.createFolder(myID, theName);
			IRFV                           = (IRASRepositoryFolderView)factory.getResourceView(FV);
			refresh();      //Reload this folder view so it picks up the new child
		} 
		catch (RepositoryPermissionException RPE)
		{
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);
			//  Throw a Permission exception indicating insufficient permission
			String error= ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException");             //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_INVALID_PERMISSION, error, null);
			RASRepositoryPermissionException e = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.CREATE_FOLDER_VIEW,error);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;
		}
		catch (RASRepositoryPermissionException e)
		{
			throw e;
		}
		catch (Exception e) 
		{
			// Only the requested name goes into the message, and the cause is not passed to the
			// log.
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryFolderView.CreateFolderFailed", theName);
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_CREATING_FOLDER, error, null);
		}
	
		// Stays null when any step up to and including the wrapping of the new folder failed.
		return IRFV;
	}

	protected String[] getChildIds() 
	{
		return childIds;
	}

	/**
	 * The new array is stored even when it equals the old one. Arrays.equals treats two nulls as
	 * equal and compares in order, so {"a","b"} replaced by {"b","a"} still fires event 600.
	 */
	protected void setChildIds(String[] theChildIds) 
	{
		String[] theOldValues = childIds;
		childIds = theChildIds;
		
		if (Arrays.equals(theOldValues, childIds)) 
		{
			return;
		}
		getFactory().getClient().fireResourceChangedEvent(this, 600);
	}

}
