package com.ibm.xtools.transform.ui.internal;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dialogs.DispatchingProgressMonitorDialog;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelServerElement;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.core.TransformException;
import com.ibm.xtools.transform.core.internal.TransformCoreDebugOptions;
import com.ibm.xtools.transform.core.internal.services.ITransformationRegistryListener;
import com.ibm.xtools.transform.core.internal.services.TransformationRegistry;
import com.ibm.xtools.transform.debugging.internal.log.TransformLogger;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.AbstractTransformGUI;
import com.ibm.xtools.transform.ui.internal.actions.RunLastTransformAction;
import com.ibm.xtools.transform.ui.internal.dialogs.ConfigureTransforms;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;

/**
 * This class is responsible for managing transform configuration dialog settings,
 * configuration state, and populating the transform menu.
 */
public class ConfigurationManager
{
	/** Name of section to write export/import info to, dialog settings format */
	private final String EXPORT_SECTION = "Exported Configuration"; //$NON-NLS-1$
	
	/** 
	 * Key to store paths list under. Paths themselves are just keys to
	 * other sections which hold the configuration information. Paths
	 * are of the format proxyID:configurationName.
	 * 
	 * The keys in this section will be used to keep the list of configurations persisted.
	 */
	public final String PATHSKEY = "Configuration Paths"; //$NON-NLS-1$
	
	/** Key to store mapping of transform ID's to search proxy data. */
	public final String PROXYKEY = "Proxy Info"; //$NON-NLS-1$
	
	/** Section to persist configurations under. */
	public final String SECTION = "ConfigInfo"; //$NON-NLS-1$	
	
	/** Delimiter to use for packing values. */
	public final String DELIM = ":"; //$NON-NLS-1$
	
	/** Replacement text to use if ":" occurs in data being packed. */
	public final String DELIM_REPLACEMENT = "<colon>"; //$NON-NLS-1$

	/** ID of extension point for transform utility GUIs. */
	private final String TRANSFORMATION_UTILITIES_EXT_P_ID = "transformationUtilityGUIs";
	
	/** Extensions to the transformations utility GUI extension point. */
	private IConfigurationElement[] utilityExtensions = null;
	
	/** Mapping of class names (String) of externsions to provide transform utilities to an instance of the class. */
	private HashMap utilityClassMap = new HashMap();

	/** Attribute of class to implement ITransformGUI. */
	private static final String A_CLASS = "class";

	/** Attribute of ID for the property that will enable this utility */
	private static final String A_PROP_ID = "PropId";
	
	/** Root tree folder shared by all transforms configuration dialogs */
	private TransformTreeFolder	rootFolder = null;
	
	/** Singleton instance. */
	private static ConfigurationManager instance;

	/** List of installed transforms wrapped as proxies. */
	private List transformProxies;

	/**
	 * Last selection in the transform dialog tree. Used to remember where we
	 * were across dialog invocations.
	 */
	private Object lastTreeSel = null;

	/** List of configurations overwritten during the last import. */
	private List overwrittenConfigs= new ArrayList();
	
	/** Current selection when Run Transform context menu was invoked (null otherwise). */
	List curContextSelectedSource;
	
	/** Current configuration for Run Transform context menu. */
	private TransformConfiguration curContextConfig = null;
	
	/** True indicates the selected source should actually be used. */
	private boolean useSelectedSource = false;
	
	/** True indicates the selected source should actually be saved. */
	private boolean saveSelectedSource = false;
	
	/** Background job that builds the singleton instance. */
	private static InitializationJob initJob = null;
	/** Instance built by the initialization job. */
	private static ConfigurationManager initInstance = null;
	
	/** Overwrite flag for importConfigurations - 
	 * Indicates the manager should prompt the user when overwriting.
	 */
	public final int PROMPT_IF_EXISTING = 0;
	/** Overwrite flag for importConfigurations - 
	 * Indicates the manager should overwrite without prompting the user.
	 */
	public final int OVERWRITE_IF_EXISTING = 1;
	/** Overwrite flag for importConfigurations - 
	 * Indicates the manager should skip existing configurations without prompting the user.
	 */
	public final int SKIP_IF_EXISTING = 2;
	/**
	 * Stores most recently executed transform configuration.
	 */
	private TransformConfiguration lastExecuted = null;

	/**
	 * Primary constructor.
	 * Use getInstance() to obtain an instance of this object.
	 * 
	 */
	private ConfigurationManager()
	{
		super();
	}

	/**
	 * Builds the manager and its proxy list in a background job; getInstance waits for this job
	 * and then adopts the result.
	 */
	private static class InitializationJob extends Job {
		public InitializationJob() {
			super("Transform Configuration Manager Preload Job");
		}

		public IStatus run(IProgressMonitor monitor) {
			ConfigurationManager temp = new ConfigurationManager();
			temp.createTransformProxies();
			// Assigned only after createTransformProxies returns, so getInstance never adopts a
			// manager whose proxy list is still unset.
			initInstance = temp;
			return Status.OK_STATUS;
		}
	}
	
	/**
	 * Schedule the preload job once and return it.
	 */
	public static Job initialize() {
		// Schedules the job only on the first call. Later calls return the same job, whether it is
		// still running or done, and joining a finished job returns at once.
		if (initJob == null) {
			initJob = new InitializationJob();
			initJob.setPriority(Job.SHORT);
			initJob.setSystem(true);
			initJob.setUser(false);
			initJob.schedule();
		}
		return initJob;
	}
	/**
	 * Should always be called to get the instance of this object.
	 * 
	 * @return An instance of this object
	 */
	public static ConfigurationManager getInstance()
	{
		if (instance == null) {
			// Loops until the job publishes its instance. An interrupted join is traced and the
			// wait is retried.
			while (initInstance == null) {
				try {
					initialize().join();
					// A job that failed published nothing: the manager is built here instead,
					// and a failure of that reaches the caller.
					if (initInstance == null && initJob.getState() == Job.NONE) {
						ConfigurationManager temp = new ConfigurationManager();
						temp.createTransformProxies();
						initInstance = temp;
					}
				} catch (InterruptedException e) {
					Trace.catching(
							TransformUIPlugin.getInstance(),
							DebugOptions.EXCEPTIONS_CATCHING,
							ConfigurationManager.class,
						"getInstance",  e); //$NON-NLS-1$				
				}
			}
			instance = initInstance;
			// Persisted proxy and configuration data is applied once, on the first call and on the
			// calling thread. It runs after the proxies exist because loading matches stored
			// entries to proxies by transform ID.
			instance.loadPersistedInfo();
		}
		return instance;
	}
	
	/**
	 * Build transform proxy hierarchy.
	 */
	private void createTransformProxies()
	{
		// One proxy per registered transform, in registry order; getLastTreeSel falls back to the
		// first of these.
		ITransformationDescriptor[] transforms = TransformationRegistry.getInstance().listTransformations();
		transformProxies = new ArrayList(transforms.length);

		for (int i = 0; i < transforms.length; i++) {
			TransformProxy proxy = new TransformProxy(transforms[i]);
			transformProxies.add(proxy);
		}

		/**
		 * Keep the proxy list in sync with the transform registry.
		 */
        TransformationRegistry.getInstance().addListener(new ITransformationRegistryListener() {

            // Matches proxies on descriptor ID. Change type 1 adds a proxy only if none has that
            // ID, type 2 removes only an existing one, and any other code changes nothing.
            public void registryChanged(ITransformationDescriptor descriptor,
				int changeType)
			{
				TransformProxy existing = null;
				String id = descriptor.getId();
				Iterator iter = getProxies().iterator();
		        while ((existing == null) && iter.hasNext()) {			
					TransformProxy proxy = (TransformProxy) iter.next();
					if (id.equals(proxy.getDescriptor().getId()))
						existing = proxy;
				}
				boolean modified = false;
				// 1 - transform added; 2 - transform removed.
				if (existing == null && changeType == 1) {
					getProxies().add(new TransformProxy(descriptor));
					modified = true;
				} else if (existing != null && changeType == 2) {
					getProxies().remove(existing);
					modified = true;
				}
				if (modified)
					setRootFolder(null);  // Force tree regeneration.
			}
        });
	}	

	/** 
	 * Is there anything to configure?
	 * @return true - there are transforms installed.
	 */
	public boolean hasInstalledTransforms()
	{
		if (getProxies().size() > 0)
			return true;
		return false;
	}
	
	protected IDialogSettings getDialogSettings()
	{
		IDialogSettings settings = TransformUIPlugin.getDefault().getDialogSettings();
		// The section name is the plug-in ID and SECTION joined with DELIM, packed the same way as
		// the stored keys. The section is created on first use.
		String configSectionName = SafeStringPacker.safeJoin(
			TransformUIPlugin.getPluginId(), SECTION, DELIM, DELIM_REPLACEMENT);
		IDialogSettings section = settings.getSection(configSectionName);		
		if (section == null)
			section = settings.addNewSection(configSectionName);
		return section;
	}

	/**
	 * Persist configuration information.
	 */
	public void persistInfo()
	{
		IDialogSettings persistInfo = getDialogSettings();
		persistProxyInfo(persistInfo);
		persistConfigInfo(persistInfo);
	}

	
	/**
	 *  Dump the proxies persistable data to the underlying dialog settings.
	 */
	private void persistProxyInfo(IDialogSettings persistInfo)
	{
		// One entry per proxy: the transform ID and the proxy info joined with DELIM. For example,
		// ID "t1" with info "x" gives "t1:x".
		String[] proxyInfo = new String[getProxies().size()];
		for (int i=0; i<getProxies().size(); i++) {
			TransformProxy proxy = (TransformProxy) getProxies().get(i);
			proxyInfo[i] = SafeStringPacker.safeJoin(proxy.getDescriptor().getId(),
				proxy.getInfo(), DELIM, DELIM_REPLACEMENT);
		}
		persistInfo.put(PROXYKEY, proxyInfo);
	}

	private void persistConfigList(IDialogSettings persistInfo, List configurations)
	{
		String[] configPaths = new String[configurations.size()];
		for (int i=0; i<configurations.size(); i++) {
			TransformConfiguration config = (TransformConfiguration) configurations.get(i);
			configPaths[i] = SafeStringPacker.safeJoin(config.getProxy().getDescriptor().getId(),
				config.getName(), DELIM, DELIM_REPLACEMENT);
		}
		// PATHSKEY lists every "transformId:name" path, and each path is also the key of that
		// configuration's info array, so loadConfigInfo needs both. Keys of configurations no
		// longer listed stay in the settings but are ignored, because loading reads only listed
		// paths.
		persistInfo.put(PATHSKEY, configPaths);
		for (int j=0; j<configurations.size(); j++) {
			TransformConfiguration config = (TransformConfiguration) configurations.get(j);
			persistInfo.put(configPaths[j], config.getConfigurationInfo());
		}
	}
	
	private void persistConfigInfo(IDialogSettings persistInfo)
	{
		// Gathers configurations from installed proxies only. Configurations of a transform whose
		// proxy was removed are not written again.
		ArrayList configurations = new ArrayList();
		Iterator iter = getProxies().iterator();
		while (iter.hasNext()) {
			TransformProxy proxy = (TransformProxy) iter.next();
			Object[] configs = proxy.getConfigurations();
			if (configs.length > 0) {
				for (int c=0; c<configs.length; c++)
					configurations.add(configs[c]);
			}
		}
		persistConfigList(persistInfo, configurations);
	}
	
	/**
	 * Find the proxy that matches transform with ID passed in.
	 * 
	 * @param id ID for which to search.
	 * @return The proxy found; <code>null</code> otherwise.
	 */
	public TransformProxy getProxyFromId(String id)
	{
		Iterator iter = getProxies().iterator();
		while(iter.hasNext()) {
			TransformProxy proxy = (TransformProxy) iter.next();
			if (proxy.getDescriptor().getId().equals(id))
				return proxy;
		}
		return null;
	}
	
	/**
	 * Retrieve and apply any proxy info from the stored dialog settings.
	 * 
	 */
	public void loadProxyInfo(IDialogSettings persistInfo)
	{
		// Entries whose transform ID has no proxy are skipped, so info for uninstalled transforms
		// is lost on the next persistInfo.
		String[] proxyInfo = persistInfo.getArray(PROXYKEY);
		if (proxyInfo == null)
			return;
		for (int i=0; i<proxyInfo.length; i++) {
			String[] splitStr = SafeStringPacker.safeSplit(proxyInfo[i], DELIM, DELIM_REPLACEMENT);
			TransformProxy proxy = getProxyFromId(splitStr[0]);
			if (proxy != null)
				proxy.setInfo(splitStr[1]);
		}
	}		

	
	/**
	 * Retrieve and apply any configuration info from the stored dialog settings.
	 * 
	 * @param doingImport True indicates we are performing a configuration import and 
	 * existing configurations and name clashes must be handled.
	 * @param promptMode One of PROMPT_IF_EXISTING, OVERWRITE_IF_EXISTING, SKIP_IF_EXISTING.
	 */
	public void loadConfigInfo(IDialogSettings persistInfo, boolean doingImport, int promptMode)
	{	
		// Paths with no info array or no installed transform are skipped. Without doingImport,
		// every entry is added as is, with no name check. With doingImport, promptMode decides
		// what happens to a same-named configuration of the same transform, and a name used
		// elsewhere is replaced by a numbered one.
		String[] configPaths = persistInfo.getArray(PATHSKEY);
		if (configPaths == null)
			return;
		for (int i=0; i<configPaths.length; i++) {
			String[] configInfo = persistInfo.getArray(configPaths[i]);
			if (configInfo == null)
				continue;
			String[] proxyAndName = SafeStringPacker.safeSplit(configPaths[i], DELIM, DELIM_REPLACEMENT);
			TransformProxy proxy = getProxyFromId(proxyAndName[0]);
			if (proxy != null) {
				if (doingImport) {
					TransformConfiguration existingConfig =
						proxy.getConfigurationByName(proxyAndName[1]);
					if (existingConfig != null) {
						// Only OVERWRITE_IF_EXISTING starts true. SKIP_IF_EXISTING and
						// PROMPT_IF_EXISTING keep the existing configuration unless the user
						// answers Yes.
						boolean overWrite = promptMode == OVERWRITE_IF_EXISTING;
						if (promptMode == PROMPT_IF_EXISTING) {
							IWorkbench workbench = PlatformUI.getWorkbench();
							Shell shell = workbench.getActiveWorkbenchWindow().getShell();
							// Without a shell no prompt appears, and the prompt mode acts like
							// skip.
							if (shell != null) {
								String[] buttonLabels = new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };
								String title = TransformResourceManager.getI18NString("TransformUI.ConfigMgrImportOverwriteTitle");
								String msg = TransformResourceManager.getI18NString("TransformUI.ConfigMgrImportOverwriteMsg");
								String[] msgArgs = new String[]{ proxyAndName[1] };
								String formattedMsg = MessageFormat.format(msg, msgArgs);
								MessageDialog dlg = new MessageDialog(shell, title, null, formattedMsg, MessageDialog.QUESTION, buttonLabels, 0);
								// Button index 0 is Yes; No or closing the dialog keeps the
								// existing configuration.
								if (dlg.open() == 0)
									overWrite = true;
							}
						}
						if (overWrite) {
							existingConfig.setConfigurationInfo(configInfo);
							// Recorded so wasOverwrittenByImport can report it;
							// importConfigurations clears this list before each import.
							overwrittenConfigs.add(existingConfig);
						}
					}
					else {
						// nameClash checks the configurations of every transform, because names
						// are kept unique across all transforms and not only within this proxy.
						if (nameClash(null,proxyAndName[1])) {
							String safeStrFormat = TransformResourceManager.getI18NString("TransformUI.ConfigMgrImportNameSafer");
							int t=0;
							String proposedName = proxyAndName[1];
							// Each candidate is formatted from the original name with counter t,
							// starting at 1. If the original name and the candidates for 1 and 2
							// are taken, t ends at 3.
							while (nameClash(null, proposedName)) {
								t++;
								String[] nameArgs = new String[]{ Integer.toString(t), proxyAndName[1] };
								proposedName = MessageFormat.format(safeStrFormat, nameArgs);
							}
							IWorkbench workbench = PlatformUI.getWorkbench();
							Shell shell = workbench.getActiveWorkbenchWindow().getShell();
							if (shell != null) {
								String[] buttonLabels = new String[] { IDialogConstants.OK_LABEL };
								String title = TransformResourceManager.getI18NString("TransformUI.ConfigMgrImportNameClashTitle");
								String msg = TransformResourceManager.getI18NString("TransformUI.ConfigMgrImportNameClashMsg");
								String[] msgArgs = new String[]{ proxyAndName[1], proxy.getDescriptor().getName(),proposedName };
								String formattedMsg = MessageFormat.format(msg, msgArgs);
								MessageDialog dlg = new MessageDialog(shell, title, null, formattedMsg, MessageDialog.INFORMATION, buttonLabels, 0);
								dlg.open();
							}
							// The new name replaces the imported one; the dialog above only
							// reports the change.
							proxyAndName[1] = proposedName;
						}
						proxy.addConfiguration(
							new TransformConfiguration(proxy,proxyAndName[1],configInfo));
					}
				}
				else {
					// Startup load trusts the stored names and adds each configuration without
					// clash checks.
					proxy.addConfiguration(
						new TransformConfiguration(proxy,proxyAndName[1],configInfo));
				}
			}
		}
	}

	/**
	 * Called once during the initialization phase to retrieve previously persisted
	 * proxy and dialog persistedInfo.
	 * 
	 */
	public void loadPersistedInfo()
	{
		IDialogSettings persistInfo = getDialogSettings();
		if (persistInfo != null) {
			loadProxyInfo(persistInfo);
			loadConfigInfo(persistInfo, false, OVERWRITE_IF_EXISTING);
		}
	}
	
	/**
	 * Export configurations to a file.
	 * 
	 * @param fileName Name of file to export to. Note any previous contents are
	 * destroyed.
	 */
	public void exportConfigurations(String fileName, List configs)
	{
		// Only the configuration list is exported, not proxy info; save replaces any previous file
		// contents.
		IDialogSettings export = new DialogSettings(EXPORT_SECTION);
		persistConfigList(export, configs);
		try {
			export.save(fileName);
		} catch (IOException e) {
			Trace.catching(
				TransformUIPlugin.getInstance(),		
				DebugOptions.EXCEPTIONS_CATCHING,
				getClass(), e.getMessage() + ":" + fileName, e); //$NON-NLS-1$				
			Log.warning(
				TransformUIPlugin.getInstance(),
				1,
				e.getMessage() + ":" + fileName, e); //$NON-NLS-1$				
		}
	}
	
	/**
	 * Import configurations from a file.
	 * 
	 * @param fileName Name of file to import from.
	 * @param promptMode One of PROMPT_IF_EXISTING, OVERWRITE_IF_EXISTING, SKIP_IF_EXISTING;
	 * decides what happens when importing would destroy an existing configuration.
	 */
	public void importConfigurations(String fileName, int promptMode)
	{
		IDialogSettings importSettings = new DialogSettings(EXPORT_SECTION);
		try {
			// Cleared first so wasOverwrittenByImport reflects only this import. If load throws,
			// nothing is merged or persisted.
			overwrittenConfigs.clear();
			importSettings.load(fileName);
			loadConfigInfo(importSettings, true, promptMode);
			// The merged result is written back to the plug-in's dialog settings at once.
			persistInfo();
		} catch (IOException e) {
			Trace.catching(
				TransformUIPlugin.getInstance(),		
				DebugOptions.EXCEPTIONS_CATCHING,
				getClass(), e.getMessage() + ":" + fileName, e); //$NON-NLS-1$				
			Log.warning(
				TransformUIPlugin.getInstance(),
				1,
				e.getMessage() + ":" + fileName, e); //$NON-NLS-1$				
		}
	}
	
	/**
	 * Registry of a freshly minted configuration.
	 * 
	 * @param TranformConfiguration Fully configured, unique configuration.
	 */
	public void addConfiguration(TransformConfiguration config)
	{
		TransformProxy proxy = config.getProxy();
		if (proxy != null)
			proxy.addConfiguration(config);		
	}
		
	/**
	 * Remove configuration.
	 * 
	 * @param TranformConfiguration Configuration to remove.
	 */
	public void removeConfiguration(TransformConfiguration config)
	{
		TransformProxy proxy = config.getProxy();
		if (proxy != null) {
			proxy.removeConfiguration(config);
			// Compared by identity. A removed configuration must not stay available to "run last".
			// With no proxy nothing is removed and lastExecuted is kept.
			if (lastExecuted == config)
				lastExecuted = null;
		}
	}

	/**
	 * Accessor for the TransformProxy List.  This List contains all transformation proxies
	 * registered with the ConfigurationManager.
	 * 
	 * @return all TransformationProxies available.
	 */
	public List getProxies()
	{
		return transformProxies;
	}

	/**
	 * Has the given name already been used across any transforms.
	 * 
	 * @param ignoreConfig Configuration to skip in the comparison.
	 * @param proposedName Name to check.
	 * @return true - name clash.
	 */
	public boolean nameClash(TransformConfiguration ignoreConfig, String proposedName)
	{
		Iterator iter = getProxies().iterator();
		while (iter.hasNext()) {
			TransformProxy proxy = (TransformProxy) iter.next();
			if (proxy.nameClash(ignoreConfig, proposedName))
				return true;
		}
		return false;
	}	

	/**
	 * Determine if the object selected matches the tags passed in.
	 * 
	 * @param obj Object for test for filtration.
	 * @param tags String array of filtration keywords. null indicates default bevavior
	 * of no contextual selection filtering.
	 * @return The object or one derived from the object with which the 
	 * object was equivalent if filtration succeded; null otherwise. Caller
	 * may optimize by noticing actual object returned is identical.
	 */
	public Object getFilteredObject(Object obj, String[] tags)
	{
		// A null tag array means no filtering, while an empty array rejects every object. Tags are
		// compared ignoring case and tried in array order, and the first tag that yields a result
		// decides. "Raw" accepts the object unchanged, and unknown tags are ignored.
		if (tags == null)
			return obj;
		
		IAdaptable adaptable = null;
		if (obj instanceof IAdaptable)
			adaptable = (IAdaptable) obj;
		for (int i=0; i<tags.length; i++) {
			if (tags[i].equalsIgnoreCase("UML2")) {
				if (obj instanceof Element)
					return obj;
				else if (obj instanceof ModelServerElement) {
					// For model server items, the wrapped UML element is returned instead of the
					// wrapper.
					if (((ModelServerElement)obj).getElement() instanceof Element)
						return ((ModelServerElement)obj).getElement();
				}
				else if (obj instanceof IGraphicalEditPart) {
					IGraphicalEditPart part = (IGraphicalEditPart) obj;
					IView view = part.getView();
					EObject eObj = view.getSemanticElement();
					if (eObj instanceof Element)
						return eObj;
				}
			}
			else if (tags[i].equalsIgnoreCase("UML2Notation")) {
				if (obj instanceof IGraphicalEditPart) {
					IGraphicalEditPart part = (IGraphicalEditPart) obj;
					IView view = part.getView();
					// "UML2Notation" returns the view rather than the semantic element, but only
					// when that element is UML.
					EObject eObj = view.getSemanticElement();
					if (eObj instanceof Element)
						return view;
				}
			}
			else if (tags[i].equalsIgnoreCase("Resource")) {
				if (adaptable != null) {
					// Objects that are not IAdaptable never pass the "Resource" tag.
					Object adaptedObj = adaptable.getAdapter(IResource.class);					
					if (adaptedObj != null)
						return adaptedObj;
				}
			}
			else if (tags[i].equalsIgnoreCase("Raw")) {
				return obj;
			}
		}
		return null;
	}
	
	/**
	 * Process the selection, filtering out objects that do not match the filterTags.
	 * 
	 * @param selection Input selection.
	 * @param filterTags String array of filter types.
	 * @return Filtered List as outlined in the above filter method.
	 */
	public List filterSelection(List selection, String[] filterTags)
	{
		List filteredList = new ArrayList();
		for (int i=0; i<selection.size(); i++) {
			// Order is kept and rejected objects are dropped. A null element is always dropped,
			// since getFilteredObject then returns null.
			Object replacement = getFilteredObject(selection.get(i), filterTags);
			if (replacement != null)
				filteredList.add(replacement);
		}
		return filteredList;
	}

	/**
	 * Accessor for previous selection from tree.
	 * This will be initialized to be the first transform in our list.
	 * 
	 * @return last selected object; null if none.
	 */
	public Object getLastTreeSel()
	{
		if (hasInstalledTransforms() == false)
			return null;
		if (lastTreeSel == null)
			return getProxies().get(0);
		return lastTreeSel;
	}		

	/**
	 * Accessor for the user's most recent selected object in the dialog tree.
	 *	
	 */
	public void setLastTreeSel(Object sel)
	{
		lastTreeSel = sel;
	}		
	
	/**
	 * Run transform menu helper - set active configuration.
	 */
	public void setCurContextConfig(TransformConfiguration config)
	{
		curContextConfig = config;
	}
	/**
	 * Run transform menu helper - set selection that was active when the context menu
	 * was activated. This may be null if that was the case.
	 */
	public void setCurContextSelectedSource(List source)
	{
		curContextSelectedSource = source;
	}
	
	/**
	 * Run transform menu helper - get current this configuration.
	 */
	public TransformConfiguration getCurContextConfig()
	{	
		return curContextConfig;
	}

	
	/**
	 * Get the tag names that represent the transform's target filtration context.
	 * 
	 * @param transDesc ITransformationDescriptor associated with transform.
	 * @return String array of tag names; null indicates individual configurations of proxy
	 * handle context.
	 */
	public String[] getTargetFilterTags(ITransformationDescriptor transDesc)
	{
		TransformProxy proxy = getProxyFromId(transDesc.getId());
		if (proxy != null)
			return proxy.getTargetFilterTags();
		return null;
	}
	
	/**
	 * Get the tag names that represent the transform's source filtration context.
	 * 
	 * @param transDesc ITransformationDescriptor associated with transform.
	 * @return String array of tag names; null indicates individual configurations of proxy
	 * handle context.
	 */
	public String[] getSourceFilterTags(ITransformationDescriptor transDesc)
	{
		TransformProxy proxy = getProxyFromId(transDesc.getId());
		if (proxy != null)
			return proxy.getSourceFilterTags();
		return null;
	}
	
	/**
	 * Validate the configuration and collect the resulting error messages.
	 * 
	 * @param config Target configuration.
	 * @param curSelection Current selection the transform is targeted against.
	 * @param useTabInfo True - gather source/target selection from current context.
	 * @param sourceErrorsOnly - False (default) - return all errors; True - only return source errors
	 * 
     * @param context AbstractTransformContext which will be handed to the transform
	 * @return Error message string; null indicates no errors.
	 */	
	public String getValidationErrorString(TransformConfiguration config, List curSelection,
		boolean useTabInfo, 
		boolean sourceErrorsOnly,
		ITransformContext context)
	{
		TransformContextValidator validator = new TransformContextValidator(config, curSelection,
			useTabInfo, context);
		// Messages are joined with the platform line separator, so "A" and "B" give "A",
		// separator, "B". When no message is collected the result is null, not an empty string.
		if (validator.validationFailure() == false) {
			String validationErrors = ""; //$NON-NLS-1$
			IStatus[] errors = validator.getErrors();
			for (int i=0; i<errors.length; i++) {
				// Status code 1 marks a source error.
				if (sourceErrorsOnly == false || errors[i].getCode() == 1) {
					if(validationErrors.length() > 0)
						validationErrors += System.getProperty("line.separator"); //$NON-NLS-1$
					validationErrors += errors[i].getMessage();
				}
			}
			if (validationErrors.length() > 0)
				return validationErrors;
			return null;	
		}
		return null;
	}
	
	/**
	 * Validate the configuration and collect the resulting error messages.
	 * Same as above but without a context.
	 * 
	 * @param config Target configuration.
	 * @param curSelection Current selection the transform is targeted against.
	 * @param useTabInfo True - gather source/target selection from current context.
	 * 
	 * @return Error message string; null indicates no errors.
	 */	
	
	public String getValidationErrorString(TransformConfiguration config, List curSelection,
		boolean useTabInfo)
	{
		return getValidationErrorString(config, curSelection, useTabInfo, false, null);
	}

	/**
	 * Validate the configuration and collect the resulting error messages.
	 * @param config Target configuration.
	 * @param curSelection Current selection the transform is targeted against.
	 * @param useTabInfo True - gather source/target selection from current context.
	 * @param sourceErrorsOnly - False (default) - return all errors; True - only return source errors
	 * 
	 * @return Error message string; null indicates no errors.
	 */	
	public String getValidationErrorString(TransformConfiguration config, List curSelection,
		boolean useTabInfo, 
		boolean sourceErrorsOnly)
	{
		return getValidationErrorString(config, curSelection, useTabInfo, sourceErrorsOnly, null);
	}
	
	

	/**
	 * Is it ok to run the transform.
	 * 
	 * @param config Transform configuration to test.
	 * @param useTabInfo True - use source/target information from view.
	 * 
	 * @return True if configuration is in an runnable state; false indicates some sort
	 * of validation error.
	 */
	public boolean okToRunTransform(TransformConfiguration config, List curSelection, boolean useTabInfo)
	{
		TransformContextValidator validator = new TransformContextValidator(config, curSelection, useTabInfo);
		IStatus[] statusArray = validator.getErrors();
		// Stricter than getValidationErrorString: any status at all, source or not, blocks the
		// run.
		if (validator.validationFailure() == false && statusArray.length == 0)
			return true;
		return false;
	}
	
	/**
	 * Same as executeTransform method below except that a valid 
	 * AbstractTransformContext has already been created.
	 * 
	 * Invokes the transform
	 * 
	 * @param AbstractTransform to execute
	 */
	protected IStatus doExecute(AbstractTransform transform, ITransformContext context)
	{		
		try {
			// Recorded before execution, so a failed or cancelled run still becomes the last
			// executed one. What is recorded is curContextConfig, not the transform's own
			// configuration, so callers must set it first or null is stored.
			lastExecuted = curContextConfig;
			transform.execute(context);
		} catch (final Exception exception) {
			if (exception instanceof TransformException) {
				TransformException transformException = (TransformException) exception;
				final IStatus status = transformException.getStatus();
				String msgformat = TransformResourceManager.getI18NString("TransformUI.TransformAbortMsg"); //$NON-NLS-1$
				String[] msgArgs = new String[]{context.getTransform().getName()};
				final String msg = MessageFormat.format(msgformat,msgArgs);
				final String title = TransformResourceManager.getI18NString("TransformUI.TransformAbortTitle"); //$NON-NLS-1$
				final Display display = Display.getDefault();
				// ErrorDialog must open on the display thread. From another thread it is queued
				// with asyncExec, and the status is returned without waiting for the dialog.
				if (display.getThread() == Thread.currentThread()) 
					ErrorDialog.openError(display.getActiveShell(), title, msg, status);
				else {
					   display.asyncExec(new Runnable() {
		               public void run() {
							ErrorDialog.openError(display.getActiveShell(), title, msg, status);
		               }
		           });
				}
				return transformException.getStatus();
			}
			// Cancellation is reported as INFO with code OK. Any other exception becomes an ERROR
			// status and shows no dialog.
			if (exception instanceof OperationCanceledException) {
				return new Status(IStatus.INFO, TransformUIPlugin.getPluginId(), IStatus.OK,
					exception.getLocalizedMessage(), exception);
			}
			return new Status(IStatus.ERROR, TransformUIPlugin.getPluginId(), IStatus.ERROR,
					exception.getLocalizedMessage(), exception);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Invokes the transform
	 * 
	 * @param config Configuration to execute
	 * @param curSelection - current selection's use by the transform.
	 */
	public IStatus executeTransform(TransformConfiguration config, List curSelection, ITransformContext newContext)
	{
		final ITransformContext lclContext;
		// Without a supplied context, one is built from the selection.
		if(newContext == null){
			lclContext = config.constructContext(curSelection,false);
		} else {
			lclContext = newContext;
		}	
		final ITransformContext context = lclContext;
		final AbstractTransform transform = config.getTransform();
		// The "logTrace" property switches transform logging for this run only; logging is
		// switched off afterwards, whatever its state was before.
		Boolean logTrace = (Boolean)context.getPropertyValue("logTrace");
		if (logTrace != null){
			TransformLogger.enableLogging(logTrace.booleanValue());
		}
		// A one-element array carries the status out of the anonymous runnable.
		final IStatus[] executionResult = new IStatus[1];
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				// The monitor is stored in the context so the transform can reach it.
				context.setPropertyValue("CONTEXT_PROGRESS_MONITOR", monitor);
				executionResult[0] = doExecute(transform, context);
			}
		};	
		try {
			IWorkbench workbench = PlatformUI.getWorkbench();
			Shell shell = workbench.getActiveWorkbenchWindow().getShell();
			new DispatchingProgressMonitorDialog(shell).run(true, op);
		} catch (Exception e) {
			Trace.catching(
				TransformUIPlugin.getInstance(),		
				DebugOptions.EXCEPTIONS_CATCHING,
				getClass(), e.getMessage() + ":" + config.getName(), e); //$NON-NLS-1$				
		}
		TransformLogger.enableLogging(false);
		return executionResult[0];
	}

	/**
	 * Run the transform.
	 * 
	 * @return IStatus result of the transform execution.
     */
	public IStatus executeTransform(TransformConfiguration config, List curSelection)
	{
		return executeTransform(config, curSelection, null);
	}

	/**
	 * Was this config overwritten - noticed during the last import.
	 * 
	 * @param Configuration to check for.
	 * @return true - if overwritten.
	 */
	public boolean wasOverwrittenByImport(TransformConfiguration config)
	{
		for (int i=0; i< overwrittenConfigs.size(); i++) {
			// Compared by identity, not equals, so a distinct but equal configuration is not
			// reported.
			if (overwrittenConfigs.get(i) == config)
				return true;
		}
		return false;
	}

	/**
	 * Load an extension from an extensible UI point.
	 * 
	 * @param element - Contributing element.
	 * @param attributeName - Attribute name used to query for the property.
	 * @return Extension retrieved; null indicates none.
	 */
	protected AbstractTransformGUI loadGUIExtension(IConfigurationElement element, 
		String attributeName)
	{
		Object object = null;
		try {
			// A failed class load and an object of the wrong type are both logged with code 11,
			// and both yield null.
			object = element.createExecutableExtension(attributeName);
		} 
		catch (Exception e) {
			Trace.catching(TransformUIPlugin.getInstance(),
					TransformCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(),
					e.getMessage(),	e);
			String[] args = { element.getName(), element.getAttribute(attributeName) };
			String format = TransformResourceManager
					.getI18NString("TransformUI.ClassLoadFalure_ERROR_");
			String message = MessageFormat.format(format, args);
			Log.error(TransformUIPlugin.getInstance(), 11, message);
		}
		if (object != null && !(object instanceof AbstractTransformGUI)) {
			String[] args = {
				element.getName(),
				element.getAttribute(attributeName),
				AbstractTransformGUI.class.getName() };
			String format = TransformResourceManager
					.getI18NString("TransformUI.ClassLoadInvalid_ERROR_");
			String message = MessageFormat.format(format, args);
			Log.error(TransformUIPlugin.getInstance(), 11, message);
			object = null;
		}
		return (AbstractTransformGUI) object;
	}
	
	/**
	 * Get an array of configurationtabs associated with currently enabled 
	 * transformation utilities.
	 * 
	 * @param TransformProxy Proxy for which the extension property must be set.
	 * @return AbstractTransformConfigTab[] from enabled transformation utilities for
	 * the transform that proxy / configuration represents; null indicates none.
	 */
	public AbstractTransformConfigTab[] getUtilityTabs(TransformProxy proxy)
	{
		// Extensions are read once and cached for the life of the manager; extensions contributed
		// later are not seen.
		if (utilityExtensions == null)
			utilityExtensions = 
				Platform.getExtensionRegistry().getConfigurationElementsFor(
					TransformUIPlugin.getPluginId(), TRANSFORMATION_UTILITIES_EXT_P_ID);
		List tabs = new ArrayList();
		for(int i = 0; i < utilityExtensions.length; i++) {
			String propId = utilityExtensions[i].getAttribute(A_PROP_ID);
			if (proxy.definesProperty(propId)) {
				String classPropVal = utilityExtensions[i].getAttribute(A_CLASS);
				// containsKey is used, so a class that failed to load is cached as null and not
				// retried. One GUI instance per class name serves all proxies.
				if (utilityClassMap.containsKey(classPropVal) == false) 
					utilityClassMap.put(classPropVal, loadGUIExtension(utilityExtensions[i], A_CLASS));
				AbstractTransformGUI utilityGui = (AbstractTransformGUI) utilityClassMap.get(classPropVal);
				if (utilityGui != null) {
					AbstractTransformConfigTab[] utilityTabs = utilityGui.getConfigurationTabs(proxy.getDescriptor());
					for (int t=0; t<utilityTabs.length; t++) 
						tabs.add(utilityTabs[t]);
				}
			}
		}
		// Returns null rather than an empty array when no utility contributes a tab.
		if (tabs.size() == 0)
			return null;
		AbstractTransformConfigTab[] tabArray = new AbstractTransformConfigTab[tabs.size()];
		for (int i=0; i<tabs.size(); i++)
			tabArray[i] = (AbstractTransformConfigTab) tabs.get(i);
		return tabArray;
	}

	/**
	 * @return true if ConfigurationManager specifically handles this property.
	 */
	private boolean isSpecialProperty(ITransformationProperty prop)
	{
		// These property IDs are compared ignoring case and are never offered as editable.
		if (prop.getId().equalsIgnoreCase("replaceUML"))
			return true;
		if (prop.getId().equalsIgnoreCase("createSourceToTargetRelationships"))
			return true;
		if (prop.getId().equalsIgnoreCase("usesMapping"))
			return true;
		return false;
	}
	
	/**
	 * Fetch the editable properties from a given ITransformDescriptor.
	 * 
	 * @param desc - Descriptor to enumerate properties for. 
	 * @return ITransformationProperty[] editable properties; empty if none.
	 */
	public ITransformationProperty[] getEditableProperties(ITransformationDescriptor desc)
	{
		ITransformationProperty[] props = desc.getProperties();
		// Two passes, counting and then filling, so the returned array has no null slots.
		int count = 0;
		int i;
		for (i=0; i< props.length; i++)
			if (!props[i].isReadOnly() && !isSpecialProperty(props[i]))
				count++;
		ITransformationProperty[] editableProps = new ITransformationProperty[count];
		count = 0;
		for (i=0; i< props.length; i++)
			if (!props[i].isReadOnly() && !isSpecialProperty(props[i]))
				editableProps[count++] = props[i];			
		return editableProps;
	}
	
	/**
	 * In-place sort by name.
	 * 
	 * @param vector Vector to sort.
	 * @param config New entry.
	 */
	private void insertIntoConfigVector(Vector vector, TransformConfiguration config)
	{
		// Keeps the vector sorted by name, ignoring case. The comparison is strict, so an equal
		// name goes after those already present. For example, "beta" inserted into ["Alpha",
		// "gamma"] lands at index 1.
		if (vector.size() == 0) {
			vector.add(config);
			return;
		}
		for (int i = 0; i < vector.size(); i++) {
			TransformConfiguration cur = (TransformConfiguration) vector.get(i);
			if (config.getName().compareToIgnoreCase(cur.getName()) < 0) {
				vector.add(i, config);
				return;
			}
		}
		vector.add(config);
	}
	
	

	/**
	 * In-place sort by name.
	 * 
	 * @param vector Vector to sort.
	 * @param proxy New entry.
	 */
	private void insertIntoProxyVector(Vector vector, TransformProxy proxy)
	{
		// Same ordering as insertIntoConfigVector, using the descriptor name.
		if (vector.size() == 0) {
			vector.add(proxy);
			return;
		}
		for (int i = 0; i < vector.size(); i++) {
			TransformProxy cur = (TransformProxy) vector.get(i);
			if (proxy.getDescriptor().getName().
					compareToIgnoreCase(cur.getDescriptor().getName()) < 0) {
				vector.add(i, proxy);
				return;
			}
		}
		vector.add(proxy);
	}
	
	/**
	 * Populate the menu with transform selections.
	 * @param Menu The menu itself
	 * @param boolean Menu location. true - evoked from top level menu bar; otherwise
	 * context menu.
	 * 
	 * 
	 */
	public void populateTransformMenu(Menu menu, List curSelection, boolean isMainMenu)
	{
		// Clears and rebuilds the whole menu on each call. It also records curSelection as the
		// context selection used by later runs.
		if (menu == null)
			return;
		if (menu.isDisposed())
			return;
		curContextSelectedSource = curSelection;
		MenuItem[] items = menu.getItems();
		for (int i=0; i<items.length; i++)
			items[i].dispose();
		
		if (hasInstalledTransforms() == false) {
			// Add "no transforms" text.
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			String emptyLabel = TransformResourceManager.getI18NString("TransformUI.TransformMenuNoTransforms");
			item.setText(emptyLabel);
			item.setEnabled(false);
			return;
		}
				
		// Collect the good configurations from proxies.
		Vector applicableConfigs = new Vector();
		Iterator iter = getProxies().iterator();
		while (iter.hasNext()) {
			TransformProxy proxy = (TransformProxy) iter.next();
			Object[] configs = proxy.getConfigurations();
			for (int c = 0; c < configs.length; c++) {
				TransformConfiguration config = (TransformConfiguration) configs[c];
				try {
					// The context menu leaves out configurations that have a saved source; the
					// main menu shows them.
					boolean passesSaveSourceTest = isMainMenu || !config.hasSource();
					if (config.showInMenu() && passesSaveSourceTest)
						insertIntoConfigVector(applicableConfigs, config);
				} catch (RuntimeException e) {
					// A configuration whose checks throw is logged and left out, and the rest of
					// the menu is still built.
					Trace.catching(
							TransformUIPlugin.getInstance(),		
							DebugOptions.EXCEPTIONS_CATCHING,
							getClass(), e.getMessage() +
							":" + config.getName(), e); //$NON-NLS-1$				
					Log.warning(
							TransformUIPlugin.getInstance(),
							1,
							e.getMessage() +
							":" + config.getName(), e); //$NON-NLS-1$				
				}
			}
		}
		// Insert the application configurations directly in main menu.
		for (int v = 0; v < applicableConfigs.size(); v++) {
			TransformConfiguration config = (TransformConfiguration) applicableConfigs
					.get(v);
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			item.setText(config.getName());
			item.setData(config);
			item.setImage(config.getImage());
			item.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e)

				{
					ConfigurationManager.this.doRunAction(e);
				}
			});
		}		
		if (applicableConfigs.size() == 0) {
			// Add "no configurations" text.
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			String emptyLabel = TransformResourceManager.getI18NString("TransformUI.TransformMenuNoConfigs");
			item.setText(emptyLabel);
			item.setEnabled(false);
		}
		if (isMainMenu) {
			// Add last executed transform entry.
			new MenuItem(menu, SWT.SEPARATOR);
			MenuItem runLastExecuted  = new MenuItem(menu, SWT.PUSH);
			StringBuffer lastExecutedName = new StringBuffer(
				TransformResourceManager.getI18NString("TransformUI.RunTransformLastExecuted")); 
			lastExecutedName.append("\t");
			lastExecutedName.append(RunLastTransformAction.getAcceleratorText());
			runLastExecuted.setText(lastExecutedName.toString());
			runLastExecuted.setEnabled(lastExecuted != null);
			// The item carries the configuration that was last executed when the menu was built,
			// and doRunAction runs that one.
			runLastExecuted.setData(lastExecuted);
			runLastExecuted.addSelectionListener(new RunLastExecutedListener(this));
		}
		
		// Add "Run Transform >" entry.
		new MenuItem(menu, SWT.SEPARATOR);		
		// The cascade is added even if no proxy has showInMenu set, which leaves an empty submenu.
		MenuItem	transformCascade = new MenuItem(menu, SWT.CASCADE);
		String cascadeLabel = TransformResourceManager.getI18NString("TransformUI.RunTransformCascadeLabel");
		transformCascade.setText(cascadeLabel);
		
		// Populate sub cascade menu with transform proxies.
		final Menu transformCascadeMenu = new Menu(menu.getShell(), SWT.DROP_DOWN);
		transformCascade.setMenu(transformCascadeMenu);
		
		Vector proxyVector = new Vector();
		iter = getProxies().iterator();
		while (iter.hasNext()) {
			TransformProxy proxy = (TransformProxy) iter.next();
			if (proxy.showInMenu())
				insertIntoProxyVector(proxyVector, proxy);
		}
		
		for (int i=0; i<proxyVector.size(); i++) {
			TransformProxy proxy = (TransformProxy) proxyVector.get(i);
			MenuItem item = new MenuItem(transformCascadeMenu, SWT.PUSH);
			item.setText(proxy.getDescriptor().getName());
			item.setData(proxy);
			item.setImage(proxy.getImage());
			item.addSelectionListener(new ProxyMenuListener(this));
		}		

		if (isMainMenu) {		
			// Add "Configure" entry.
			MenuItem configureItem = new MenuItem(menu, SWT.PUSH);
			String configureLabel = TransformResourceManager.getI18NString("TransformUI.RunTransformConfigureLabel");
			configureItem.setText(configureLabel);
			configureItem.setImage(TransformResourceManager.getTrueInstance().safeGetImage("configdlgicon.gif"));
			configureItem.addSelectionListener(new ConfigureListener(this));
		}
	}
	
	protected void doConfigureAction(SelectionEvent e)
	{
		ConfigureTransforms dlg = new ConfigureTransforms(Display.getDefault().getActiveShell(), null, false);
		if (dlg.open() != 0)
			return;
	}
	
	protected void doRunAction(SelectionEvent e)
	{
		if (e.getSource() instanceof MenuItem) {
			Object menuData = ((MenuItem)e.getSource()).getData();
			if (menuData instanceof TransformConfiguration) {
				setCurContextConfig((TransformConfiguration) menuData);
				List source = getSource();
				// getSource reads curContextConfig, so it must be set first. After a successful
				// run the context is cleared; otherwise it stays set for the dialog opened below.
				if (okToRunTransform(curContextConfig, source, false)) {
					executeTransform(curContextConfig, source);
					setCurContextConfig(null);
					setCurContextSelectedSource(null);
					return;
				}
			}
			else if (menuData instanceof TransformProxy) {
				TransformProxy proxy = (TransformProxy) menuData;
				// A proxy entry never runs directly; it only opens the dialog on the proxy's
				// default configuration.
				curContextConfig = proxy.getDefaultConfiguration();
			}
			
			// Bring up the configuration dialog and have the pane for that config selected.
			ConfigureTransforms dlg = new ConfigureTransforms(Display.getDefault().getActiveShell(), 
				curContextConfig, true);
			dlg.open();				
		}
	}
	
	/**
	 * Same flow as a configuration entry in doRunAction, using lastExecuted and the given
	 * selection. Does nothing if nothing has run yet.
	 */
	public void doRunLastExecutedAction(List selectedSource)
	{
		if (lastExecuted == null)
			return;
		setCurContextConfig(lastExecuted);
		setCurContextSelectedSource(selectedSource);
		List source = getSource();
		
		if (okToRunTransform(lastExecuted, source, false)) {
			executeTransform(lastExecuted, source);
			setCurContextConfig(null);
			setCurContextSelectedSource(null);
			return;
		}
		ConfigureTransforms dlg = new ConfigureTransforms(Display.getDefault().getActiveShell(),
			lastExecuted, true);
		dlg.open();			
	}

	/**
	 * Helper method to set the Transform Tree Folder for the configuration dialog.
	 * Setting to null will force the next dialog invocation to rebuild the tree.
	 * 
	 * @param rootFolder TransformTreeFolder
	 */
	public void setRootFolder(TransformTreeFolder rootFolder)
	{
		this.rootFolder = rootFolder;
	}

	/**
	 * Helper method to retrieve the Transform Tree Folder cache for the configuration dialog.
	 * 
	 * @return TransformTreeFolder; null if none.
	 */
	public TransformTreeFolder getRootFolder()
	{
		return rootFolder;
	}
	
	/**
	 * Get the current configuration's source information to be run against.
	 */
	public List getSource()
	{
		// Requires a non-null curContextConfig. The saved source wins unless
		// setUseSelectedSource(true) was called; otherwise the context selection is returned,
		// which may be null.
		if (curContextConfig.hasSource() && !useSelectedSource)
			return curContextConfig.getSavedSource();
		else
			return curContextSelectedSource;
	}

	/**
	 * Get the current configuration's saved source information .
	 */
	public List getConfigurationSource()
	{
		// saveSelectedSource picks the context selection over the configuration's saved source.
		if (saveSelectedSource)
			return curContextSelectedSource;
		else
			return curContextConfig.getSavedSource();
	}
	
	/**
	 * Get the current selected source from the active configuration or last exeution
	 */
	public List getCurContextSelectedSource()
	{
		return curContextSelectedSource;
	}
	/**
	 * Set the useSelectedSource flag
	 * @param useSelected - True - use the configuration selected from context menu
	 * 					- False - use the configurations source
	 */
	public void setUseSelectedSource(boolean useSelected)
	{
		useSelectedSource = useSelected;
	}
	/**
	 * Set the saveSelectedSource flag
	 * @param saveSelected - True - save the source selected from context menu
	 * 					- False - keep the configurations saved source
	 */
	public void setSaveSelectedSource(boolean saveSelected)
	{
		saveSelectedSource = saveSelected;
	}
}
