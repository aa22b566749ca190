package com.ibm.xtools.ras.profile.defauld.editor.internal;

import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This is a simple wizard for creating a new model file.
 * 
 */
public class DPModelWizard extends Wizard implements INewWizard
{

    /**
     * This caches an instance of the model package.
     */
    protected DefaultprofilePackage defaultprofilePackage = DefaultprofilePackage.eINSTANCE;

    /**
     * This caches an instance of the model factory.
     */
    protected DefaultprofileFactory defaultprofileFactory = defaultprofilePackage.getDefaultprofileFactory();

    /**
     * Set by createInitialModel from the selected profile's ID and then used by performFinish to
     * marshal; it stays null until the first model is created.
     */
    protected IAssetFactory assetFactory = null;

    /**
     * This is the file creation page.
     */
    protected DPNewFileWizardPage newFileCreationPage;

    /**
     * Remember the selection during initialization for populating the default
     * container.
     */
    protected IStructuredSelection selection;

    /**
     * Remember the workbench during initialization.
     */
    protected IWorkbench workbench;

    /**
     * Static, so the loaded Asset class is shared by every wizard instance and looked up only
     * once.
     */
    private static Class assetClass;

    /**
     * Records the workbench and selection and sets the title and image.
     */
    public void init(IWorkbench theWorkbench, IStructuredSelection theSelection)
    {
        // Both values are kept for later: selection seeds the default container in addPages and
        // workbench is used by performFinish to select and open the new file.
        this.workbench = theWorkbench;
        this.selection = theSelection;
        setWindowTitle(DefaultProfileEditorPlugin.INSTANCE.getString("_UI_Wizard_label"));
        setDefaultPageImageDescriptor(ExtendedImageRegistry.INSTANCE.getImageDescriptor(DefaultProfileEditorPlugin.INSTANCE.getImage("wizban/dpman_wiz")));
    }

    /**
     * Create a new model.
     * 
     */
    protected Asset createInitialModel()
    {
        // The asset factory depends on the profile chosen on the page, so it is looked up on every
        // call and stored before the caller marshals with it.
        IRASProfileService profileService = ProfileCorePlugin.getDefault().getRASProfileService();
        IProfileExtension profile = getProfile();
        assetFactory = profileService.getAssetFactory(profile.getID());
        Class theClass = assetClass;
        // Lazy load of the Asset class; a missing class becomes an unchecked NoClassDefFoundError
        // instead of a checked exception.
        if(theClass == null)
        {
            try
            {
                assetClass = theClass = Class.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset");
            }
            catch(ClassNotFoundException exc)
            {
                throw new NoClassDefFoundError(exc.getMessage());
            }
        }
        // The cast assumes the profile's factory returns an Asset for this class.
        Asset theAsset = (com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset)assetFactory.create(theClass);
        // The profile service fills in the initial values before the asset is handed back for
        // marshalling.
        profileService.initializeAsset(theAsset);
        return theAsset;
    }

    /**
     * Returns the profile selected on the file creation page.
     */
    protected IProfileExtension getProfile()
    {
        // Delegates to the page, so this only works after addPages has created it.
        return newFileCreationPage.getSelectedProfile();
    }

    /**
     * Do the work after everything is specified.
     */
    public boolean performFinish()
    {
        // Any unexpected exception is logged and false is returned, so the wizard stays open.
        try
        {
            // Get the model file
            final IFile modelFile = getModelFile();

            // Do the work within an operation.
            WorkspaceModifyOperation operation = new WorkspaceModifyOperation()
            {
                // Creation and marshalling run as one workspace operation; an exception here is
                // logged and rethrown, so performFinish skips the selection and editor steps.
                protected void execute(IProgressMonitor progressMonitor)
                {
                    try
                    {
                        // Create the RAS XML document.
                        Asset initialModel = createInitialModel();
                        assetFactory.marshal(initialModel, modelFile);
                    }
                    catch(Exception exception)
                    {
                        DefaultProfileEditorPlugin.INSTANCE.log(exception);
                        throw new RuntimeException(exception);
                    }
                    finally
                    {
                        // Called in finally so the monitor is finished whether or not creation
                        // succeeded.
                        progressMonitor.done();
                    }
                }
            };
            // Not forked and not cancelable: the operation runs in the UI thread and cannot be
            // stopped part way.
            getContainer().run(false, false, operation);

            // Select the new file resource in the current view.
            IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
            IWorkbenchPage page = workbenchWindow.getActivePage();
            final IWorkbenchPart activePart = page.getActivePart();
            if(activePart instanceof ISetSelectionTarget)
            {
                final ISelection targetSelection = new StructuredSelection(modelFile);
                // Queued to run later on the UI thread instead of inside performFinish; the active
                // part was captured as a final local so the runnable can use it.
                getShell().getDisplay().asyncExec(new Runnable()
                {
                    public void run()
                    {
                        ((ISetSelectionTarget)activePart).selectReveal(targetSelection);
                    }
                });
            }

            // Open an editor on the new file.
            try
            {
                // The editor is the registry's default for the file's full path; a
                // PartInitException shows an error and returns false.
                page.openEditor(new FileEditorInput(modelFile), workbench.getEditorRegistry().getDefaultEditor(modelFile.getFullPath().toString()).getId());
            }
            catch(PartInitException exception)
            {
                MessageDialog.openError(workbenchWindow.getShell(), DefaultProfileEditorPlugin.INSTANCE.getString("_UI_OpenEditorError_label"), exception.getLocalizedMessage());
                return false;
            }

            return true;
        }
        catch(Exception exception)
        {
            DefaultProfileEditorPlugin.INSTANCE.log(exception);
            return false;
        }
    }

    /**
     * This is the one page of the wizard.
     */
    public void addPages()
    {
        // Create a page, set the title, and the initial model file name.
        newFileCreationPage = new DPNewFileWizardPage("Whatever", selection);
        newFileCreationPage.setTitle(DefaultProfileEditorPlugin.INSTANCE.getString("_UI_DefaultprofileModelWizard_label"));
        newFileCreationPage.setDescription(DefaultProfileEditorPlugin.INSTANCE.getString("_UI_DefaultprofileModelWizard_description"));
        // Initial name is base plus "." plus extension, e.g. base "model" and extension "ext" give
        // "model.ext".
        newFileCreationPage.setFileName(new StringBuffer(String.valueOf(DefaultProfileEditorPlugin.INSTANCE.getString("_UI_DefaultprofileEditorFilenameDefaultBase"))).append(
            "." + DefaultProfileEditorPlugin.INSTANCE.getString("_UI_DefaultprofileEditorFilenameExtension")).toString());
        addPage(newFileCreationPage);

        // Try and get the resource selection to determine a current directory
        // for the file dialog.
        if(selection != null && !selection.isEmpty())
        {
            // Get the resource...
            Object selectedElement = selection.iterator().next();
            // Only resource selections seed the container; any other element leaves the page
            // defaults.
            if(selectedElement instanceof IResource)
            {
                // Get the resource parent, if its a file.
                IResource selectedResource = (IResource)selectedElement;
                // A selected file stands for its parent folder or project.
                if(selectedResource.getType() == IResource.FILE)
                {
                    selectedResource = selectedResource.getParent();
                }

                // This gives us a directory...
                if(selectedResource instanceof IFolder || selectedResource instanceof IProject)
                {
                    // Set this for the container.
                    IContainer parent = (IContainer)selectedResource;
                    parent.getLocation().toOSString();
                    newFileCreationPage.setContainerFullPath(selectedResource.getFullPath());

                    // Make up a unique new name here.
                    String defaultModelBaseFilename = DefaultProfileEditorPlugin.INSTANCE.getString("_UI_DefaultprofileEditorFilenameDefaultBase");
                    String defaultModelFilenameExtension = DefaultProfileEditorPlugin.INSTANCE.getString("_UI_DefaultprofileEditorFilenameExtension");
                    String modelFilename = new StringBuffer(String.valueOf(defaultModelBaseFilename)).append("." + defaultModelFilenameExtension).toString();
                    // Tries base.ext, then base1.ext, base2.ext and so on until no member of that
                    // name exists; with model.ext and model1.ext present the result is model2.ext.
                    for(int i = 1; parent.findMember(modelFilename) != null; ++i)
                    {
                        modelFilename = new StringBuffer(String.valueOf(defaultModelBaseFilename)).append(i).append("." + defaultModelFilenameExtension).toString();
                    }
                    newFileCreationPage.setFileName(modelFilename);
                }
            }
        }
    }

    /**
     * Get the file from the page.
     * 
     */
    public IFile getModelFile()
    {
        return newFileCreationPage.getModelFile();
    }
}
