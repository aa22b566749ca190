package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.SelectionUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.profile.wizards.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.events.ModelOpenedListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;

/**
 * A utility class for performing UI work as a result of the selections the user
 * has made on the new profile wizard page.
 * 
 */
public class CreateProfileModelWizardUtil {

	// New file operation strings
	private static final String CMD_CREATE_PROFILE = ResourceManager
		.getI18NString("CreateProfileModelWizardUtil.InitializeProfileCommand.Label"); //$NON-NLS-1$

	private static final String ERROR_RESOURCE_CREATE = ResourceManager
		.getI18NString("CreateProfileModelWizardUtil.ErrorDialog.ResourceCreateErrorMessage"); //$NON-NLS-1$

	private AbstractWizardNewProfilePage newProfilePage;

	// Store the title here as it allows externalization in the calling wizard
	private String errorDialogTitle;

	private IWorkbench workbench;

	/**
	 * The constructor.
	 */
	public CreateProfileModelWizardUtil(
			AbstractWizardNewProfilePage newProfilePage,
			IWorkbench workbench, String errorDialogTitle) {
		super();

		this.newProfilePage = newProfilePage;
		this.workbench = workbench;
		this.errorDialogTitle = errorDialogTitle;
	}

	/**
	 * Create the new profile file
	 * 
	 * @return True if file created
	 */
	public boolean createProfileFile() {
		// Null means the container is invalid. Returning false keeps the wizard open.
		IFile fileHandle = newProfilePage.getFileHandle();

		if (fileHandle == null) {
			return false;
		}

		// Model-opened notifications stay paused while the resource is created, saved and
		// unloaded. The matching resume is in the finally block.
		ModelOpenedListener.getInstance().pause();
		try {
		List importedPackages = getImportedPackages(newProfilePage
			.getImportUml2Types(), newProfilePage.getImportJavaTypes(),
			newProfilePage.getImportEcoreTypes());

		// The profile is built in memory and saved straight to the file's OS location, not through
		// the workspace API.
		Resource resource = createProfileResource(newProfilePage
			.getProfileName(), importedPackages);
		ResourceUtil.saveAs(resource, fileHandle.getLocation().toOSString());
		ResourceUtil.unload(resource);

		// Because the save bypassed the workspace, the refresh is needed before the file can be
		// selected or opened. Depth 0 refreshes only this file.
		try {
			// re-synch the workspace
			fileHandle.refreshLocal(0, null);
			SelectionUtil.selectAndReveal(fileHandle, workbench
				.getActiveWorkbenchWindow());

			// We know that all newly created models are loadable so open the
			// model
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			// With no active window or page, the file is still created but no editor is opened.
			if (window != null) {
				IWorkbenchPage page = window.getActivePage();
				if (page != null) {
					IDE.openEditor(page, fileHandle, true);
				}
			}
		} catch (Exception e) {
			final String methodName = "createProfileFile()"; //$NON-NLS-1$
			Log.error(ProfileWizardsPlugin.getInstance(),
				ProfileWizardsStatusCodes.RESOURCE_FAILURE,
				ERROR_RESOURCE_CREATE, e);
			Trace.catching(ProfileWizardsPlugin.getInstance(),
				ProfileWizardsDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				methodName, e);
			IStatus status = new Status(IStatus.ERROR, ProfileWizardsPlugin
				.getPluginId(),
				ProfileWizardsStatusCodes.RESOURCE_FAILURE, e
					.getLocalizedMessage(), e);
			// The dialog's parent is the display's active shell, falling back to the workbench
			// window shell.
			ErrorDialog.openError(
				Display.getCurrent().getActiveShell() != null
					? Display.getCurrent().getActiveShell()
					: PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getShell(), errorDialogTitle,
				ERROR_RESOURCE_CREATE, status);
		}
		} finally {
			ModelOpenedListener.getInstance().resume();
		}
		// This is also reached after a failure shown in the dialog; by then the file has already
		// been saved.
		return true;
	}

	/**
	 * Return the resource for a new profile
	 * 
	 * @param profileName
	 *            the name of the profile
	 * @param importedPackages
	 *            the packages to import into the profile
	 * @return the resource
	 */
	protected Resource createProfileResource(String profileName,
			List importedPackages) {

		// First, need to create a new resource of proper type
		Resource resource = ResourceUtil.create(null, UML2Package.eINSTANCE
			.getProfile());
		// The resource is created with a Profile root, which the InitProfileCommand constructor
		// asserts.
		ICommand initModelCmd = new InitProfileCommand(CMD_CREATE_PROFILE,
			resource, profileName, getReferencedMetamodel(),
			getDefaultProfiles(), importedPackages);
		CommandManager.getDefault().execute(initModelCmd);
		return resource;
	}

	/**
	 * Get the referenced metamodel for a profile.
	 * 
	 * @return the referenced metamodel
	 */
	protected Model getReferencedMetamodel() {
		// The pathmap URI is resolved to a file path before loading.
		Resource metamodel = ResourceUtil
			.load(normalizePath("pathmap://UML2_METAMODELS/UML2.metamodel.uml2")); //$NON-NLS-1$
		return (Model)ResourceUtil.getFirstRoot(metamodel);
	}

	/**
	 * Get the imported packages for a profile.
	 * 
	 * @param importUml2Types
	 *            import the uml2 core types
	 * @param importJavaTypes
	 *            import the java types
	 * @param importEcoreTypes
	 *            import the ecore types
	 * @return list of the packages to be imported
	 */
	protected List getImportedPackages(boolean importUml2Types,
			boolean importJavaTypes, boolean importEcoreTypes) {
		// List order is UML2, then Java, then Ecore. Each selected library contributes the first
		// root of its loaded resource.
		ArrayList importedPackages = new java.util.ArrayList();
		Resource packageResource = null;

		// If the user has selected the UML2 types to be imported, load the UML2 primitive types library
		if (importUml2Types) {
			packageResource = ResourceUtil
				.load(normalizePath("pathmap://UML2_LIBRARIES/UML2PrimitiveTypes.library.uml2")); //$NON-NLS-1$
			importedPackages.add(ResourceUtil.getFirstRoot(packageResource));
		}
		// If the user has selected the Java types to be imported, load the Java primitive types library
		if (importJavaTypes) {
			packageResource = ResourceUtil
				.load(normalizePath("pathmap://UML2_LIBRARIES/JavaPrimitiveTypes.library.uml2")); //$NON-NLS-1$
			importedPackages.add(ResourceUtil.getFirstRoot(packageResource));
		}
		// If the user has selected the Ecore types to be imported, load the Ecore primitive types library
		if (importEcoreTypes) {
			packageResource = ResourceUtil
				.load(normalizePath("pathmap://UML2_LIBRARIES/EcorePrimitiveTypes.library.uml2")); //$NON-NLS-1$
			importedPackages.add(ResourceUtil.getFirstRoot(packageResource));
		}

		return importedPackages;
	}

	/**
	 * Get the default profiles for a profile.
	 * 
	 * @return list of the profiles
	 */
	private List getDefaultProfiles() {
		// Every new profile gets exactly one profile applied: ProfileBase.
		ArrayList result = new ArrayList();
		result
			.add(loadProfile("pathmap://UML2_MSL_PROFILES/ProfileBase.epx"));//$NON-NLS-1$
		return result;
	}

	/**
	 * Load a profile.
	 * 
	 * @param profileUri
	 *            the URI of the profile to load
	 * @return the loaded profile
	 */
	private Profile loadProfile(String profileUri) {
		Resource profile = ResourceUtil.load(normalizePath(profileUri));
		return (Profile)ResourceUtil.getFirstRoot(profile);
	}

	/**
	 * Resolves a pathmap URI to a file path (or to its URI inside a plug-in);
	 * other paths are returned unchanged.
	 * 
	 * @param path
	 *            the path to normalize
	 * @return the normalized path
	 */
	private String normalizePath(String path) {
		if (path.startsWith("pathmap://")) { //$NON-NLS-1$
			URI uri = ResourceUtil.getResourceSet().getURIConverter().normalize(URI.createURI(path));
			return uri.isFile() ? uri.toFileString() : uri.toString();
		}
		return path;
	}

}
