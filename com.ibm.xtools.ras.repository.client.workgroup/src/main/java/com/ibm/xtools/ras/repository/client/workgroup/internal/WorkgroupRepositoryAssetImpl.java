/*
 * Wraps one Workgroup Repository asset proxy as an IRASRepositoryAsset, keeping local copies of
 * its id, version, name, profile, view ids, related assets, documentation URL and permissions.
 * setProxy copies those values out of the proxy, and its setters report changes to the client
 * obtained through the factory. Remote operations such as metrics, feedback, view creation,
 * renaming, deletion and content download go through the WorkGroupRepositoryServer fetched at
 * construction, keyed by the cached id and version. Server permission failures are turned into
 * RASRepositoryPermissionException. Other failures are logged and become an empty result, a null
 * result, an error status or an IOException, depending on the method.
 */
package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.repository.client.workgroup.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.AssetContentsPart;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Feedback;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Property;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryAsset;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryAssetView;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryPermissionException;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.WorkGroupRepositoryServer;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASFeedback;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Workgroup Repository implementation of IRASRepositoryAsset.
 */
public class WorkgroupRepositoryAssetImpl implements IRASRepositoryAsset {

	/**
	 * Creates the wrappers for related assets, views, properties and feedback, converts status
	 * proxies and gives access to the client that receives change events; most methods go through
	 * it.
	 */
	private WorkgroupProxyWrapperFactory factory = null;
	/**
	 * Server proxy taken from the factory's client in the constructor and used for every remote
	 * call; it is never reassigned.
	 */
	private WorkGroupRepositoryServer WGRS = null;
	/**
	 * Current server-side asset proxy; null once setProxy(null) or doDelete has run, which marks
	 * this wrapper as no longer backed by a server asset.
	 */
	private RepositoryAsset proxy = null;
	/**
	 * Key for every server call, together with assetVersion; setProxy(null) leaves both as they
	 * were, so later calls still name the last known asset.
	 */
	private String assetId = null;
	private String assetVersion = null;
	private String name = null;
	private String profileId = null;
	private String documentationURLString = null;
	/**
	 * View ids copied from the proxy and turned into view wrappers by getViews on each call.
	 */
	private String[] assetViewIds = null;
	/**
	 * Parallel to relatedAssetVersions: the entry at index i of each array names one related
	 * asset; getRelatedAssets returns nothing when the two lengths differ.
	 */
	private String[] relatedAssetIds = null;
	private String[] relatedAssetVersions = null;
	
	/**
	 * Built on the first non-null setProxy and refilled on each later one; null means
	 * hasPermission answers false for every permission.
	 */
	protected WorkgroupRepositoryPermissionUtil permissions = null;
	
	/**
	 * Creates a new WorkgroupRepositoryAssetImpl.
	 * @param theFactory the factory that created this proxy wrapper
	 * @param theRepositoryAssetProxy the Workgroup Repository RepositoryAsset proxy
	 * @throws NullPointerException if either argument is null
	 */
	public WorkgroupRepositoryAssetImpl(WorkgroupProxyWrapperFactory theFactory, RepositoryAsset theRepositoryAssetProxy)
		throws NullPointerException, IOException {
		// Checks both arguments before any field is set, so a half-built instance never reaches
		// the client's event handling.
		if (theRepositoryAssetProxy == null || theFactory == null)
			throw new NullPointerException();
		// The factory must be assigned before setProxy, because every setter that setProxy calls
		// fires its events through getFactory().getClient().
		factory = theFactory;
		WGRS = factory.getClient().getWorkgroupRepositoryServer();
		setProxy(theRepositoryAssetProxy);
	}

	/**
	 * Prevents construction of default instances.
	 */
	private WorkgroupRepositoryAssetImpl() {
	}
	
	/**
	 * Gets the WorkgroupProxyWrapperFactory
	 * @return the WorkgroupProxyWrapperFactory
	 */
	private WorkgroupProxyWrapperFactory getFactory() {
		return factory;
	}

	/**
	 * Gets the Workgroup Repository full RepositoryAsset proxy.
	 * @return Returns the RepositoryAsset proxy.
	 */
	protected RepositoryAsset getProxy() {
		return proxy;
	}

	/**
	 * Sets the Workgroup Repository full RepositoryAsset proxy.
	 * @param theRepositoryAssetProxy The RepositoryAsset proxy to set.
	 */
	public void setProxy(RepositoryAsset theRepositoryAssetProxy) {
		proxy = theRepositoryAssetProxy;
		// Clearing path: local values and permissions are dropped, but assetId and assetVersion
		// are kept so this wrapper still names the asset it stood for.
		if (proxy == null) {
			name = null;
			profileId = null;
			assetViewIds = null;
			permissions = null;
			documentationURLString = null;
			relatedAssetIds = null;
			relatedAssetVersions = null; 
			try {
				// With false, doDelete skips the server call and only refreshes the client,
				// removes the proxy from the factory cache and nulls it; a permission exception
				// from that path is ignored here.
				doDelete(false);
			} catch (RASRepositoryPermissionException e) {}
		} else {
			// Each value goes through its own setter so that a change can raise an event for that
			// field; the documentation URL setter is the only one that fires nothing.
			setAssetId(proxy.getAssetId());
			setAssetVersion(proxy.getAssetVersion());
			doSetName(proxy.getName());
			setProfileId(proxy.getProfileId());
			setAssetViewIds(proxy.getAssetViewIds());
			setDocumentationURLString(proxy.getDocumentationURL());
			setRelatedAssetIds(proxy.getRelatedAssetIds());
			setRelatedAssetVersions(proxy.getRelatedAssetVersions());
			// An existing permission helper is reused and only its data is replaced, so calling
			// setProxy again on a live wrapper does not allocate a new one.
			if (permissions == null) permissions = new WorkgroupRepositoryPermissionUtil();
			permissions.setPermissions(proxy.getPermissions());
		}
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getRoot()
	 */
	public IRASRepositoryRootFolderView getRoot() {
		// Answers with the client's repository root, not with anything stored on this asset, so
		// every asset from the same client returns the same root.
		return getFactory().getClient().getRepositoryRootFolder();
	}
	

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getMetrics(IProgressMonitor)
	 */
	public IRASProperty[] getMetrics(IProgressMonitor theProgressMonitor)
			throws RASRepositoryPermissionException, InterruptedException {
		IRASProperty[] theProps = new IRASProperty[0];
		String error;
		try {
			// The permission check runs before any server call; without VIEW_METRICS the error is
			// logged and thrown, and the server is never contacted.
			if (!hasPermission(RASRepositoryPermissionConstants.VIEW_METRICS)) {
				Log.error(WorkgroupRepositoryPlugin.getDefault(), 
						WorkgroupRepositoryStatusCodes.ERROR_GETTING_METRICS,
						ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException"), //$NON-NLS-1$
						null);
				RASRepositoryPermissionException e = 
					new RASRepositoryPermissionException(
							RASRepositoryPermissionConstants.VIEW_METRICS, 
							ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException")); //$NON-NLS-1$
				Trace.throwing(
						WorkgroupRepositoryPlugin.getDefault(), 
						WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, 
						e);
				throw e;
			}
			Property[] props = WGRS.getAssetMetrics(getAssetId(), getAssetVersion());
			// A null or empty server answer leaves the zero-length array created above, so callers
			// never receive null.
			if (props != null && props.length > 0) {
				theProps = new IRASProperty[props.length];
				for (int i = 0; i < props.length; i++)
					theProps[i] = factory.getProperty(props[i]);
			}
			// The monitor is advanced by one unit only when the fetch succeeds; a null monitor is
			// allowed.
			if (theProgressMonitor != null) theProgressMonitor.worked(1);
		} catch (RASRepositoryPermissionException e) {
			// Rethrown on its own so that the general catch below does not swallow the permission
			// failure and return an empty array.
			throw e;
		} catch (Exception e) {
			// Any other failure, including a server error, is logged with the asset's name, id and
			// version, and the method falls through to return whatever theProps holds at that
			// point.
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
					String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.GetMetrics", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_METRICS, error, e);
		}
		return theProps;
	}

	/**
	 * Submits a metric value for this asset to the server.
	 */
	public void submitMetric(String theMetricId, String theMetricName, Object theMetricValue) {
		String error;
		try {
			// A null metric value throws here inside the try, so nothing is submitted and the
			// failure is only logged.
			String theMValue = theMetricValue.toString();
			WGRS.submitMetric(getAssetId(), getAssetVersion(), theMetricId, theMetricName, theMValue);
			// Event code 101 is fired only after the server call returns without an exception.
			getFactory().getClient().fireAssetChangedEvents(this, 101);
		} catch (Exception e) {
				Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
				String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
				error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.SubmitMetric", theParameters); //$NON-NLS-1$
		Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_SUBMITTING_METRIC, error, e);
		}
	}

	/**
	 * Gets the assets related to this asset.
	 */
	public IRASRepositoryAsset[] getRelatedAssets() {
		String error;
		try {
			String[] theRelatedAssetIds = getRelatedAssetIds();
			String[] theRelatedAssetVersions = getRelatedAssetVersions();
			// Example: ids {"a","b"} with versions {"1"} has unequal lengths, so an empty array is
			// returned without asking the factory.
			if (theRelatedAssetIds == null || 
					theRelatedAssetIds.length <= 0 || 
					theRelatedAssetIds.length != theRelatedAssetVersions.length)
				return new IRASRepositoryAsset[0];
			// The false flag is passed to the factory's bulk lookup together with both arrays;
			// which asset each result stands for follows from the array index.
			return getFactory().getRepositoryAssets(
					theRelatedAssetIds, theRelatedAssetVersions, false);
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.GetRelatedAssetsError", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_RELATED_ASSETS, error, e);
		}
		return new IRASRepositoryAsset[0];
	}
	
	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getFeedback()
	 */
	public IRASFeedback[] getFeedback() {
		String error;
		IRASFeedback[] theFeedback = new IRASFeedback[0];
		try {
			Feedback[] feedback = WGRS.getAssetFeedback(getAssetId(), getAssetVersion());
			// Each server Feedback is wrapped through the factory in the same order; with no
			// feedback, or on any failure, the method returns the empty array.
			if (feedback != null && feedback.length > 0) {
				theFeedback = new IRASFeedback[feedback.length];
				for (int i = 0; i < feedback.length; i++)
					theFeedback[i] = factory.getFeedback(feedback[i]);
				return theFeedback;
			}
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.GetFeedback", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_FEEDBACK, error, e);
		}
		return theFeedback;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#submitFeedback(String, int)
	 */
	public IRASFeedback submitFeedback(String theText, int theRating)
		throws NullPointerException, RASRepositoryPermissionException {
		String error;
		try {
			// Rating and text are passed to the server as given; the wrapped result comes from the
			// Feedback object the server returns.
			Feedback feedback = WGRS.submitAssetFeedback(getAssetId(), getAssetVersion(), theText, theRating);
			// Event code 103 is fired only after the server accepts the feedback, before the
			// result is converted.
			getFactory().getClient().fireAssetChangedEvents(this, 103);
			return getFactory().getFeedback(feedback);
		} catch (RepositoryPermissionException RPE) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);			
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException"); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_INVALID_PERMISSION, error, null);
			RASRepositoryPermissionException e = 
				new RASRepositoryPermissionException(RASRepositoryPermissionConstants.SUBMIT_FEEDBACK, error);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.submitFeedback", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_SUBMITTING_FEEDBACK, error, e);
			// Any other failure, including a null pointer raised inside the try, is logged and
			// turned into a null return rather than thrown.
			return null;
		}
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#deleteFeedback(String theFeedbackId)
	 */
	public IStatus deleteFeedback(String theFeedbackId)
		throws NullPointerException, RASRepositoryPermissionException {
		String error;
		try {
			// The server's own Status proxy is converted to an Eclipse IStatus through the
			// factory, so the server's result reaches the caller.
			com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Status status = WGRS.deleteAssetFeedback(getAssetId(), getAssetVersion(), theFeedbackId);
			// Fires the same event code as submitFeedback, 103, once the server call returns.
			getFactory().getClient().fireAssetChangedEvents(this, 103);
			return getFactory().convertStatusProxy(status);
		} catch (RepositoryPermissionException RPE) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);			
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException"); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_INVALID_PERMISSION, error, null);
			// Permission refusals are reported with DELETE_FEEDBACK; other failures fall to the
			// general catch and give null.
			RASRepositoryPermissionException e = 
				new RASRepositoryPermissionException(RASRepositoryPermissionConstants.DELETE_FEEDBACK, error);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.submitFeedback", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_DELETING_FEEDBACK, error, e);
			return null;
		}
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getViews()
	 */
	public IRASRepositoryAssetView[] getViews() {
		String error;
		try {
			String[] viewIDs = getAssetViewIds();
			// With no view ids the factory is not called and an empty array is returned; the ids
			// come from the last setProxy, so a stale asset needs refresh first.
			if (viewIDs != null && viewIDs.length > 0) {
				return getFactory().getAssetViews(viewIDs, false);
			}
			return new IRASRepositoryAssetView[0];
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.GetViews", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_VIEWS, error, e);
		}
		return new IRASRepositoryAssetView[0];
	}


	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#createView(IRASRepositoryFolderView)
	 */
	public IRASRepositoryAssetView createView(IRASRepositoryFolderView theFolder)
			throws NullPointerException, RASRepositoryPermissionException {
		String error;
		try {
			//Create the view via the proxy
			RepositoryAssetView RAV = WGRS.createView(
					getAssetId(), getAssetVersion(), theFolder.getId());
			//Convert the result to an IRASRepositoryAssetView
			IRASRepositoryAssetView theView = 
				(IRASRepositoryAssetView)factory.getResourceView(RAV);
			//Refresh this asset, the folder and the new view
			refresh();
			((WorkgroupRepositoryFolderViewImpl)theFolder).refresh();
			((WorkgroupRepositoryAssetViewImpl)theView).refresh();
			return theView;
		} catch (RepositoryPermissionException RPE) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);			
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException"); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_INVALID_PERMISSION, error, null);
			RASRepositoryPermissionException e = 
				new RASRepositoryPermissionException(RASRepositoryPermissionConstants.CREATE_ASSET_VIEW, error);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);			
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.CreateView", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_CREATING_VIEW, error, e);
		}
		// Reached only after a logged non-permission failure.
		return null;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getAssetId()
	 */
	public String getAssetId() {
		return assetId;
	}
	
	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getAssetVersion()
	 */
	public String getAssetVersion() {
		return assetVersion;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getName()
	 */
	public String getName() {
		return name;
	}

	/**
	 * Renames the asset on the server and then locally.
	 */
	public void setName(String theName) throws RASRepositoryPermissionException {
		String error;
		try {
			// The server is renamed first; the local name and its change event follow only if the
			// server call succeeds, so after a failure the local name is unchanged.
			WGRS.setAssetName(getAssetId(), getAssetVersion(), theName);
			doSetName(theName);
		} catch (RepositoryPermissionException RPE) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);			
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException"); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_INVALID_PERMISSION, error, null);
			RASRepositoryPermissionException e = 
				new RASRepositoryPermissionException(RASRepositoryPermissionConstants.RENAME, error);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);			
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.SetName", theParameters); //$NON-NLS-1$
			// Non-permission failures are logged and swallowed, so a caller cannot tell from a
			// normal return whether the rename reached the server.
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_SETTING_NAME, error, e);
		}
	}

	/**
	 * Sets the name literally, without invoking any WGRS methods.
	 * Used internally to set the name.
	 * @param theName the new name to set
	 */
	protected void doSetName(String theName) {
		// Keeps the previous name so the client receives both old and new values with event code
		// 107 and can compare them.
		String theOldName = name;
		name = theName;
		getFactory().getClient().fireAssetChangedEventIfNeeded(
				this, 107, theOldName, name);		
	}
	
	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getProfileId()
	 */
	public String getProfileId() {
		return profileId;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#delete()
	 */
	public IStatus delete() throws RASRepositoryPermissionException {
		// Always deletes the server copy as well; setProxy uses doDelete(false) for local cleanup
		// only.
		return doDelete(true);
	}

	/**
	 * Actually deletes the asset. Called from delete() and from setProxy() to clean up proxy references when the asset is deleted.
	 * @param deleteServerCopy whether the asset is also deleted on the server
	 * @return the status of the deletion
	 * @throws RASRepositoryPermissionException
	 */
	public IStatus doDelete(boolean deleteServerCopy) throws RASRepositoryPermissionException {
		try {
			// Default OK status returned when only local cleanup is asked for; with
			// deleteServerCopy it is replaced by the converted server result.
			IStatus theStatus = new org.eclipse.core.runtime.Status(IStatus.OK, WorkgroupRepositoryPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
			if (deleteServerCopy) {
				theStatus = getFactory().convertStatusProxy(WGRS.deleteAsset(getAssetId(), getAssetVersion()));
			}
			// Local cleanup runs after the server delete returns and is skipped if that call
			// throws: the client is refreshed, the proxy leaves the factory cache, then the field
			// is nulled.
			getFactory().getClient().refresh(true, null);
			getFactory().removeFromCache(proxy);
			proxy = null;
			return theStatus;
		} catch (RepositoryPermissionException RPE) {
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, RPE);
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryClient.PermissionException"); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_INVALID_PERMISSION, error, RPE);
			return new org.eclipse.core.runtime.Status(
					IStatus.ERROR, 
					WorkgroupRepositoryPlugin.getPluginId(), 
					WorkgroupRepositoryStatusCodes.ERROR_DELETEING_ASSET, 
					RPE.getLocalizedMessage(), 
					RPE);
		} catch (Exception e) {
			// Any other failure also becomes an ERROR status with the same code, so callers must
			// inspect the result instead of expecting an exception.
			Trace.catching(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_DELETEING_ASSET, e.getLocalizedMessage(), e);
			return new org.eclipse.core.runtime.Status(
					IStatus.ERROR, 
					WorkgroupRepositoryPlugin.getPluginId(), 
					WorkgroupRepositoryStatusCodes.ERROR_DELETEING_ASSET, 
					e.getLocalizedMessage(), 
					e);
		}
	}
	
	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getAssetReader()
	 */
	public IRASAssetReader getAssetReader() throws IOException {
		String error;
		try {
			// The reader is built from this wrapper, so it sees whatever id, version and proxy the
			// wrapper holds at that moment.
			return new WorkgroupRepositoryAssetReader(this);
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.getAssetReader", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_ASSET_READER, error, e);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			// Only the localized message is carried into the IOException; the original exception
			// is kept in the log and trace.
			throw new IOException(e.getLocalizedMessage());
		}
	}

	/**
	 * Answers false while no proxy has been set or after the proxy has been cleared, since
	 * permissions is null then; otherwise the helper decides, given this asset.
	 */
	public boolean hasPermission(Object thePermission) {
		if (permissions == null) return false;
		return permissions.hasPermission(thePermission, this);
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#refresh()
	 */
	public boolean refresh() {
		try {
			// The true flag is passed to the factory lookup by id and version; a null answer is
			// taken to mean the asset no longer exists, and the wrapper is cleared through
			// setProxy(null).
			if (getFactory().getRepositoryAsset(getAssetId(), getAssetVersion(), true) == null)
					setProxy(null);
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			String error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.GetProxy", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_PROXY, error, e);
		}
		// Returns true in every case, including when the lookup failed and was only logged.
		return true;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getNativeObject()
	 */
	public Object getNativeObject() {
		// Returns the wrapper itself, not the server proxy held in the proxy field.
		return this;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getLocalFile()
	 */
	public File getLocalFile() throws RASRepositoryPermissionException, IOException {
		String error;
		FileOutputStream theFileOutputStream = null;		
		File theTempFile = null;
		try {
			//Get the asset contents
			String ID = getAssetId();
			String Ver = getAssetVersion();
			//Create the file stream
			theTempFile = File.createTempFile("WorkGroupRepositoryTempAsset", ".ras"); //$NON-NLS-1$ //$NON-NLS-2$
			// The temporary file is removed when the JVM exits, so callers that keep the file must
			// copy it before then.
			theTempFile.deleteOnExit();
			theFileOutputStream = new FileOutputStream(theTempFile);
			//Download the contents in chunks via the proxy
			int thePartLength = 1;
			for (int i = 1; i <= thePartLength; i++) {
				AssetContentsPart thePart = WGRS.retrieve(ID, Ver, i);
				//Write the bits to the newly created file
				byte[] theAssetBits = thePart.getAssetContents();
				thePartLength = thePart.getAssetContentsPartLength();
				// Parts with null or empty contents are skipped but still count toward the total.
				if (theAssetBits != null && theAssetBits.length > 0)
					theFileOutputStream.write(theAssetBits);
			}
			// Closing and nulling the stream here means the finally block closes it only when an
			// exception left it open.
			theFileOutputStream.close();
			theFileOutputStream = null;
			return theTempFile;
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);			
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.getLocalFile", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_LOCAL_FILE, error, e);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			// A null part, a write error or a server failure all surface as an IOException
			// carrying only the localized message.
			throw new IOException(e.getLocalizedMessage());
		}finally{
			if( theFileOutputStream != null ){
				theFileOutputStream.close();
				theFileOutputStream = null;
			}
		}
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getAssetManifest()
	 */
	public Document getAssetManifest() throws IOException {
		String error;
		ByteArrayInputStream byteInStream = null;
		try {
			// The whole manifest arrives as one byte array and is parsed in memory from it.
			byte[] theBytes = WGRS.getAssetManifest(getAssetId(), getAssetVersion());
			byteInStream = new ByteArrayInputStream(theBytes);
			InputSource src = new InputSource(byteInStream);
			//Do not resolve external entities in the server supplied manifest
			DocumentBuilderFactory theBuilderFactory = DocumentBuilderFactory.newInstance();
			// These standard SAX feature flags stop the parser from loading external general and
			// parameter entities, and the next line keeps entity references unexpanded in the DOM.
			theBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			theBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			theBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder theBuilder = theBuilderFactory.newDocumentBuilder();
			Document theDocument = theBuilder.parse(src);
			return theDocument;
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);			
			String[] theParameters = {getName(), getAssetId(), getAssetVersion()};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.getAssetManifest", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_MANIFEST, error, e);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			// Parse and server failures alike are logged and rethrown as IOException.
			throw new IOException(e.getLocalizedMessage());
		}finally{
			if( byteInStream != null ){
				byteInStream.close();
				byteInStream = null;
			}
		}
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset#getResourceStream(java.lang.String)
	 */
	public InputStream getResourceStream(String theReference) throws IOException {
		String error;
		// The artifact is collected in memory and handed back as a fresh ByteArrayInputStream, so
		// the caller never reads from the server directly.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			//Get the asset contents
			String ID = getAssetId();
			String Ver = getAssetVersion();
			//Download the contents in chunks via the proxy
			int thePartLength = 1;
			for (int i = 1; i <= thePartLength; i++) {
				AssetContentsPart thePart = WGRS.retrieveArtifact(ID, Ver, theReference, i);
				// A null part ends the method with null, even when earlier parts were already
				// buffered.
				if (thePart == null)
					return null;
				//Write the bits to the buffer
				byte[] theAssetBits = thePart.getAssetContents();
				thePartLength = thePart.getAssetContentsPartLength();
				outputStream.write(theAssetBits);
			}
			return new ByteArrayInputStream(outputStream.toByteArray());
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);			
			// The reference is added as a fourth message parameter so the log names which artifact
			// failed.
			String[] theParameters = {getName(), getAssetId(), getAssetVersion(), theReference};
			error = ResourceManager.getInstance().getString("_EXC_WorkgroupRepositoryAsset.getResourceStream", theParameters); //$NON-NLS-1$
			Log.error(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryStatusCodes.ERROR_GETTING_RESOURCE_STREAM, error, e);
			Trace.throwing(WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_THROWING, e);
			throw new IOException(e.getLocalizedMessage());
		}finally{
			// Closing a ByteArrayOutputStream has no effect on its contents, so the buffer copied
			// out above is not affected.
			if( outputStream != null ){
				outputStream.close();
				outputStream = null;
			}
		}
	}	

	/**
	 * @param theAssetId the asset id to set
	 */
	protected void setAssetId(String theAssetId) {
		// Keeps the previous value so the client receives old and new with event code 105;
		// setAssetVersion and setProfileId below follow the same pattern with codes 106 and 108.
		String theOldValue = assetId;
		assetId = theAssetId;
		getFactory().getClient().fireAssetChangedEventIfNeeded(
				this, 105, theOldValue, assetId);
	}

	/**
	 * @param theAssetVersion the asset version to set
	 */
	protected void setAssetVersion(String theAssetVersion) {
		String theOldValue = assetVersion;
		assetVersion = theAssetVersion;
		getFactory().getClient().fireAssetChangedEventIfNeeded(
				this, 106, theOldValue, assetVersion);
	}

	/**
	 * @param theProfileId the profile id to set
	 */
	protected void setProfileId(String theProfileId) {
		String theOldValue = profileId;
		profileId = theProfileId;
		getFactory().getClient().fireAssetChangedEventIfNeeded(
				this, 108, theOldValue, profileId);
	}

	/**
	 * @return the asset view ids
	 */
	protected String[] getAssetViewIds() {
		return assetViewIds;
	}

	/**
	 * @param theAssetViewIds the asset view ids to set
	 */
	protected void setAssetViewIds(String[] theAssetViewIds) {
		String[] theOldValues = assetViewIds;
		assetViewIds = theAssetViewIds;
		// Arrays.equals treats two nulls as equal, so clearing an already null list fires nothing,
		// while null replaced by an empty array counts as a change and fires event code 104.
		if (Arrays.equals(theOldValues, assetViewIds)) return;
		getFactory().getClient().fireAssetChangedEvents(this, 104);
	}
	
	/**
	 * Gets the asset documentation URL.
	 * 
	 * @return the asset documentation URL
	 */
	public URL getDocumentationURL() {
		try {
			String theDocURL = getDocumentationURLString();
			// A null string gives a null URL without logging; a malformed string is logged and
			// also gives null.
			if (theDocURL != null)
				return new URL(theDocURL);
		} catch (Exception e) {
			Trace.catching(
					WorkgroupRepositoryPlugin.getDefault(), WorkgroupRepositoryDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(
					WorkgroupRepositoryPlugin.getDefault(), 
					WorkgroupRepositoryStatusCodes.ERROR_GET_DOCUMENTATION_URL,
					e.getLocalizedMessage(), 
					e);
		}
		return null;
	}

	/**
	 * @return the documentationURLString
	 */
	protected String getDocumentationURLString() {
		return documentationURLString;
	}

	/**
	 * @param theDocumentationURLString the documentationURLString to set
	 */
	protected void setDocumentationURLString(String theDocumentationURLString) {
		// Unlike the other setters, this one fires no change event.
		documentationURLString = theDocumentationURLString;
	}

	/**
	 * @return the relatedAssetIds
	 */
	protected String[] getRelatedAssetIds() {
		return relatedAssetIds;
	}

	/**
	 * @param theRelatedAssetIds the related asset ids to set
	 */
	protected void setRelatedAssetIds(String[] theRelatedAssetIds) {
		String[] theOldValues = relatedAssetIds;
		relatedAssetIds = theRelatedAssetIds;
		// Changing either the id or the version array fires event code 102, so setProxy can fire
		// it twice when both change.
		if (Arrays.equals(theOldValues, relatedAssetIds)) return;
		getFactory().getClient().fireAssetChangedEvents(this, 102);
	}

	/**
	 * @return the relatedAssetVersions
	 */
	protected String[] getRelatedAssetVersions() {
		return relatedAssetVersions;
	}

	/**
	 * @param theRelatedAssetVersions the related asset versions to set
	 */
	protected void setRelatedAssetVersions(String[] theRelatedAssetVersions) {
		String[] theOldValues = relatedAssetVersions;
		relatedAssetVersions = theRelatedAssetVersions;
		if (Arrays.equals(theOldValues, relatedAssetVersions)) return;
		// Same equality rule as setAssetViewIds: identical contents, or two nulls, fire no event.
		getFactory().getClient().fireAssetChangedEvents(this, 102);
	}

}
