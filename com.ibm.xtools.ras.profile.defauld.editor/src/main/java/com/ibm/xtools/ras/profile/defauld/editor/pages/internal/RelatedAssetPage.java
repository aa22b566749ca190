package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.common.ui.internal.dialogs.ResourceSelectionDialog;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IProfileFormat;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.EditorPageControlCreationUtils;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.ide.IDE;

/**
 * Editor page that facilitates management of the aggregated assets of Default
 * Profile assets
 */
public class RelatedAssetPage
		extends AbstractEditorPage
		implements SelectionListener,
			ISelectionChangedListener {

	// button text
	private static final String OPEN_ASSET_BTN_TEXT = ResourceManager
		.getI18NString(LocalizedStrings.OPEN_RELATED_ASSET_BTN_TEXT);
	private static final String REMOVE_RELATED_ASSET_BTN_TEXT = ResourceManager
		.getI18NString(LocalizedStrings.REMOVE_RELATED_ASSET_BTN_TEXT);
	private static final String ADD_RELATED_ASSET_BTN_TEXT = ResourceManager
		.getI18NString(LocalizedStrings.ADD_RELATED_ASSET_BTN_TEXT);

	// page text
	private static final String RELATED_ASSET_PAGE_TITLE = ResourceManager
		.getI18NString(LocalizedStrings.RELATED_ASSET_PAGE_TITLE);

	// error message if the user attempts to open a related assets with a null
	// reference property
	private static final String NULL_REFERENCE_MSG = ResourceManager
		.getI18NString(LocalizedStrings.NULL_RELATED_ASSET_REF_MSG);

	// table header text
	static final String RelatedAssetsTableHeading = ResourceManager
		.getI18NString(LocalizedStrings.RELATED_ASSETS_TABLE_HEADING);

	protected Button addAssetBtn = null;
	protected Button removeBtn = null;
	protected Button editAssetBtn = null;
	
    // related asset and artifact types
	protected static final String RELATIONSHIP_TYPE = "aggregation"; //$NON-NLS-1$
	/**
	 * Written without a dot because it serves both as a dialog filter extension and as a suffix
	 * test on references.
	 */
	protected static final String ASSET_EXTENSION = "rmd"; //$NON-NLS-1$

	/**
	 * Defines the L&F, editing behavior, how objects are displayed in the
	 * related asset table
	 */
	static class RelatedAssetLabelProvider
			extends AdapterFactoryLabelProvider {
        final RelatedAssetPage page;
		public RelatedAssetLabelProvider(RelatedAssetPage page, AdapterFactory adapterFactory) {
			super(adapterFactory);
			this.page = page;
		}

		/**
		 * Override that provides labels pertinent to related assets If the
		 * object is not a related asset, maybe the default is sufficient - will
		 * do the super() of the provider
         * 
         * @param object
         *            an Object
         * 
         * @return the string representation
		 */
		public String getText(Object object) {
			String text = ""; //$NON-NLS-1$
			if (object instanceof RelatedAsset) {
				RelatedAsset assets = (RelatedAsset) object;
				text = assets.getName();
			} else {
				text = super.getText(object);
			}

			return text;
		}

		/**
		 * Override that provides the column labels
		 * 
         * @param element
         *            an Object
         * @param columnIndex
         *            an int
         * 
         * @return String
		 */
		public String getColumnText(Object element,
				int columnIndex) {

			String text = null;
			if (element instanceof RelatedAsset) {

				RelatedAsset nextAsset = (RelatedAsset) element;

				// These indexes follow the header order in setupTable, so reordering either one
				// requires changing the other.
				switch (columnIndex) {
					case 0 :
						text = nextAsset.getName();
						break;
					case 1 :
						text = nextAsset.getRelationshipType();
						break;
					case 2 :
						text = nextAsset.getAssetId();
						break;
					case 3 :

						// A related asset without a reference shows an empty fourth column instead
						// of failing.
						Artifact reference = nextAsset.getReference();
						if (reference != null) {
							text = reference.getReference();
						}
						break;
				}

			}

			// protect against a null here
			if (text == null) {
				text = ""; //$NON-NLS-1$
			}

			return text;
		}

		/**
		 * Override that provides the column images
		 * 
         * @param element
         *            an Object
         * @param columnIndex
         *            an int
         * 
         * @return Image
		 */
		public Image getColumnImage(Object element,
				int columnIndex) {
			Image image = null;

			return image;
		}
	}

	TableViewer list = null;
	static Class relatedAssetClass;
	static Class artifactClass;
	
	/**
	 * Default constructor
	 */
	public RelatedAssetPage() {
		super(RELATED_ASSET_PAGE_TITLE, RELATED_ASSET_PAGE_TITLE);
	}

	public void doCreateFormContent(IManagedForm managedForm) {
		ScrolledForm form = managedForm.getForm();
		form.setText(RELATED_ASSET_PAGE_TITLE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 10;
		layout.verticalSpacing = 20;
		layout.horizontalSpacing = 10;

		Composite formBody = form.getBody();
		formBody.setLayout(layout);
		createRelatedAssetsControls(formBody);
	}

	protected void createRelatedAssetsControls(Composite parent) {
		// create a new section
		Composite section = EditorPageControlCreationUtils.createSection(
			getManagedForm().getToolkit(), parent, RelatedAssetsTableHeading,
			3, true);
		// setupTable creates the viewer that populateTable and updateButtons dereference, so it
		// has to run first.
		setupTable(section);
		populateTable();
		createTableModificationControls(section);
		// This has to follow createTableModificationControls, because updateButtons dereferences
		// all three buttons.
		updateButtons();
	}

	/**
	 * Creates the buttons used to manage the related assets controlled by this
	 * page.
	 * 
	 * @param parent
	 */
	protected void createTableModificationControls(Composite parent) {

		// add
		addAssetBtn = EditorPageControlCreationUtils.createButton(
			getManagedForm().getToolkit(), parent, ADD_RELATED_ASSET_BTN_TEXT,
			this);

		// remove
		removeBtn = EditorPageControlCreationUtils.createButton(
			getManagedForm().getToolkit(), parent,
			REMOVE_RELATED_ASSET_BTN_TEXT, this);

		// edit
		editAssetBtn = EditorPageControlCreationUtils.createButton(
			getManagedForm().getToolkit(), parent, OPEN_ASSET_BTN_TEXT, this);

	}

	/**
	 * Creates the table viewer with four columns, these being Asset Name,
	 * Relationship Type, Asset ID and Reference. The column header strings
	 * are looked up through LocalizedStrings; the columns are equally
	 * weighted with a minimum width of 50.
	 * 
	 * The last method call in this method is to populate the table with data.
	 * 
	 * @param parent
	 */
	protected void setupTable(Composite parent) {

		ColumnLayoutData[] columnLayouts = new ColumnLayoutData[4];
		for (int i = 0; i < 4; i++) {
			// Weight 1 each with a 50 pixel minimum and no resizing, so a 400 pixel table gives
			// every column 100 pixels.
			columnLayouts[i] = new ColumnWeightData(1, 50, false); // equal weight, minimum width 50
		}

		// First column is the name column

		String[] headers = new String[] {
				ResourceManager
					.getI18NString(LocalizedStrings.RELATED_ASSET_NAME_COLUMN_HEADER),
				ResourceManager
					.getI18NString(LocalizedStrings.RELATED_ASSET_RELATIONSHIPTYPE_COLUMN_HEADER),
				ResourceManager
					.getI18NString(LocalizedStrings.RELATED_ASSET_ID_COLUMN_HEADER),
				ResourceManager
					.getI18NString(LocalizedStrings.RELATED_ASSET_REF_COLUMN_HEADER)};

		list = EditorPageControlCreationUtils.createTable(getManagedForm()
			.getToolkit(), parent, 3, columnLayouts, headers, this);
		// The table has no label of its own, so screen readers are given the section heading as
		// its name.
		list.getTable().getAccessible().addAccessibleListener(
			new AccessibleAdapter() {

				public void getName(AccessibleEvent event) {
					event.result = RelatedAssetsTableHeading;
				}
			});
		// populate
		populateTable();

	}

	/**
	 * Associates the content provider and label provider with the table
	 * viewer and sets its input root element
	 * 
	 */
	protected void populateTable() {

		// set the content provider
		IContentProvider contentProvider = new EListContentProvider(
			adapterFactory);

		// specifies the L&F and behavior for how the table displays the items
		ILabelProvider labelProvider = new RelatedAssetLabelProvider(this,
			adapterFactory);

		list.setContentProvider(contentProvider);
		list.setLabelProvider(labelProvider);

		list.setInput(getAsset().getRelatedAsset());

	}

	/**
	 * Returns the first selected element of the table, or null if nothing is
	 * selected
	 * 
	 * @return Object
	 */
	protected Object getTableSelection() {
		// A TableViewer always returns a structured selection; getFirstElement yields null when
		// the selection is empty, which callers then treat as no valid selection.
		IStructuredSelection iStruct = (IStructuredSelection) list
			.getSelection();
		return iStruct.getFirstElement();
	}

	/**
	 * Brings up a dialog for the user to select an asset manifest in the
	 * workspace
	 * 
	 * @return the workspace path of the selected file, or an empty string
	 */
	protected String browseForManifestFile() {
		String filterPath = ""; //$NON-NLS-1$
		String initFile = ""; //$NON-NLS-1$
		int separator = 0;
		String filePath = ""; //$NON-NLS-1$

		if (filterPath.length() > 0) {
			separator = filterPath.lastIndexOf(File.separator);
			if (separator != -1) {
				if (separator < filterPath.length() - 1) {
					initFile = filterPath.substring(separator + 1);
					filterPath = filterPath.substring(0, separator);
				}
			} else {
				initFile = filterPath;
				filterPath = ""; //$NON-NLS-1$
			}
		}
		// get applicable asset extensions
        String[] fileExtensions = getAssetExtensions();
		ResourceSelectionDialog dlg = new ResourceSelectionDialog(
			getEditor().getSite().getShell(), initFile, ResourceManager
				.getI18NString(LocalizedStrings.ASSET_BROWSE_DLG_TITLE),
            fileExtensions);
		if (dlg.open() == Window.OK) {
			Object[] result = dlg.getResult();
			if (result != null && result.length == 1
					&& result[0] instanceof IFile) {
				IFile file = (IFile) result[0];

				IPath path = file.getFullPath();
				filePath = path.toOSString();
			}
		}
		return filePath;
	}
	

	/**
	 * Get applicable file extensions to use for a browse file dialog.
	 * 
	 * @return the file extensions without a leading dot
	 */
	private String[] getAssetExtensions() {
		// The default manifest extension is always listed first, so the returned array is never
		// empty; duplicates from readers are not removed.
		Vector extensions = new Vector();
		extensions.add(ASSET_EXTENSION);
		IRASProfileService rasProfileService = ProfileCorePlugin.getDefault().getRASProfileService();
		IProfileFormat[] readers = rasProfileService.getReaderFormats();
		for (int i = 0; i < readers.length; i++) {
			if (readers[i].isUiContributor()) {
				String extension = readers[i].getFileExtension();
				// strip any . from the file extension
				if (extension.startsWith(".")) {//$NON-NLS-1$
					extension = extension.substring(1);
				}
				extensions.add(extension);
			}
		}
		String[] fileExtensions = new String[extensions.size()];
		if (extensions.size() > 0) {
			extensions.toArray(fileExtensions);
		}
		return fileExtensions;
	}

	protected void removeSelectedAsset() {
		Object selectedAsset = getTableSelection();

		if (selectedAsset instanceof RelatedAsset) {
			// Only the related-asset entry is removed; the artifact that addNewAsset put in the
			// solution stays in the solution's artifact list.
			getAsset().getRelatedAsset().remove(selectedAsset);
		}

		// The refresh runs even when nothing was removed.
		list.refresh();
	}

    /**
     * Opens the related asset selected in the table in an editor. If its
     * reference is missing or the referenced file cannot be opened, an error
     * dialog is shown.
     */
	protected void editSelectedAsset() {
		Object selectedAsset = getTableSelection();

		if (selectedAsset instanceof RelatedAsset) {
            boolean success = true;

            try {
				// get the existing reference
                String castorRef = null;
                if (((RelatedAsset) selectedAsset).getReference() != null) {
                    castorRef = ((RelatedAsset) selectedAsset).getReference().getReference();
                }
                // ensure that it's set
                if (castorRef != null) {
					// resolve the reference relative to the edited manifest
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					IFile theFile = null;
					IPath path = new Path(ArtifactUtils.absolutizePath(castorRef,
							((IFileEditorInput) getEditor().getEditorInput())
									.getFile().getLocation()));
					// One filesystem location can map to several workspace files, for example
					// through linked resources; only the first is tried, and an empty array means
					// the location is outside the workspace.
					IFile[] files = workspace.getRoot().findFilesForLocation(
							path);
					if (files.length > 0) {
						theFile = files[0];
						// A null result from IDE.openEditor counts as failure, just like a missing
						// file, so both end in the same error dialog naming the reference.
						if (theFile == null || !theFile.exists() 
								|| IDE.openEditor(getEditor().getSite().getPage(), theFile) == null) {
                            success = false;
                        }
                    } else {
                        success = false;
                    }
					if (!success) {
						// pop up an error dialog
						MessageDialog
							.openError(
								Display.getCurrent().getActiveShell() != null ? Display
									.getCurrent().getActiveShell()
									: PlatformUI.getWorkbench()
										.getActiveWorkbenchWindow().getShell(),
								DefaultProfileEditorPlugin.EXCEPTION_REPORT_TITLE,
								ResourceManager
									.getI18NString(
										"RelatedAssetPage.ManifestFileMissingMsg", castorRef)); //$NON-NLS-1$
					}
                } else {

                    // pop up an error dialog
                    MessageDialog.openError(Display.getCurrent()
                            .getActiveShell() != null ? Display.getCurrent()
                            .getActiveShell() : PlatformUI.getWorkbench()
                            .getActiveWorkbenchWindow().getShell(),
                            DefaultProfileEditorPlugin.EXCEPTION_REPORT_TITLE,
                            NULL_REFERENCE_MSG);
                }
            } catch (PartInitException e) {
                // Only a PartInitException thrown while the editor opens reaches this point; it is
                // reported in place of the missing-file dialog, not in addition to it.
                DefaultProfileEditorPlugin
                        .handleException(
                                Display.getCurrent().getActiveShell() != null ? Display
                                        .getCurrent().getActiveShell() : PlatformUI
                                        .getWorkbench().getActiveWorkbenchWindow()
                                        .getShell(), e, true, this);
            }

        }
    }

	protected void addNewAsset() {
			
		IRASAssetReader assetReader = null;
		try {
            // from the asset selection chosen by the user..
			String selectedManifest = browseForManifestFile();
			IPath location = null;
			IFile theEditorFile = ((IFileEditorInput) getEditor().getEditorInput())
					.getFile();
			location = theEditorFile.getLocation();

			// browseForManifestFile returns an empty string on cancel or when the result is not
			// exactly one IFile, and then nothing is added.
			if (selectedManifest != null && selectedManifest.length() != 0) {
				
				// create a new asset
				IAssetFactory adapterFactory = getAsset().getAssetFactory();
				// The class is looked up once and cached in a static field shared with
				// getHandledEClasses. A lookup failure becomes an Error, which the catch blocks
				// below do not handle.
				Class eClass = relatedAssetClass;
				if (eClass == null) {
					try {
						eClass = Class
							.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset"); //$NON-NLS-1$
					} catch(ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					relatedAssetClass = eClass;
				}
				RelatedAsset newAsset = (RelatedAsset) adapterFactory.create(eClass);
				
				// get the file handle
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				// selectedManifest is a workspace full path taken from getFullPath, so the
				// workspace root maps it back to the same file.
				IFile theFile = workspace.getRoot().getFile(
					new Path(selectedManifest));
				String absolutePath = theFile.getLocation().toOSString();

                // create a new artifact
				IAssetFactory adapterFactory2 = getAsset().getAssetFactory();
				Class eClass2 = artifactClass;
				if (eClass2 == null) {
					try {
						eClass2 = Class
							.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact"); //$NON-NLS-1$
					} catch(ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage());
					}
					artifactClass = eClass2;
				}
				Artifact reference = (Artifact) adapterFactory2.create(eClass2);
				ArtifactUtils.initializeArtifact(reference, theFile, location);
				
				// add the artifact to the asset
				newAsset.setReference(reference);
				IRASProfileService profileServices = ProfileCorePlugin.getDefault().getRASProfileService();
				// use the profile service to obtain the proper reader
				assetReader = profileServices.getAssetReader(absolutePath);
				// The loaded asset must be a default-profile Asset. Its name and id are copied
				// into the new entry, so the entry does not follow later edits to that manifest.
				Asset selectedAsset = (Asset) assetReader.loadAsset();
				newAsset.setName(selectedAsset.getName());
				newAsset.setAssetId(selectedAsset.getId());
				newAsset.setRelationshipType(RELATIONSHIP_TYPE);
				// add the asset to the related assets
				getAsset().getRelatedAsset().add(newAsset);
				
				// add the related asset artifact to the artifact list of the
				// solution. If the asset has no solution, create one
				Solution solution = getAsset().getSolution();
				// The first added related asset creates the solution when the asset has none.
				if (solution == null) {
					solution = getAsset().createSolution();
					getAsset().setSolution(solution);
				}
				solution.addArtifact(reference);

				// The refresh must come before setSelection so that the viewer already has an item
				// for the new asset to select.
				list.refresh();
				list.setSelection(new StructuredSelection(newAsset));
			}
		} catch (NullPointerException e) {
				// pop up an error dialog
			DefaultProfileEditorPlugin
						.handleException(
								Display.getCurrent().getActiveShell() != null ? Display
										.getCurrent().getActiveShell() : PlatformUI
										.getWorkbench().getActiveWorkbenchWindow()
										.getShell(), e, true,
										this);
		} catch (IOException e) {
			DefaultProfileEditorPlugin
					.handleException(
							Display.getCurrent().getActiveShell() != null ? Display
									.getCurrent().getActiveShell() : PlatformUI
									.getWorkbench().getActiveWorkbenchWindow()
									.getShell(), e, true, this);
		} finally {
			if (assetReader != null) {
				assetReader.close();
			}
		}
	}

	// //////// SelectionListener Methods /////////

	/**
	 * Handle the events of interest for when any of the three buttons are
	 * pressed.
	 * 
	 * Open - open the editor on the related asset. Remove - removes the
	 * selected related asset from the table. Add - invokes a file dialog, user
	 * browses to select another manifest. On return, uses that information to
	 * create a new related asset and set the relevant values from the asset
	 * referenced in the provided manifest.
	 * 
	 * @param e
	 *            SelectionEvent
	 */
	protected void buttonPressed(SelectionEvent e) {
		// determine what button was pressed and do the work for it.
		// Add
		if (e.getSource() == addAssetBtn) {
			addNewAsset();
		}
		// Remove
		else if (e.getSource() == removeBtn) {
			removeSelectedAsset();
		}
		// Edit
		else if (e.getSource() == editAssetBtn) {
			editSelectedAsset();
		}
	}

	public void widgetSelected(SelectionEvent e) {
		// Events from sources other than buttons are ignored here.
		if (e.getSource() instanceof Button) {
			buttonPressed(e);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection, such as pressing Enter on a focused button, behaves like a click.
		widgetSelected(e);
	}

	// ////// End SelectionListener Methods ////////

	// //////// ISelectionChangedListener Methods /////////
	/**
	 * Invoked when a user changes selection in the related assets table.
	 * Responds by updating the editor buttons and the global selection
	 * 
	 * @param event
	 *            SelectionChangedEvent
	 */
	public void selectionChanged(SelectionChangedEvent event) {

		// Only selection changes in this page's table update the buttons and the global selection.
		if (event.getSource() == list) {
			updateButtons();
			updateGlobalSelection();
		}

	}
	/**
	 * Update the buttons to activate or not activate based on whether a valid
	 * selection in the table has been made.
	 * 
	 */
	protected void updateButtons() {
		Object selectedElement = getTableSelection();
		boolean selectionValid = selectedElement instanceof RelatedAsset;
		// remove enabled if a valid selection is made and the editor is writable
		removeBtn.setEnabled(selectionValid && !getManifestEditor().getIsReadOnly());

		// add enabled unless the editor is read-only
		addAssetBtn.setEnabled(!getManifestEditor().getIsReadOnly());

		// edit enabled if valid selection that points to an unbundled
		// rmd manifest
		boolean isUnbundledAsset = false;
		if (selectionValid) {
			Artifact artifact = ((RelatedAsset) selectedElement).getReference();
			if (artifact != null) {
				// get the current related asset reference
				String castorRef = artifact.getReference();
				if (castorRef != null) {
					// The test is a plain suffix match with no dot, so "lib/a.rmd" enables Open
					// while a reference to a file in another reader's format leaves it disabled,
					// even though such files can be added.
					isUnbundledAsset = castorRef.endsWith(ASSET_EXTENSION);
				}
			}
		}
		editAssetBtn.setEnabled(isUnbundledAsset);
	}

	/** 
	 * Refreshes the table input and the global selection when the page is
	 * activated
	 *
	 * @return boolean
	 */
	public boolean activationFired() {
		// The input is set again on activation so the table shows the asset's current
		// related-asset list, not the one captured when the page was built.
		list.setInput(getAsset().getRelatedAsset());
		updateGlobalSelection();
		return super.activationFired();
	}

	public Class[] getHandledEClasses() {
		Class[] handledClasses = new Class[1];

		// This shares the cached class with addNewAsset, so whichever call runs first performs the
		// lookup.
		Class eClass = relatedAssetClass;
		if (eClass == null) {
			try {
				eClass = Class
					.forName("com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset"); //$NON-NLS-1$
			} catch(ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			relatedAssetClass = eClass;
		}
		handledClasses[0] = eClass;

		return handledClasses;
	}

	public StructuredViewer getRelevantViewer(IStructuredSelection selection) {
		return list;
	}

	protected IStructuredSelection getPageSelection() {
		// Falls back to an empty selection rather than returning a selection of another type.
		return (list.getSelection() instanceof IStructuredSelection)
				? (IStructuredSelection) list.getSelection()
				: StructuredSelection.EMPTY;
	}

	/**
	 * Called when the asset changes; resetting the input and refreshing reloads the table from the
	 * asset's current related-asset list.
	 */
	public void assetChanged() {
		list.setInput(getAsset().getRelatedAsset());
		list.refresh();
	}
}
