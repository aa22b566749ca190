package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.StringStatics;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.ui.profile.wizards.internal.l10n.ResourceManager;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * Wizard page for creating a new profile in a workspace folder
 * chosen by the user.
 */
public class WizardNewProfilePage
    extends AbstractWizardNewProfilePage
{

	/** Default width (in pixels) of the entire page (more is for resized shells)*/
	private static final int DEFAULT_PAGE_WIDTH = 500;
	/** Key for the page width in resource bundle */
	private static final String PAGE_WIDTH = "WizardNewProfilePage.Width";//$NON-NLS-1$

	// The next 5 variables contain the Label/Button Ids for this page
	/** Key for the destination folder in resource bundle */
    private static final String LABEL_DEST_FOLDER = "WizardNewProfilePage.DestinationFolderLabel.Text"; //$NON-NLS-1$
	/** Key for the browse label to display in resource bundle */
    private static final String BUTTON_BROWSE = "WizardNewProfilePage.BrowseButton.Text"; //$NON-NLS-1$
	/** Key for the browse folder dialog title bar text in resource bundle */
    private static final String LOCATION_DLG_TITLE = "WizardNewProfilePage.ContainerSelectionDialog.Title"; //$NON-NLS-1$
	/** Key for the browse folder dialog message text in resource bundle */
    private static final String LOCATION_DLG_MSG = "WizardNewProfilePage.ContainerSelectionDialog.Msg"; //$NON-NLS-1$
	/** Key for the error message to display in resource bundle */
    private static final String ERR_CONTAINER_DOES_NOT_EXIST = "WizardNewProfilePage.ContainerDoesNotExistErrorMessage"; //$NON-NLS-1$

    /** The selection variable (set in the constructor) */
    private IStructuredSelection selection;
	/** Text control for the destination folder */
    private Text containerControl;

    
    /**
     * Constructor
     *
     * @param pageName the name of the page.
     * @param selection the initial workbench selection (for the destinating container).
     */
    public WizardNewProfilePage(String pageName,
                                IStructuredSelection selection) 
    {
        // The page starts incomplete; it becomes complete only after a later validation succeeds.
        super(pageName);
        setPageComplete(false);
        this.selection = selection;
    }

    /*
     * @see AbstractWizardNewProfilePage#validateContainer()
     */
    protected boolean validateContainer() {
        boolean result = false;

        // Destination folder must exist and can't be the workspace root
        String containerName = containerControl.getText();
        // An empty field fails validation and shows the "does not exist" message.
        if (containerName != null && containerName.trim().length() > 0) {
            containerName = containerName.trim();
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IResource resource = workspace.getRoot().findMember(containerName);
            // The name is looked up relative to the workspace root, so "proj/models" must already
            // exist as a project or folder.
            if (resource != null && resource.exists())
                result = true;
            // A name equal to the path separator alone is rejected, even if the lookup above found
            // a resource.
            if (containerName.equals(StringStatics.PATH_SEPARATOR))
                result = false;
        }
        
        // Each call replaces the previous message: it is cleared on success and set to the same
        // text for every failure.
        if (result)
        	setErrorMessage(null);
        else
        	setErrorMessage(ResourceManager.getI18NString(ERR_CONTAINER_DOES_NOT_EXIST));
        return result;
    }

	/*
     * @see AbstractWizardNewProfilePage#getContainerPath()
     */
    protected String getContainerPath ()
    {
        // Leading and trailing whitespace is dropped from the returned path.
        return containerControl.getText().trim();
    }
    
    
	/*
	 * @see AbstractWizardNewProfilePage#initNames()
	 */
	protected void initNames ()
	{
		// Nothing is proposed while the destination field is empty, so both name fields keep their
		// current text.
		String container = containerControl.getText();
		if (container != null && container.length() > 0) 
		{
			String fileName =  AbstractWizardNewProfilePage.DEFAULT_FILE_NAME;
			// This builds an absolute workspace path: container "proj/models" gives
			// "/proj/models/" plus the file name and FULL_EXTENSION.
			IPath path = new Path(new StringBuffer( String.valueOf('/')).append( container).append('/').append( fileName).append( FULL_EXTENSION).toString());
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            if ( fileExists( file))
            {
            	// Filename already exists - must uniquify
            	int i = 0;
            	boolean existingName = true;
            	// The loop keeps appending the next counter value until no file with that name
            	// exists. Each new name is built from the previous candidate, not from the
            	// default.
            	while( existingName)
            	{
            		fileName = new StringBuffer( fileName).append( i++).toString();
            		path = new Path(new StringBuffer( String.valueOf('/')).append( container).append('/').append( fileName).append( FULL_EXTENSION).toString());
            		file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
                	if( !fileExists( file))
                		existingName = false;
               	}
            }
            // The file name and the profile name both start with the same value.
            fileNameControl.setText(fileName);
            profileNameControl.setText( fileName);
		}
	    
	    
	}


	/*
	 * @see AbstractWizardNewProfilePage#addSpecializedControls(Composite)
	 */
	protected void addSpecializedControls (Composite topLevel)
	{
		// Get the width of the wizard page... from the resources, or the default if missing/error
		int width = WizardNewProfilePage.DEFAULT_PAGE_WIDTH;
        try {
            // A bundle value that is not an integer falls back to 500 and is logged as warning 9.
            // Only NumberFormatException is caught.
            width = Integer.parseInt(ResourceManager.getI18NString(PAGE_WIDTH));
        } catch (NumberFormatException exc) {
        	Trace.catching(ProfileWizardsPlugin.getInstance(), ProfileWizardsDebugOptions.EXCEPTIONS_CATCHING,
        			this.getClass(), exc.getMessage(), exc);
        	Log.warning(ProfileWizardsPlugin.getInstance(), 9, exc.getMessage(), exc);
        }

        // label for the container
        Label containerLocation = new Label(topLevel, SWT.NONE);
        containerLocation.setText(ResourceManager.getI18NString(LABEL_DEST_FOLDER));

        // label and composite for container line
        Composite containerComposite = new Composite(topLevel, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.numColumns = 2;
        containerComposite.setLayout(layout);

        // create container text control with pixel width
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // The text field asks for three quarters of the page width, so 500 gives 375 pixels.
        data.widthHint = (width * 3) / 4;
        containerControl = new Text(containerComposite, SWT.BORDER);
        containerControl.setLayoutData(data);
        // The listener is attached before initContainer, so the initial text also triggers it.
        // containerControl must exist before initContainer writes to it.
        containerControl.addModifyListener(modifyListener);

        // Set default value for destination folder to what was selected by user
        initContainer();

        // Create control for "Browse" button
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        Button browseButton = new Button(containerComposite, SWT.NONE);
        browseButton.setText(ResourceManager.getI18NString(BUTTON_BROWSE));
        browseButton.setLayoutData(data);
        
        // Add listener for when the user selects the "browse" button
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                // This runs on the UI thread as an SWT selection callback.
                browseContainer();
            }
        });
		
		
	}	


	/**
	 * Opens a dialog for choosing the destination folder.
	 */
	final void browseContainer ()
	{
        ContainerSelectionDialog dlg = new ContainerSelectionDialog(getShell(), 
                ResourcesPlugin.getWorkspace().getRoot(), 
                false, 
                ResourceManager.getI18NString(LOCATION_DLG_TITLE));
        dlg.setMessage(ResourceManager.getI18NString(LOCATION_DLG_MSG));
        // If the dialog is cancelled or returns no result, the field keeps its current text.
        if (dlg.open() == ContainerSelectionDialog.OK) {
            Object[] result = dlg.getResult();
            if (result != null && result.length > 0) 
            {
                // ContainerSelectionDialog returns IPath elements. Only the first one is used,
                // since multiple selection is off.
                IPath resultPath = (IPath) result[0];
                if (resultPath != null) {
                    String newString = resultPath.toString();
                    // The leading slash is removed to match the workspace-relative form used by
                    // initContainer and validateContainer: "/proj/models" becomes "proj/models".
                    if (newString.length() == 0) return;
                    if (newString.substring(0, 1).equals(String.valueOf('/')))
                        newString = newString.substring(1);
                    containerControl.setText(newString);
                    // Completeness is recomputed here, because the field changed after the user's
                    // choice.
                    setPageComplete(validatePage());
                }
            }
        }
		
	}

	/**
     * Initializes the containerControl field from the current workbench
     * selection, or from the first project in the workspace.
     */
    private void initContainer() 
    {
        String path = null;

        // Initialize from the current workbench selection.
        // Pick the first resource
        Iterator iterator = selection.iterator();
        if (iterator.hasNext()) {
            Object object = iterator.next();
            IResource resource = null;
            if (object instanceof IResource) {
                resource = (IResource) object;
            } 
            else if (object instanceof IAdaptable) 
            {
                IAdaptable adaptable = (IAdaptable) object;
                resource = (IResource) adaptable.getAdapter(IResource.class);
            }
            if (resource != null) 
            {
                // A selected file means its parent folder is used as the destination.
                if (resource.getType() == IResource.FILE) 
                    resource = resource.getParent();
                // Inaccessible resources, such as closed projects, are skipped, and the
                // first-project fallback is used instead.
                if (resource.isAccessible()) 
                {
                    path = resource.getFullPath().toString();
                    // The leading "/" is dropped: "/proj/folder" becomes "proj/folder".
                    path = path.substring(1, path.length());
                }
            }
        }

        // Otherwise, set temporary to the first project within the workspace
        if (path == null) 
        {
            IProject[] projects =ResourcesPlugin.getWorkspace().getRoot().getProjects();
            // With no projects and no usable selection, the field stays empty and validation
            // fails.
            if (projects.length > 0) 
                path = projects[0].getName();
        }

        if (path != null) 
            containerControl.setText(path);
    }
    
}
