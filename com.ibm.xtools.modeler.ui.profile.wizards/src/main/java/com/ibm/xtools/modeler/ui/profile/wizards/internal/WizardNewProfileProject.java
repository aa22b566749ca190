package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import com.ibm.xtools.modeler.ui.profile.wizards.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.wizards.internal.AbstractBasicModelProjectWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.dialogs.WizardNewProjectReferencePage;

/**
 * Create a new profile and the container project at the same time.
 */
public class WizardNewProfileProject
	extends AbstractBasicModelProjectWizard 
	implements INewWizard, IContainerProvider 
{

	// Keys for the resource bundle
	/** Key for the title of the wizard in resource bundle */
	private static final String WIZARD_TITLE = "WizardNewProfileProject.Title"; //$NON-NLS-1$
	
	// Keys for the resource bundle, used for the create project page
	/** Key for the title bar of the create project page in resource bundle */
	private static final String PROJECT_PAGE_TITLE = "WizardNewProfileProject.NewProjectPage.Title"; //$NON-NLS-1$
	/** Key for the description of the create project page in resource bundle */
	private static final String PROJECT_PAGE_DESC = "WizardNewProfileProject.NewProjectPage.Desc"; //$NON-NLS-1$

	// Keys for the resource bundle, used for the referenced projects page
	/** Key for the title bar of the ref projects page in resource bundle */
	private static final String REFERENCE_PROJECT_PAGE_TITLE = "WizardNewProfileProject.ReferenceProjectPage.Title"; //$NON-NLS-1$
	/** Key for the description of the ref projects page in resource bundle */
	private static final String REFERENCE_PROJECT_PAGE_DESC = "WizardNewProfileProject.ReferenceProjectPage.Desc"; //$NON-NLS-1$
	
	// Keys for the resource bundle, used for the profile page
	/** Key for the title bar of the profile page in resource bundle */
	private static final String PROFILE_PAGE_TITLE = "WizardNewProfilePage.Title"; //$NON-NLS-1$
	/** Key for the description of the profile page in resource bundle */
	private static final String PROFILE_PAGE_DESC = "WizardNewProfilePage.Description"; //$NON-NLS-1$
	
	/** Task Name for progress monitor */
	private static final String TASK_CREATE_PROJECT = "WizardNewProfileProject.CreateProfileProject_ProgressMonitorTask.Name"; //$NON-NLS-1$
	
	/** Keys for the resource bundle, used for displaying the title of the error dialog */
	private static final String ERROR_DLG_TITLE = "WizardNewProfileProject.ErrorDialog.Title"; //$NON-NLS-1$
	/** Keys for the resource bundle, used for displaying the error message during project creation */
	private static final String ERR_CREATE_PROJECT = "WizardNewProfileProject.ErrorDialog.CreateProfileProjectErrorMessage"; //$NON-NLS-1$

	/**
	 * Default image descriptor for this wizard.  
	 */
	private static final String NW_ICON = "new_profileproject_wiz.gif"; //$NON-NLS-1$

	// ********************************* private/protected variables *********************************

	/** Wizard page for creating the project */
	private WizardNewProjectCreationPage projectPage;

	/** Wizard page for specifying referenced projects */
	private WizardNewProjectReferencePage referencePage;

	/** Page for creating the profile */
	private WizardNewProfilePageForContainer profilePage;
	
	
	/**
	 * Add the wizard pages.
	 *
	 * @see AbstractBasicModelProjectWizard#addPages()
	 */
	public void addPages() 
	{
		// The superclass creates the project pages that are cast below.
		super.addPages();
		
		// Configure (and name) the pages
		IWizardPage[] pageArray = getPages();
		
		Assert.isTrue( pageArray != null);
		Assert.isTrue( pageArray.length > 0);
		
		// Index 0 must be a WizardNewProjectCreationPage, or this cast fails.
		projectPage = (WizardNewProjectCreationPage)pageArray[0];
		projectPage.setTitle( ResourceManager.getI18NString( PROJECT_PAGE_TITLE));
		projectPage.setDescription( ResourceManager.getI18NString( PROJECT_PAGE_DESC));

		// The referenced-projects page is optional. When it is absent, referencePage stays null
		// and no references are set.
		if ( pageArray.length > 1)
		{
			referencePage = (WizardNewProjectReferencePage)pageArray[1];
			referencePage.setTitle( ResourceManager.getI18NString( REFERENCE_PROJECT_PAGE_TITLE));
			referencePage.setDescription( ResourceManager.getI18NString( REFERENCE_PROJECT_PAGE_DESC));
		}
		
		// Add the profile page
		profilePage = new WizardNewProfilePageForContainer( ResourceManager.getI18NString( PROFILE_PAGE_TITLE), this);
		profilePage.setTitle( ResourceManager.getI18NString( PROFILE_PAGE_TITLE));
		profilePage.setDescription( ResourceManager.getI18NString( PROFILE_PAGE_DESC));
		// The profile page is added last and gets this wizard as its container provider, so its
		// container is the project name entered on the first page.
		addPage( profilePage);
	}

	/*
	 * @see AbstractBasicModelProjectWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init (IWorkbench workbench, IStructuredSelection currentSelection)
	{		
		super.init( workbench, currentSelection);
		
        setDefaultPageImageDescriptor( ResourceManager.getI18NImageDesc(NW_ICON));
        setWindowTitle( ResourceManager.getI18NString( WIZARD_TITLE));
        setNeedsProgressMonitor(true);
	}

	/*
	 * @see AbstractBasicModelProjectWizard#finishPage(IProgressMonitor)
	 */
	protected boolean finishPage (IProgressMonitor monitor) 
		throws InterruptedException, CoreException
	{
		// Work totals 3000: 500 here, 1500 inside createProfileProject with 1000 units (500 then
		// 1000), and 500 after the perspective update, before done().
		monitor.beginTask(ResourceManager.getI18NString( TASK_CREATE_PROJECT), 3000);
		monitor.worked(500);

		// Create the new project.
		IProject newProject = createProfileProject( monitor, 1000);

		// A failed creation has already shown an error dialog. The profile file is not attempted.
		if( newProject == null)
			return false;
		updatePerspective();
		monitor.worked(500);
		
		// Select and reveal the new project
		selectAndReveal( newProject);
		
		// Create the profile file
        CreateProfileModelWizardUtil modelUtil = new CreateProfileModelWizardUtil(profilePage, getWorkbench(), ResourceManager.getI18NString( ERROR_DLG_TITLE)); 
        // The profile file is created only after the project is open, because its container path
        // is the project name.
        boolean success = modelUtil.createProfileFile();

		monitor.done();
		return success;
	}

	/**
	 * Creates the actual project using the wizard page.
	 */
	private IProject createProfileProject (IProgressMonitor monitor, int workUnits)
	{
		// Retrieve the project handle from the page
		IProject projectHandle = projectPage.getProjectHandle();
	
		// Find the path using the page.  If default, leave path null
		// to let platform use the workspace default location.
		IPath projectPath = null;
		// A null location makes the platform use the default workspace location.
		if( !projectPage.useDefaults())
			projectPath = projectPage.getLocationPath();
	
		// Create a new project description
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProjectDescription description = workspace.newProjectDescription(projectHandle.getName());
		description.setLocation(projectPath);
	
		// Set the referenced projects if any
		if( referencePage != null)
		{
			IProject[] refProjects = referencePage.getReferencedProjects();
			// References are set only when at least one project was chosen.
			if(refProjects.length > 0)
				description.setReferencedProjects( refProjects);
		}
	
		// create the new project operation
		try
		{
			projectHandle.create(description, new SubProgressMonitor(monitor, 0));
			// A cancel between create and open throws an unchecked exception. It passes the
			// CoreException handler, leaving the created project unopened.
			if( monitor.isCanceled())
				throw new OperationCanceledException();
			monitor.worked( workUnits/2);
			projectHandle.open(new SubProgressMonitor(monitor, 0));
			monitor.worked( workUnits);
		} 
		catch (CoreException e)
		{
			// Returns null with error code 5 so that finishPage stops.
			displayError( ResourceManager.getI18NString( ERR_CREATE_PROJECT), 5);
			return null;
		}
	
		return projectHandle;
	}
	
	protected void displayError (String err, int code)
	{
		Status status = new Status( Status.ERROR, ProfileWizardsPlugin.getPluginId(), code, err, null);
		// This must run on the UI thread, since Display.getCurrent() is null elsewhere. When no
		// shell is active, the workbench window's shell is the parent.
		ErrorDialog.openError( Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
			ResourceManager.getI18NString( ERROR_DLG_TITLE), null, status);
	}

	/*
	 * @see IContainerProvider#getContainerPath()
	 */
	public String getContainerPath ()
	{
		String containerPath = null;
		// Returns null until addPages has created the project page.
		if( projectPage != null)
			containerPath = projectPage.getProjectName();
		return containerPath;
	}

	
}
