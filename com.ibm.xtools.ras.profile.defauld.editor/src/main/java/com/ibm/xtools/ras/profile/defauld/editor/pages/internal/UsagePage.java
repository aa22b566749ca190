/*
 * Shows and edits the Usage part of an asset as three tree tables (asset activities, context refs
 * and artifact activities), each with add, remove and add-activity buttons. getUsage reads the
 * asset's Usage, and each tree takes one of its lists as input, shown through EListContentProvider
 * and ActivityLabelProvider. Button clicks pass through widgetSelected to buttonPressed, which
 * changes the model lists and then refreshes the matching tree. The Usage is created lazily by
 * getUsage(true) the first time a top-level entry is added, which then re-points all three trees,
 * so all three must already exist. Tree selection changes refresh button enablement and are stored
 * for getPageSelection, while activationFired and assetChanged reload every tree from the model.
 */
package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.AssetActivity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.EditorPageControlCreationUtils;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.ui.celleditor.ExtendedDialogCellEditor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Passes itself as the listener to every button and tree it creates, so button clicks and tree
 * selection changes both come back to this page.
 */
public class UsagePage extends AbstractEditorPage implements 
	SelectionListener, ISelectionChangedListener {

	/**
	 * Localized once when the class loads; it is passed for both constructor arguments and also
	 * becomes the form heading.
	 */
	private static final String PAGE_TITLE = ResourceManager.getI18NString("UsagePage.UsagePageTitle"); //$NON-NLS-1$
	
	/**
	 * Each table title is used both as its section heading and as the accessible name of its tree.
	 */
	static final String ASSET_ACTIVITY_TABLE = ResourceManager.getI18NString("UsagePage.AssetActivitiesTableTitle"); //$NON-NLS-1$
	static final String ARTIFACT_ACTIVITY_TABLE = ResourceManager.getI18NString("UsagePage.ArtifactActivitesTableTitle"); //$NON-NLS-1$
	static final String CONTEXTREF_TABLE = ResourceManager.getI18NString("UsagePage.ContextRefTableTitle"); //$NON-NLS-1$
	
	
	/**
	 * Gives the text for the four table columns (task, role, task type, artifact reference) and
	 * never an image; the page reference is kept but not read here.
	 */
	static class ActivityLabelProvider extends AdapterFactoryLabelProvider {
		
		final UsagePage page;
		
		public ActivityLabelProvider(UsagePage page, AdapterFactory adapterFactory) {
			super(adapterFactory);
			this.page = page;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider#getColumnText(java.lang.Object, int)
		 */
		@Override
		public String getColumnText(Object object, int column) {
			
			// Any unknown row type or column index keeps this empty default.
			String retVal = ""; //$NON-NLS-1$
			
			if (object instanceof Activity) {
				
				// Column indices follow the heading order from getColumnHeadings: 0 task, 1 role,
				// 2 task type, 3 artifact.
				if (column == 0) {
					retVal = ((Activity) object).getTask();
				} else if (column == 1) {
					retVal = ((Activity) object).getRole();
				} else if (column == 2) {
					retVal = ((Activity) object).getTaskType();
				} else if (column == 3 && ((Activity) object).getReference() != null) {
					retVal = ((Activity) object).getReference().getReference();
					if (retVal == null)
						retVal = ((Activity) object).getReference().getName();
					if (retVal == null)
						retVal = ((Activity) object).getReference().computePathInSolution("/"); //$NON-NLS-1$
				}
				
			} else if (object instanceof AssetActivity) {
				
				// Container rows only label their first column with fixed localized text; their
				// other cells stay empty, except the artifact column of an artifact activity.
				if (column == 0) {
					retVal = ResourceManager.getI18NString("UsagePage.AssetActivityEntryText"); //$NON-NLS-1$
				}
				
			} else if (object instanceof ArtifactActivity) {
				
				if (column == 0) {
					retVal = ResourceManager.getI18NString("UsagePage.ArtifactActivityEntryText"); //$NON-NLS-1$
				} else if (column == 3 && ((ArtifactActivity) object).getArtifact() != null) {
					// Shows the reference of the artifact attached to the artifact activity, if
					// one is set.
					retVal = ((ArtifactActivity) object).getArtifact().getReference();
				}
				
			} else if (object instanceof ContextRef) {
			
				if (column == 0) {
					retVal = ResourceManager.getI18NString("UsagePage.ContextRefEntryText"); //$NON-NLS-1$
				}
			}
			
			// The model getters can return null, so null is turned into an empty string before it
			// reaches the tree.
			if (retVal == null)
				retVal = ""; //$NON-NLS-1$
			
			return retVal;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		@Override
		public Image getColumnImage(Object object, int columnIndex) {
			// No column shows an icon.
			return null;
		}
	}
	
	/**
	 * Editor for the fourth column: instead of typing, the user picks an artifact from the asset's
	 * solution in a dialog.
	 */
	static class UsageDialogCellEditor extends ExtendedDialogCellEditor {
		
		final UsagePage page;
		
		public UsageDialogCellEditor(UsagePage page, Composite comp, ILabelProvider lp) {
			super(comp, lp);
			this.page = page;
		}
		
		protected Object openDialogBox(Control cellEditorWindow) {
			// The dialog is parented to the editor's shell and uses the page's shared
			// adapterFactory to label the solution's contents.
			final ArtifactSelectionDialog dlg = 
				new ArtifactSelectionDialog(page.getEditor().getSite().getShell(), page.getAsset().getSolution(), page.adapterFactory);
			
			Object result = null;
			// On OK, a multi-element result is reduced to its first element; on cancel or close
			// this returns null.
			if (dlg.open() == Dialog.OK) {
				result = dlg.getResult();
				if (result instanceof Object[])
					result = ((Object[])result)[0];
			}
			
			return result;
		}
	}
	
	public UsagePage() {
		super(PAGE_TITLE, PAGE_TITLE);
	}
	
	/**
	 * Lays the three sections out in a two-column grid in the order asset, context ref, artifact.
	 * updateButtons must run last, because it touches every button field and they stay null until
	 * all three create methods have run.
	 */
	public void doCreateFormContent(IManagedForm form) {
		
		final ScrolledForm frame = form.getForm();
		frame.setText(PAGE_TITLE);

		GridLayout g = new GridLayout();
		g.numColumns = 2;
		frame.getBody().setLayout(g);
		
		createAssetActivityControls(frame.getBody());
		createContextRefActivityControls(frame.getBody());
		createArtifactActivityControls(frame.getBody());

		updateButtons();
	}
	
	/**
	 * Widgets of the asset-activity section; they stay null until createAssetActivityControls
	 * runs.
	 */
	private Button addAssetActivityBtn = null;
	private Button removeAssetActivityBtn = null;
	private Button addActivityToAssetActivityBtn = null;
	private TreeViewer assetActivities = null;
	
	protected void createAssetActivityControls(final Composite composite) {

		// The section is built with three columns, one for each of the buttons added below.
		final Composite section = 
			EditorPageControlCreationUtils.createSection(
				getManagedForm().getToolkit(), 
				composite, 
				ASSET_ACTIVITY_TABLE, 3, true);
	
		// Four columns of equal weight, each at least 150 pixels wide and not resizable by the
		// user.
		ColumnLayoutData[] tableLayouts = new ColumnLayoutData[4];
		String[] columnHeadings = getColumnHeadings();
		for (int ii = 0; ii < 4; ii++) {
			
			tableLayouts[ii] = new ColumnWeightData(1, 150, false);
		}
		  
		assetActivities =
			EditorPageControlCreationUtils.createTableTree(
				getManagedForm().getToolkit(), 
				section, 
				3, 
				tableLayouts, 
				columnHeadings, 
				this);

		// Cell editors and the cell modifier turn the tree into an in-place editor that writes
		// changes back through the manifest editor.
		assetActivities.setCellEditors(getCellEditors(assetActivities));
		assetActivities.setCellModifier(
				new UsageCellModifier(getManifestEditor(), assetActivities));		
		assetActivities.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		// Reads without creating, so merely opening the page does not add an empty Usage; a null
		// input leaves the tree empty. getUsage(true) must not be used here, since it sets inputs
		// on the other two trees, which do not exist yet.
		Usage usage = getUsage(false);
		Object inputValue = null;
		if (usage != null)
			inputValue = usage.getAssetActivity();
		IContentProvider contentProvider = new EListContentProvider(adapterFactory);
		ILabelProvider labelProvider = new ActivityLabelProvider(this, adapterFactory);
		populateTable(assetActivities, contentProvider, labelProvider, inputValue);
		
		addAssetActivityBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.AddAssetActivityBtnText"), //$NON-NLS-1$
				this);
		
		removeAssetActivityBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.RemoveBtnText"), //$NON-NLS-1$
				this);
		
		addActivityToAssetActivityBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.AddActivityBtnText"), //$NON-NLS-1$
				this);
		
		// Gives screen readers the section title as the tree's name.
		assetActivities.getTree().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.accessibility.AccessibleAdapter#getName(org.eclipse.swt.accessibility.AccessibleEvent)
			 */
			public void getName(AccessibleEvent e) {
				e.result = ASSET_ACTIVITY_TABLE;			
			}
			
		});
	}

	/**
	 * The heading order must match the column indices used by ActivityLabelProvider.getColumnText
	 * and by getCellEditors.
	 */
	private String[] getColumnHeadings() {
		
		return new String[] { 
				ResourceManager.getI18NString("UsagePage.TaskColumnHeader"), //$NON-NLS-1$
				ResourceManager.getI18NString("UsagePage.RoleColumnHeader"), //$NON-NLS-1$
				ResourceManager.getI18NString("UsagePage.TaskTypeColumnHeader"), //$NON-NLS-1$
				ResourceManager.getI18NString("UsagePage.UsagePageArtifactRefHeader")}; //$NON-NLS-1$ 
	}

	private Button addContextRefBtn = null;
	private Button removeContextRefBtn = null;
	private Button addActivityToContextRefBtn = null;
	private TreeViewer contextRefActivities = null;
	
	/**
	 * Builds the context-ref section with the same four-column layout, editors and button row as
	 * the asset section.
	 */
	protected void createContextRefActivityControls(Composite composite) {

		final Composite section = 
			EditorPageControlCreationUtils.createSection(
				getManagedForm().getToolkit(),
				composite, 
				CONTEXTREF_TABLE, 
				3, 
				true);
		
		ColumnLayoutData[] tableLayouts = new ColumnLayoutData[4];
		String[] columnHeadings = getColumnHeadings();
		for (int ii = 0; ii < 4; ii++) {
			
			tableLayouts[ii] = new ColumnWeightData(1, 150, false);
		}
		  
		contextRefActivities =
			EditorPageControlCreationUtils.createTableTree(
				getManagedForm().getToolkit(), 
				section, 
				3, 
				tableLayouts, 
				columnHeadings, 
				this);
		// ALL_LEVELS keeps nested activities expanded, so newly added children are visible right
		// away.
		contextRefActivities.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		contextRefActivities.setCellEditors(getCellEditors(contextRefActivities));
		contextRefActivities.setCellModifier(
				new UsageCellModifier(getManifestEditor(), contextRefActivities));
		
		Usage usage = getUsage(false);
		Object inputValue = null;
		if (usage != null)
			inputValue = usage.getContextRef();
		IContentProvider contentProvider = new EListContentProvider(adapterFactory);
		ILabelProvider labelProvider = new ActivityLabelProvider(this, adapterFactory);
		populateTable(contextRefActivities, contentProvider, labelProvider, inputValue);
		
		addContextRefBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.AddContextRefActivityBtnText"), //$NON-NLS-1$
				this);
		
		removeContextRefBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.RemoveBtnText"), //$NON-NLS-1$
				this);
		
		addActivityToContextRefBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.AddActivityBtnText"), //$NON-NLS-1$
				 this);
		
		contextRefActivities.getTree().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.accessibility.AccessibleAdapter#getName(org.eclipse.swt.accessibility.AccessibleEvent)
			 */
			public void getName(AccessibleEvent e) {
				e.result = CONTEXTREF_TABLE;			
			}
			
		});
	}
	
	/**
	 * Each tree gets its own editor instances because cell editors are created on that tree's
	 * control: plain text for task, role and task type, and the artifact dialog for the fourth
	 * column.
	 */
	private CellEditor[] getCellEditors(TreeViewer table) {
		
		return new CellEditor[] {
			new AccessibleCellEditor(table, table.getTree(), 0),
			new AccessibleCellEditor(table, table.getTree(), 1),
			new AccessibleCellEditor(table, table.getTree(), 2),
			new UsageDialogCellEditor(this, 
					table.getTree(), 
					new SolutionPage.ArtifactLabelProvider(adapterFactory))
		};
	}

	/**
	 * With createIfNull true and no Usage yet, creates one, attaches it to the asset and re-points
	 * all three trees at its lists, since their inputs were null until now. That branch
	 * dereferences all three tree fields, so it may only run after page creation.
	 */
	protected Usage getUsage(boolean createIfNull) {
		
		Usage usage = getAsset().getUsage();
		if (createIfNull && usage == null) {
			usage = getAsset().createUsage();
			getAsset().setUsage(usage);
			assetActivities.setInput(usage.getAssetActivity());
			artifactActivities.setInput(usage.getArtifactActivity());
			contextRefActivities.setInput(usage.getContextRef());
		}
		return usage;
	}

	private Button addArtifactActivityBtn = null;
	private Button removeArtifactActivityBtn = null;
	private Button addActivityToArtifactActivityBtn = null;
	private TreeViewer artifactActivities = null;
	
	/**
	 * Builds the artifact-activity section; it differs from the other two only in its model list,
	 * its title and its button texts.
	 */
	protected void createArtifactActivityControls(Composite composite) {

		final Composite section = 
			EditorPageControlCreationUtils.createSection(
				getManagedForm().getToolkit(),
				composite, 
				ARTIFACT_ACTIVITY_TABLE, 
				3, 
				true);
		
		ColumnLayoutData[] tableLayouts = new ColumnLayoutData[4];
		String[] columnHeadings = getColumnHeadings();
		for (int ii = 0; ii < 4; ii++) {
			
			tableLayouts[ii] = new ColumnWeightData(1, 150, false);
		}
		// Created before the tree here, unlike in the other sections; it is only bound to the tree
		// later in populateTable.
		ILabelProvider labelProvider = new ActivityLabelProvider(this, adapterFactory);  
		artifactActivities =
			EditorPageControlCreationUtils.createTableTree(
				getManagedForm().getToolkit(), 
				section, 
				3, 
				tableLayouts, 
				columnHeadings, 
				this);
		artifactActivities.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		artifactActivities.setCellEditors(getCellEditors(artifactActivities));
		artifactActivities.setCellModifier(
				new UsageCellModifier(getManifestEditor(), artifactActivities));
		Usage usage = getUsage(false);
		Object inputValue = null;
		if (usage != null)
			inputValue = usage.getArtifactActivity();
		IContentProvider contentProvider = new EListContentProvider(adapterFactory);
		populateTable(artifactActivities, contentProvider, labelProvider, inputValue);
		
		addArtifactActivityBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.AddArtifactActivityBtnText"), //$NON-NLS-1$
				this);
		
		removeArtifactActivityBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.RemoveBtnText"), //$NON-NLS-1$
				this);
		
		addActivityToArtifactActivityBtn =
			EditorPageControlCreationUtils.createButton(
				getManagedForm().getToolkit(), 
				section, 
				ResourceManager.getI18NString("UsagePage.AddActivityBtnText"), //$NON-NLS-1$
				 this);
		
		artifactActivities.getTree().getAccessible().addAccessibleListener(new AccessibleAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.accessibility.AccessibleAdapter#getName(org.eclipse.swt.accessibility.AccessibleEvent)
			 */
			public void getName(AccessibleEvent e) {
				e.result = ARTIFACT_ACTIVITY_TABLE;			
			}
			
		});
	}

	/**
	 * The content and label providers are set before the input, since a JFace structured viewer
	 * needs its content provider before setInput is called.
	 */
	protected void populateTable(TreeViewer table, IContentProvider adapterFactoryContentProvider,
			ILabelProvider adapterFactoryLabelProvider, Object input) {
		
		table.setContentProvider(adapterFactoryContentProvider);
		table.setLabelProvider(adapterFactoryLabelProvider);
		table.setInput(input);
	}
	
	/**
	 * Three separate if-chains, one per section. The asset tree's content provider answers
	 * getParent for all three trees, because AdapterFactoryContentProvider asks the adapter
	 * factory's item providers, and every tree is built on the same adapterFactory.
	 */
	protected void buttonPressed(Object source) {

		AdapterFactoryContentProvider provider = (AdapterFactoryContentProvider) assetActivities.getContentProvider();
		
		if (source == addAssetActivityBtn) {
			
			addAssetActivity();
			
		} else if (source == removeAssetActivityBtn) {
			
			// A top-level entry is removed from the Usage list; a nested Activity is removed from
			// its parent's activity list; an empty selection only causes a refresh.
			Object selectedElement = getTableSelection(assetActivities);
			if (selectedElement instanceof AssetActivity)
				getUsage(false).getAssetActivity().remove(selectedElement);
			else if (selectedElement instanceof Activity) {

				removeActivity(provider.getParent(selectedElement), selectedElement);
			}
			assetActivities.refresh();
	
		} else if (source == addActivityToAssetActivityBtn) {
			
			Usage usage = getUsage(false);
			Object selectedElement = getTableSelection(assetActivities);
			// The new activity gets default values and is attached to the selected entry. If the
			// selection is none of the four container types, it is created but attached nowhere.
			Activity newActivity = addActivity(usage, selectedElement);
			assetActivities.refresh();
			// Opens the task-column editor on the new row so the user can overwrite the default
			// text at once.
			assetActivities.editElement(newActivity, 0);
		}

		if (source == addArtifactActivityBtn) {
			
			addArtifactActivity();
			
		} else if (source == removeArtifactActivityBtn) {
	
			Object selectedElement = getTableSelection(artifactActivities);
			if (selectedElement instanceof ArtifactActivity)
				getUsage(false).getArtifactActivity().remove(selectedElement);
			else if (selectedElement instanceof Activity) {
				removeActivity(provider.getParent(selectedElement), selectedElement);
			}
			artifactActivities.refresh();
	
		} else if (source == addActivityToArtifactActivityBtn) {

			Object selectedElement = getTableSelection(artifactActivities);
			Activity newActivity = addActivity(getUsage(false), selectedElement);
			artifactActivities.refresh();
			artifactActivities.editElement(newActivity, 0);
		}
		
		if (source == addContextRefBtn) {
			
			addContextRef();
			
		} else if (source == removeContextRefBtn) {
	
			Object selectedElement = getTableSelection(contextRefActivities);
			if (selectedElement instanceof ContextRef)
				getUsage(false).getContextRef().remove(selectedElement);
			else if (selectedElement instanceof Activity) {
				removeActivity(provider.getParent(selectedElement), selectedElement);
			}
			contextRefActivities.refresh();
	
		} else if (source == addActivityToContextRefBtn) {

			Object selectedElement = getTableSelection(contextRefActivities);
			Activity newActivity = addActivity(getUsage(false), selectedElement);
			contextRefActivities.refresh();
			contextRefActivities.editElement(newActivity, 0);
		}
	}

	/**
	 * Ensures a Usage exists, appends a new context ref, then selects and focuses it so the
	 * add-activity button becomes usable.
	 */
	private void addContextRef() {
		
		final Usage usage = getUsage(true);
		ContextRef newElement = usage.createContextRef();
		usage.getContextRef().add(newElement);
		contextRefActivities.refresh();
		contextRefActivities.setSelection(new StructuredSelection(newElement));
		contextRefActivities.getTree().setFocus();
	}

	/**
	 * Same steps as addContextRef, for the artifact-activity list and tree.
	 */
	private void addArtifactActivity() {
		
		final Usage usage = getUsage(true);
		ArtifactActivity newElement = usage.createArtifactActivity();
		usage.getArtifactActivity().add(newElement);
		artifactActivities.refresh();
		artifactActivities.setSelection(new StructuredSelection(newElement));
		artifactActivities.getTree().setFocus();
	}

	private void addAssetActivity() {
		
		final Usage usage = getUsage(true);
		AssetActivity newElement = usage.createAssetActivity();
		usage.getAssetActivity().add(newElement);
		assetActivities.refresh();
		// Unlike the other two add methods, this selection also asks the viewer to scroll the new
		// row into view.
		assetActivities.setSelection(new StructuredSelection(newElement), true);
		assetActivities.getTree().setFocus();
	}
	
	/**
	 * Fills role, task and task type with localized defaults, then appends the activity to the
	 * child list of the selected element. An Activity can hold activities, so activities can nest
	 * to any depth.
	 */
	private Activity addActivity(Usage usage, Object selectedElement) {
		
		Activity newActivity = usage.createActivity();
		newActivity.setRole(ResourceManager.getI18NString("UsagePage.DefaultActivtyRoleValue")); //$NON-NLS-1$
		newActivity.setTask(ResourceManager.getI18NString("UsagePage.DefaultActivtyTaskValue")); //$NON-NLS-1$
		newActivity.setTaskType(ResourceManager.getI18NString("UsagePage.DefaultActivityTaskTypeValue")); //$NON-NLS-1$

		if (selectedElement instanceof AssetActivity)
			((AssetActivity) selectedElement).getActivity().add(newActivity);
		else if (selectedElement instanceof ContextRef)
			((ContextRef) selectedElement).getActivity().add(newActivity);
		else if (selectedElement instanceof ArtifactActivity)
			((ArtifactActivity) selectedElement).getActivity().add(newActivity);
		else if (selectedElement instanceof Activity) {
			((Activity) selectedElement).getActivity().add(newActivity);
		}
		
		return newActivity;
	}
	
	public void widgetSelected(SelectionEvent e) {

		// Only button events are handled; other selection sources are ignored.
		if (e.getSource() instanceof Button)
			buttonPressed(e.getSource());
   }

	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection is treated the same as a normal click.
		widgetSelected(e);
	}

	/**
	 * Last structured selection seen in any of the three trees; it starts empty and is what
	 * getPageSelection returns.
	 */
	private IStructuredSelection theSelection = StructuredSelection.EMPTY;	
	
	public void selectionChanged(SelectionChangedEvent event) {

		// Buttons are updated before the selection is stored, because enablement is read from the
		// trees' own selections, not from this field.
		updateButtons();
		if (event.getSelection() instanceof IStructuredSelection) {
			theSelection = (IStructuredSelection) event.getSelection();
			updateGlobalSelection();
		}
	}
	
	private Object getTableSelection(TreeViewer table) {
		
		// Assumes the tree returns a structured selection; an empty selection gives null.
		IStructuredSelection selection = (IStructuredSelection) table.getSelection();
		Object selectedElement = selection.getFirstElement();
		return selectedElement;
	}
	
	/**
	 * The add buttons depend only on read-only mode. The remove and add-activity buttons also need
	 * a selected row in their own tree, so for example a selection in the asset tree never enables
	 * the context-ref remove button.
	 */
	private void updateButtons() {
		
		addArtifactActivityBtn.setEnabled(!getManifestEditor().getIsReadOnly());
		addContextRefBtn.setEnabled(!getManifestEditor().getIsReadOnly());
		addAssetActivityBtn.setEnabled(!getManifestEditor().getIsReadOnly());
		
		removeAssetActivityBtn.setEnabled(getTableSelection(assetActivities) != null && !getManifestEditor().getIsReadOnly());
		addActivityToAssetActivityBtn.setEnabled(getTableSelection(assetActivities) != null  && !getManifestEditor().getIsReadOnly());
		removeArtifactActivityBtn.setEnabled(getTableSelection(artifactActivities) != null  && !getManifestEditor().getIsReadOnly());
		addActivityToArtifactActivityBtn.setEnabled(getTableSelection(artifactActivities) != null  && !getManifestEditor().getIsReadOnly());
		removeContextRefBtn.setEnabled(getTableSelection(contextRefActivities) != null  && !getManifestEditor().getIsReadOnly());
		addActivityToContextRefBtn.setEnabled(getTableSelection(contextRefActivities) != null  && !getManifestEditor().getIsReadOnly());
	}

	/**
	 * Removes the element from the child list of whichever of the four container types the parent
	 * is; any other parent, including null, changes nothing.
	 */
	private void removeActivity(Object parent, Object selectedElement) {

		if (parent instanceof AssetActivity)
			((AssetActivity) parent).getActivity().remove(selectedElement);
		else if (parent instanceof ArtifactActivity)
			((ArtifactActivity) parent).getActivity().remove(selectedElement);
		else if (parent instanceof ContextRef)
			((ContextRef) parent).getActivity().remove(selectedElement);
		else if (parent instanceof Activity) {
			((Activity) parent).getActivity().remove(selectedElement);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#activationFired()
	 */
	public boolean activationFired() {

		// Reloads the trees from the model before publishing the selection, so the model may have
		// changed while another page was active.
		refreshUsage();
		updateGlobalSelection();
		return super.activationFired();
	}

	/**
	 * Points every tree at the current Usage's lists, or at null when the asset has no Usage,
	 * which clears all three. Each tree is then refreshed.
	 */
	private void refreshUsage() {

		EList assetActs = null;
		EList conRefs = null;
		EList artifactActs = null;
		Usage usage = getUsage(false);
		if (usage != null) {
			// Makes sure the Usage has a tree item provider adapter from the shared factory before
			// its lists are shown.
			this.adapterFactory.adapt(usage, ITreeItemContentProvider.class);
			assetActs = usage.getAssetActivity();
			conRefs = usage.getContextRef();
			artifactActs = usage.getArtifactActivity();
		}
		assetActivities.setInput(assetActs);
		artifactActivities.setInput(artifactActs);
		contextRefActivities.setInput(conRefs);
		assetActivities.refresh();
		artifactActivities.refresh();
		contextRefActivities.refresh();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#getHandledEClasses()
	 */
	public Class[] getHandledEClasses() {
		// This page is the one that handles Usage model objects.
		return new Class[] {Usage.class};
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#getRelevantViewer(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public StructuredViewer getRelevantViewer(
			IStructuredSelection selection) {
		// A null selection yields no viewer.
		StructuredViewer theViewer = null;
		if (selection != null) {
			theViewer = getTableForSelection(fixUpSelection(selection));					
		}	
		return theViewer;			
	}
	
	/**
	 * Description and VariabilityPointBinding elements are replaced by their eContainer, so
	 * selecting one leads to the element that holds it. A null first element gives the empty
	 * selection.
	 */
	protected IStructuredSelection fixUpSelection(IStructuredSelection selection) {

		Object theElement = selection.getFirstElement();
		if (theElement instanceof Description) {
			
			theElement = ((Description) theElement).eContainer();
		}
		else if (theElement instanceof VariabilityPointBinding) {

			theElement = ((VariabilityPointBinding) theElement).eContainer();
		}

		IStructuredSelection newSelection = StructuredSelection.EMPTY;
		if (theElement != null)
			newSelection = new StructuredSelection(theElement);

		return newSelection;		
	}
	
	protected StructuredViewer getTableForSelection(IStructuredSelection selection) {

		TreeViewer theViewer = null;
		//try to get something resembling an activity element from the selection
		Object selectedElement = selection.getFirstElement();
		
		// Climbs through nested activities to the first container that is not an Activity. For
		// example, an Activity inside an Activity inside a ContextRef resolves to the ContextRef
		// and so to the context-ref tree.
		if (selectedElement instanceof Activity) {
			//if you get a generic activity.. find the first container thats either a context ref, artifact activity or asset activity
			while (selectedElement instanceof Activity)
				selectedElement = ((Activity) selectedElement).eContainer();
		}
		
		// Any other final container, including null, leaves the result null.
		if (selectedElement instanceof AssetActivity)
			theViewer = assetActivities;
		else if (selectedElement instanceof ArtifactActivity)
			theViewer = artifactActivities;
		else if (selectedElement instanceof ContextRef)
			theViewer = contextRefActivities;
		
		//if we are sending back a viewer and the editor is the active part, give the viewer focus
		if (theViewer != null && getEditor().getSite().getWorkbenchWindow().getActivePage().getActivePart() == getEditor())
			theViewer.getControl().setFocus();

		return theViewer;		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#getPageSelection()
	 */
	protected IStructuredSelection getPageSelection() {
		
		// Returns the stored tree selection, not a fresh query of any tree.
		return theSelection;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#assetChanged()
	 */
	public void assetChanged() {
		// An outside change to the asset is handled like page activation: reload every tree, then
		// republish the selection.
		refreshUsage();
		updateGlobalSelection();
	}	
}
