package com.ibm.xtools.ras.impord.action.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.internal.ImportDebugOptions;
import com.ibm.xtools.ras.impord.internal.ImportStatusCodes;
import com.ibm.xtools.ras.impord.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.impord.utils.internal.ImportExceptionUtils;
import com.ibm.xtools.ras.impord.utils.internal.ImportPluginModel;
import com.ibm.xtools.ras.impord.utils.internal.ImportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceReference;
import org.osgi.service.packageadmin.PackageAdmin;

/**
 * Installs each named plugin directory found under the deployables "plugins" folder as an OSGi
 * bundle, then refreshes packages. Rollback uninstalls only the bundles this instance installed.
 */
public class DeployPluginsImportAction
	extends AbstractImportAction
	implements IImportAction {
	
	String[] plugins;
	String installLocation;
	/**
	 * Holds exactly the bundles installed by execute, so rollback touches nothing that was already
	 * present. Finish empties it, which makes a later rollback a no-op.
	 */
	private List bundles = new ArrayList();	// list of Bundle objects
	/**
	 * Set on the first successful install and never reset, so it stays true across later calls.
	 */
	boolean restartRecommended = false;
	
	// holder for the installed plugin bundles, keyed by symbolic name and version. It will be
	// initialized when needed
	Map pluginBundlesMap = null;
	
	
	/**
	 * Both arguments go through the null check before use. Plugin names are resolved relative to
	 * "<install site>/plugins" in OS path form.
	 */
	public DeployPluginsImportAction(String[] plugins, String installLocation) {
		super();
		ImportExceptionUtils.checkForNullArguments(
				getClass(), new Object[] {plugins, installLocation});
		this.installLocation = ImportUtils.getDeployablesInstallPath(installLocation).append("plugins") //$NON-NLS-1$
				.toOSString();
		this.plugins = plugins;
	}


	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus execute(IProgressMonitor monitor) {
		// check cancelation
		if (monitor != null && monitor.isCanceled()) {
			return cancelStatus();
		}
		MultiStatus status = new MultiStatus(ImportPlugin.getPluginId(),
				ImportStatusCodes.IMPORT_SERVICE_STATUS, ResourceManager
						.getI18NString("ImportAction.DeployPlugins"), null); //$NON-NLS-1$
		for (int i = 0; i < plugins.length; i++) {
			Bundle bundle = null;
			// For example, a plugins folder of ".../plugins" and a name of "a.b_1.0.0" give
			// ".../plugins/a.b_1.0.0".
			IPath pluginLocation = new Path(installLocation).append(plugins[i]);
			// if the bundle is already installed we want not to deploy/update it.
			if (!isBundleInstalled(pluginLocation.toOSString())) {
				try {
					// The "reference:" prefix makes the framework use the directory where it lies,
					// without copying it into its own storage. Rollback therefore uninstalls the
					// bundle but leaves the directory.
					String bundleUrl = new StringBuffer("reference:") //$NON-NLS-1$
							.append(pluginLocation.toFile().toURL().toString())
							.toString();
					bundle = ImportPlugin.getDefault().getBundleContext().installBundle(bundleUrl);
					if (bundle != null) {
						restartRecommended = true;
						bundles.add(bundle);
					}
				} catch (BundleException e) {
					// A BundleException adds a warning and any other failure adds an error. Either
					// way the loop goes on to the next plugin, so one bad plugin does not stop the
					// rest.
					Trace.catching(ImportPlugin.getDefault(), ImportDebugOptions.EXCEPTIONS_CATCHING, e);
					String errMsg = ResourceManager.getI18NString(
							"_ERROR_ImportAction.BundleException", e.getLocalizedMessage());  //$NON-NLS-1$
					status.merge(warningStatus(errMsg, e));
				} catch (Exception e) {
					Trace.catching(ImportPlugin.getDefault(), ImportDebugOptions.EXCEPTIONS_CATCHING, e);
					String errMsg = ResourceManager.getI18NString(
							"_ERROR_ImportAction.UnhandledFileException", plugins[i]); //$NON-NLS-1$
					status.merge(errorStatus(errMsg, e));
				}
			}
		}
		// call refresh packages to apply new plugin changes
		BundleContext bundleContext = ImportPlugin.getDefault().getBundleContext();
		// The class is looked up by name only once and cached in a static field shared by all
		// instances.
		Class pkgAdminClass = packageAdminClass;
		if (pkgAdminClass == null) {
			try {
				pkgAdminClass = Class.forName("org.osgi.service.packageadmin.PackageAdmin"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			packageAdminClass = pkgAdminClass;
		}
		// With no PackageAdmin service registered, the reference is null and no refresh is
		// requested.
		ServiceReference ref = bundleContext.getServiceReference(pkgAdminClass.getName());
		PackageAdmin packageAdmin = null;
		if (ref != null) {
			// refreshPackages is asynchronous in OSGi, so the refresh may still be running when
			// execute returns.
			packageAdmin = (PackageAdmin) ImportPlugin.getDefault().getBundleContext().getService(ref);
			// Refresh the given bundles and, recursively,
			// all bundles that are affected.
			packageAdmin.refreshPackages(
					(Bundle[]) bundles.toArray(new Bundle[bundles.size()]));
		}
		ImportPlugin.getDefault().getBundleContext().ungetService(ref);		
		// set IStatus for restart recommendation
		if (status.isOK() && restartRecommended) {
			// The restart info status replaces the merged status only when no plugin produced a
			// warning or error. Otherwise the problems are returned and the restart hint is not.
			return infoStatus(ImportStatusCodes.IMPORT_PLUGINS_DEPLOYED_STATUS, 
					ResourceManager.getI18NString("_INFO_ImportActions.DeployPlugin.Finish")); //$NON-NLS-1$
		}
		return status;
	}
		

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#rollback(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus rollback(IProgressMonitor monitor) {
		// Uninstall failures are logged and the loop continues. The returned status is OK even if
		// some uninstalls failed.
		if (bundles != null && bundles.size() > 0) {
			Iterator bundlesIter = bundles.iterator();
			while (bundlesIter.hasNext()) {
				Bundle bundle = (Bundle) bundlesIter.next();
				try {
					bundle.uninstall();
				} catch (BundleException e) {
					Trace.catching(ImportPlugin.getDefault(), ImportDebugOptions.EXCEPTIONS_CATCHING, e);
					Log.error(ImportPlugin.getDefault(), ImportStatusCodes.IMPORT_ACTION_STATUS, 
							e.getLocalizedMessage(), e);
				}
			}
		}
		return OKStatus();
	}


	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#finish(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus finish(IProgressMonitor monitor) {
		// After this, rollback has no bundles to uninstall.
		bundles.clear();
		return OKStatus();
	}

	
	public boolean isRestartRecommended() {
		return restartRecommended;
	}
	
	
	/**
	 * @param pluginLocation
	 * @return true if the location doesn't exist, or if a plugin with the same ID and
	 * version is already installed; false otherwise.
	 */
	private boolean isBundleInstalled(String pluginLocation) {
		// return true if plugin doesn't exist
		if (!new File(pluginLocation).exists()) {
			// A missing directory counts as installed, so it is skipped without adding any status
			// to the result.
			return true;
		}
		// one time initialization of the plugin bundles map
		if (pluginBundlesMap == null) {
			// The map is built from the installed bundles on the first call only. Bundles installed
			// later by this action are not added to it.
			pluginBundlesMap = new HashMap();
			Bundle[] bundleDescriptions = ImportPlugin.getDefault().getBundleContext().getBundles();
			for (int i = 0; i < bundleDescriptions.length; i++) {
				// The key is the symbolic name followed directly by the version, with no
				// separator. For example, "a.b" and "1.0.0" give "a.b1.0.0".
				pluginBundlesMap.put(new StringBuffer(String.valueOf(bundleDescriptions[i].getSymbolicName())) 
						.append(bundleDescriptions[i].getVersion()).toString(), bundleDescriptions[i]);
			}
		}
		ImportPluginModel importPluginModel = new ImportPluginModel(pluginLocation);
		if (importPluginModel == null || importPluginModel.getPluginID() == null
				|| importPluginModel.getPluginVersion() == null) {
			// If the plugin's ID or version cannot be read, it is treated as not installed and
			// will be installed.
			return false;
		}
		Object wsBundleDescription = pluginBundlesMap.get(
				new StringBuffer(String.valueOf(importPluginModel.getPluginID())).append(
						importPluginModel.getPluginVersion()).toString());
		if (wsBundleDescription != null && wsBundleDescription instanceof Bundle) {
			return true;
		}
		
		return false;
	}

	
	/**
	 * This is static, so once it is set every instance reuses it.
	 */
	static Class packageAdminClass;
	
}
