package com.ibm.xtools.ras.repository.client.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.core.utils.internal.UniqueIDGenerator;
import com.ibm.xtools.ras.repository.client.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;

/**
 * The repository service. It creates the repository instances through the client providers of
 * the extension point <code>clientProvider</code>, whose id is the instances' repository type,
 * and keeps them. The ids, types and names of the instances are saved in this plug-in's
 * preferences, and the instances are created again from them in the next session; each instance
 * reads what it saved itself under its id.
 */
public class RASRepositoryServiceImpl implements IRASRepositoryService {

	/** The extension point of the client providers */
	public static final String CLIENT_PROVIDER_EXTENSION_POINT = "clientProvider"; //$NON-NLS-1$

	/** The attribute of a client provider that gives its id */
	public static final String A_ID = "id"; //$NON-NLS-1$

	/** The attribute of a client provider that gives its client class */
	public static final String A_CLASS = "class"; //$NON-NLS-1$

	/** The preference that lists the ids of the instances */
	protected static final String REPOSITORY_INSTANCES = "repositoryInstances"; //$NON-NLS-1$

	/** The suffix of the preference, after an instance's id, that gives its type */
	protected static final String TYPE = ".type"; //$NON-NLS-1$

	/** The suffix of the preference, after an instance's id, that gives its name */
	protected static final String NAME = ".name"; //$NON-NLS-1$

	/** The one service */
	private static RASRepositoryServiceImpl instance = null;

	/** The instances by id, in the order of their creation */
	protected LinkedHashMap repositoryInstances = new LinkedHashMap();

	/**
	 * @return the one service; it creates the saved instances when first asked for
	 */
	public static synchronized RASRepositoryServiceImpl getInstance() {
		if (instance == null) {
			instance = new RASRepositoryServiceImpl();
			instance.loadRepositoryInstances();
		}
		return instance;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService#createRepositoryInstance(java.lang.String, java.lang.String, java.lang.Object)
	 */
	public synchronized IRASRepositoryClient createRepositoryInstance(String theClientProviderId, String theName, Object theData)
			throws RASRepositoryPermissionException {
		IRASRepositoryClient theClient = createClient(theClientProviderId);
		if (theClient == null) {
			return null;
		}
		try {
			theClient.setName(theName);
			theClient.initialize(UniqueIDGenerator.getUniqueID(), theData);
		} catch (RASRepositoryPermissionException e) {
			throw e;
		} catch (Exception e) {
			Trace.catching(RepositoryClientPlugin.getDefault(), RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(RepositoryClientPlugin.getDefault(), RepositoryClientStatusCodes.ERROR_CREATING_REPOSITORY_INSTANCE, e.getLocalizedMessage(), e);
			return null;
		}
		repositoryInstances.put(theClient.getId(), theClient);
		saveRepositoryInstances();
		return theClient;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService#getRepositoryInstances()
	 */
	public synchronized IRASRepositoryClient[] getRepositoryInstances() {
		return (IRASRepositoryClient[]) repositoryInstances.values().toArray(new IRASRepositoryClient[0]);
	}

	/**
	 * @see com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService#containsRepositoryInstance(java.lang.String)
	 */
	public synchronized boolean containsRepositoryInstance(String theId) {
		return repositoryInstances.containsKey(theId);
	}

	/**
	 * The instance, no longer kept, deletes what it saved; an instance that may not be deleted is
	 * kept.
	 * @see com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService#deleteRepositoryInstance(java.lang.String)
	 */
	public synchronized void deleteRepositoryInstance(String theId) throws RASRepositoryPermissionException {
		IRASRepositoryClient theClient = (IRASRepositoryClient) repositoryInstances.remove(theId);
		if (theClient == null) {
			return;
		}
		try {
			theClient.delete();
		} catch (RASRepositoryPermissionException e) {
			repositoryInstances.put(theId, theClient);
			throw e;
		}
		Preferences thePreferences = RepositoryClientPlugin.getDefault().getPluginPreferences();
		thePreferences.setToDefault(theId + TYPE);
		thePreferences.setToDefault(theId + NAME);
		saveRepositoryInstances();
	}

	/**
	 * Saves the list of instances, with their types and names, and has each instance save its
	 * state.
	 */
	public synchronized void saveRepositoryInstances() {
		Preferences thePreferences = RepositoryClientPlugin.getDefault().getPluginPreferences();
		StringBuffer theIds = new StringBuffer();
		for (Iterator i = repositoryInstances.values().iterator(); i.hasNext();) {
			IRASRepositoryClient theClient = (IRASRepositoryClient) i.next();
			theIds.append(theClient.getId()).append(' ');
			thePreferences.setValue(theClient.getId() + TYPE, theClient.getRepositoryType());
			thePreferences.setValue(theClient.getId() + NAME, String.valueOf(theClient.getName()));
			theClient.save();
		}
		thePreferences.setValue(REPOSITORY_INSTANCES, theIds.toString().trim());
		RepositoryClientPlugin.getDefault().savePluginPreferences();
	}

	/**
	 * Creates the saved instances again; one that fails is logged and dropped.
	 */
	protected void loadRepositoryInstances() {
		Preferences thePreferences = RepositoryClientPlugin.getDefault().getPluginPreferences();
		StringTokenizer theIds = new StringTokenizer(thePreferences.getString(REPOSITORY_INSTANCES));
		while (theIds.hasMoreTokens()) {
			String theId = theIds.nextToken();
			IRASRepositoryClient theClient = createClient(thePreferences.getString(theId + TYPE));
			if (theClient == null) {
				continue;
			}
			try {
				theClient.setName(thePreferences.getString(theId + NAME));
				theClient.initialize(theId, null);
				repositoryInstances.put(theId, theClient);
			} catch (Exception e) {
				Trace.catching(RepositoryClientPlugin.getDefault(), RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
				Log.error(RepositoryClientPlugin.getDefault(), RepositoryClientStatusCodes.ERROR_LOADING_REPOSITORY_INSTANCE, e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * @param theClientProviderId the id of a client provider
	 * @return a new, uninitialized client of the provider, or null if there is none
	 */
	protected IRASRepositoryClient createClient(String theClientProviderId) {
		IConfigurationElement[] theProviders = Platform.getExtensionRegistry().getConfigurationElementsFor(
				RepositoryClientPlugin.getPluginId(), CLIENT_PROVIDER_EXTENSION_POINT);
		for (int i = 0; i < theProviders.length; i++) {
			if (theProviders[i].getAttribute(A_ID) != null && theProviders[i].getAttribute(A_ID).equals(theClientProviderId)) {
				try {
					return (IRASRepositoryClient) theProviders[i].createExecutableExtension(A_CLASS);
				} catch (Exception e) {
					Trace.catching(RepositoryClientPlugin.getDefault(), RepositoryClientDebugOptions.EXCEPTIONS_CATCHING, e);
					Log.error(RepositoryClientPlugin.getDefault(), RepositoryClientStatusCodes.ERROR_CREATING_REPOSITORY_INSTANCE,
							e.getLocalizedMessage(), e);
					return null;
				}
			}
		}
		Log.error(RepositoryClientPlugin.getDefault(), RepositoryClientStatusCodes.ERROR_CREATING_REPOSITORY_INSTANCE, ResourceManager
				.getInstance().getString("_ERROR_RASRepositoryServiceImpl.NoClientProvider", theClientProviderId)); //$NON-NLS-1$
		return null;
	}
}
