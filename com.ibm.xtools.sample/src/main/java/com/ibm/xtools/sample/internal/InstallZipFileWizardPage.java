package com.ibm.xtools.sample.internal;

import com.ibm.xtools.sample.internal.l10n.LocalizedStrings;
import com.ibm.xtools.sample.internal.l10n.ResourceManager;

import java.text.MessageFormat;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
 * A wizard page for defining the location to import the zip file.
 */
public class InstallZipFileWizardPage extends WizardPage
{
	private IConfigurationElement configElement;
	private Text textBox;
	private String textBoxLabel;
	private String defaultFolderPath;
	private IContainer folder = null;
	
	/**
	 * Ctor.
	 * 
	 * @param pageNumber The page number.
	 * @param configElement The corresponding configuration element.
	 */
	public InstallZipFileWizardPage(int pageNumber, IConfigurationElement configElement)
	{
		// The page name is "page" followed by the number, so page number 2 gives the name "page2".
		super(new StringBuffer("page").append(pageNumber).toString()); //$NON-NLS-1$
		this.configElement = configElement;

		// set title and description
		setTitle(getAttribute(configElement, "pagetitle")); //$NON-NLS-1$
		setDescription(getAttribute(configElement, "pagedescription")); //$NON-NLS-1$
		
		// get label and default folder path
		textBoxLabel = getAttribute(configElement, "label"); //$NON-NLS-1$
		// The "name" attribute gives the initial text of the folder box; if it is absent, the box
		// starts empty.
		defaultFolderPath = getAttribute(configElement, "name"); //$NON-NLS-1$
	}

	/**
	 * Gets the value of the specified attribute in the configuration element.
	 * 
	 * @param attribute The attribute name.
	 * @return The attribute value (<code>null</code> converted to empty string).
	 */
	private String getAttribute(IConfigurationElement elem, String attribute) 
	{
		// A missing attribute becomes "", so title, description, label and default path are never
		// null.
		String res = elem.getAttribute(attribute);
		if (res == null)
			return ""; //$NON-NLS-1$
		else
			return res;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gd = new GridLayout();
		gd.numColumns = 3;
		composite.setLayout(gd);
		
		// name text node		
		Label label = new Label(composite, SWT.LEFT);
		label.setText(textBoxLabel);
		label.setLayoutData(new GridData());
		
		// add text box
		textBox = new Text(composite, SWT.SINGLE | SWT.BORDER);
		// The listener is added before the default path is set, so setting that text already runs
		// validation and sets the page's completion state.
		textBox.addModifyListener(
			new ModifyListener()
			{
				public void modifyText(ModifyEvent e) 
				{
					// Modify events can still arrive while the widget is being torn down;
					// validation reads the text, so it is skipped once disposed.
					if (!textBox.isDisposed())
					{
						validateFolder();
					}
				}
			});
		
		// default folder path
		textBox.setText(defaultFolderPath);
		textBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// browse button
		Button browseButton = new Button(composite, SWT.NONE);
		browseButton.setText(ResourceManager.getI18NString(LocalizedStrings.BROWSE_BUTTON_LABEL));
		browseButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		browseButton.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent evt)
				{
					browseForFolder();
				}
			});
		
		setControl(composite);
	}

	/**
	 * Validates the folder entered by the user.
	 */
	private void validateFolder()
	{
		// Empty text leaves this false without an error message, so the page is incomplete but not
		// flagged.
		boolean folderValid = false;
		String folderName = textBox.getText();
		folder = null;
	
		// clear error message
		setErrorMessage(null);
		
		// validate folder
		if (folderName != null && folderName.length() > 0)
		{
			// trim text
			folderName = folderName.trim();
			
			// validate folder name
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot workspaceRoot = workspace.getRoot();
			// The trimmed text is a workspace-relative path, e.g. "Project/samples" names folder
			// samples in project Project.
			IResource resource = workspaceRoot.findMember(folderName);
			if(resource != null && resource.exists() && resource instanceof IContainer)
			{
				// The root is a container but is not accepted, e.g. the text "/" resolves to the
				// root and is rejected.
				folderValid = !(resource instanceof IWorkspaceRoot);
				// This is assigned even for the root; the invalid branch below clears it again.
				folder = (IContainer) resource;
			}
			
			// if not valid, display error message
			if (!folderValid)
			{
				String message = ResourceManager.getI18NString(LocalizedStrings.ERROR_INVALID_FOLDER);
				setErrorMessage(message);
				// getFolder() returns null whenever the page shows an error.
				folder = null;
			}
		}
		
		// set page complete
		setPageComplete(folderValid);		
	}
	
	/**
	 * Returns the zip file folder.
	 * 
	 * @return The zip file folder.
	 */
	public IContainer getFolder()
	{
		// Null until the text names an existing project or folder; updated on every edit.
		return folder;
	}
	
	/**
	 * Returns the configuration element.
	 * 
	 * @return The configuration element.
	 */
	public IConfigurationElement getConfigurationElement()
	{
		return configElement;
	}
	
	/**
	 * Opens a folder selector dialog and searches for the selected folder.
	 */
	final void browseForFolder()
	{
		// get message from resource manager
		String title = ResourceManager.getI18NString(LocalizedStrings.BROWSE_FOR_FOLDER_TITLE);
		String message = ResourceManager.getI18NString(LocalizedStrings.BROWSE_FOR_FOLDER_MESSAGE);
		
		// open folder selector
		ContainerSelectionDialog dlg = new ContainerSelectionDialog(getShell(), 
				ResourcesPlugin.getWorkspace().getRoot(), true, title);
		dlg.setMessage(message);
		if (dlg.open() == Window.OK)
		{
			// get result
			Object[] result = dlg.getResult();
			if (result != null && result.length > 0)
			{
				// The dialog returns workspace paths; only the first selection is used.
				IPath resultPath = (IPath) result[0];
				// If the user declines to create a missing folder, or creation fails, the text is
				// left unchanged.
				if (resultPath != null && verifyFolderPath(resultPath))
				{
					// Setting the text fires the modify listener, so a browsed folder is validated
					// like a typed one.
					textBox.setText(resultPath.toString());
				}
			}
		}
	}
	
	/**
	 * Verifies that the folder path given exists in Eclipse.
	 * If no folder exists, gives the user the option to create one.
	 * 
	 * @return <code>true</code> if an existing folder matches the given
	 * folder path or is created. 
	 */	
	private boolean verifyFolderPath(IPath folderPath)
	{
		IContainer container;
		boolean folderValid = false;
		// An empty path, i.e. the workspace root, is never accepted.
		if (folderPath.segmentCount() > 0)
		{
			// get container for location
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// The leading separator of the workspace path is ignored by append, e.g. root location
			// /ws plus /P/f gives /ws/P/f.
			IPath fullFolderPath = root.getLocation().append(folderPath);
			// This may be a handle to a folder that does not exist yet; that case triggers the
			// create prompt.
			container = root.getContainerForLocation(fullFolderPath);
	
			// check container
			if (container == null)
			{
				// folder path is not within the workspace
				folderValid = true;
			}				
			else if (container.exists())
			{
				// folder exists within workspace
				folderValid = true;
			}
			else
			{
				// give user option to create new folder
				String title = ResourceManager.getI18NString(LocalizedStrings.BROWSE_NEW_FOLDER_TITLE);
				String format = ResourceManager.getI18NString(LocalizedStrings.BROWSE_NEW_FOLDER_MESSAGE);
				Object[] args = {folderPath.toString()};
				String message = MessageFormat.format(format, args);
				String[] options = {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL};
				Dialog dialog = new MessageDialog(getShell(), title, null, message, 
					MessageDialog.QUESTION, options, 0);
				// Only the Yes button, index 0, creates the folder; any other result returns false
				// without an error dialog.
				if (dialog.open() == 0)
				{
					IStatus status = null;
					// The exception is kept so one error path covers both mkdirs returning false
					// and a thrown exception.
					Exception exception = null;
					try
					{
						// create new folder
						folderValid = container.getLocation().toFile().mkdirs();
						if (folderValid)
						{
							// refresh container
							container.refreshLocal(IResource.DEPTH_ZERO, null);
						}
					}
					catch (Exception e)
					{
						// remember the failure
						exception = e;
					}
					
					// check for error
					if (!folderValid || exception != null)
					{
						// get new localized message
						title = ResourceManager.getI18NString(LocalizedStrings.BROWSE_FOLDER_ERROR_TITLE);
						format = ResourceManager.getI18NString(LocalizedStrings.BROWSE_FOLDER_ERROR_MESSAGE);
						// The same arguments are reused, so the error text shows the folder path.
						message = MessageFormat.format(format, args);						
						
						// create error status
						status = new Status(IStatus.ERROR, 
							XToolsSamplesGalleryPlugin.getPluginId(), 
							1,
							exception != null ? exception.getMessage() : "", exception); //$NON-NLS-1$
						
						// show the error dialog
						ErrorDialog.openError(getShell(), title, message, status, IStatus.ERROR);
						
						// log the error
						XToolsSamplesGalleryPlugin.logError(message, exception);
					}
				}
			}
		}			
		return folderValid;
	}
}
