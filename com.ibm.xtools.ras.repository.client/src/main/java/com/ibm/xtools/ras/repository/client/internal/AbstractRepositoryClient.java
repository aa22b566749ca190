/*
 * Implements the shared behaviour of a repository client: an open/closed state kept in the plugin
 * preferences under the client's id, permission checks, listener notification, and copy, move and
 * documentation operations over repository resource views. initialize must run first: it sets the
 * id and reads back the stored state, then hands over to the subclass's doInitialize.
 * Permission-guarded operations ask the subclass's permission utility through hasPermission. State
 * changes notify client listeners, while subclasses call the fire methods to notify content
 * listeners. open, close and refresh all end in save, which writes the open flag back so that a
 * later initialize can restore it; the root folder comes from the subclass only while open, after
 * one first refresh per instance.
 */
package com.ibm.xtools.ras.repository.client.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.documentation.internal.DocumentationPlugin;
import com.ibm.xtools.ras.repository.client.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.ClosedRASRepositoryRootFolderViewImpl;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Base implementation of the {@link IRASRepositoryClient} interface.
 */
public abstract class AbstractRepositoryClient implements IRASRepositoryClient {

    /**
     * Returned by getRepositoryRootFolder whenever the client is closed, instead of asking the
     * subclass; built once in the constructor, which passes this client to it.
     */
    protected ClosedRASRepositoryRootFolderViewImpl closedRootFolderView;

    /**
     * Sentinel for lastRefresh meaning no refresh has stamped a time yet;
     * conditionalRefreshFirstInSession compares against it, so it must stay a value
     * currentTimeMillis cannot return, such as -1.
     */
    protected long LAST_REFRESH_DEFAULT = -1;
    /**
     * Wall-clock milliseconds of the last refresh that found the client open; only refresh sets
     * it, and a refresh of a closed client leaves it untouched.
     */
    protected long lastRefresh = LAST_REFRESH_DEFAULT;
    
    /**
     * Key for the persisted open flag in the plugin preferences and for the repository service
     * lookup in delete; null until initialize.
     */
    protected String id;
    protected String name;
    /**
     * Starts true and is set false by initialize only when the preference stored under the id is
     * exactly "false".
     */
    protected boolean myOpenState;
    
	/**
	 * Raw lists of IRASRepositoryClientListener (rename, open and close events) and
	 * IRASRepositoryContentListener (resource and asset change events); the add methods keep both
	 * free of null and of duplicates.
	 */
	protected LinkedList clientListeners;
	protected LinkedList contentListeners;
    
    /**
     * Creates empty listener lists and the closed-state root view. id and name stay null until
     * initialize and setName, so save stores nothing before initialize.
     */
    public AbstractRepositoryClient() {
        super();

		clientListeners = new LinkedList();
		contentListeners = new LinkedList();

		closedRootFolderView = new ClosedRASRepositoryRootFolderViewImpl(this);

        id = null;
        name = null;
        
        myOpenState = true;

    }

    /**
     * Stores the id, rejects a null id with a localized NullPointerException, reads back the
     * persisted open flag and only then hands theData to the subclass. For example, a stored
     * "false" leaves the client closed, while "true", an empty string or a missing entry keep the
     * default open state.
     */
    public void initialize(String theRepositoryInstanceId, Object theData) throws Exception {
        setId(theRepositoryInstanceId);
        if (getId() == null) {
            throw new NullPointerException(ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.IdIsNull")); //$NON-NLS-1$
        }

        // Get the persisted openState - default is open
        String theDataObject = RepositoryClientPlugin.getDefault().getPluginPreferences().getString(getId());

        // Only the exact text produced by String.valueOf(false) closes the client; any other
        // value, including the empty string that delete writes, leaves it open.
        if (theDataObject != null && theDataObject.toString().length() > 0 && String.valueOf(false).equals(theDataObject)) {
            myOpenState = false;
        }

        // Runs after the id and open state are set, so subclass initialization can rely on getId
        // and isOpen.
        doInitialize(theData);
    }

    protected abstract void doInitialize(Object theData) throws Exception;

    /**
     * Requires DELETE permission, logging and throwing otherwise. If the repository service still
     * holds an instance with this id, removal is left to it; otherwise the preference entry for
     * the id is blanked and saved. Any other failure is traced and logged, not rethrown, so delete
     * then returns normally.
     */
    public void delete() throws RASRepositoryPermissionException {
        if (!hasPermission(RASRepositoryPermissionConstants.DELETE)) {
			RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.DELETE, 
				ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
			Log.error(RepositoryClientPlugin
					.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(),
					pe);
            throw pe;
        }

        try {
            IRASRepositoryService theService = RepositoryClientPlugin
                    .getDefault()
                    .getRASRepositoryService();

            // Registered instances are removed by the service, and the early return skips the
            // preference cleanup below.
            if (theService.containsRepositoryInstance(getId())) {
                theService.deleteRepositoryInstance(getId());
                return;
            }

            // If there is no repository instance then this must be a local
            // persisted repository - we need to remove the data
            RepositoryClientPlugin.getDefault().getPluginPreferences().setValue(getId(), ""); //$NON-NLS-1$
			RepositoryClientPlugin.getDefault().savePluginPreferences();
		} catch (Exception e) {
			Trace.catching(
				RepositoryClientPlugin.getDefault(), 
				RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);	
			Log.error(RepositoryClientPlugin.getDefault(),
				RepositoryClientStatusCodes.ERROR_DELETING_REPOSITORY_INSTANCE,
					e.getLocalizedMessage(),
				e);
        }
    }


    public String getId() {
        return id;
    }

    protected void setId(String theId) {
        id = theId;
    }

    public String getName() {
        return name;
    }

    /**
     * Requires RENAME permission. A null-safe comparison makes an unchanged name a no-op with no
     * event: null to null or "A" to "A" returns early. null to "A" or "A" to "B" stores the name
     * and calls renamed on each client listener.
     */
    public void setName(String theName) throws RASRepositoryPermissionException  {
        if (!hasPermission(RASRepositoryPermissionConstants.RENAME)) {
			RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.RENAME, 
				ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
			Log.error(RepositoryClientPlugin
					.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(), pe);
            throw pe;
        }
        if (name == null) {
            if (theName == null) {
                return;
            }
        } else {
            if (name.equals(theName)) {
                return;
            }
        }
        this.name = theName;

        // Fire event
        Iterator iter = new LinkedList(clientListeners).iterator();
        while (iter.hasNext()) {
            try {
                IRASRepositoryClientListener theListener = (IRASRepositoryClientListener)iter.next();
                theListener.renamed(this);
            } catch (Exception e) {
                // Log exception
				Trace.catching(
					RepositoryClientPlugin.getDefault(), 
					RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
                Log.error(RepositoryClientPlugin
                        .getDefault(),
                        RepositoryClientStatusCodes.ERROR_FIRING_EVENT_CREATE_REPOSITORY_INSTANCE,
                            e.getLocalizedMessage(),
                        e);
            }
        }

    }

      
    public boolean isOpen() {
        return myOpenState;
    }
  

    /**
     * Requires OPEN_REPOSITORY permission and does nothing if already open. Otherwise it sets the
     * flag before notifying listeners, so opened callbacks see isOpen as true, and then refreshes
     * and saves the new state.
     */
    public void open() throws RASRepositoryPermissionException {
        if (!hasPermission(RASRepositoryPermissionConstants.OPEN_REPOSITORY)) {
			RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.OPEN_REPOSITORY, 
				ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
			Log.error(RepositoryClientPlugin
					.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(), pe);
            throw pe;
        }
        if (myOpenState) {
            return;
        }
        myOpenState = true;

        // Fire event
        Iterator iter = new LinkedList(clientListeners).iterator();
        while (iter.hasNext()) {
            try {
                IRASRepositoryClientListener theListener = (IRASRepositoryClientListener)iter.next();
                theListener.opened(this);
            } catch (Exception e) {
                // Log exception
				Trace.catching(
					RepositoryClientPlugin.getDefault(), 
					RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
                Log.error(RepositoryClientPlugin
                        .getDefault(),
                        RepositoryClientStatusCodes.ERROR_FIRING_EVENT_CREATE_REPOSITORY_INSTANCE,
                            e.getLocalizedMessage(),
                        e);
            }
        }
        try {
            // No monitor is passed, so refresh wraps a fresh NullProgressMonitor that nothing else
            // can cancel; the catch only satisfies the checked exception. refresh itself saves
            // when open, so the save below writes the same value again.
            refresh(false, null);
        } catch (InterruptedException e) {
            // Ignore if interrupted
        }
        save();
    }


    /**
     * Requires CLOSE_REPOSITORY and returns early if already closed. The flag is cleared before
     * closed is fired, so listeners already see the closed state. No refresh is done, and
     * lastRefresh keeps its earlier value.
     */
    public void close() throws RASRepositoryPermissionException {
        if (!hasPermission(RASRepositoryPermissionConstants.CLOSE_REPOSITORY)) {
			RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.CLOSE_REPOSITORY, 
				ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
			Log.error(RepositoryClientPlugin
					.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(), pe);
            throw pe;
        }
        if (!myOpenState) {
            return;
        }
        myOpenState = false;

        // Fire event
        Iterator iter = new LinkedList(clientListeners).iterator();
        while (iter.hasNext()) {
            try {
                IRASRepositoryClientListener theListener = (IRASRepositoryClientListener)iter.next();
                theListener.closed(this);
            } catch (Exception e) {
                // Log exception
				Trace.catching(
					RepositoryClientPlugin.getDefault(), 
					RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
                Log.error(RepositoryClientPlugin
                        .getDefault(),
                        RepositoryClientStatusCodes.ERROR_FIRING_EVENT_CREATE_REPOSITORY_INSTANCE,
                            e.getLocalizedMessage(),
                        e);
            }
        }
        save();
    }

    /**
     * Synchronized, so concurrent refreshes of one client run one at a time. It claims one tick of
     * the caller's monitor and throws InterruptedException if that monitor is already cancelled.
     * When closed it returns an ERROR status, which is also logged; when open it stamps
     * lastRefresh, saves and returns OK. This implementation does not read forceRefresh.
     */
    public synchronized IStatus refresh(boolean forceRefresh, IProgressMonitor theProgressMonitor) throws InterruptedException {
        IProgressMonitor theMonitor = theProgressMonitor;
        if (theProgressMonitor == null) {
            theMonitor = new NullProgressMonitor();
        }
        // Wrapping the caller's monitor with a single tick makes this step count as exactly one
        // unit of the caller's task; done in the finally block completes that unit on every path
        // past the cancellation check, including the early ERROR return.
        SubProgressMonitor theSubMonitor = new SubProgressMonitor(theMonitor, 1);
        theSubMonitor.beginTask(ResourceManager.getInstance().getString("AbstractRepositoryClient.RefreshingProgressMessage", getName()), 1); //$NON-NLS-1$
        theSubMonitor.subTask(ResourceManager.getInstance().getString("AbstractRepositoryClient.RefreshingProgressMessage", getName())); //$NON-NLS-1$
        if (theSubMonitor.isCanceled()) {
            // Thrown before the try, so a cancelled refresh changes no state and skips the finally
            // below.
            throw new InterruptedException();
        }

        try {
            if (!isOpen()) {
                IStatus theStatus = new Status(
                        IStatus.ERROR,
                            RepositoryClientPlugin.getPluginId(),
                        RepositoryClientStatusCodes.ERROR_REFRESHING_REPOSITORY,
                            ResourceManager.getInstance().getString("_ERROR_AbstractRepositoryClient.ErrorRepositoryClosedMessage"), //$NON-NLS-1$
                        null);
                Log.log(RepositoryClientPlugin
                        .getDefault(), theStatus);
                return theStatus;
            }

            // Stamped only for an open client; conditionalRefreshFirstInSession uses it to tell
            // whether any refresh has run yet.
            lastRefresh = System.currentTimeMillis();
            
            // Persist state
            save();

            return new Status(
                    IStatus.OK,
                        RepositoryClientPlugin.getPluginId(),
                    0,
                        "", //$NON-NLS-1$
                    null);
        } finally {
            theSubMonitor.done();
        }
    }

    /**
     * Flattens a status tree into theOverallStatus, keeping only non-OK leaves. A status with
     * children is not added itself; each child is examined recursively, and an OK status is
     * dropped together with its whole subtree. Example: a WARNING multi-status with children OK,
     * ERROR and a multi-status holding one INFO adds just the ERROR and the INFO.
     */
    protected void handleStatus(ExtendedMultiStatus theOverallStatus, IStatus theStatus) {
        if (theStatus == null || theStatus.getSeverity() == IStatus.OK) {
            return;
        }
        IStatus[] theChildren = theStatus.getChildren();
        if (theChildren != null && theChildren.length > 0) {
            for (int i = 0; i < theChildren.length; i++) {
                handleStatus(theOverallStatus, theChildren[i]);
            }
            return;
        }

        theOverallStatus.add(theStatus);
    }

    /**
     * Delegates to the subclass's permission utility. With no utility every check answers false,
     * so each operation guarded by this method refuses with a permission exception.
     */
    public boolean hasPermission(Object thePermission) {

        IRASRepositoryPermissionUtil theUtil = getRepositoryPermissionUtil();

        if (theUtil == null) {
            return false;
        }

        return theUtil.hasPermission(thePermission, this);
    }

    protected abstract IRASRepositoryPermissionUtil getRepositoryPermissionUtil();


    /**
     * While closed, the placeholder view from the constructor is returned without touching the
     * subclass. While open, the first call triggers a refresh if none has run, and then the
     * subclass supplies the real root.
     */
    public IRASRepositoryRootFolderView getRepositoryRootFolder() {
        if (!isOpen()) {
            return closedRootFolderView;
        }

        // No monitor is passed, so the refresh cannot be cancelled and the catch exists only for
        // the checked exception.
        try {
        	// Make sure we've refreshed at least once this session
            conditionalRefreshFirstInSession(null);
        } catch (InterruptedException e) {
            // Ignore as we cannot be interrupted since we did not provide a
            // ProgressMonitor
        }

        return doGetRepositoryRootFolder();
    }
    
    /**
     * @return the time, in milliseconds, after which a view of the contents refreshes them
     */
    public long getRefreshInterval() {
        // Subclasses may override this, the default is
        // 10000 milliseconds - or 10 seconds
        return 10000;
    }
    
    // Refreshes only if no refresh has happened yet in this session
    protected IStatus conditionalRefreshFirstInSession(IProgressMonitor theProgressMonitor) throws InterruptedException {
		// Equals the sentinel only until the first refresh of an open client. After that
		// lastRefresh holds a timestamp and no refresh happens here, however old it is;
		// getRefreshInterval is not consulted.
		if (lastRefresh == LAST_REFRESH_DEFAULT) {
			// Never been updated, force one
			return refresh(false, theProgressMonitor);
		}
        
        // Reports the same single unit a refresh would have consumed, so a caller's progress total
        // comes out the same whether or not a refresh ran.
        if (theProgressMonitor != null) {
            theProgressMonitor.worked(1);
        }
        return new Status(IStatus.OK, RepositoryClientPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
    }

    protected abstract IRASRepositoryRootFolderView doGetRepositoryRootFolder();

    /**
     * Returns null when closed or on any failure other than a permission problem; permission
     * exceptions are rethrown after logging. Null arguments raise a NullPointerException inside
     * the try, so they also end as a logged null. The source needs COPY permission and both views
     * must share a root. Folders are copied recursively into a new folder of the same name, assets
     * through their own copy, and any other kind of view yields null.
     */
    public IRASRepositoryResourceView copy(IRASRepositoryResourceView theResourceView, IRASRepositoryFolderView theDestinationFolderView)
            throws RASRepositoryPermissionException {

        if (!isOpen()) {
            return null;
        }

        try {
            if (theResourceView == null || theDestinationFolderView == null) {
                throw new NullPointerException();
            }

            if (!theResourceView.hasPermission(RASRepositoryPermissionConstants.COPY)) {
				RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.COPY, 
					ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
				Log.error(RepositoryClientPlugin
						.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(),
						pe);
                throw pe;
            }

            if (!inSameDataStore(theResourceView, theDestinationFolderView)) {
                throw new Exception(ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.CopyResourceError")); //$NON-NLS-1$
            }

            // Copying a folder also needs CREATE_FOLDER_VIEW on the destination.
            if (theResourceView instanceof IRASRepositoryFolderView) {
                if (!theDestinationFolderView.hasPermission(RASRepositoryPermissionConstants.CREATE_FOLDER_VIEW)) {
					RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.COPY, 
						ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
					Log.error(RepositoryClientPlugin
							.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(),
							pe);
                    throw pe;
                }

                // Check whether the destination folder or any of its parents
                // is the resource view to be copied
                IRASRepositoryFolderView theTargetFolder = theDestinationFolderView;
                // Example: copying folder /A into /A/B walks B and then A; A equals the source, so
                // the copy ends with null instead of recursing into its own output.
                while (theTargetFolder != null) {
                    if (theTargetFolder.equals(theResourceView)) {
                        Log.error(RepositoryClientPlugin
                                .getDefault(),
                                RepositoryClientStatusCodes.ERROR_COPYING_RESOURCE,
                                    ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.CopyResourceChildError"), //$NON-NLS-1$
                                null);
                        return null;
                    }
                    theTargetFolder = theTargetFolder.getParent();
                }

                // The new folder is created before the children are copied, so a failure partway
                // through leaves it in place.
                IRASRepositoryFolderView theFolder = theDestinationFolderView.createFolder(theResourceView.getName());

                IRASRepositoryResourceView[] theChilderen = ((IRASRepositoryFolderView)theResourceView).getChildren();
                for (int i = 0; i < theChilderen.length; i++) {
                    // A null result from any child stops the loop and returns the folder holding
                    // only the children copied so far; a permission exception from a child
                    // propagates out of this call.
                    if (copy(theChilderen[i], theFolder) == null) {
                        return theFolder;
                    }
                }

                return theFolder;
            } else if (theResourceView instanceof IRASRepositoryAssetView) {
                // Asset copies need CREATE_ASSET_VIEW on the destination and are handed to the
                // asset view, whose result is returned unchanged.
                if (!theDestinationFolderView.hasPermission(RASRepositoryPermissionConstants.CREATE_ASSET_VIEW)) {
					RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.COPY, 
						ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
					Log.error(RepositoryClientPlugin
							.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(),
							pe);
                    throw pe;
                }
                return ((IRASRepositoryAssetView)theResourceView).copy(theDestinationFolderView);
            }
        } catch (RASRepositoryPermissionException e) {
            throw e;
        } catch (Exception e) {
			Trace.catching(
				RepositoryClientPlugin.getDefault(), 
				RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(RepositoryClientPlugin
                    .getDefault(),
                    RepositoryClientStatusCodes.ERROR_COPYING_RESOURCE,
                        e.getLocalizedMessage(),
                    e);
            return null;
        }

        // Reached only when the view is neither a folder view nor an asset view.
        return null;
    }

    /**
     * Returns true once the view's own move call completes. It returns false when closed, when a
     * check fails, or on any non-permission exception, which is logged; permission exceptions are
     * logged and rethrown. Besides MOVE on the view, asset views need CREATE_ASSET_VIEW and folder
     * views CREATE_FOLDER_VIEW on the destination, and any other kind of view is refused as a MOVE
     * permission error.
     */
    public boolean move(IRASRepositoryResourceView theResourceView, IRASRepositoryFolderView theDestinationFolderView)
            throws RASRepositoryPermissionException {

        if (!isOpen()) {
            return false;
        }

        try {
            if (theResourceView == null || theDestinationFolderView == null) {
                throw new NullPointerException();
            }

            if (!theResourceView.hasPermission(RASRepositoryPermissionConstants.MOVE)) {
				RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.MOVE, 
					ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
				Log.error(RepositoryClientPlugin
						.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(),
						pe);
                throw pe;
            }

            if (theResourceView instanceof IRASRepositoryAssetView) {
                if (!theDestinationFolderView.hasPermission(RASRepositoryPermissionConstants.CREATE_ASSET_VIEW)) {
					RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.CREATE_ASSET_VIEW, 
						ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
					Log.error(RepositoryClientPlugin
							.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(),
							pe);
                    throw pe;
                }
                // Identity comparison: moving a view into the folder that already holds it is
                // refused and logged as a move onto itself.
                if(theResourceView.getParent() == theDestinationFolderView){
                    Log.error(RepositoryClientPlugin
                            .getDefault(),
                            RepositoryClientStatusCodes.ERROR_MOVING_RESOURCE,
                                ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.MoveResourceToItselfError"), //$NON-NLS-1$
                            null);
                    return false;
                }            
            }
            else if (theResourceView instanceof IRASRepositoryFolderView) {
                if (!theDestinationFolderView.hasPermission(RASRepositoryPermissionConstants.CREATE_FOLDER_VIEW)) {
					RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.CREATE_FOLDER_VIEW, 
						ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
					Log.error(RepositoryClientPlugin
							.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(),
							pe);
                    throw pe;
                }
                
                if(theResourceView.getParent() == theDestinationFolderView){
                    Log.error(RepositoryClientPlugin
                            .getDefault(),
                            RepositoryClientStatusCodes.ERROR_MOVING_RESOURCE,
                                ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.MoveResourceToItselfError"), //$NON-NLS-1$
                            null);
                    return false;
                }

                // Check whether the destination folder or any of its parents
                // is the resource view to be moved
                IRASRepositoryFolderView theTargetFolder = theDestinationFolderView;
                // Example: moving folder /A into /A/B/C walks C, B and then A, finds A, and
                // refuses the move instead of placing A under its own descendant.
                while (theTargetFolder != null) {
                    if (theTargetFolder.equals(theResourceView)) {
                        Log.error(RepositoryClientPlugin
                                .getDefault(),
                                RepositoryClientStatusCodes.ERROR_MOVING_RESOURCE,
                                    ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.MoveResourceChildError"), //$NON-NLS-1$
                                null);
                        return false;
                    }
                    theTargetFolder = theTargetFolder.getParent();
                }
            }
            else {
                RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.MOVE, 
					ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
				Log.error(RepositoryClientPlugin
						.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(),
						pe);
                throw pe;
            }

            // Checked after the permission and type checks, so a cross-store move is reported only
            // once those pass; it ends as a logged false, not an exception.
            if (!inSameDataStore(theResourceView, theDestinationFolderView)) {
                throw new Exception(ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.MoveResourceError")); //$NON-NLS-1$
            }

            theResourceView.move(theDestinationFolderView);

            return true;
        } catch (RASRepositoryPermissionException e) {
            throw e;
        } catch (Exception e) {
			Trace.catching(
				RepositoryClientPlugin.getDefault(), 
				RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(RepositoryClientPlugin
                    .getDefault(),
                    RepositoryClientStatusCodes.ERROR_MOVING_RESOURCE,
                        e.getLocalizedMessage(),
                    e);
            return false;
        }
    }

    /**
     * Climbs each view's parent chain until it reaches an IRASRepositoryRootFolderView, then
     * compares the two roots with equals; a root view is its own root. Each chain must end in a
     * root view: if the parents run out first, getParent is called on null, and in copy and move
     * that NullPointerException is logged as a failure.
     */
    protected boolean inSameDataStore(IRASRepositoryResourceView theResource1, IRASRepositoryResourceView theResource2) {

        IRASRepositoryResourceView theRoot1 = theResource1;
        while (!(theRoot1 instanceof IRASRepositoryRootFolderView)) {
            theRoot1 = theRoot1.getParent();
        }

        IRASRepositoryResourceView theRoot2 = theResource2;
        while (!(theRoot2 instanceof IRASRepositoryRootFolderView)) {
            theRoot2 = theRoot2.getParent();
        }


        return theRoot1.equals(theRoot2);
    }

    /**
     * Builds the URL from getDocumentationFile through toURI. When that returns null, the call on
     * null throws, and the general catch logs it and gives null. Permission exceptions are logged
     * once more here and rethrown.
     */
    public URL getDocumentationURL(IRASRepositoryAsset theAsset) throws RASRepositoryPermissionException {
        try {
			return getDocumentationFile(theAsset).toURI().toURL();
        } catch (RASRepositoryPermissionException e) {
			Trace.catching(
				RepositoryClientPlugin.getDefault(), 
				RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(RepositoryClientPlugin
                    .getDefault(),
                    RepositoryClientStatusCodes.ERROR_GETTING_DOCUMENTATION,
                        e.getLocalizedMessage(),
                    e);
            throw e;
        } catch (Exception e) {
			Trace.catching(
				RepositoryClientPlugin.getDefault(), 
				RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(RepositoryClientPlugin
                    .getDefault(),
                    RepositoryClientStatusCodes.ERROR_GETTING_DOCUMENTATION,
                        e.getLocalizedMessage(),
                    e);
        }
        return null;
    }


    /**
     * Needs VIEW_DOCUMENTATION on the asset. Generates HTML from the asset's reader into a new
     * temp file, checks that the file exists and is not empty, and returns it; other failures,
     * including a null asset, are logged and give null.
     */
    public File getDocumentationFile(IRASRepositoryAsset theAsset) throws RASRepositoryPermissionException {
        try {
            if (!theAsset.hasPermission(RASRepositoryPermissionConstants.VIEW_DOCUMENTATION)) {
                throw new RASRepositoryPermissionException(RASRepositoryPermissionConstants.VIEW_DOCUMENTATION, ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.PermissionException")); //$NON-NLS-1$
            }

            // Each call makes a new uniquely named temp file; deleteOnExit removes it when the JVM
            // exits, so callers can use it for the rest of the session.
            File theHtmlFile = File.createTempFile("RASDocumentation", ".html"); //$NON-NLS-1$ //$NON-NLS-2$
            theHtmlFile.deleteOnExit();

            DocumentationPlugin
                    .getDefault().getDocumentationService().generateDocumentation(theAsset.getAssetReader(), null, theHtmlFile.getCanonicalPath());

            if (!theHtmlFile.exists()) {
                throw new FileNotFoundException(ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.DocumentationFileDoesNotExist")); //$NON-NLS-1$
            }

            FileInputStream theStream = new FileInputStream(theHtmlFile);
            try {
                // available() on a freshly opened file stream serves as a size check, so a
                // zero-length file counts as failed generation. The stream is opened only for this
                // check and closed in the finally.
                if (theStream.available() <= 0) {
                    throw new IOException(ResourceManager.getInstance().getString("_EXC_AbstractRepositoryClient.DocumentationFileIsEmpty")); //$NON-NLS-1$
                }
            } finally {
                theStream.close();
            }

            return theHtmlFile;

        } catch (RASRepositoryPermissionException e) {
			Trace.catching(
				RepositoryClientPlugin.getDefault(), 
				RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(RepositoryClientPlugin
                    .getDefault(),
                    RepositoryClientStatusCodes.ERROR_GETTING_DOCUMENTATION,
                        e.getLocalizedMessage(),
                    e);
            throw e;
        } catch (Exception e) {
			Trace.catching(
				RepositoryClientPlugin.getDefault(), 
				RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
            Log.error(RepositoryClientPlugin
                    .getDefault(),
                    RepositoryClientStatusCodes.ERROR_GETTING_DOCUMENTATION,
                        e.getLocalizedMessage(),
                    e);
        }
        return null;
    }

    /**
     * Writes "true" or "false" under the id and flushes the preferences; before initialize sets an
     * id nothing is stored. initialize reads this entry back, so the open state outlasts this
     * object.
     */
    public void save() {

        if (getId() != null) {
            RepositoryClientPlugin.getDefault().getPluginPreferences().setValue(getId(), String.valueOf(isOpen()));
			RepositoryClientPlugin.getDefault().savePluginPreferences();
		}
	}

	/**
	 * Null listeners and already-registered ones (compared by equals) are ignored, so each
	 * listener is notified once per event.
	 */
	public void addRepositoryClientListener(IRASRepositoryClientListener theListener) {
		if (theListener == null )
			return;
		if (clientListeners.contains(theListener))
			return;
		clientListeners.add(theListener);	
	}

    /**
     * remove drops the first equal entry; because add refuses duplicates, that is the only one.
     */
    public void removeRepositoryContentListener(IRASRepositoryContentListener theListener) {
        if (theListener == null) {
            return;
        }
        contentListeners.remove(theListener);
    }

    public void addRepositoryContentListener(IRASRepositoryContentListener theListener) {
        if (theListener == null) {
            return;
        }

        if (contentListeners.contains(theListener)) {
            return;
        }

        contentListeners.add(theListener);

    }

    public void removeRepositoryClientListener(IRASRepositoryClientListener theListener) {
        if (theListener == null) {
            return;
        }

        clientListeners.remove(theListener);
    }

    /**
     * Fires only for an open client and only when the value really changed, using a null-safe
     * equals. null to null or "x" to "x" sends nothing; null to "x" or "x" to null sends the
     * event. theAttribute is passed through unchanged.
     */
    protected void fireResourceChangedEventIfNeeded(IRASRepositoryResourceView theResource, int theAttribute, Object theOldValue,
            Object theNewValue) {

        if (!isOpen()) {
            return;
        }

        if (theOldValue == null) {
            if (theNewValue == null) {
                return;
            }
        } else {
            if (theOldValue.equals(theNewValue)) {
                return;
            }
        }
        fireResourceChangedEvent(theResource, theAttribute);
    }

    /**
     * Content events iterate the live list directly, not a copy; each listener's exception is
     * logged and the loop goes on. The open check is repeated so that direct calls from subclasses
     * are also silent while closed.
     */
    protected void fireResourceChangedEvent(IRASRepositoryResourceView theResource, int theAttribute) {

        if (!isOpen()) {
            return;
        }
        Iterator listenerIter = contentListeners.iterator();
        while (listenerIter.hasNext()) {
            IRASRepositoryContentListener theListener = (IRASRepositoryContentListener)listenerIter.next();

            try {
                theListener.resourceViewChanged(theResource, theAttribute);
            } catch (Exception e) {
                // Log exception
				Trace.catching(
					RepositoryClientPlugin.getDefault(), 
					RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
                Log.error(RepositoryClientPlugin
                        .getDefault(),
                        RepositoryClientStatusCodes.ERROR_FIRING_CONTENT_CHANGED_EVENTS,
                            e.getLocalizedMessage(),
                        e);
            }
        }
    }

    /**
     * Uses the same null-safe change test as for resource views, but ends in assetChanged
     * notifications.
     */
    protected void fireAssetChangedEventIfNeeded(IRASRepositoryAsset theAsset, int theAttribute, Object theOldValue,
            Object theNewValue) {

        if (!isOpen()) {
            return;
        }

        if (theOldValue == null) {
            if (theNewValue == null) {
                return;
            }
        } else {
            if (theOldValue.equals(theNewValue)) {
                return;
            }
        }

        fireAssetChangedEvents(theAsset, theAttribute);
    }

    /**
     * Silent while closed. Each content listener gets assetChanged in registration order, and
     * failures are logged so later listeners still run.
     */
    protected void fireAssetChangedEvents(IRASRepositoryAsset theAsset, int theAttribute) {

        if (!isOpen()) {
            return;
        }

        Iterator listenerIter = contentListeners.iterator();
        while (listenerIter.hasNext()) {
            IRASRepositoryContentListener theListener = (IRASRepositoryContentListener)listenerIter.next();

            try {
                theListener.assetChanged(theAsset, theAttribute);
            } catch (Exception e) {
                // Log exception
				Trace.catching(
					RepositoryClientPlugin.getDefault(), 
					RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
                Log.error(RepositoryClientPlugin
                        .getDefault(),
                        RepositoryClientStatusCodes.ERROR_FIRING_CONTENT_CHANGED_EVENTS,
                            e.getLocalizedMessage(),
                        e);
            }
        }

    }

    /**
     * Combines Object's default text, the name and the id through a localized pattern; name and id
     * may be null before initialize and setName.
     */
    public String toString() {
        return ResourceManager.getInstance().getString("AbstractRepositoryClient.ToString", new String[] { super.toString(), getName(), getId() }); //$NON-NLS-1$
    }

}
