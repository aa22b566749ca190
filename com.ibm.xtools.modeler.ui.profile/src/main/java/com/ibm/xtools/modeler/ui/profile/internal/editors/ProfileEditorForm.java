package com.ibm.xtools.modeler.ui.profile.internal.editors;

import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;
import com.ibm.xtools.modeler.ui.editors.internal.forms.ModelEditorForm;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;

import org.eclipse.swt.widgets.Composite;

/**
 * Form shown by ProfileEditor. Its body holds only the alert and general information sections.
 */
public class ProfileEditorForm
	extends ModelEditorForm
{
    
	/**
	 * The title of the form.
	 */
	private static final String TITLE = ResourceManager.getInstance().getString("ProfileEditorForm.Title"); //$NON-NLS-1$
	
	/**
	 * Create a new ProfileEditorForm with the supplied model
	 * editor and parent composite
	 * 
	 * @param modelEditor The model editor that this form belongs to
	 * @param parent The parent composite
	 */
	public ProfileEditorForm(ModelEditor modelEditor, Composite parent) {
		super(modelEditor, parent);
	}
	
	/**
	 * Fills in the form body
	 */
	protected void fillBody(Composite body) {
		createAlertSection(body);
		createGeneralInfoSection(body);
	}
	
	/**
	 * @see com.ibm.xtools.modeler.ui.editors.internal.forms.ModelEditorForm#getTitle()
	 */
	protected String getTitle() {
		return TITLE;
	}
}
