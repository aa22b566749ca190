package com.ibm.xtools.ras.edit.ui.editor.internal;

import com.ibm.xtools.ras.common.ui.internal.dialogs.CommonErrorDialog;
import com.ibm.xtools.ras.common.ui.internal.dialogs.TextDialog;
import com.ibm.xtools.ras.common.ui.util.internal.AssetUtilities;
import com.ibm.xtools.ras.common.ui.util.internal.StringUtilities;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.edit.ui.internal.EditUiPlugin;
import com.ibm.xtools.ras.edit.ui.internal.EditUiStatusCodes;
import com.ibm.xtools.ras.edit.ui.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.edit.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.IOWrappedException;
import org.eclipse.emf.ecore.xmi.DanglingHREFException;
import org.eclipse.emf.ecore.xmi.UnresolvedReferenceException;
import org.eclipse.emf.ecore.xmi.XMIException;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.edit.ui.provider.PropertyDescriptor;
import org.eclipse.emf.edit.ui.provider.PropertySource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.SubActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.texteditor.StatusLineContributionItem;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.part.MultiPageSelectionProvider;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.BasicTextEditorActionContributor;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IDocumentProviderExtension3;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Default implementation of the manifest editor
 *
 */
public class ManifestEditorImpl
	extends FormEditor
	implements IManifestEditor, IEditingDomainProvider, INotifyChangedListener {
	
    @SuppressWarnings("synthetic-access")
	static class CustomPropertySource
        extends PropertySource {

        /** The owning editor
         */
        final private ManifestEditorImpl myParent;
        
        /**
         * @param pFirstObject
         * @param pItemDelegator
         */
        @SuppressWarnings("unchecked")
		public CustomPropertySource(ManifestEditorImpl pParent, Object pFirstObject, IItemPropertySource pItemDelegator) {
            super(pFirstObject, pItemDelegator);
            
            myParent = pParent;
        }

        /** Customize EMF generate property sources to return null
         * for CellEditor so properties are read only for
         * some features
         */
        @Override
        protected IPropertyDescriptor createPropertyDescriptor (IItemPropertyDescriptor itemPropertyDescriptor)
        {
        	// Order matters: Profile features other than 6 are always read-only, and Description
        	// feature 0 gets a dialog editor. Anything else is read-only only when the file is
        	// read-only.
        	IPropertyDescriptor pd = null;
        	
        	//Profile features other than feature 6 are read-only
        	if (object instanceof Profile &&
        		((EStructuralFeature)itemPropertyDescriptor.getFeature(object)).getFeatureID() != 6)
        	{
        	    pd = new PropertyDescriptor(object, itemPropertyDescriptor)
        	    {
        	        /** Return null: leave the cell read-only
        	         */
        	        @Override
					@SuppressWarnings("unchecked")
        	        public CellEditor createPropertyEditor(Composite parent) {
        	            CellEditor result = null;
        	            return result;
        	        }
        	    };
        	}
        	else if (((EStructuralFeature)itemPropertyDescriptor.getFeature(object)).getFeatureID() == 0 && object instanceof Description) 
        	{
        	    pd = new PropertyDescriptor(object, itemPropertyDescriptor)
                {
                    /** Return null if the file is read-only, otherwise a dialog editor
                     */
                    @Override
					@SuppressWarnings("unchecked")
                    public CellEditor createPropertyEditor(final Composite parent) {
                        // A read-only file gets no cell editor, so the description cannot be
                        // edited.
                        if (!myParent.getIsReadOnly())
                        {
                            CellEditor result = null;
                            //Return a "multi-line text box" editor
                            //that shows 1st line of description 
                            //and brings up an expand dialog when you click on the '...'
                            result = new DialogCellEditor(parent) {
                                
                                @Override
                                protected Object openDialogBox(Control cellEditorWindow) {
                                    TextDialog dlg = new TextDialog(cellEditorWindow.getShell(), (String)getValue(),
                                                                    EXCEPTION_REPORT_TITLE, DESCRIPTOR_DLG_MSG);
                                    // Cancel keeps the current value. Any other close takes the
                                    // dialog's text.
                                    if (dlg.open() != Window.CANCEL)
                                        return dlg.getValue();
                                    else
                                        return getValue();
                                }};
                                return result;
                        }
                        return null;
                    }
                    
                    @SuppressWarnings("synthetic-access")
                    @Override
					public ILabelProvider getLabelProvider()
                    {
                    	return new AdapterFactoryLabelProvider(myParent.adapterFactory) {
                    		
                    		@Override
							public String getText(Object element)
                    		{
                    			// A null label shows as empty, and a multi-line description shows
                    			// only its first line in the cell.
                    			String result = super.getText(element);
                    			if (result == null)
                    			{
                    				result = ""; //$NON-NLS-1$
                    			}
                    			else
                    			{
                    				result = StringUtilities.getFirstLineOnly(result);
                    			}
                    			
                    			return result;
                    		}
                    	};
                    }
                };
        	}
        	else if (myParent.getIsReadOnly()) 
            {
        	    pd = new PropertyDescriptor(object, itemPropertyDescriptor)
        	    {
        	        /** Return null: leave the cell read-only
        	         */
        	        @Override
					@SuppressWarnings("unchecked")
        	        public CellEditor createPropertyEditor(Composite parent) {
        	            CellEditor result = null;
        	            return result;
        	        }
        	    };
        	}
        	else
        	    pd = super.createPropertyDescriptor(itemPropertyDescriptor);
        	
            return pd;
        }
    }
	
    ///////////////////////
    private static final String SOURCE_PAGE_TITLE = ResourceManager.getI18NString("ManifestEditorImpl.SourceTabLabel"); //$NON-NLS-1$
    private PropertySheetPage propertySheetPage = null; 
    private Asset theAsset = null;
    private IEditorPage[] editorPages = null;
    private EditorExtensionLoader pageLoader = null;
    StatusLineContributionItem propertySheetStatusLineField = null;
    StatusLineContributionItem outlineStatusLineField = null;
    
    // This keeps track of the editing domain that is used to track all changes to the model.
    //
    AdapterFactoryEditingDomain editingDomain = null;

    // This is the one adapter factory used for providing views of the model.
    //
    ComposedAdapterFactory adapterFactory = null;
	
	//Serialization used to save or reload model
	//
	static Map serializeOptions = null;
	
	//The resource
	Resource resource = null;
	
	/** Index of the last activated page
	 */
	private int lastPage = -1;
	
	/** Set true in doSaveAs() and false when done saving
	 * so doSave() skips the out-of-sync check
	 */
	private boolean isSaveAs = false;

	///////////////////
    /** Special node adapter factory that overrides getAllConcreteSubclasses in the ReflectiveItemProvider
     * so only the class itself is listed
     *
     */
	@SuppressWarnings("synthetic-access")
    static class ModifiedReflectiveItemProviderAdapterFactory
        extends ReflectiveItemProviderAdapterFactory
    {
        final private ManifestEditorImpl myParent;
        
        public ModifiedReflectiveItemProviderAdapterFactory(ManifestEditorImpl pParent) {
            super();
            
            myParent = pParent;
            
            reflectiveItemProviderAdapter =
                new ReflectiveItemProvider(this) {
                  @Override
				@SuppressWarnings("unchecked")
                  protected List getAllConcreteSubclasses(EClass eClass) {
                    // Only the exact class is offered, never its subclasses.
                    List result = new ArrayList();
                    result.add(eClass);
                    return result;
                  }
                };
        }
    }
    
    /////////////////////
    /**	The field <code>isDirty</code> stores when the file
	 * has been modified and not saved to disk 
	 */
    private boolean isDirty = false;
    
	/////////////////////
    /** Selection provider that keeps its own selection when no nested editor is active
	 */
	private static class ManifestSelectionProvider
		extends MultiPageSelectionProvider {

		ISelection overallSelection;
		final private ManifestEditorImpl myParent;

		public ManifestSelectionProvider(ManifestEditorImpl pParent, MultiPageEditorPart multiPageEditor) {
			super(multiPageEditor);
			myParent = pParent;
			
			overallSelection = null;
		}
		
		/**
		 * Returns the selection managed by this selection provider.
		 * <p>
		 * The caller of this method must be prepared for the return of <code>null</code>.
		 * This occurs when there is no active nested editor, or this provider has not
		 * been notified of a selection change yet.
		 * </p>
		 * 
		 * @return the current selection, or <code>null</code>
		 */
		@Override
		public ISelection getSelection() {
			ISelection selection = null;
			// With no nested editor active, as on a form page, the selection is kept here.
			// Listeners are notified in both cases.
			if (((ManifestEditorImpl)getMultiPageEditor()).getActiveEditor() != null) {
				selection = super.getSelection();
			} else {
				selection = overallSelection;
			}

			return selection;
		}

		/**
		* Sets the selection for this selection provider, and notifies
		* listeners of the selection change.
		*/
		@Override
		public void setSelection(ISelection selection) {
			if (((ManifestEditorImpl)getMultiPageEditor()).getActiveEditor() != null) {
				super.setSelection(selection);
			} else {
				overallSelection = selection;
			}

			fireSelectionChanged(new SelectionChangedEvent(this, selection));
		}
	}
		
	/////////////////////
	public ManifestEditorImpl() {
		super();
		
		initializeEditingDomain();
	}

    /**
	* Adds the adapter factories registered for the asset's profiles and the
	* reflective item provider factory used by the property sheet.
	*/
    public void addFactoriesFromExtensions() {
    	//Look at the RAS extensions to add the adapter factory for each profile of the asset
    	
        IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService(); 
        
        //Get the profile IDs from the profile's ID history
        Profile profile = theAsset.getProfile();
        // Each ID in the profile's ID history may register an adapter factory. IDs with no factory
        // are skipped.
        String profileIDs[] = ProfileIDHelper.getProfileIDs(profile.getIdHistory());
       
        //Loop through all profile IDs (here, turn on the adapter factory for each of the profiles associated to the asset)
        for (int i = 0; i < profileIDs.length; i++) {
            ComposeableAdapterFactory factory = service.getAdapterFactory(profileIDs[i]);
            
            if(factory != null) {
                adapterFactory.addAdapterFactory(factory);
            }
        }
        
        //Reflective item provider (for Properties Sheet)
        adapterFactory.addAdapterFactory(new ModifiedReflectiveItemProviderAdapterFactory(this));
    }
    
	/** Initializes the editor's pages
	 * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
	 */
	@Override
	protected void addPages() {

	    boolean success = false;
		try {
            if (loadAsset()) {
                if (loadPagesFromExtensions()) {
                    addFactoriesFromExtensions();
                    initMenu();
                    addPagesToTab();
                    
                    // Set a default page
                    this.setActivePage(0);
                    // If setActivePage already ran pageChange(0), lastPage is 0 and this call does
                    // nothing. Otherwise it activates page 0 from the lastPage of -1.
                    pageChange(0);
                    success = true;
                    
                    // Baseline stamp, taken only after addPagesToTab has set sourceEditor. The
                    // editor's own later saves refresh it, so they are not seen as external
                    // changes.
                    synchStamp = getSyncStamp();
                }
            }
		} catch (IOException ioe) {
			handleIOException(ioe);

		} catch (CoreException e) {
			Log.error(EditUiPlugin.getDefault(), EditUiStatusCodes.UI_FAILURE, OPEN_ERR_MSG);
			EditUiPlugin.getDefault().handleException(Display.getCurrent().getActiveShell() != null ? Display.getCurrent()
				.getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), e, false);
		} finally {
		    // Any failed or thrown step leaves a single text page saying the file cannot be
		    // edited, so the editor always has at least one page.
		    if(!success) {
                StyledText page = new StyledText(getContainer(), SWT.NULL);
                page.setText(ResourceManager.getI18NString("ManifestEditor.FileCannotBeEdited")); //$NON-NLS-1$
                
                addPage(page);
		    }
		}
	}


    protected void initMenu() {
        ManifestEditorContributor officialContrib = (ManifestEditorContributor) getEditorSite().getActionBarContributor();
        officialContrib.setEditingDomain(editingDomain);
        getSite().getPage().addPartListener(partListener);
    }

	/**
	 * Saves the multi-page editor's document.
	 */
    @Override
	public void doSave(IProgressMonitor monitor) {
		
		//If another application has changed the file out from under the editor
		//prompt and allow client to refresh if they want to
		if (!isSaveAs && promptToReloadIfOutOfSync())
			return;
		
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			@SuppressWarnings("synthetic-access")
			@Override
			protected void execute(IProgressMonitor progMonitor) throws CoreException {
				try
				{
					resource.save(getSerializationOptions());
				}
				catch (Exception exception) {
					// EMF wraps save failures in IOWrappedException. Unwrapping picks a specific
					// message for dangling or unresolved references.
					if (exception instanceof IOWrappedException) {
						Exception unhandledException = ((IOWrappedException)exception).getWrappedException();
						
						if (unhandledException instanceof DanglingHREFException)
							handleDanglingHRefException((DanglingHREFException)unhandledException);
						else if (unhandledException instanceof UnresolvedReferenceException)
							handleUnresolvedReferenceException((UnresolvedReferenceException)unhandledException);
                		else
                			handleSerializationException(unhandledException, XMI_EXCEPTION);
					}
                	else
                		handleSerializationException(exception, GENERIC_ERR_MSG);
				}
			}
		};

		try {
			//Check if appropriate pages allows saving
            int page = this.getActivePage();
            // The active tab index is used directly as a position in editorPages. A page may veto
            // the save, and then the caller's monitor is cancelled.
            if (editorPages[page].saveRequested())
			{
				// Cleared before writing. A failed save goes through handleSerializationException,
				// which sets isDirty back to true.
				isDirty = false;
				//Save the file
				new ProgressMonitorDialog(getSite().getShell()).run(false, // don't
																			// fork
						false, // not cancelable
						operation);
				firePropertyChange(IEditorPart.PROP_DIRTY);
				//Refresh the necessary state.
				IFile file = ((IFileEditorInput)getEditorInput()).getFile();
				// The refresh lets the workspace see the new file contents, and saveIsDone marks
				// the command stack clean. The new stamp keeps this save from being taken as an
				// external change.
				file.refreshLocal(IResource.DEPTH_ONE, null);
				((BasicCommandStack)editingDomain.getCommandStack()).saveIsDone();
				
				synchStamp = getSyncStamp();
			}
			else
			{
				monitor.setCanceled(true);
			}
		} catch (InvocationTargetException e) {
			EditUiPlugin.getDefault().handleException(Display.getCurrent().getActiveShell() != null ? Display.getCurrent()
				.getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), e, true);
		} catch (InterruptedException e) {
			EditUiPlugin.getDefault().handleException(Display.getCurrent().getActiveShell() != null ? Display.getCurrent()
				.getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), e, true);
		} catch (CoreException e) {
			EditUiPlugin.getDefault().handleException(Display.getCurrent().getActiveShell() != null ? Display.getCurrent()
				.getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), e, true);
		}
		
	}

    /** Called when SaveAs clicked on the menu, similar to doSave
     */
    @Override
	public void doSaveAs() {
        SaveAsDialog saveAsDialog = new SaveAsDialog(getSite().getShell());
        saveAsDialog.open();
        IPath path = saveAsDialog.getResult();
        if (path != null) {
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            if (file != null) {
                //Save new URI to model
                isSaveAs = true;
                // Listening stops while the URI and input change, so these updates are not
                // reported as edits. It resumes after the save.
                adapterFactory.removeListener(this);
                resource.setURI(URI.createFileURI(file.getLocation().toString()));
            
                //Modify the input to the editor
                FileEditorInput input = new FileEditorInput(file);
                setInput(input);
                setPartName(file.getName());
                setContentDescription(file.getName());
                
                //Save
                doSave(getActionBars().getStatusLineManager().getProgressMonitor());
                
                //Update the source page
                if (sourceEditor != null)
                    ((AbstractTextEditor)sourceEditor).setInput(input);
                adapterFactory.addListener(this);
                
                getContributor().setActiveEditor(this);
                if (outlineStatusLineField != null)
                {
                    //Hide the status line to remove the 'read only' transmission as well
                    outlineStatusLineField.setVisible(false);
                    outlineStatusLineField.getParent().update(true);
                }
                if (propertySheetStatusLineField != null)
                {
                    propertySheetStatusLineField.setVisible(false);
                    // Reselecting makes the property sheet rebuild its descriptors against the new
                    // file's read-only state.
                    getPropertySheetPage().selectionChanged(this, getEditorSite().getSelectionProvider().getSelection());
                }
                
                //Update the page with the model
                if (editorPages[getActivePage()].getEditor() != null)
                    if (editorPages[getActivePage()].deactivationRequested())
                        editorPages[getActivePage()].activationFired();
                // Reached only when a target file was chosen. A cancelled dialog never sets the
                // flag.
                isSaveAs = false;
            }
        }   
    }
    
    private void handleIOException(IOException ioe) {
        Log.error(EditUiPlugin.getDefault(), EditUiStatusCodes.UI_FAILURE, IOLOAD_EXC_MSG);
        EditUiPlugin.getDefault().handleException(Display.getCurrent().getActiveShell() != null ? Display.getCurrent()
                .getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getShell(), ioe, false);
    }

	/*
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
    public boolean isSaveAsAllowed() {
        return true;
    }

	/** Return the physical file path for use in calculating relative paths
	 * 
	 * @return String with the fully qualified file path
	 */
    protected String getFilePath() {
		IFileEditorInput editorInput = (IFileEditorInput)getEditorInput();
		IFile file = editorInput.getFile();
		String filePath = file.getLocation().toOSString();
		return filePath;
	}

    /** Use the ProfileService extension point to get the IAssetReader to read in the
     * asset from disk and validate the profile.
     * @throws IOException
     * 
     * @return boolean representing if adding this editor page can continue or not 
     */
	private boolean loadAsset() throws IOException
	{
	    boolean success = false;
	    
		//From editor input, get the file name
		IFileEditorInput manifestFile = ((IFileEditorInput)getEditorInput());		
		//Use RAS Plug-in profile Extension Point to get the Asset Reader
		IRASAssetReader reader = 
			ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(manifestFile.getFile().getLocation().toString());
		
		//Process the file using the asset reader
		theAsset = (Asset)reader.loadAsset();
        
		if (theAsset != null)
		{
		    resource = theAsset.eResource();
		    // Adding the resource to the editing domain's resource set lets commands and the
		    // outline reach it.
		    editingDomain.getResourceSet().getResources().add(resource);

		    //Make sure the profile in the manifest is valid
		    if (AssetUtilities.isProfileValid(theAsset))
		    {
		        success = true;
		    }
			else
			{
			    //Add error message to log file; the user is not notified
				Log.error(EditUiPlugin.getDefault(), EditUiStatusCodes.UI_FAILURE, ResourceManager.getI18NString("_ERROR_ManifestEditor.InvalidProfile")); //$NON-NLS-1$
			}
			
		}
		else
		    logFileError();
		
		return success;
	}
	
	/** Just a convenience method to log FILE_ERR_MSG when there was a problem reading in the file
	 * 
	 */
	private void logFileError()
	{
	    String strLog = FILE_ERR_MSG;
		Log.error(EditUiPlugin.getDefault(), EditUiStatusCodes.UI_FAILURE, strLog);
		
	}
	
	/** Initialize the adapter factory, the command stack and the editing domain. 
	 */
	protected void initializeEditingDomain() {
	    List factories = new ArrayList();
	    // The outline's input is the resource set, so resources need their own item provider from
	    // the start.
	    factories.add(new ResourceItemProviderAdapterFactory());
	    //Adapter factories are inserted into the composed adapter factory as and when necessary
	    adapterFactory = new ComposedAdapterFactory(factories);

        BasicCommandStack commandStack = new BasicCommandStack() {
            /**
             * Resetting saveIndex = -1 in flush() means that after a flush
             * undoing never brings the stack back to its saved state.
             */
            @Override
			public void flush() {
                super.flush();
                saveIndex = -1;
            }
        };
        // The editor listens through the composed factory, so it hears changes to any adapted
        // model object.
        adapterFactory.addListener(this);
        editingDomain = new AdapterFactoryEditingDomain(adapterFactory, commandStack);
	}
  
	/* Retrieves the profile ID history from the asset's profile
	 */
    private String getProfileID() {
        return theAsset.getProfile().getIdHistory();
    }
    
    /** Use the EditorExtensionLoader to load the pages associated with the current profile ID
     * (returned by getProfileID())
     * 
     * @return true if can continue adding pages to the manifest editor
     */

    private boolean loadPagesFromExtensions() {
        pageLoader = new EditorExtensionLoader(getProfileID());
        IStatus status = pageLoader.initialize();
        if (status.getSeverity() != IStatus.OK) {
            // Log.log system (log file)
            if (status instanceof MultiStatus) {
                // Each child of a MultiStatus is logged separately rather than the wrapper alone.
                if (((MultiStatus) status).getChildren().length > 0) {
                    for (int i = 0; i < ((MultiStatus) status).getChildren().length; i++) {
                        Log
                                .log(EditUiPlugin.getDefault(), ((MultiStatus) status)
                                        .getChildren()[i]);
                    }
                }
            } else
                Log.log(EditUiPlugin.getDefault(), status);

            // Alert user via error pop-up dialog
            final IStatus finalStatus = status;
            final Display currentDisplay = Display.getDefault();

            // The dialog is queued on the display, so it opens after addPages returns instead of
            // during page creation.
            currentDisplay.asyncExec(new Runnable() {
                @SuppressWarnings("synthetic-access")
                public void run() {
                    CommonErrorDialog dlg = new CommonErrorDialog(ManifestEditorImpl.this.getSite()
                            .getShell(),
                                EXCEPTION_REPORT_TITLE,
                                ResourceManager.getI18NString("ManifestEditorImpl.ErrorLoadingPagesDlgMsg"), finalStatus, //$NON-NLS-1$
                                true);
                    dlg.open();
                }
            });

        }

        // Keep the loaded pages whether an error occurred or not, unless no editor pages were found
        if (status.getCode() != EditUiStatusCodes.ERROR_NO_EDITOR_PAGES_FOUND) {
            editorPages = pageLoader.getPages();
            page2ProfileMap = pageLoader.getPage2ProfileTable();

        }
		if (status.getCode() != EditUiStatusCodes.ERROR_NO_EDITOR_PAGES_FOUND)
			return true;
        return false;
    }
    
    private Hashtable classToPageTable = new Hashtable();
	private static final String UNRESOLVED_REFERENCE = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_UNRESOLVED_REF);
	private static final String DANGLING_HREF = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_DANGLING_HREF);
	static final String XMI_EXCEPTION = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_XMI_EXCEPTION);
	static final String EXCEPTION_REPORT_TITLE = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_ERROR_DLG_TITLE);
	static final String GENERIC_ERR_MSG = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_GENERIC_ERR_MSG);
    private static final String FILE_ERR_MSG = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_FILE_ERR_MSG);
    private static final String OPEN_ERR_MSG = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_OPEN_ERR_MSG);
    private static final String IOLOAD_EXC_MSG = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_IOEXC_MSG);
    static final String DESCRIPTOR_DLG_MSG = ResourceManager.getI18NString(LocalizedStrings.RKEY_EDITOR_DESC_DIALOG_MSG);

    private Hashtable page2ProfileMap = null;
	private void addPagesToTab() throws PartInitException {
	    Hashtable name2ClassTable = new Hashtable();
	    for ( int i = 0; i < editorPages.length; i++  ) {
	        int pageIndex = -1;
	        // Each page gets the resource before initialize is called.
	        editorPages[i].setResource(resource);
	        editorPages[i].initialize(this);
	        if (editorPages[i] instanceof ITextEditor) {
	            // A text editor page becomes the source page and edits the same input. If several
	            // pages qualify, the last one is kept.
	            sourceEditor = (ITextEditor)editorPages[i];
                pageIndex = addPage(sourceEditor, getEditorInput());
                setPageText(pageIndex, SOURCE_PAGE_TITLE);
            }
            else {
                pageIndex = addPage(editorPages[i]);
            }
            
            Integer tabledPageIndex = new Integer(pageIndex);
            
            Class[] classesHandled = editorPages[i].getHandledEClasses();
            if ( classesHandled != null ) {
                for ( int j = 0; j<classesHandled.length;j++ ) { 
                    String className = classesHandled[j].getName();
                    // Only the simple name is compared, so "x.y.Foo" becomes "Foo". Same-named
                    // classes from different packages therefore conflict and only one page keeps
                    // them.
                    int lastDot = className.lastIndexOf('.');
                    if ( lastDot != -1 ) {
                        className = className.substring(lastDot+1);
                    }
                    if (name2ClassTable.containsKey(className)) {
                        Class otherClass = (Class)name2ClassTable.get(className);
                        // We have a class name conflict.  Take the more extended profile
                        String profileForCurrentPage = (String)page2ProfileMap.get(editorPages[i]);
                        // The index stored in classToPageTable is a tab index, and it is used here
                        // as a position in editorPages. This needs every page to have been added
                        // in array order starting at tab 0.
                        String profileForStoredPage = (String)page2ProfileMap.get(editorPages[((Integer)classToPageTable.get(otherClass)).intValue()]);
                        // A longer profile string counts as the more extended profile. Stored
                        // "a.b.c" (5 chars) beats current "a.b" (3), so the current class is
                        // skipped. On equal length, or a longer current string, the current page
                        // takes the class over.
                        if ( profileForStoredPage.length() > profileForCurrentPage.length() ) {
                            // Do not register our class, since other is more specific
                            continue;
                        }
                        // Removing the old class before the put keeps at most one class per simple
                        // name in classToPageTable.
                        classToPageTable.remove(otherClass);
                    }
                    name2ClassTable.put(className,classesHandled[j]);
                    classToPageTable.put(classesHandled[j],tabledPageIndex);
                }
            }
            
	    }
	}
	public void fireFileDirtied(boolean dirty) {
		//If the file is out of sync with document, alert the user then try to reload
		//if they click to reload the file, the reload handles that so we just exit
		if (dirty && promptToReloadIfOutOfSync())
			return;
		
		setIsDirty(dirty);
	}	
	private void setIsDirty(boolean dirty) {
		
		//Only fire the property change when the dirty state actually changes
		if (isDirty != dirty) {
			isDirty = dirty;
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}

		((ManifestEditorContributor)getContributor()).update();
	}
    
	public boolean isDirty() {
		return isDirty;
	}

	/*
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	@Override
	public void init(IEditorSite site, IEditorInput pEditorInput) throws PartInitException {
		setSite(site);
		setInput(pEditorInput);
		
		//Provide a site-aware (across all site pages), not a page-specific, so you can find the list of elements
		//selected, not the ones selected only on this page 
		site.setSelectionProvider(new ManifestSelectionProvider(this, this));
		
		setPartName(((IFileEditorInput)pEditorInput).getFile().getName());	
	}
	   
	/**
	 * This just allows publishing of pageChange events to pages
     *
     * {@see org.eclipse.ui.part.MultiPageEditorPart#pageChange(int)}
	 */
    @Override
	public void pageChange(int pNewPageIndex) {
        if ( pNewPageIndex != lastPage && editorPages != null ) {
            // remove listener from old page
            adapterFactory.removeListener(this);

            // lastPage is -1 only before the first activation, so no deactivation is asked for
            // then. If the old page refuses to deactivate, the tab switches back to it.
            if (lastPage == -1 || editorPages[lastPage].deactivationRequested()) {
                super.pageChange(pNewPageIndex);

                //Notify the editor page about activation then set the active page to the current page
                if (!editorPages[pNewPageIndex].activationFired()) {
                    // The new page rejected activation, so the tab goes back to the previous page.
                    // lastPage stays unchanged.
                    setActivePage(lastPage);
                }
                else {
                    lastPage = pNewPageIndex;
                  
                    // Remove any changes to previous page from being undone
                    editingDomain.getCommandStack().flush();

                    ((ManifestEditorContributor)getContributor()).update();
                }
            }
            else {
                setActivePage(lastPage);
            }
            // Add listener to new page
            adapterFactory.addListener(this);
        }
	}

    /** @return Map representing the serialization options to be passed to resource.load()/save(), etc.
     */
    public static Map getSerializationOptions() {
    // Built lazily once and shared by every editor instance through a static field.
    if (serializeOptions == null) {
            serializeOptions = new HashMap();
            
            serializeOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
            
            // The Resource throws DanglingHrefs exceptions
            serializeOptions.put(XMLResource.OPTION_PROCESS_DANGLING_HREF,XMLResource.OPTION_PROCESS_DANGLING_HREF_THROW );
            
        }
        return serializeOptions;
    }

    public IEditorPage[] getPages() {
        return editorPages;
    }

    /** Return the editor site's action bar contributor
     */
	public EditorActionBarContributor getContributor() {
        return (EditorActionBarContributor)getEditorSite().getActionBarContributor();
	}

	/*
	 * @see org.eclipse.ui.part.MultiPageEditorPart#createSite(org.eclipse.ui.IEditorPart)
	 */
	@Override
	protected IEditorSite createSite(IEditorPart editor) {

		return new MultiPageEditorSite(this, editor) {
			// Nested editors get their own text editor contributor, separate from the manifest
			// contributor used by initMenu.
			IEditorActionBarContributor sourceContributor = new BasicTextEditorActionContributor();
			// The nested editor's global handlers stay in bars of its own; the source page hands
			// them to the editor's bars while it is active.
			IActionBars sourceBars = new SubActionBars(ManifestEditorImpl.this.getEditorSite().getActionBars());
			@Override
			public IActionBars getActionBars() {
				return sourceBars;
			}
			@Override
			public IEditorActionBarContributor getActionBarContributor() {
				return sourceContributor;
			}
		};

	}

    public EditingDomain getEditingDomain() {
        return editingDomain;
    }

    protected ManifestEditorContributor getActionBarContributor()
    {
        return (ManifestEditorContributor) getEditorSite().getActionBarContributor();
    }

    /** Return the action bars
     * 
     * @return The action bars of the action bar contributor
     */
    protected IActionBars getActionBars()
    {
        return getActionBarContributor().getActionBars();
    }

    public boolean getIsReadOnly() {
        IFileEditorInput fileInput = (IFileEditorInput)getEditorInput();
        return fileInput.getFile().isReadOnly();        
    }

    public void notifyChanged(Notification pNotification) {
        // Touch notifications report no value change, so they neither dirty nor reload the file.
        if (!pNotification.isTouch()) 
        {
            if (!promptToReloadIfOutOfSync())
            {
    		    // A read-only file is reloaded instead of being marked dirty
    		    if (getIsReadOnly()) {
    		        // A read-only file cannot hold edits, so the change is discarded by reloading.
    		        // The reloaded objects are new and need adapting again.
    		        reloadAsset();
    		        adapterFactory.adaptAllNew(theAsset);   // Re-adapt the reloaded asset
    		    }
    		    else {
        			//Let everyone who needs to know know the file is dirty
        			setIsDirty(true);
        			// Requires lastPage to be a valid page, so a page must have been activated
        			// before any model change.
        			editorPages[lastPage].assetChanged();
    		    }
            }
        }
    }
    
	private void reloadAsset() {
	    boolean factoryRemoved = false;
		try {
			// Unload and load raise notifications that would otherwise re-enter notifyChanged. The
			// finally block restores the listener only if it was actually removed.
			adapterFactory.removeListener(this); //Stop listening while the resource is reloaded 
			factoryRemoved = true;
			resource.unload();
			resource.load(getSerializationOptions());
			
			//Set the asset so we have a handle to the reloaded data
			if(resource.getContents().size() > 0)
			{
				// The first root object is taken as the asset. With empty contents, the error is
				// logged and theAsset keeps its previous value.
				theAsset = (Asset)resource.getContents().get(0);
		
				//Page should clear the displayed info
				editorPages[lastPage].assetChanged();
				// Passing false skips the sync check in fireFileDirtied and clears the dirty flag
				// after the reload.
				fireFileDirtied(false);
			}
			else
			{
			    logFileError();
			}
		} catch (IOException e) {
		    handleIOException(e);
		} finally {
		    if(factoryRemoved) {
		        adapterFactory.addListener(this);
		    }
		}
	}
	
	/** The source editor page, used to check whether the file is in sync
	 ***/
    private IEditorPart sourceEditor;
    
    /** The method checks the synch status of the file in the Source Editor to see if
     * it is out of synchronization (tracked by 'synchStamp')
     * 
     * @return true if the file was out of sync and the user chose to reload it, false otherwise
     */
    public boolean promptToReloadIfOutOfSync() {
        IEditorInput input = getEditorInput();
        // Requires sourceEditor, which is set only when some page implements ITextEditor. It stays
        // null otherwise, and the document provider must also implement
        // IDocumentProviderExtension3.
        IDocumentProvider provider = ((ITextEditor)sourceEditor).getDocumentProvider();
        IDocumentProviderExtension3 providerExt = (IDocumentProviderExtension3) provider;
        long currentSyncStamp = provider.getModificationStamp(input);
        // The stamp is updated before prompting, so each external modification prompts at most
        // once. A stamp that changed while the document is still synchronized is just accepted.
        if (currentSyncStamp != synchStamp) {
            synchStamp = currentSyncStamp;
            if (!providerExt.isSynchronized(input)) {
                return handleFileOutOfSync();
            }
        }
        return false;
    }
    
    private long synchStamp;
    
    public long getSyncStamp() {
        IEditorInput input = getEditorInput();
        IDocumentProvider provider = ((ITextEditor)sourceEditor).getDocumentProvider();
        return provider.getModificationStamp(input);
    }

	private boolean handleFileOutOfSync() {
	    
		String warning = ResourceManager.getI18NString("ManifestEditor.LostChangesWarning"); //$NON-NLS-1$
		String fileChanged = ResourceManager.getI18NString("ManifestEditor.FileChangedMessage"); //$NON-NLS-1$
		
		// The lost-changes warning is added only when there are unsaved edits that a reload would
		// discard.
		if (isDirty()) {
			fileChanged = fileChanged + warning;
		}
		
		boolean retVal =  MessageDialog.openQuestion(getSite().getShell(),
									EXCEPTION_REPORT_TITLE,
									fileChanged);
		if (retVal) {
			reloadAsset();
		}
									
		return retVal;
	}

    public IPropertySheetPage getPropertySheetPage() {
        if (propertySheetPage == null) {
            propertySheetPage = new PropertySheetPage() {
                
                /* Modified this to show 'Read Only' in status bar when user cannot edit the asset
                 * @see org.eclipse.ui.views.properties.PropertySheetPage#makeContributions(org.eclipse.jface.action.IMenuManager, org.eclipse.jface.action.IToolBarManager, org.eclipse.jface.action.IStatusLineManager)
                 */
                @SuppressWarnings("synthetic-access")
				@Override
                public void makeContributions(
                    IMenuManager menuManager,
                    IToolBarManager toolBarManager,
                    IStatusLineManager statusLineManager)
                {
                   if (getIsReadOnly())
                   {
                       // The read-only status item is created once per property sheet page. Later
                       // calls for a writable file only hide it.
                       if (propertySheetStatusLineField == null)
                       {
                           propertySheetStatusLineField =
                              new StatusLineContributionItem(
                                      "com.ibm.xtools.ras.edit.ui.propertypagestatus"); //$NON-NLS-1$  
                           statusLineManager.add(propertySheetStatusLineField);
                           propertySheetStatusLineField.setText(ManifestEditorContributor.READ_ONLY_MESSAGE);
                       }
                   }
                   else
                   {
                       if (propertySheetStatusLineField != null)
                           propertySheetStatusLineField.setVisible(false);
                   }
                }
            };
            
            propertySheetPage.setPropertySourceProvider(new AdapterFactoryContentProvider(adapterFactory) {
                @Override
				public IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource) {
				    IPropertySource result = null;
                    // Every property source goes through CustomPropertySource, so the read-only
                    // rules apply to every object.
                    result = new CustomPropertySource(ManifestEditorImpl.this, object, itemPropertySource);
                    
				    return result;
				}
			});
		}
		
		return propertySheetPage;
	}
    
    /** Support IPropertySheet and Content Outliner (needed by IContentOutlinePage
     * for the outliner view when selecting the page)    
     */
    @Override
    public Object getAdapter(Class key)
    {
        if (key == IPropertySheetPage.class)
        {
            return getPropertySheetPage();
        }
        else if (key == IContentOutlinePage.class)
        {
            return getContentOutlinePage();
        }
        else
            return super.getAdapter(key);
    }

    private IContentOutlinePage contentOutlinePage = null;
    protected TreeViewer contentOutlineViewer = null;

    /** Provide a Content Outline Page
     * 
     * @return Non-null instance of a Content Outline Page (possibly cached)
     */
    public IContentOutlinePage getContentOutlinePage()
    {
    	if (contentOutlinePage == null) {
    	    // The content outline is just a tree.
    		contentOutlinePage =
	           new MyContentOutlinePage(this);
           contentOutlinePage.addSelectionChangedListener(new ISelectionChangedListener() {
               @SuppressWarnings("synthetic-access")
               public void selectionChanged(SelectionChangedEvent event) {
                   // Only selections made by the user in the focused tree flip tabs. Programmatic
                   // selections, such as the one set in createControl, are ignored.
                   if(contentOutlineViewer.getControl().isFocusControl())
                       handleContentOutlineSelection(event.getSelection());
               }
           });
       }
    	
    	return contentOutlinePage;
	}

    public void handleContentOutlineSelection(ISelection selection) {
        if (selection != null && selection instanceof IStructuredSelection) {
            Object selectedElement = ((IStructuredSelection)selection).getFirstElement();
            AdapterFactoryContentProvider contentProvider = (AdapterFactoryContentProvider)contentOutlineViewer.getContentProvider();

            // Prevent change-tab unless needed
            while (selectedElement != resource && selectedElement != null) {
                // Does this type of element belong to a known page
                Enumeration e = classToPageTable.keys();
                Class foundClass = null;
                // Hashtable enumeration order is unspecified. If an element is an instance of
                // several registered classes, which page wins is not fixed.
                while (e.hasMoreElements()) {
                    Class nextClass = (Class)e.nextElement();
                    if ( nextClass.isInstance(selectedElement) ) {
                        foundClass = nextClass;
                        break;
                    }
                }
                    
                if ( foundClass != null ) {
                    // Get the page we should flip to.
                    Integer pageIndex = (Integer)classToPageTable.get(foundClass);
                    if (pageIndex != null) {
                        int index = pageIndex.intValue();
                        if ( index >= 0 && index < getPageCount()) {
                            if ( getActivePage() != index ) {
                                setActivePage(index);
                                pageChange(index);
                            }
                            // force selection change on that page
                            editorPages[index].setSelectionOnPage((IStructuredSelection)selection);
                            return;
                        }
                    }
                }
                
                // Since we could not find an encompassing page pointer, look for parent of
                // current item

                selectedElement = contentProvider.getParent(selectedElement);
            }
        }
    }

	/** Listener that supports the switching of Edit->Redo/Undo clicks inbetween
	 * multiple pages of the editor.
	 */
    protected IPartListener partListener = new IPartListener() {

        IAction undoHandler = null;
        IAction redoHandler = null;

		/*
		 * This is called when a part gets activated...
		 * 
		 * @see org.eclipse.ui.IPartListener#partActivated(org.eclipse.ui.IWorkbenchPart)
		 */
		@SuppressWarnings("synthetic-access")
        public void partActivated(IWorkbenchPart p) {
            if (p == ManifestEditorImpl.this) {
                // Restores the undo and redo handlers captured at deactivation, only when both
                // were captured.
                if (undoHandler != null && redoHandler != null) {
                    getContributor().getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(), undoHandler);
                    getContributor().getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(), redoHandler);
                }
            }
		}
		
		/* This gets called when a part gets brought to the top...
		 * 
		 * @see org.eclipse.ui.IPartListener#partBroughtToTop(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partBroughtToTop(IWorkbenchPart p) {
			
		}

		/* This gets called when the part gets closed...
		 * 
		 * @see org.eclipse.ui.IPartListener#partClosed(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partClosed(IWorkbenchPart p) {
			
		}

		/* This gets called when the part gets deactivated...
		 *
		 * @see org.eclipse.ui.IPartListener#partDeactivated(org.eclipse.ui.IWorkbenchPart)
		 */
		@SuppressWarnings("synthetic-access")
        public void partDeactivated(IWorkbenchPart p) {
			if (p == ManifestEditorImpl.this) {
			    //Store the handler so we can get them from the source editor as well
				undoHandler = getContributor().getActionBars().getGlobalActionHandler(ActionFactory.UNDO.getId());
				redoHandler = getContributor().getActionBars().getGlobalActionHandler(ActionFactory.REDO.getId());
			}
		}

		/* This gets called when the editor is first opened...
		 *
		 * @see org.eclipse.ui.IPartListener#partOpened(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partOpened(IWorkbenchPart p) {
			
		}
	};
   
   	/** Reports an unresolved reference found while saving
   	 * 
   	 * @param pXmiException the exception to report
   	 */
	@SuppressWarnings("synthetic-access")
	final void handleUnresolvedReferenceException(XMIException pXmiException) {
		// Report the error
		handleSerializationException(pXmiException, UNRESOLVED_REFERENCE);
	}
	
	@SuppressWarnings("synthetic-access")
	final void handleDanglingHRefException(DanglingHREFException pDanglingHrefException) {
		// Report the error
		handleSerializationException(pDanglingHrefException, DANGLING_HREF);
	}
	
	/**
	 * @param pException
	 */
	@SuppressWarnings("synthetic-access")
	final void handleSerializationException(Exception pException, String pMessage) {
		// The dialog is skipped for a null or empty message. Logging and handleException still
		// run.
		if ( pMessage != null && pMessage.length()>0 ) {
			Status status = new Status(IStatus.ERROR, EditUiPlugin.getPluginId(),
	    			EditUiStatusCodes.UI_FAILURE, pMessage, pException);
	    			
	        CommonErrorDialog dlg = new CommonErrorDialog(getSite().getShell(), EXCEPTION_REPORT_TITLE, pMessage, status, true);
	        dlg.open();
		}
        
        Log.error(EditUiPlugin.getDefault(),  EditUiStatusCodes.UI_FAILURE,  
        		pMessage);
        EditUiPlugin.getDefault().handleException(getSite().getShell(), pException, false);

        // Keeps the file marked unsaved after a failed save, but PROP_DIRTY is not fired here.
        isDirty = true;		
	}

    /**
     * @return the adapterFactory
     */
    public ComposedAdapterFactory getAdapterFactory() {
        return adapterFactory;
    }
    
    public void dispose() {
        getSite().getPage().removePartListener(partListener);
        super.dispose();
    }

	public Asset getAsset() {
        // If the active page wraps a nested editor, deactivating it pushes its text into the
        // resource. The root object is then reread and the page reactivated.
        if (editorPages[getActivePage()].getEditor() != null)
            if (editorPages[getActivePage()].deactivationRequested()) {
                // Update the asset with potential changes from the source editor
                theAsset = (Asset)resource.getContents().get(0);
                editorPages[getActivePage()].activationFired();
            }
		return theAsset;
	}
 
}
