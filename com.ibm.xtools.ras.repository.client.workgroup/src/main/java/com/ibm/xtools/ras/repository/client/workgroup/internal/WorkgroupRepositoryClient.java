package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.client.internal.AbstractRepositoryClient;
import com.ibm.xtools.ras.repository.client.workgroup.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Property;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryPermissionException;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.WorkGroupRepositoryServer;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;
import com.ibm.xtools.ras.repository.core.internal.RASPropertyImpl;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An instance of a Workgroup repository: a client of the Workgroup repository server at a URL,
 * the data it is created with. Its folders, asset views and assets wrap the server's proxies, made
 * and cached by a {@link WorkgroupProxyWrapperFactory}; the server grants the permissions, except
 * those on the instance itself (open, close, rename, delete), which are the user's. It serves
 * every client provider that names it: its repository type is the id of the provider that
 * created it.
 */
public class WorkgroupRepositoryClient extends AbstractRepositoryClient implements IExecutableExtension {

	/** The repository type, the id of this client provider */
	public static final String WORKGROUP_REPOSITORY_TYPE = "com.ibm.xtools.ras.repository.client.workgroup"; //$NON-NLS-1$

	/** The permissions on the instance itself */
	protected static final String[] INSTANCE_PERMISSIONS = { RASRepositoryPermissionConstants.OPEN_REPOSITORY,
			RASRepositoryPermissionConstants.CLOSE_REPOSITORY, RASRepositoryPermissionConstants.RENAME, RASRepositoryPermissionConstants.DELETE };

	/** The URL of the server */
	protected String url = null;

	/** The repository type, the id of the client provider that created the instance */
	protected String repositoryType = WORKGROUP_REPOSITORY_TYPE;

	/** The proxy of the server */
	protected WorkGroupRepositoryServer server = null;

	/** The maker and cache of the wrappers of the server's proxies */
	protected WorkgroupProxyWrapperFactory factory = new WorkgroupProxyWrapperFactory(this);

	/** The permissions on the instance and those the server grants on the repository */
	protected WorkgroupRepositoryPermissionUtil permissionUtil = new WorkgroupRepositoryPermissionUtil();

	/** True while the wrappers are read again, which may ask for a refresh again */
	protected boolean refreshing = false;

	public WorkgroupRepositoryClient() {
		super();
		permissionUtil.setPermissions(INSTANCE_PERMISSIONS);
	}

	/**
	 * Connects to the server at the URL saved under the id, or else at the URL given.
	 * @param theData the URL of the server, a String; read only when no URL was saved
	 */
	protected void doInitialize(Object theData) throws Exception {
		String theURL = WorkgroupRepositoryPlugin.getDefault().getPluginPreferences().getString(getId());
		if (theURL == null || theURL.length() == 0) {
			if (!(theData instanceof String)) {
				throw new IllegalArgumentException(ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.NoURL")); //$NON-NLS-1$
			}
			theURL = (String) theData;
		}
		server = WorkGroupRepositoryServer.connect(theURL);
		url = theURL;
		save();
	}

	/**
	 * Saves the open state and the URL of the server.
	 */
	public void save() {
		super.save();
		if (getId() != null && url != null) {
			WorkgroupRepositoryPlugin.getDefault().getPluginPreferences().setValue(getId(), url);
			WorkgroupRepositoryPlugin.getDefault().savePluginPreferences();
		}
	}

	public String getRepositoryType() {
		return repositoryType;
	}

	/**
	 * Takes the repository type from the id of the client provider that creates the instance.
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement theConfig, String thePropertyName, Object theData) {
		if (theConfig.getAttribute("id") != null) { //$NON-NLS-1$
			repositoryType = theConfig.getAttribute("id"); //$NON-NLS-1$
		}
	}

	/**
	 * @return the URL of the server
	 */
	public String getURL() {
		return url;
	}

	/**
	 * @return the proxy of the server
	 */
	public WorkGroupRepositoryServer getWorkgroupRepositoryServer() {
		return server;
	}

	protected IRASRepositoryPermissionUtil getRepositoryPermissionUtil() {
		return permissionUtil;
	}

	/**
	 * @return the root folder as the server has it now
	 */
	protected IRASRepositoryRootFolderView doGetRepositoryRootFolder() {
		try {
			return (IRASRepositoryRootFolderView) factory.getResourceView(getWorkgroupRepositoryServer().getRootFolderView());
		} catch (Exception e) {
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_ROOT_FOLDER, e.getLocalizedMessage(), e);
			return closedRootFolderView;
		}
	}

	/**
	 * Reads the repository's permissions and every view known to the client from the server
	 * again, and the assets too when forced; what the server no longer holds is dropped.
	 */
	public synchronized IStatus refresh(boolean forceRefresh, IProgressMonitor theProgressMonitor) throws InterruptedException {
		IStatus theStatus = super.refresh(forceRefresh, theProgressMonitor);
		if (theStatus.isOK() && !refreshing) {
			refreshing = true;
			try {
				List thePermissions = new ArrayList(Arrays.asList(INSTANCE_PERMISSIONS));
				thePermissions.addAll(Arrays.asList(getWorkgroupRepositoryServer().getRepositoryPermissions()));
				permissionUtil.setPermissions((String[]) thePermissions.toArray(new String[thePermissions.size()]));
				factory.refresh(forceRefresh);
			} finally {
				refreshing = false;
			}
		}
		return theStatus;
	}

	/**
	 * The organization of a Workgroup repository is the server's: the client reads it all again.
	 */
	public IStatus restoreToDefaults(IProgressMonitor theProgressMonitor) throws InterruptedException {
		return refresh(true, theProgressMonitor);
	}

	public IRASProperty[] getProperties() {
		return new IRASProperty[] {
				new RASPropertyImpl(ResourceManager.getInstance().getString("WorkgroupRepositoryClient.PropertiesNameLabel"), getName()), //$NON-NLS-1$
				new RASPropertyImpl(ResourceManager.getInstance().getString("WorkgroupRepositoryClient.PropertiesURLLabel"), getURL()) }; //$NON-NLS-1$
	}

	/**
	 * @return the metrics of the repository that the server gives; none if it refuses them
	 */
	public IRASProperty[] getMetrics(IProgressMonitor theProgressMonitor) throws InterruptedException {
		try {
			Property[] theMetrics = getWorkgroupRepositoryServer().getRepositoryMetrics();
			IRASProperty[] theProperties = new IRASProperty[theMetrics.length];
			for (int i = 0; i < theMetrics.length; i++) {
				theProperties[i] = factory.getProperty(theMetrics[i]);
			}
			if (theProgressMonitor != null) {
				theProgressMonitor.worked(1);
			}
			return theProperties;
		} catch (Exception e) {
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_METRICS, ResourceManager.getInstance()
					.getString("_EXC_WorkgroupRepositoryClient.GetMetrics", getName()), e); //$NON-NLS-1$
			return new IRASProperty[0];
		}
	}

	/**
	 * Sends an asset file, a .ras archive or a manifest, to the server, which puts a view of it
	 * in the root folder.
	 * @return the status the server gives; ERROR if the client is closed or the file unreadable
	 */
	public IStatus publish(String theAssetFilePath, IProgressMonitor theProgressMonitor) throws RASRepositoryPermissionException,
			InterruptedException {
		if (!isOpen()) {
			return new Status(IStatus.ERROR, WorkgroupRepositoryPlugin.getPluginId(), WorkgroupRepositoryStatusCodes.ERROR_PUBLISHING_ASSET,
					ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.Closed", getName()), null); //$NON-NLS-1$
		}
		try {
			File theFile = new File(theAssetFilePath);
			IStatus theStatus = factory.convertStatusProxy(getWorkgroupRepositoryServer().publish(theFile.getName(),
					Files.readAllBytes(theFile.toPath())));
			refresh(false, theProgressMonitor);
			return theStatus;
		} catch (RepositoryPermissionException e) {
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			throw new RASRepositoryPermissionException(RASRepositoryPermissionConstants.PUBLISH, ResourceManager.getInstance().getString(
					"_EXC_WorkgroupRepositoryClient.PermissionException")); //$NON-NLS-1$
		} catch (InterruptedException e) {
			throw e;
		} catch (Exception e) {
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String theMessage = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.Publish", theAssetFilePath); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_PUBLISHING_ASSET, theMessage, e);
			return new Status(IStatus.ERROR, WorkgroupRepositoryPlugin.getPluginId(), WorkgroupRepositoryStatusCodes.ERROR_PUBLISHING_ASSET,
					theMessage, e);
		}
	}

	/**
	 * A Workgroup repository has no search engine in the client, and the server searches
	 * nothing: the client finds no asset views, so a search over several repositories goes on
	 * with the others.
	 * @return no results
	 */
	public IRASRepositoryQueryResult[] search(IRASRepositoryQuery theQuery, IProgressMonitor theProgressMonitor) throws NullPointerException,
			InterruptedException {
		return new IRASRepositoryQueryResult[0];
	}

	/**
	 * Open to the wrappers of this package.
	 */
	public void fireResourceChangedEvent(IRASRepositoryResourceView theResource, int theAttribute) {
		super.fireResourceChangedEvent(theResource, theAttribute);
	}

	/**
	 * Open to the wrappers of this package.
	 */
	public void fireResourceChangedEventIfNeeded(IRASRepositoryResourceView theResource, int theAttribute, Object theOldValue,
			Object theNewValue) {
		super.fireResourceChangedEventIfNeeded(theResource, theAttribute, theOldValue, theNewValue);
	}

	/**
	 * Open to the wrappers of this package.
	 */
	public void fireAssetChangedEvents(IRASRepositoryAsset theAsset, int theAttribute) {
		super.fireAssetChangedEvents(theAsset, theAttribute);
	}

	/**
	 * Open to the wrappers of this package.
	 */
	public void fireAssetChangedEventIfNeeded(IRASRepositoryAsset theAsset, int theAttribute, Object theOldValue, Object theNewValue) {
		super.fireAssetChangedEventIfNeeded(theAsset, theAttribute, theOldValue, theNewValue);
	}
}
