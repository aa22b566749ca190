package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.EditorPageControlCreationUtils;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Editor page for the Asset's own attributes and description; each editable text writes back to
 * the model on every keystroke through modifyText.
 */
public class AssetPage extends AbstractEditorPage implements ModifyListener 
{
	// Get all the localized strings
	private static final String MINOR_VERSION_LABEL = ResourceManager.getI18NString(LocalizedStrings.MINOR_VERSION_LABEL);
	private static final String MAJOR_VERSION_LABEL = ResourceManager.getI18NString(LocalizedStrings.MAJOR_VERSION_LABEL);
	private static final String ID_HISTORY_LABEL = ResourceManager.getI18NString(LocalizedStrings.ID_HISTORY_LABEL);
	private static final String PROFILE_SECTION_TITLE = ResourceManager.getI18NString(LocalizedStrings.PROFILE_SECTION_TITLE);
	private static final String DATE_LABEL = ResourceManager.getI18NString(LocalizedStrings.DATE_LABEL);
	private static final String ID_LABEL = ResourceManager.getI18NString(LocalizedStrings.ID_LABEL);
	private static final String VERSION_LABEL = ResourceManager.getI18NString(LocalizedStrings.VERSION_LABEL);
	private static final String SHORT_DESC_LABEL = ResourceManager.getI18NString(LocalizedStrings.SHORT_DESCRIPTION_LABEL);
	private static final String NAME_LABEL = ResourceManager.getI18NString(LocalizedStrings.NAME_LABEL);
	private static final String PROPERTIES_SECTION_TITLE = ResourceManager.getI18NString(LocalizedStrings.PROPERTIES_SECTION_TITLE);
	private static final String ASSET_PAGE_TITLE = ResourceManager.getI18NString(LocalizedStrings.ASSET_PAGE_TITLE);
	static final String DESCRIPTION_TITLE = ResourceManager.getI18NString(LocalizedStrings.DESCRIPTION_SECTION_TITLE);


	protected Text name = null;
	protected Text shortDesc = null;
	protected Text description = null;
	protected Text version = null;
	protected Text id = null;
	protected Text date = null;


	/**
	 * True while controls are being filled from the model, so setText calls do not echo back into
	 * the model through modifyText.
	 */
	protected boolean initializing = false;
    protected Hashtable profileMap = null;

	
	/**
	 * Construct a new AssetPage
	 */
	public AssetPage() 
	{
		super(ASSET_PAGE_TITLE, ASSET_PAGE_TITLE);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#doCreateFormContent(org.eclipse.ui.forms.IManagedForm)
	 */
	public void doCreateFormContent(IManagedForm form) 
	{
		ScrolledForm frame = form.getForm();
        frame.setText(ASSET_PAGE_TITLE);

        GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 10;
		layout.verticalSpacing = 20;
		layout.horizontalSpacing = 10;
		frame.getBody().setLayout(layout);

		// create the sections on the page
		createAttributeControls(frame.getBody());
		createDescriptionControls(frame.getBody());		
		createProfileControls(frame.getBody());			
		
		initializeControls();
	}

	/**
	 * Create the controls for all properties on the page.
	 */
	protected void createAttributeControls(Composite composite) 
	{
		// create a section for all attributes and their controls
		Composite controlForm = EditorPageControlCreationUtils.createSection(getManagedForm().getToolkit(), composite, PROPERTIES_SECTION_TITLE, 5, false);

		// name label
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlForm, NAME_LABEL, 2);
		// name text
		name =  EditorPageControlCreationUtils.createText(getManagedForm().getToolkit(), controlForm, 3, false, this);
		
		// short description label
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlForm, SHORT_DESC_LABEL, 2);
		// short description text
		shortDesc =  EditorPageControlCreationUtils.createText(getManagedForm().getToolkit(), controlForm, 3, false, this);
		
		// version label
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlForm, VERSION_LABEL, 2);
		// version text
		version =  EditorPageControlCreationUtils.createText(getManagedForm().getToolkit(), controlForm, 3, false, this);		
		
		// id label
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlForm, ID_LABEL, 2);
		// id text
		id =  EditorPageControlCreationUtils.createText(getManagedForm().getToolkit(), controlForm, 3, false, this);		
		
		// date label
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlForm, DATE_LABEL, 2);
		// date text
		date =  EditorPageControlCreationUtils.createText(getManagedForm().getToolkit(), controlForm, 3, false, this);		
	}
	
	/**
	 * Create the section containing all data provided by the Default profile
	 */
	private void createProfileControls(Composite composite) 
	{

		// The profile is dereferenced without a null check, so an Asset without a profile cannot
		// open this page.
		Profile profile = getAsset().getProfile();

		// create a section for all profile data and their controls
		Composite controlGroup = EditorPageControlCreationUtils.createSection(getManagedForm().getToolkit(), composite, PROFILE_SECTION_TITLE, 5, false);

		// Relies on createSection giving the section GridData layout data; any other type fails
		// the cast.
		GridData sectionData = (GridData) controlGroup.getLayoutData();
		sectionData.grabExcessHorizontalSpace = false;

		// name label
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlGroup, NAME_LABEL, 2);
		// name text
		EditorPageControlCreationUtils.createReadOnlyText(getManagedForm().getToolkit(), controlGroup, 3, profile.getName(), false);
		
		// id history label
		Label idHistoryLabel = EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlGroup, ID_HISTORY_LABEL, 2);
		// this one needs centered vertical alignment (to line up with normal label height)
		GridData idLabelData = (GridData) idHistoryLabel.getLayoutData();
		idLabelData.verticalAlignment = GridData.CENTER;
		
		// id history text as a multi-line read-only text
		Text idHistory = EditorPageControlCreationUtils.createReadOnlyText(getManagedForm().getToolkit(), controlGroup, 3, profile.getIdHistory(), true);
		
		// set a fixed width for the id history text
		GridData idData = (GridData) idHistory.getLayoutData();
		// Fixed pixel width keeps a long multi-line id history from widening the whole profile
		// section.
		idData.widthHint = 450;
		
		// major version label
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlGroup, MAJOR_VERSION_LABEL, 2);
		// major version text
		EditorPageControlCreationUtils.createReadOnlyText(getManagedForm().getToolkit(), controlGroup, 3, String.valueOf(profile.getVersionMajor()), false);		

		// minor version label
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), controlGroup, MINOR_VERSION_LABEL, 2);
		// minor version text
		EditorPageControlCreationUtils.createReadOnlyText(getManagedForm().getToolkit(), controlGroup, 3, String.valueOf(profile.getVersionMinor()), false);		
	}

	/**
	 * Create a combo box control using the supplied items
	 * @return Combo
	 */
	protected Combo createCombo(Composite composite, int horizontalSpan, Enumeration items, SelectionListener listener) {
		// Every element of items must be a String, or the cast below throws. The enumeration is
		// used up by this call.
		Combo combo = new Combo(composite, SWT.DROP_DOWN);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = horizontalSpan;
		combo.setLayoutData(gridData);
		while (items.hasMoreElements()) {
			String item = (String) items.nextElement();
			combo.add(item);
		}
		combo.addSelectionListener(listener);
		return combo;
	}

	/**
	 * Create the controls for the description field.
	 */
	private void createDescriptionControls(Composite composite) 
	{
		// create a section for the description element
		Composite descriptionGroup = EditorPageControlCreationUtils.createSection(getManagedForm().getToolkit(), composite, DESCRIPTION_TITLE, 1, true);
		// add a multi-line text box
		description = EditorPageControlCreationUtils.createText(getManagedForm().getToolkit(), descriptionGroup, 1, true, this);
		
		//Fixed height for the description box
		((GridData)description.getLayoutData()).heightHint = 80;
		
		// The multi-line description has no label beside it, so the section title is supplied as
		// its accessible name for screen readers.
		description.getAccessible().addAccessibleListener(new AccessibleAdapter() 
		{
	    	public void getName(AccessibleEvent e) 
	    	{
	    		// Only the text control itself gets the name, not its children.
	    		if (e.childID == ACC.CHILDID_SELF)
	    			e.result = DESCRIPTION_TITLE;
	    	}
	   	});
	}

	/**
	 * Initialize the page controls with data from the M2 model
	 */
	private void initializeControls()
	{
		// Set before any setText below; modifyText ignores every event until it is cleared.
		initializing = true;

		// copy data from M2 to editor page controls
		initializeAssetAttributes();
		// Gives the asset an ITreeItemContentProvider adapter from adapterFactory; the same is
		// done for the description when one exists.
		adapterFactory.adapt(getAsset(), ITreeItemContentProvider.class);
		//Check for a non-null description element.
		if (getAsset().getDescription() != null)
		{
			adapterFactory.adapt(getAsset().getDescription(), ITreeItemContentProvider.class);
			if (getAsset().getDescription().getValue() != null)
			{		
				// The control is left untouched when it already shows the model value.
				if (!getAsset().getDescription().getValue().equals(description.getText()))
					description.setText(ensureStringIsNotNull(getAsset().getDescription().getValue()));
			}
			else
			{
				// A description element with no value is shown as empty text.
				description.setText(""); //$NON-NLS-1$
			}
		}
		else
		{
			// An asset with no description element is shown as empty text. The element is only
			// created once the user types.
			description.setText(""); //$NON-NLS-1$
		}
		
		initializing = false;
	}

	/**
	 * Initialze the asset attributes to match those of the M2 model.
	 */
	private void initializeAssetAttributes() 
	{
		// Each field is set only when it differs from the model. A null model value never equals
		// the text, so the control is reset to "" even when it is already empty. That is harmless
		// because initializing is true.
		if (name.getText() == null)
			name.setText(ensureStringIsNotNull(getAsset().getName()));
		else if (!name.getText().equals(getAsset().getName()))
			name.setText(ensureStringIsNotNull(getAsset().getName()));		

		if (shortDesc.getText() == null)
			shortDesc.setText(ensureStringIsNotNull(getAsset().getShortDescription()));
		else if (!shortDesc.getText().equals(getAsset().getShortDescription()))
			shortDesc.setText(ensureStringIsNotNull(getAsset().getShortDescription()));		

		if (id.getText() == null)
			id.setText(ensureStringIsNotNull(getAsset().getId()));
		else if (!id.getText().equals(getAsset().getId()))
			id.setText(ensureStringIsNotNull(getAsset().getId()));		
		
		if (version.getText() == null)
			version.setText(ensureStringIsNotNull(getAsset().getVersion()));
		else if (!version.getText().equals(getAsset().getVersion()))
			version.setText(ensureStringIsNotNull(getAsset().getVersion()));

		if (date.getText() == null)
			date.setText(ensureStringIsNotNull(getAsset().getDate()));
		else if (!date.getText().equals(getAsset().getDate()))
			date.setText(ensureStringIsNotNull(getAsset().getDate()));		
	}

	/*
	 * Ensures that we are not placing a null value in to the control text.
	*/	
	private String ensureStringIsNotNull(String text)
	{
		// Null is shown as "" in the controls. The model itself is not changed.
		if (text == null) 
			text = ""; //$NON-NLS-1$
		return text;	
	}
	
	/**
	 * Retrieve the editor control text and place in the corresponding M2.
	 * This method is called on modification of editor control text.
	 * @param control
	 */
	private void getDataFromControl(Object control) 
	{	
		// A source that is not a Text writes an empty string.
		String value = ""; //$NON-NLS-1$

		if (control instanceof Text) 
			value = ((Text)control).getText();
			
		
		// Sources are matched by identity against the page's own Text fields. Any other source
		// changes nothing.
		if (control == name) 
			getAsset().setName(value);
		
		else if (control == id) 
			getAsset().setId(value);
		
		else if (control == shortDesc) 
			getAsset().setShortDescription(value);
		
		else if (control == version) 
			getAsset().setVersion(value);	
		
		else if (control == date) 
			getAsset().setDate(value);
		
		else if (control == description) 
		{
			// Creates the description element on the first edit, because the model may hold none,
			// for example after an empty initializeControls.
			if (getAsset().getDescription() == null)
			{
				Description desc = getAsset().createDescription();
				getAsset().setDescription(desc);
			}
			//Set the description text
			getAsset().getDescription().setValue(value);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) 
	{
		// Only user edits reach the model. Programmatic changes made during initializeControls are
		// dropped here.
		if (!initializing) 
		{
			getDataFromControl(e.getSource());
			updateGlobalSelection();
		}
	}

	/*
	 * (non-Javadoc) Activate the Editor page by initializing the controls based on the M2
	 * contents.
	 * 
	 * @see
	 * com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#activationFired
	 * ()
	 */
	public boolean activationFired() 
	{
		// Controls are reloaded from the model each time the page becomes active, so they match
		// any model changes made while the page was inactive.
		initializeControls();
		return super.activationFired();
	}

	/*
	 * (non-Javadoc)
	 * Return the eClasses that this class handles.
	 * 
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#getHandledEClasses()
	 */
	public Class[] getHandledEClasses() 
	{
		// This page handles Asset elements only.
		return new Class[]{Asset.class};
	}
	
	    
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage#deactivationRequested()
	 */
	public boolean deactivationRequested() 
	{
		return super.deactivationRequested();
	} 	

	/**
	 * Re-syncs every control with the model when the asset is replaced or changed.
	 */
	public void assetChanged() {
		initializeControls();
	}

}
